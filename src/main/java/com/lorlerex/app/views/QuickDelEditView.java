/*
 * An EditText that shows a delete icon as its right compound drawable only when quick delete is
 * enabled, the view has focus and there is text, and that clears the text when a touch is released
 * over the icon. Text and focus changes both recompute the icon through
 * setQuickDelDrawable(boolean) and then forward the event to optional outside listeners. The view
 * fills its own focus-listener slot, so callers hook in through setOnFocusListener and
 * setOnTextWatcher instead. Each icon change keeps the existing left drawable and sets top and
 * bottom to null.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorlerex.app.R;

/**
 * 一个带快速删除的编辑框
 * 1.判断是否显示删除: 设置Compound Drawable Right / null
 * 2.点击删除图标: 清空内容
 * 3.焦点和文字变化监听
 */
public class QuickDelEditView extends EditText {

    /**
     * When this flag is false, setQuickDelDrawable always removes the icon. It is changed by both
     * setEnabled and setQuickDelEnable, and neither call refreshes the icon immediately.
     */
    private boolean enabled = true;
    private Context context;
    private Drawable deleteDrawable;
    public FocusChangeListener focusListener;
    public TextChangeListener textWatcherListener;

    public QuickDelEditView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public QuickDelEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public QuickDelEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // This default icon can be replaced through setQuickDelDrawable(Drawable); the new
        // drawable is used the next time the icon is shown.
        this.deleteDrawable = this.context.getResources().getDrawable(R.mipmap.icon_reset);// 删除按钮
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Passes true instead of the real focus state, so any change that leaves text
                // shows the icon and clearing to empty hides it. For setText, the overridden
                // setText then hides the icon again.
                setQuickDelDrawable(true);
                if (textWatcherListener != null) {
                    textWatcherListener.afterTextChanged2(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcherListener != null) {
                    textWatcherListener.beforeTextChanged2(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcherListener != null) {
                    textWatcherListener.onTextChanged2(s, start, before, count);
                }
            }
        });
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setQuickDelDrawable(hasFocus);
                if (focusListener != null) {
                    focusListener.onFocusChange2(v, hasFocus);
                }
            }
        });
    }

    /**
     * Only acts when hide is true; false leaves the drawables as they are. The left drawable is
     * kept and the other three are dropped.
     */
    public void hideClearIcon(boolean hide) {
        if (hide) {
            Drawable[] compoundDrawables = getCompoundDrawables();
            Drawable left = compoundDrawables[0];
            Drawable right = null;
            setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        }
    }

    /**
     * 抬起时落在右侧删除图标区域内则清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable in getCompoundDrawables' order (left, top, right, bottom),
        // so taps are only checked while the icon is shown.
        Drawable drawable = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && drawable != null) {
            // The hit zone spans from the drawable area's left edge to the inner edge of the right
            // padding. Example: width 400, paddingRight 10 and a 40px icon give totalPaddingRight
            // 50, so the zone is 350 < x < 390.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                // Goes through the overridden setText, which hides the icon after clearing.
                this.setText(null);
            }
        }
        // The event is always passed on, so the same release still moves focus and cursor as
        // usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeps the quick-delete flag in step with the view. By contrast, setQuickDelEnable
        // changes only the flag and leaves the view enabled.
        this.enabled = enabled;
        super.setEnabled(enabled);
    }

    /**
     * Set Focus Callback
     */
    public void setOnFocusListener(FocusChangeListener listener) {
        this.focusListener = listener;
    }

    /**
     * Set TextChange Callback
     */
    public void setOnTextWatcher(TextChangeListener watcher) {
        this.textWatcherListener = watcher;
    }

    /**
     *
     * @param drawable
     *            删除的图形
     */
    public void setQuickDelDrawable(Drawable drawable) {
        this.deleteDrawable = drawable;
    }

    /**
     * 是否显示删除的图形
     */
    public void setQuickDelDrawable(boolean hasFocus) {
        // Example: enabled, focused and holding "ab" shows the icon; empty text or no focus hides
        // it.
        if (this.enabled) {
            if (this.length() > 0 && hasFocus) {
                Drawable[] compoundDrawables = getCompoundDrawables();
                Drawable left = compoundDrawables[0];
                Drawable right = this.deleteDrawable;
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            } else {
                this.hideClearIcon(true);
            }
        } else {
            Drawable[] compoundDrawables = getCompoundDrawables();
            Drawable left = compoundDrawables[0];
            Drawable right = null;
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        }
    }

    public void setQuickDelEnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Runs after super.setText has already fired the watcher, so any programmatic text ends
        // with the icon hidden.
        this.setQuickDelDrawable(false);
    }

    // ////////////////////////////////// INTERFACE /////////////////////////////

    public interface FocusChangeListener {

        public void onFocusChange2(View v, boolean hasFocus);
    }

    /**
     * These mirror TextWatcher's callbacks and are called from the internal watcher.
     * afterTextChanged2 comes after the icon update.
     */
    public interface TextChangeListener {

        public void afterTextChanged2(Editable s);

        public void beforeTextChanged2(CharSequence s, int start, int count, int after);

        public void onTextChanged2(CharSequence s, int start, int before, int count);
    }
}
