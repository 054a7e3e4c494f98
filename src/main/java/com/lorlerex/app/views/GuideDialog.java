/*
 * Guide overlay dialog pinned to the bottom of the screen at the full screen width. A tap on
 * know_imageView, the only view wired to a listener, dismisses it.
 */
package com.lorlerex.app.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;

public class GuideDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public GuideDialog(Context context) {
        super(context, R.style.normalDialog);
        this.context = context;
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.guide_dailog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.know_imageView).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is taken in pixels from the display metrics rather than MATCH_PARENT.
        params.width = AppUtils.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Every click routed here dismisses the dialog, whichever view sent it.
        dismiss();
    }
}
