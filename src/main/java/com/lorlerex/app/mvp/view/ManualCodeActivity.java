/*
 * Lets the user type a bike number over a live camera preview with a flashlight toggle, and asks
 * the presenter to check the number when confirm is pressed. onCreate reads the scan-mode and
 * source extras and sets up the views. onResume re-creates the camera manager and starts the
 * preview either at once or when the surface callback reports the surface, while onPause switches
 * the flash off and closes the camera driver. The previewReady flag, set by surfaceCreated and
 * cleared by surfaceDestroyed, decides which of those two start paths onResume takes.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.BikeNumberPresenter;
import com.lorlerex.app.qrcodes.camera.CameraManager;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.StatisticUtils;
import com.lorlerex.app.utils.TextWatcherAdapter;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.views.BikeNumberEditText;

/**
 * Screen for typing a bike number while the camera preview and flashlight stay available. The
 * presenter chooses among closePage, openOpenLock and returnBikeNumber.
 */
public class ManualCodeActivity extends BaseTitleActivity
        implements SurfaceHolder.Callback, View.OnClickListener, PayView {

    /**
     * Read from the get_scan_code extra, false when absent; it changes the title and prompt and is
     * passed to the presenter on confirm.
     */
    private boolean scanCodeMode;

    private BikeNumberPresenter presenter;

    private BikeNumberEditText codeEditText;
    private TextView catCodeTextView;

    /**
     * Assigned in each onResume, so flash and driver calls are valid only between onResume and the
     * following onPause.
     */
    private CameraManager cameraManager;
    /**
     * Tracks the flashlight state so the title button can pass it to the presenter.
     */
    private boolean flashOn = false;
    // set once the preview surface has been created
    private boolean previewReady = false;

    @BindView(R.id.ensure_button)
    Button mEnsureButton;
    private String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanCodeMode = getIntent().getBooleanExtra("get_scan_code", false);
        setContentView(R.layout.activity_manual);
        ButterKnife.bind(this);
        loadFromExtra();
        initViews();
    }

    /**
     * Opening the driver attaches the camera to this holder before the preview starts; a failure
     * in either step is printed and swallowed, so the screen stays usable without a preview.
     */
    private void startPreview(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        try {
        	cameraManager.openDriver(holder);
        	CameraManager.get().startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRightTitleColor(String color){
        // Color.parseColor throws IllegalArgumentException on an unparseable string; the callers
        // here pass #RRGGBB literals, one color while the flash is on and another while it is off.
        getTitleView().getDtRight().getTitleView().setTextColor(Color.parseColor(color));
    }

    private void loadFromExtra() {
        if (null != getIntent()) {
            fromSource = getIntent().getStringExtra("from");
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void turnOnFlash() {
        StatisticUtils.onEvent("open_light_in_hand_scan_code");
        cameraManager.turnOnFlash();
        setRightTitle(getResources().getString(R.string.close_flash));
        setRightTitleColor("#97A5AD");
        flashOn = true;
    }

    @Override
    public void turnOffFlash() {
        cameraManager.turnOffFlash();
        setRightTitle(getResources().getString(R.string.open_flash));
        setRightTitleColor("#15c193");
        flashOn = false;
    }

    @Override
    protected Object createPresenter() {
        return createManualPresenter();
    }

    @Override
    public String getBikeNumber() {
        return codeEditText.getText().toString();
    }

    @Override
    public void openOpenLock() {
        Intent intent = new Intent(this, OpenLockActivity.class);
        // The typed number goes to the lock screen as scan_code. Clearing the field afterwards
        // also fires the text watcher, which disables the confirm button until a new number is
        // typed.
        intent.putExtra("scan_code", codeEditText.getText().toString());
        startActivity(intent);
        codeEditText.setText("");
    }

    @Override
    public void returnBikeNumber() {

        Intent intent = new Intent();
        // The number goes back to the calling screen under bike_id with RESULT_OK.
        intent.putExtra("bike_id", getBikeNumber());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isFromPhotoReport() {
        // A null or empty source yields false; isEmpty runs first, so equals is never reached on
        // null.
        return !TextUtils.isEmpty(fromSource)
                && fromSource.equals("PhotoReportActivity");
    }

    protected BasePresenter createManualPresenter() {
        presenter = new BikeNumberPresenter(this);
        return presenter;
    }

    public void initViews() {
        // The default title is replaced when the screen came from the photo report or runs in
        // scan-code mode; both cases set the same title.
        setMidTitle("手动开锁");
        if (isFromPhotoReport()) {
            setMidTitle("获取车辆编号");
        }
        catCodeTextView = (TextView)findViewById(R.id.catCode_textView);
        codeEditText = (BikeNumberEditText)findViewById(R.id.code_editText);

        mEnsureButton.setOnClickListener(this);
        setRightTitle(getResources().getString(R.string.open_flash));
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.toggleFlash(flashOn);
            }
        });
        setRightTitleColor("#15c193");
        if (scanCodeMode) {
            setMidTitle("获取车辆编号");
            catCodeTextView.setText("输入自行车编号，用于故障上报");
        }
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit();
            }
        });
        codeEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit, so the button is enabled exactly while the field has
                // text. For example, typing one digit enables it and deleting it disables it
                // again.
                if (!AppUtils.isEditTextEmpty(codeEditText)) {
                    mEnsureButton.setEnabled(true);
                }else {
                    mEnsureButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure_button:
                presenter.checkBikeNumber(scanCodeMode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancelToast();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Switching the flash off here also resets the title label and flashOn, so after resuming
        // the screen shows the state that matches the unlit camera.
        turnOffFlash();
        cameraManager.closeDriver();

        // If the surface never arrived, the callback added in onResume is still registered; it is
        // removed so a later surfaceCreated cannot start a preview while paused.
        if (!previewReady) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        cameraManager = CameraManager.init(getApplication());

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived the pause, surfaceCreated will not fire again, so the preview
        // must be started directly.
        if (previewReady) {
            startPreview(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!previewReady) {
            previewReady = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        previewReady = false;
    }

}
