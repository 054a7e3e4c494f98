/*
 * A LinearLayout that reports soft keyboard show and hide events to a KeyBoardStatusListener from
 * two sources: the SoftKeyBoardListener utility registered at construction, and its own size
 * changes. Both post Messages to one Handler, with what 0 for shown, 1 for hidden, and the height
 * in obj. The Handler calls the listener with the current keyboardShowing flag. clearMessages
 * drops pending reports, and setFirstLoad suppresses the next size-change report.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.lorlerex.app.utils.SoftKeyBoardListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class SoftKeyBoardStatusView extends LinearLayout {
	private Context context;
	private KeyBoardStatusListener listener;
	private AtomicBoolean keyboardShowing = new AtomicBoolean(false);
	private boolean firstLoad = false;
	/**
	 * A Handler made without a Looper argument uses the constructing thread's Looper, so the
	 * listener is called on that thread.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int shownHeight = parseHeight(msg.obj);
				// Shows are forwarded only for a positive height, while hides are forwarded with
				// any height, including 0.
				if (listener != null && shownHeight > 0) {
					listener.onKeyBoardShow(keyboardShowing.get(), shownHeight);
				}
				break;
			case 1:
				int hiddenHeight = parseHeight(msg.obj);
				if (listener != null) {
					listener.onKeyBoardHide(keyboardShowing.get(), hiddenHeight);
				}
				break;
			}
			return false;
		}
	});

	public SoftKeyBoardStatusView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupKeyboardListener();
	}

	public SoftKeyBoardStatusView(Context context) {
		super(context);
		this.context = context;
		setupKeyboardListener();
	}

	private void setupKeyboardListener() {
		SoftKeyBoardListener.setListener(context,
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
					@Override
					public void keyBoardShow(int height) {
						// Show events from the utility are forwarded only while keyboardShowing is
						// false, that is, before onSizeChanged has set it.
						if (!keyboardShowing.get()) {
							keyboardShowing.set(false);
							Log.e("SoftKeyBoardStatusView", "keyBoardShow height = " + height);
							Message message = new Message();
							message.what = 0;
							message.obj = height;
							handler.sendMessage(message);
						}
					}

					@Override
					public void keyBoardHide(int height) {
						Log.e("SoftKeyBoardStatusView", "keyBoardHide height = " + height);
						Message message = new Message();
						message.what = 1;
						message.obj = height;
						handler.sendMessage(message);
					}
				});
	}

	/**
	 * Unboxes an Integer. Null or any other type raises an exception that is caught here, giving
	 * 0.
	 */
	public int parseHeight(Object obj){
		int height = 0;
		try{
			height = (int)obj;
		}catch (Exception e){
			// 非整数时按0处理
		}
		return height;
	}

	public void clearMessages(){
		handler.removeCallbacksAndMessages(null);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.e("SoftKeyBoardStatusView", "onSizeChanged()");
		/*
		 * h为变化后的高度，oldh为变化前的高度
		 */
		if (oldw != 0 && oldh != 0 && listener != null) {
			Message message = new Message();
			// The threshold is 100px. Example: h 1200 from 1800 gives -600, a show with 600; 1800
			// from 1200 is a hide with 600. A 50px change matches neither branch, so what stays 0
			// with null obj, parses to 0, and the handler drops it.
			if (oldw != 0 && h - oldh < -100) {
				Log.e("SoftKeyBoardStatusView", "refresh onSizeChanged = " + Math.abs(h - oldh));
				keyboardShowing.set(true);
				message.what = 0;
				message.obj = Math.abs(h - oldh);
			}
			if (oldw != 0 && h - oldh > 100) {
				Log.e("SoftKeyBoardStatusView", "hide onSizeChanged = " + Math.abs(h - oldh));
				keyboardShowing.set(true);
				message.what = 1;
				message.obj = Math.abs(h - oldh);
			}

			// A true firstLoad swallows exactly one qualifying size change, then resets.
			if (!firstLoad) {
				handler.sendMessage(message);
			}
			firstLoad = false;
		}
	}

	public void setSoftKeyBoardListener(KeyBoardStatusListener listener) {
		this.listener = listener;
	}

	public void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}

	public interface KeyBoardStatusListener {
		void onKeyBoardShow(boolean refresh, int height);

		void onKeyBoardHide(boolean refresh, int height);
	}
}
