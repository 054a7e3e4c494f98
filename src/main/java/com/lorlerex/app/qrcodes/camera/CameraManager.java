/*
 * Process-wide holder of one android.hardware.Camera for the scanner. Calls go in order: init
 * once, then openDriver with the surface, startPreview, any number of requestPreviewFrame calls,
 * and finally stopPreview and closeDriver when leaving. Each step is skipped when the camera is
 * closed or already in that state.
 */
package com.lorlerex.app.qrcodes.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera for the code scanner: opens it on a surface, runs the preview, switches the
 * torch and hands single preview frames to a handler for decoding.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static CameraManager init(Context context) {
        if (cameraManager == null) {
            // Only the first context is kept. Later init calls return the existing manager, and
            // get returns null before any init.
            cameraManager = new CameraManager(context);
        }
        return cameraManager;
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            // Rotates the on-screen preview by 90 degrees; the frame data handed to preview
            // callbacks is not rotated.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Reset here so that startPreview works again after the next openDriver.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback, so no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with the frame size in arg1/arg2
     * and the YUV data as obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot: each call yields a single frame, so the receiver must request again to
            // keep scanning. Nothing happens while the preview is stopped.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String flashMode) {
        if (camera != null) {
            // Reads, changes and writes back the full parameter set; it does nothing while the
            // camera is closed.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    /**
     * The square, in screen coordinates, where the code is to be placed: centred, 5/8 of the
     * screen width.
     */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: on a 1080 x 1920 screen, size is 675, left is 202 and top is 622, giving the
        // square (202, 622, 877, 1297); integer division rounds down.
        int size = metrics.widthPixels * 5 / 8;
        int left = (metrics.widthPixels - size) / 2;
        int top = (metrics.heightPixels - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
