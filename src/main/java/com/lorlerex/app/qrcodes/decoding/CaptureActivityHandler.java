/*
 * Runs a scan loop between the main thread and a private "decode" HandlerThread. The constructor
 * sets up the MultiFormatReader, starts that thread and the camera preview, and asks CameraManager
 * to deliver one preview frame to decodeHandler as a DECODE message. decode runs on the decode
 * thread and posts either DECODE_SUCCEEDED, with the result and a thumbnail, or DECODE_FAILED back
 * to this main-thread handler. A failure asks for the next frame, while a success hands the result
 * to the activity and stops the loop until a restart_preview message arrives. quitSynchronously
 * must be called when scanning ends.
 */
package com.lorlerex.app.qrcodes.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.view.ScanCodeActivity;
import com.lorlerex.app.qrcodes.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Scan loop of ScanCodeActivity: asks the camera for a preview frame, decodes it with ZXing on a
 * background thread, asks for the next frame until a code is found, then hands the result to the
 * activity.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE goes from the camera to decodeHandler, and the other two go from the decode thread to
     * this handler, where they are compared alongside R.id.restart_preview, so they must not equal
     * that id.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ScanCodeActivity activity;
    /**
     * Hints are set once in the constructor, after which the reader is used only on the decode
     * thread and is reset after every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public CaptureActivityHandler(ScanCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // A null or empty format list falls back to decoding QR codes only.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread is started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The frame bytes are read from msg.obj and the width and height from arg1 and
                // arg2, so whoever sends DECODE must pack them that way.
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        // The preview is started before the first frame request, so that a frame can be delivered.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        // restart_preview starts a new round after a success and also redraws the viewfinder.
        if (msg.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (msg.what == DECODE_SUCCEEDED) {
            activity.onDecodeSuccess((Result) msg.obj, (Bitmap) msg.getData().getParcelable("barcode_bitmap"));
        } else if (msg.what == DECODE_FAILED) {
            // After a failed frame only a new frame is requested, so the loop continues without
            // redrawing the overlay.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * Requests a single preview frame for the decode thread and then refreshes the activity's
     * overlay.
     */
    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.refreshViewfinder();
    }

    /**
     * Runs on the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        // The whole frame is used as the crop (left 0, top 0, full width and height) without
        // mirroring, so data must be luminance-first YUV of at least width times height bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // obtainMessage targets this main-thread handler, so the result reaches handleMessage
            // on the main thread even though the message is built on the decode thread.
            Message message = obtainMessage(DECODE_SUCCEEDED, result);
            // A thumbnail of the luminance data travels with the result in the message's Bundle
            // under "barcode_bitmap", which handleMessage reads back by the same key.
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            message.getData().putParcelable("barcode_bitmap", barcode);
            message.sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            // The reset happens in finally, so the state kept by decodeWithState never carries
            // over into the next frame, whether that frame succeeded or failed.
            reader.reset();
        }
    }

    /**
     * The preview is stopped first so no new frames are requested, the decode looper is quit and
     * waited on for up to 500 ms, and only then are pending results removed so the activity gets
     * no callback afterwards.
     */
    public void quitSynchronously() {
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
