// Stand-in for Android-Crop's com.kevin.crop.view.TransformImageView: an ImageView that loads its image from a Uri
// and reports the load to its listener.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    private static final int MAX_SIDE = 2048;

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected Bitmap bitmap;
    private TransformImageListener listener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /**
     * The image is decoded on the calling thread, and the listener hears of the result before this
     * method returns. uCrop's TransformImageView loads the image in the background and reports to
     * its listener later.
     */
    public void setImageUri(Uri uri) {
        try {
            bitmap = decode(uri);
        } catch (IOException e) {
            bitmap = null;
            if (listener != null) {
                listener.onLoadFailure(e);
            }
            return;
        }
        setImageBitmap(bitmap);
        onImageLaidOut();
        if (listener != null) {
            listener.onLoadComplete();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        in = getContext().getContentResolver().openInputStream(uri);
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (decoded == null) {
            throw new IOException("cannot decode image " + uri);
        }
        return decoded;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onImageLaidOut();
    }

    /** Places the image in the view; subclasses fit it to their crop bounds. */
    protected void onImageLaidOut() {
    }
}
