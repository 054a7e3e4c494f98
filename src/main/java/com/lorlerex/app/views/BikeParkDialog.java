/*
 * Full-screen dialog that shows a parking image with a description text; a tap on the container
 * closes it. showParkInfo picks the best image it can show at once from the VolleyManager bitmap
 * cache: first url, then defaultUrl, then a bundled icon. It starts a network load of url only
 * when url was not already cached.
 */
package com.lorlerex.app.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.http.VolleyManager;

public class BikeParkDialog extends Dialog {

    private TextView descText;

    private ImageView imageView;

    private Context context;

    private RelativeLayout container;

    public BikeParkDialog(Context context) {
        super(context, R.style.normalDialog);
        this.context = context;
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.show_bike_park_dialog, null);
        setContentView(view);
        descText = (TextView) findViewById(R.id.tv_desc);
        imageView = (ImageView) findViewById(R.id.imageView);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        container.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window dialogWindow = getWindow();
        // context must be an Activity. The window is sized to the display's full width and height
        // in pixels.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = d.getHeight();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
    }

    public void showParkInfo(String url, String defaultUrl, String desc) {
        // 先载入缓存中的图片
        if (!TextUtils.isEmpty(url) && VolleyManager.getInstance().getBitmapCache(url) != null) {
            imageView.setImageBitmap(VolleyManager.getInstance().getBitmapCache(url));
        } else {
            if (!TextUtils.isEmpty(defaultUrl)
                    && VolleyManager.getInstance().getBitmapCache(defaultUrl) != null) {
                imageView.setImageBitmap(VolleyManager.getInstance().getBitmapCache(defaultUrl));
            } else {
                imageView.setImageResource(R.mipmap.icon_open_bike);
            }
            // The cached default or the bundled icon stays as the placeholder while this request
            // for url runs.
            VolleyManager.getInstance().requestByImageRequest(imageView, url, true);
        }
        // The text is set before show, so the dialog never appears with stale text.
        descText.setText(desc);
        show();
    }

}
