/*
 * Fetches app configuration and version info from the server, applies them through ConfigUtils and
 * SharedPreferences, and pushes the results to a HotfixView. getConfig sends the locally known
 * md5. The "/getConfig" reply is applied only when its md5 is non-empty and differs from the "md5"
 * saved in SharedPreferences, and it triggers getVersionInfo when needUpdate is "1". Both requests
 * share onSuccessResponse, which tells them apart by url. Errors are dropped.
 */
package com.lorlerex.app.mvp.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.bean.VersionData;
import com.lorlerex.app.mvp.view2.HotfixView;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 配置与版本信息获取类
 */
public class ConfigPresenter implements JsonResponseListener {
    /**
     * May be null, so every view call in onSuccessResponse is guarded by a null check.
     */
    private HotfixView view;

    public ConfigPresenter(HotfixView view) {
        this.view = view;
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        MetaMode meta = AppUtils.getMetaModeFormJson(json);

        // Both requests report to this one listener, so the url picks the branch. A reply whose
        // meta code is not SUCCESS matches neither branch and is ignored.
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS && url.contains("/getConfig")){
            JSONObject jsonObject = json.optJSONObject("body");
            String md5 = (String)SharedPreferenceUtils.get(BaseApplication.getInstance(),"md5","");
            // A missing body gives an empty md5, which keeps the config-apply step below from
            // running.
            String bodyMd5 = jsonObject != null ? jsonObject.optString("md5") : "";
            // Example: if the saved md5 is "a" and the body md5 is "b", the config is parsed, the
            // activity state is updated and the view gets the body. If the body md5 is also "a",
            // all three steps are skipped.
            if (!TextUtils.isEmpty(bodyMd5)&&!bodyMd5.equals(md5)){
                ConfigUtils.getInstance().getDataFromJson(jsonObject);
                // Has to run after getDataFromJson, because it reads the new activity md5 from
                // ConfigUtils.
                updateActivityState();
                if (view!=null){
                    view.onConfigLoaded(jsonObject.toString());
                }
            }
            //读取本地配置项，用以Hotfix
            if (view!=null){
                // Runs on every successful config reply, even when the md5 matched, so the view
                // always receives whatever hotfix ConfigUtils holds.
                view.onHotfixLoaded(ConfigUtils.getInstance().getHotfix());
            }
            if (jsonObject!=null){
                if (view!=null){
                    // The body md5 is handed to the view whether or not the config changed. This
                    // class does not store it itself.
                    view.onMd5Updated(jsonObject.optString("md5"));
                }
                // Only the exact string "1" starts the version request. A missing key or any other
                // value skips it.
                if (jsonObject.optString("needUpdate") != null&& jsonObject.optString("needUpdate").equals("1")){
                    getVersionInfo();
                }
            }
        }else if (meta.getCode() == AppConstant.ServerCode.SUCCESS && url.contains("/getVersionInfo")){
            // The version body is parsed into VersionData and stored in ConfigUtils. No view
            // callback follows.
            VersionData versionData = AppUtils.getObjectFormJson(json.optJSONObject("body"),VersionData.class);
            ConfigUtils.getInstance().setVersionData(versionData);
        }
    }

    /**
     * Raises the "has_new_activity" flag when the activity md5 of the new config differs from the
     * saved "activity_md5". On first run, when nothing is saved, the flag is set unconditionally.
     * Afterwards it is set only if isActivityShow() is true. The new md5 is saved in both cases.
     * Example: saved "" and new "x" sets the flag and saves "x". Saved "x" and new "y" with the
     * activity not showing leaves the flag alone but still saves "y".
     */
    private void updateActivityState() {
        String savedActivityMd5 = (String)SharedPreferenceUtils.get(BaseApplication.getInstance(), "activity_md5", "");
        String newActivityMd5 = ConfigUtils.getInstance().getActivityMd5();
        if (!TextUtils.isEmpty(newActivityMd5) && !newActivityMd5.equals(savedActivityMd5)){
            if (TextUtils.isEmpty(savedActivityMd5)){   //判断是否第一次初始化
                SharedPreferenceUtils.put(BaseApplication.getInstance(), "has_new_activity", true);
            }else if (ConfigUtils.getInstance().isActivityShow()){  //判断是否时间上处于活动期间，防止活动未开始或已过期预加载的活动弹出红点
                SharedPreferenceUtils.put(BaseApplication.getInstance(), "has_new_activity", true);
            }
            SharedPreferenceUtils.put(BaseApplication.getInstance(), "activity_md5", newActivityMd5);
        }
    }

    @Override
    public void onErrorResponse(String errorMessage, String url) {

    }

    /**
     * 获取版本信息
     */
    public void getVersionInfo() {
        // A GET with no extra parameters. The reply comes back through onSuccessResponse's
        // "/getVersionInfo" branch.
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/getVersionInfo", this);
    }

    /**
     * 获取配置信息
     */
    public void getConfig(String md5) {
        HashMap<String, String> params = AppUtils.getBaseHashMap();
        // The caller's md5 is added to the base params. onSuccessResponse compares the server's
        // md5 against the saved "md5", not against this argument.
        params.put("md5", md5);
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/getConfig", params, this);
    }
}
