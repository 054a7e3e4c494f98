/*
 * Dialog that pages through the user-guide images listed by ConfigUtils.getUserGuides(). The
 * constructor inflates the layout, sizes the window and wires the close and page-select listeners.
 * show is overridden to build one ImageView per guide URL and display the dialog only when that
 * list is non-empty. Otherwise it resets the stored md5 value and shows a toast. The pager's views
 * and the guide list are indexed by the same position.
 */
package com.lorlerex.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.views.viewpager.GalleryViewPager;
import com.lorlerex.app.views.viewpager.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionDialog extends Dialog {

    private Context context;

    private GalleryViewPager viewPager;

    /**
     * One ImageView per guide URL, in list order. It is rebuilt on every show call.
     */
    private List<View> views = new ArrayList<>();

    public QuestionDialog(Context context) {
        super(context, R.style.normalDialog);
        this.context = context;
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.question_dailog_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches outside never dismiss; only close or the back key do.
        setCanceledOnTouchOutside(false);
        viewPager = (GalleryViewPager) findViewById(R.id.gallery_view_pager);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initListeners();
    }

    /**
     * 为每张引导图创建图片视图，没有引导图时返回false
     */
    private boolean loadGuideImages() {
        // Returns true only for a non-empty guide list. The previous views are cleared first, so
        // repeated show calls do not add duplicate pages.
        boolean isGuideImageExist = false;
        if (!AppUtils.isListEmpty(ConfigUtils.getInstance().getUserGuides())) {
            views.clear();
            for (int i = 0; i < ConfigUtils.getInstance().getUserGuides().size(); i++) {
                final ImageView imageView = new ImageView(context);
                imageView
                        .setBackgroundDrawable(AppUtils.getDrawable(R.drawable.shape_background_corner));
                // Each page starts with a centered placeholder until its image loads.
                imageView.setImageResource(R.mipmap.bike_image_default);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                VolleyManager.getInstance().requestByImageRequest(
                        imageView,
                        ConfigUtils.getInstance().getUserGuides().get(i),
                        new VolleyManager.LoadImageSuccessCallBack() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void loadImageSuccess(Bitmap bitmap) {
                                imageView.setImageBitmap(bitmap);
                                // Once loaded, the image is cropped to fill the rounded frame.
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        });
                views.add(imageView);
            }
            viewPager.setViewList(views);
            isGuideImageExist = true;
        }
        return isGuideImageExist;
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
                // Unlike the activity dialog, closing here writes no preference.
                dismiss();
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
                // The image is requested again when a page is selected, giving a failed first load
                // another try.
                VolleyManager.getInstance().requestByImageRequest((ImageView) views.get(position),
                        ConfigUtils.getInstance().getUserGuides().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * 有引导图时显示，否则清空md5并提示
     */
    @Override
    public void show() {
        // Every call to show rebuilds the pages first. The dialog appears only when at least one
        // guide URL exists.
        if (loadGuideImages()) {
            super.show();
        } else {
            // Without guides, md5 is set to the empty string and the "图片获取失败，请退出后重试" toast is
            // shown. The dialog stays hidden.
            SharedPreferenceUtils.put(context , "md5" , "");
            ToastUtils.show(context, "图片获取失败，请退出后重试");
        }

    }
}
