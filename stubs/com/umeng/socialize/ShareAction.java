// Stand-in for Umeng share's com.umeng.socialize.ShareAction: open() hands the content to the system share sheet
// (no platform SDK is present) and reports the outcome through the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        // Only the first entry of the display list is passed to the callbacks, whereas Umeng
        // passes the platform the user picked.
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        StringBuilder content = new StringBuilder();
        if (web != null) {
            append(content, web.getTitle());
            append(content, web.getDescription());
            append(content, web.toUrl());
        }
        append(content, text);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content.toString());
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onCancel(platform);
            }
            return;
        }
        // onResult is reported as soon as the chooser opens, not when the share finishes as in
        // Umeng.
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private static void append(StringBuilder sb, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(s);
        }
    }
}
