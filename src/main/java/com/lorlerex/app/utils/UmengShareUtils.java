/*
 * Shares a web link from an activity. share builds a UMWeb from the ShareInfoModel and opens the
 * share board listing five platforms, and the shared listener turns the outcome into a toast.
 */
package com.lorlerex.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lorlerex.app.mvp.bean.ShareInfoModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the Umeng share board for a web page (link, title, text, thumbnail).
 */
public class UmengShareUtils {
    private final Activity mActivity;

    /**
     * This field initializer runs before the constructor body, but it reads mActivity only when a
     * callback fires, by which time the field is set. onStart shows nothing; success, failure and
     * cancel each show their own toast.
     */
    private final UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(mActivity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity, "分享已取消");
        }
    };

    public UmengShareUtils(Activity activity) {
        mActivity = activity;
    }

    public void share(ShareInfoModel shareInfo) {
        UMWeb web = new UMWeb(shareInfo.getShareLink());
        web.setTitle(shareInfo.getShareTitle());
        web.setDescription(shareInfo.getShareContent());
        // A thumbnail is attached only when an image URL is present; a null or empty URL leaves
        // the link without one.
        if (!TextUtils.isEmpty(shareInfo.getShareImgUrl())) {
            web.setThumb(new UMImage(mActivity, shareInfo.getShareImgUrl()));
        }
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SINA)
                .setCallback(mShareListener)
                .open();
    }
}
