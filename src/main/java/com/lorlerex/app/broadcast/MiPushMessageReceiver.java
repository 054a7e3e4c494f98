/*
 * Handles push events in three ways. An arriving notification's JSON payload becomes an in-app
 * broadcast, and a tapped notification opens StartActivity. A successful registration stores its
 * ID in shared preferences and flags when it differs from the stored one.
 */
package com.lorlerex.app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {

  private String mRegID;

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    Intent i = new Intent(context, StartActivity.class);
    // NEW_TASK is required because the receiver's context is not an Activity.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);

  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    String content = message.getContent();
    //接受json,解析,然后发送广播
    try {
      JSONObject object = new JSONObject(content);
      int code = object.optInt("code");
      Intent intent = new Intent();
      // Code 200 maps to the rent action and 300 to the return action; any other code leaves the
      // intent without an action, and it is never sent.
      switch (code) {
        case 200:
          intent.setAction("com.lorlerex.app.rent.receiver");
          break;
        case 300:
          intent.setAction("com.lorlerex.app.return.receiver");
          break;

        default:
          break;
      }

      // Broadcasts only for those two codes, and only when a nested "message" object is present;
      // its JSON text travels as the rent_push_message extra. Malformed JSON is caught below and
      // nothing is sent.
      if ((code == 200 || code == 300) && object.optJSONObject("message") != null) {
        intent.putExtra("rent_push_message", object.optJSONObject("message").toString());
        context.sendBroadcast(intent);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    if ("register".equals(command)) {
      // Result code 0 marks a successful register command, and the first argument is the
      // registration ID.
      if (message.getResultCode() == 0L && arguments != null && arguments.size() > 0) {
        mRegID = arguments.get(0);
        if (!TextUtils.isEmpty(mRegID)) {
          System.out.println("mRegID:" + mRegID);
          Log.e("ls_debug_log", "MiPushMessageReceiver=" + mRegID);
          String oldDeviceId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id", "");
          Log.e("ls_debug_log", "MiPushMessageReceiver oldDeviceId=" + oldDeviceId);
          // A stored ID "A" and a new ID "B" set push_device_id_changed to true. The flag is only
          // ever set here, never cleared, and the new ID is saved either way.
          if (!TextUtils.isEmpty(mRegID) && !mRegID.equals(oldDeviceId)) {
            Log.e("ls_debug_log", "MiPushMessageReceiver change=true");
            SharedPreferenceUtils.put(BaseApplication.getInstance(), "push_device_id_changed", true);
          }
          SharedPreferenceUtils.put(BaseApplication.getInstance(), "push_device_id", mRegID);
        }
      }
    }
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    if ("register".equals(command)) {
      if (message.getResultCode() == 0L) {
        System.out.println("cmdArg1:" + cmdArg1);
      }
    }
  }
}
