// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable (its native decoder cannot load on this host):
// shows the GIF's first image and tells its listeners when one loop of the animation has played.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the real, looping drawable, this one fires its listeners only once, on the main thread,
 * loopDuration milliseconds after construction; a listener added with a() after that is never
 * called, and draw paints one still bitmap. loopDuration adds each frame's control-extension delay
 * (hundredths of a second times ten, else 100 ms): frames with delays 5 and none give 50 + 100 =
 * 150 ms; a non-GIF gives 100.
 */
public class GifDrawable extends Drawable {

    private static final int DEFAULT_FRAME_DELAY = 100;

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] bytes;
        InputStream in = res.openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } finally {
            in.close();
        }
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("cannot decode image resource " + id);
        }
        // The animation plays from creation, as the real drawable's does.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (AnimationListener listener : listeners) {
                    listener.onAnimationCompleted();
                }
            }
        }, loopDuration(bytes));
    }

    public void a(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Sum of the frame delays of one loop; a frame without a delay counts 100 ms, a still image is one frame. */
    static long loopDuration(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            return DEFAULT_FRAME_DELAY;
        }
        long total = 0;
        int delay = 0;
        int p = 13;
        if ((b[10] & 0x80) != 0) {
            p += 3 << ((b[10] & 7) + 1);
        }
        while (p < b.length) {
            int block = b[p++] & 0xff;
            if (block == 0x21 && p < b.length) {
                int label = b[p++] & 0xff;
                if (label == 0xf9 && p + 3 < b.length) {
                    delay = ((b[p + 2] & 0xff) | (b[p + 3] & 0xff) << 8) * 10;
                }
                p = skipSubBlocks(b, p);
            } else if (block == 0x2c && p + 9 <= b.length) {
                int packed = b[p + 8] & 0xff;
                p += 9;
                if ((packed & 0x80) != 0) {
                    p += 3 << ((packed & 7) + 1);
                }
                p = skipSubBlocks(b, p + 1);
                total += delay > 0 ? delay : DEFAULT_FRAME_DELAY;
                delay = 0;
            } else {
                break;
            }
        }
        return total > 0 ? total : DEFAULT_FRAME_DELAY;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (p < b.length) {
            int size = b[p++] & 0xff;
            if (size == 0) {
                break;
            }
            p += size;
        }
        return p;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
