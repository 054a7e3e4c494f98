/*
 * Full-screen photo viewer opened with a picture url and an optional cache key in its intent. It
 * shows the cached bitmap, or a placeholder, straight away, then lets VolleyManager load the url
 * into the same ImageView. A tap on the container closes it, running the shared-element exit
 * transition where supported.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.http.VolleyManager;

public class CreditPhotoViewActivity extends BaseAppCompatActivity {


    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;

    private String url;

    private String bitmapCacheUrl;

    public CreditPhotoViewActivity() {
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
            // Like the fullscreen flag below, this window feature has to be requested before
            // setContentView.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        // Fullscreen hides the status bar, so the photo can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_credit_photo);
        // Binding needs the content view in place, so it comes after setContentView.
        ButterKnife.bind(this);
        readIntent();
        loadImage();
    }

    private void loadImage() {
        if (!TextUtils.isEmpty(bitmapCacheUrl)) {
            mImageView.setImageBitmap(VolleyManager.getInstance().getBitmapCache(bitmapCacheUrl));
        } else {
            mImageView.setImageResource(R.mipmap.icon_open_bike);
        }
        // The network request runs in both branches, so the first image is only shown until the
        // url finishes loading.
        VolleyManager.getInstance().requestByImageRequest(mImageView, url);
    }

    private void readIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // An extra the caller did not supply reads as null, and a null cache key falls through to
        // the placeholder.
        bitmapCacheUrl = intent.getStringExtra("bitmap_cache_url");
    }
}
