/*
 * Draws the scanner overlay from the framing rectangle that CameraManager supplies. Four partly
 * transparent bands cover everything outside the frame, and two bars at each corner mark its
 * edges. Nothing is drawn until setCameraManager has been called. drawViewfinder only invalidates
 * the view, so the frame is read again on each draw.
 */
package com.lorlerex.app.qrcodes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorlerex.app.qrcodes.camera.CameraManager;

/**
 * Overlay of the scanner: darkens the screen outside the scanning frame and marks the frame's
 * corners.
 */
public final class ViewfinderView extends View {

    /**
     * The alpha byte 0x60 on black gives about 38% opacity, so the preview stays visible under the
     * mask.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF15C193;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are converted from dp and truncated; at density 3 a corner bar is 60 px long and
        // 12 px thick.
        cornerLength = (int) (20 * density);
        cornerWidth = (int) (4 * density);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setCameraManager is called there is no frame to draw around, so the view stays
        // blank.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // The top and bottom bands span the full width, and the left and right bands fill only the
        // frame's height, so together they cover the screen once and leave the frame itself clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // Each corner is a horizontal bar cornerLength wide and cornerWidth tall plus a vertical
        // bar with those sizes swapped, both placed inside the frame; at the top-left corner, for
        // example, both bars start at (frame.left, frame.top).
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
    }
}
