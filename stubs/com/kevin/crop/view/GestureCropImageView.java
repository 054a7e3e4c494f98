// Stand-in for Android-Crop's com.kevin.crop.view.GestureCropImageView: shows the image covering the crop frame
// and crops it to that frame (this stand-in takes no pinch or rotate gestures).
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

public class GestureCropImageView extends TransformImageView {

    OverlayView overlay;
    private float targetAspectRatio;
    private final Matrix matrix = new Matrix();

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub, unlike the library's view, where this turns pinch scaling on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike the library's view, where this turns two-finger rotation on or
     * off.
     */
    public void setRotateEnabled(boolean enabled) {
    }

    /** A ratio of 0 keeps the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (overlay != null) {
            overlay.setTargetAspectRatio(ratio());
        }
        setImageToWrapCropBounds();
    }

    private float ratio() {
        if (targetAspectRatio > 0 || bitmap == null) {
            return targetAspectRatio;
        }
        return (float) bitmap.getWidth() / bitmap.getHeight();
    }

    /** Scales and centres the image so that it covers the crop frame. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF crop = OverlayView.cropRect(getWidth(), getHeight(), ratio());
        float scale = Math.max(crop.width() / bitmap.getWidth(), crop.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(crop.centerX() - bitmap.getWidth() * scale / 2, crop.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    @Override
    protected void onImageLaidOut() {
        if (overlay != null) {
            overlay.setTargetAspectRatio(ratio());
        }
        setImageToWrapCropBounds();
    }

    /** The part of the image inside the crop frame, or null when no image is loaded. */
    public Bitmap cropImage() {
        if (bitmap == null) {
            return null;
        }
        RectF area;
        if (getWidth() == 0 || getHeight() == 0) {
            area = OverlayView.cropRect(bitmap.getWidth(), bitmap.getHeight(), ratio());
        } else {
            setImageToWrapCropBounds();
            area = OverlayView.cropRect(getWidth(), getHeight(), ratio());
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            inverse.mapRect(area);
        }
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(area.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
