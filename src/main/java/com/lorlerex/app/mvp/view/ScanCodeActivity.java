/*
 * Shows a camera preview, decodes barcodes from it and turns each scanned or typed code into one
 * of three outcomes, all of which end by finishing the screen. The camera opens either in
 * onResume, when the preview surface already exists, or in surfaceCreated after onResume has
 * registered this activity as the surface callback; hasSurface tells the two paths apart. onPause
 * stops the decode handler and closes the camera, so every resume reopens it. A code from the
 * camera goes through onDecodeSuccess, and a typed code comes back from ManualCodeActivity through
 * onActivityResult; both end in onCodeScanned. Taps are passed to the presenter, and the
 * SimpleActionView methods do the actual work.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.ForwardPresenter;
import com.lorlerex.app.qrcodes.camera.CameraManager;
import com.lorlerex.app.qrcodes.decoding.CaptureActivityHandler;
import com.lorlerex.app.qrcodes.decoding.InactivityTimer;
import com.lorlerex.app.qrcodes.view.ViewfinderView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.utils.StatisticUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

import java.util.Vector;

public class ScanCodeActivity extends BaseTitleActivity implements SurfaceHolder.Callback, View.OnClickListener, SimpleActionView {

    /**
     * Decode loop that is bound to the open camera. It is null until initCamera builds it and is
     * set back to null in onPause, so the next initCamera makes a new one.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume reads it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on each resume before the handler is built, so CaptureActivityHandler is
     * always given null formats and a null character set here.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private TextView flashTextView;
    /**
     * Matches the flash label and icon. onPause sets it back to false because closing the camera
     * turns the light off.
     */
    private boolean flashOn = false;
    private CameraManager cameraManager;
    private ForwardPresenter presenter;
    private String fromPage;
    //是否为获取二维码
    private boolean getScanCode = false ;
    /**
     * Request code for ManualCodeActivity; onActivityResult checks for this same value.
     */
    private int requestCode = 100;


    @Override
    protected Object createPresenter() {
        return buildPresenter();
    }

    protected BasePresenter buildPresenter() {
        presenter = new ForwardPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because the title choice there depends on it.
        getScanCode = getIntent().getBooleanExtra("get_scan_code",false) ;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan_code);
        // fromPage has to be set before initView, because isFromPhotoReport reads it when the
        // title is chosen.
        readFromExtra();
        initView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // immersive，不隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

    public void initView() {
        // Each later matching call overwrites the title. When both flags are set, the photo-report
        // title wins over the get_scan_code one.
        setMidTitle("扫码租车");
        if(getScanCode)
            setMidTitle("扫码获取车辆编号");
        if (isFromPhotoReport())
            setMidTitle("获取车辆编号");
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        flashTextView = (TextView) findViewById(R.id.flash_textView);
        flashTextView.setOnClickListener(this);
        findViewById(R.id.number_textView).setOnClickListener(this);
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackClick();
            }
        });
    }

    public boolean isFromPhotoReport() {
        // The isEmpty check protects the equals call when the "from" extra is absent, so a missing
        // extra gives false.
        return !TextUtils.isEmpty(fromPage) && fromPage.equals("PhotoReportActivity");
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the requestCode field that openManualCodeEntry uses to start ManualCodeActivity.
            case 100:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A typed code follows the same path as a camera scan, so all three
                        // outcomes apply to it too.
                        String bikeId = data.getExtras().getString("bike_id");
                        onCodeScanned(bikeId);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = CameraManager.init(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The surface outlives a pause, for example after returning from ManualCodeActivity, so
        // the camera can open immediately. Otherwise opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
            CameraManager.get().startPreview();
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has closed the camera driver already; closing again does nothing.
        inactivityTimer.shutdown();
        cameraManager.turnOffFlash();
        cameraManager.closeDriver();
        inactivityTimer = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode loop stops before the camera closes, so no frame is decoded from a released
        // camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.stopPreview();
        cameraManager.turnOffFlash();
        // Other apps may use the camera while this one is away; onResume or surfaceCreated opens it again.
        cameraManager.closeDriver();
        flashOn = false;
        flashTextView.setText("打开手电筒");
        flashTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_flashlight), null, null);
        // The callback is only registered while no surface exists. Removing it here stops a late
        // surfaceCreated from opening the camera while the screen is paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Opens the camera on the given surface. The first call builds the decode handler; when a
     * handler is already present, a restart_preview is queued 100 ms later instead. Any exception
     * from opening shows the camera tip dialog and leaves the handler as it was.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
            } else {
                restartPreviewDelayed(100);
            }
        } catch (Exception e) {
            showCameraOpenTip();
        }
    }

    public void restartPreviewDelayed(long delayMS) {
        // Does nothing while paused, because the handler is null then.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard lets only the first creation open the camera and start the preview.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
            CameraManager.get().startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register the callback again and wait for a new surface.
        hasSurface = false;
    }

    public void onDecodeSuccess(Result result, Bitmap barcode) {
        if (inactivityTimer != null)
            inactivityTimer.onActivity();
        vibrateDevice();
        String bikeCode = result.getText();
        if (AppUtils.isEmpty(bikeCode) == false && bikeCode.startsWith("http") && bikeCode.contains("code=")) {
            bikeCode = bikeCode.substring(bikeCode.lastIndexOf("code=") + "code=".length(), bikeCode.length());
        }
        onCodeScanned(bikeCode);
    }


    /**
     * Sends the code to one of three places: a broadcast for the photo-report caller, a result for
     * get_scan_code callers, or a new OpenLockActivity for everyone else. The screen finishes in
     * every case.
     */
    private void onCodeScanned(String scanCode) {
        vibrateDevice();
        Intent intent = new Intent();
        intent.putExtra("scan_code", scanCode);
        if (isFromPhotoReport()) {
            // No result is set for photo-report callers; the code travels only as a
            // BIKE_ID_SCAN_SUCCESS message.
            MessageManager.getInstance().notifyMsg(Message.Type.BIKE_ID_SCAN_SUCCESS, scanCode);
        } else {
            if(getScanCode){
                setResult(RESULT_OK , intent);
            }else {
                intent.setClass(ScanCodeActivity.this, OpenLockActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    private void readFromExtra() {
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("from");
        }
    }

    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100L);
    }

    private void showCameraOpenTip() {
        DialogUtil.showTipsDialog(this, AppUtils.getString(R.string.camera_open_tip));
    }


    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void openManualCodeEntry() {
        StatisticUtils.onEvent("hand_scan_code");
        Intent intent = new Intent(this, ManualCodeActivity.class);
        // The same from and get_scan_code flags are passed on, so ManualCodeActivity serves the
        // same caller. Its answer comes back as bike_id in onActivityResult.
        intent.putExtra("from", fromPage);
        if(getScanCode)
            intent.putExtra("get_scan_code",getScanCode);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void toggleFlashlight() {
        // Flips the light and keeps flashOn, the label and the icon in step. Only switching the
        // light on is logged as a statistic event.
        if (!flashOn) {
            cameraManager.turnOnFlash();
            flashOn = true;
            flashTextView.setText("关闭手电筒");
            flashTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_click_flashlight), null, null);
            StatisticUtils.onEvent("open_light_in_scan_code");
        } else {
            cameraManager.turnOffFlash();
            flashOn = false;
            flashTextView.setText("打开手电筒");
            flashTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_flashlight), null, null);
        }
    }

    @Override
    public void onEvent(Message msg) {
        super.onEvent(msg);
        switch (msg.getType()) {
            // Any BIKE_ID_SCAN_SUCCESS message closes this screen, whoever posted it.
            case Message.Type.BIKE_ID_SCAN_SUCCESS:
                closePage();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.number_textView:
                presenter.onManualCodeClick();
                break;
            case R.id.flash_textView:
                presenter.onFlashClick();
                break;
        }
    }
}
