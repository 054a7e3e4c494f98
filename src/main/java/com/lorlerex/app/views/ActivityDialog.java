/*
 * Shows the configured activities as a swipeable gallery of images in a dialog and opens the
 * matching target when an image is tapped. The constructor inflates the layout and wires the
 * pager's close, tap and page-select listeners. showIfAvailable then builds one ImageView per
 * entry of ConfigUtils' activity list and shows the dialog only when that list is non-empty. Tap
 * and page-select handlers index that same list by position, so the views list and the configured
 * activities must keep the same order and length while the dialog is up.
 */
package com.lorlerex.app.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dodola.rocoo.Hack;
import com.route.app.route.RouteManager;
import com.lorlerex.app.R;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.ActivityInfoData;
import com.lorlerex.app.mvp.view.WebViewActivity;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.viewpager.GalleryViewPager;
import com.lorlerex.app.views.viewpager.ItemClickListener;
import com.lorlerex.app.views.viewpager.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityDialog extends Dialog {

    private Context context;

    private GalleryViewPager viewPager;

    /**
     * One ImageView per activity, in list order. loadActivityViews rebuilds it and onPageSelected
     * reads it by position.
     */
    private List<View> views = new ArrayList<>();

    public ActivityDialog(Context context) {
        super(context, R.style.normalDialog);
        this.context = context;
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_view, null);
        // The content fills the dialog. The window is then stretched to full width but sized to
        // its content's height.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches outside never dismiss. The close button always can, and the back key can when
        // showIfAvailable was passed true.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        viewPager = (GalleryViewPager) findViewById(R.id.gallery_view_pager);
        initListeners();
    }

    private void initListeners() {
        viewPager.setOnCloseClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Only this close path stores false under has_new_activity. Dismissal by back key
                // or cancel skips it.
                SharedPreferenceUtils.put(context , "has_new_activity" , false);
                dismiss();
            }
        });

        viewPager.setOnPageClickListener(new ItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(int position) {
                // A tapped URL takes one of three routes. A link RouteManager can route opens
                // through AppUtils.intentTo when logged in; otherwise a LOGIN_AGAIN message is
                // sent instead. A web URL opens in WebViewActivity. Anything else goes to
                // AppUtils.intentTo.
                if (!AppUtils.isListEmpty(ConfigUtils.getInstance().getActivities())) {
                    ActivityInfoData activityInfoData =
                            ConfigUtils.getInstance().getActivities().get(position);
                    // A null entry or an empty URL shows the failure toast instead of navigating.
                    if (activityInfoData != null && !AppUtils.isEmpty(activityInfoData.getUrl())) {
                        Uri uri = Uri.parse(activityInfoData.getUrl());
                        if (RouteManager.getInstance().canRoute(uri)) {
                            if (!BaseApplication.getInstance().isLogin()) {
                                MessageManager.getInstance().notify(Message.Type.LOGIN_AGAIN);
                            } else {
                                AppUtils.intentTo(context, activityInfoData.getUrl());
                            }
                        } else if (activityInfoData.getUrl().startsWith("http") || activityInfoData.getUrl().startsWith("https")) {
                            String url = activityInfoData.getUrl();
                            // the token goes only to the app's own server, by the scheme it uses
                            Uri server = Uri.parse(APIConstant.BASE_URL);
                            // Both the scheme and the host-with-port must equal those of BASE_URL,
                            // and the user must be logged in. Otherwise the URL is opened
                            // unchanged.
                            if (BaseApplication.getInstance().isLogin() && TextUtils.equals(uri.getScheme(), server.getScheme())
                                    && TextUtils.equals(uri.getAuthority(), server.getAuthority())) {
                                // The separator is chosen by whether the URL already has a query.
                                // "page?a=1" becomes "page?a=1&param1=<token>", and "page" becomes
                                // "page?param1=<token>".
                                if (activityInfoData.getUrl().contains("?")) {
                                    url = activityInfoData.getUrl() + "&param1=" + BaseApplication.getInstance().getToken();
                                } else {
                                    url = activityInfoData.getUrl() + "?param1=" + BaseApplication.getInstance().getToken();
                                }
                            }
                            // context must be an Activity because of this cast. Share info is
                            // passed only when the entry allows sharing, otherwise null.
                            WebViewActivity.launchWithShare((Activity) context, url, activityInfoData.isShareSupport() ? activityInfoData.getShareInfo() : null);
                        } else {
                            AppUtils.intentTo(context, activityInfoData.getUrl());
                        }

                    } else {
                        ToastUtils.show(context, "活动图片获取失败，请退出后重试");
                    }

                }
            }
        });

        viewPager.setOnPageSelectListener(new PageChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The image is requested again each time a page is selected, so a page whose first
                // load failed gets another try. Null entries are skipped.
                if (ConfigUtils.getInstance().getActivities().get(position) != null) {
                    VolleyManager.getInstance().requestByImageRequest((ImageView) views.get(position),
                            ConfigUtils.getInstance().getActivities().get(position).getImgUrl());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 为每个活动创建图片视图，没有活动时返回false
     */
    private boolean loadActivityViews() {
        // Returns true only when the activity list is non-empty. In that case the old views are
        // cleared first, so calling showIfAvailable again rebuilds the gallery rather than
        // appending to it.
        boolean isGuideImageExist = false;
        if (!AppUtils.isListEmpty(ConfigUtils.getInstance().getActivities())) {
            views.clear();
            for (int i = 0; i < ConfigUtils.getInstance().getActivities().size(); i++) {
                // Each page starts with the rounded background and a centered placeholder. The
                // success callback swaps in the bitmap and switches to CENTER_CROP so the loaded
                // image fills the frame.
                final ImageView imageView = new ImageView(context);
                imageView
                        .setBackgroundDrawable(AppUtils.getDrawable(R.drawable.shape_background_corner));
                imageView.setImageResource(R.mipmap.bike_image_default);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // A null entry still gets a placeholder page, which keeps view positions equal to
                // list positions.
                if (ConfigUtils.getInstance().getActivities().get(i) != null) {
                    VolleyManager.getInstance().requestByImageRequest(
                            imageView,
                            ConfigUtils.getInstance().getActivities().get(i).getImgUrl(),
                            new VolleyManager.LoadImageSuccessCallBack() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void loadImageSuccess(Bitmap bitmap) {
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                            });
                }
                views.add(imageView);
            }
            viewPager.setViewList(views);
            isGuideImageExist = true;
        }
        return isGuideImageExist;
    }

    /**
     * 有活动时显示，否则清空md5
     */
    public void showIfAvailable(boolean cancelAble) {
        // cancelAble controls both whether the back key can dismiss and whether the "暂无活动" toast
        // appears. With false and no activities, nothing visible happens.
        if (cancelAble) {
            setCancelable(true);
        } else {
            setCancelable(false);
        }
        if (loadActivityViews()) {
            show();
        } else {
            // With no activities, the stored md5 value is set to the empty string and the dialog
            // stays hidden.
            SharedPreferenceUtils.put(context ,  "md5" , "");
            if (cancelAble) {
                ToastUtils.show(context, "暂无活动");
            }

        }
    }
}
