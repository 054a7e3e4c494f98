/*
 * Base for bottom-sheet style popups. The constructor builds a full-width, wrap-height PopupWindow
 * with a semi-transparent backdrop around a shared container, then calls the subclass's
 * initContent. Subclasses put their layout into the container with setContentLayout and display
 * the popup with showAtAnchor. A tap on the background view, or outside the window, dismisses it.
 */
package com.lorlerex.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.utils.SystemBarUtils;

/**
 * PopupWindow基类
 */
public abstract class BasePopupWindow {

    protected Context context;
    private ViewGroup rootView;
    protected PopupWindow popupWindow;
    private View anchorView;
    private View childView;
    private FrameLayout containerLayout;

    private View backgroundView;

    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BasePopupWindow(Context context) {
        this.context = context;

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ColorDrawable takes an ARGB int, so this is black at roughly half opacity. Setting a
        // background also lets the outside-touch setting below take effect.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        // Because the popup is both focusable and outside-touchable, the back key and touches
        // outside close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        rootView= (ViewGroup) View.inflate(context, R.layout.popwindow_base, null);
        popupWindow.setContentView(rootView);

        //加载动画
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mShowAction.setDuration(200);
        rootView.setAnimation(mShowAction);


        containerLayout = (FrameLayout) rootView.findViewById(R.id.fl_container);
        backgroundView = rootView.findViewById(R.id.v_window_background);
        backgroundView.setOnClickListener(backgroundClickListener);
        // initContent runs inside this constructor, before the subclass's field initializers and
        // constructor body. It must not rely on the subclass's own fields being set.
        initContent();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public void dismiss() {
        // Any exception from dismissing is printed, not thrown, so calling dismiss on a popup that
        // is not showing is harmless to the caller.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setContentLayout(int layoutId) {
        childView = View.inflate(context, layoutId, null);
        // Each call adds another child to the container. childView keeps only the latest one,
        // which getContentView returns; it returns null before the first call.
        containerLayout.addView(childView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void showAtAnchor(View anchor) {
        this.anchorView = anchor;
        try {
            // The popup is placed at the top, offset down by the status bar height. context must
            // be an Activity for that lookup. A failure is printed and swallowed, leaving the
            // popup hidden.
            popupWindow.showAtLocation(anchorView,Gravity.TOP,0, SystemBarUtils.getStatusBarHeight((Activity) context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化内容
     */
    protected abstract void initContent();

    public View getContentView() {
        return childView;
    }

}
