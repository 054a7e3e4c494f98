/*
 * Image viewer opened with a picture url, a description and an optional cache key in its intent.
 * It shows the cached bitmap, or a placeholder, straight away. It then asks VolleyManager to load
 * the url into the same ImageView. A tap anywhere on the container closes it, running the
 * shared-element exit transition where supported.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.http.VolleyManager;

public class BikeParkImageViewActivity extends BaseAppCompatActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;

    private String url;

    private String desc;

    private String bitmapCacheUrl;

    public BikeParkImageViewActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick(R.id.rl_container)
    public void onClick() {
        // finishAfterTransition exists only from Lollipop on, so older devices use a plain finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    protected Object createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // requestFeature has to come before setContentView, or Android throws once content has
            // been added.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        setContentView(R.layout.activity_bike_park);
        // Binding needs the content view in place, so it comes after setContentView.
        ButterKnife.bind(this);
        // readIntent must run first, because loadImage uses the fields it fills.
        readIntent();
        loadImage();
    }

    private void loadImage() {
        if (!TextUtils.isEmpty(bitmapCacheUrl)) {
            mImageView.setImageBitmap(VolleyManager.getInstance().getBitmapCache(bitmapCacheUrl));
        } else {
            mImageView.setImageResource(R.mipmap.icon_open_bike);
        }
        // The network request runs in both branches, so the cached or placeholder image is only
        // shown until the url finishes loading.
        VolleyManager.getInstance().requestByImageRequest(mImageView, url);
        mTvDesc.setText(desc);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Any extra the caller did not supply reads as null.
        url = intent.getStringExtra("url");
        desc = intent.getStringExtra("desc");
        bitmapCacheUrl = intent.getStringExtra("bitmap_cache_url");
    }
}
