/*
 * Full-screen screen that takes a photo with the camera, shows it in a square crop view, and sends
 * the cropped JPEG to PhotoSubmitPresenter. The camera writes to cacheImageUri; after a successful
 * capture, showCropPreview loads that file into the crop view and reveals the submit button. On
 * submit, cropAndSubmit writes the crop to cropImageUri and passes its path to the presenter. The
 * presenter's onPhotoSubmitted callback updates the cached user info, deletes both files, opens
 * MyAccountActivity and closes this screen.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;
import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter2.PhotoSubmitPresenter;
import com.lorlerex.app.utils.IOUtil;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

import java.io.File;
import java.io.OutputStream;

public class TakePhotoActivity extends BaseAppCompatActivity implements ConfirmView {

    /**
     * Static, so shared by every instance; onCreate sets both URIs to fixed files in the external
     * storage root.
     */
    private static Uri cacheImageUri; // 拍照缓存
    private static Uri cropImageUri;  // 裁剪图片
    /**
     * Taken from the bound UCropView in onCreate; the crop listener and settings are applied to
     * these two views.
     */
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    @BindView(R.id.iv_photo)
    UCropView mIvPhoto;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_take_photo)
    Button mBtnTakePhoto;
    @BindView(R.id.iv_demo)
    ImageView mIvDemo;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 这行代码必须写在从写父类onCreate()之前
        // Hides the status bar along with the title bar for the camera and crop screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);
        cropImageView = mIvPhoto.getCropImageView();
        overlayView = mIvPhoto.getOverlayView();
        cacheImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "cacheImage.jpg"));
        cropImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "cropPhoto.jpg"));

        // Set before any image is loaded so onLoadComplete and onLoadFailure catch the first load
        // from showCropPreview.
        cropImageView.setTransformImageListener(transformListener);
        setupCropView();
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    protected PhotoSubmitPresenter newPresenter() {
        return new PhotoSubmitPresenter(this);
    }

    /**
     * Only load completion and load failure do anything; rotate and scale events are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // The crop view fades in, and when the fade starts the view is made visible and the
            // image is fitted to the crop bounds.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIvPhoto.setVisibility(View.VISIBLE);
                    cropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mIvPhoto.startAnimation(animation);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // A load failure only shows a toast; the crop view stays hidden.
            showToast("裁剪失败：" + e.getMessage());
        }
    };

    /**
     * 重置提示文字
     * 解码照片
     * Toggle buttons
     */
    private void showCropPreview(Uri uri) {
        // Switches from the sample image to the crop preview. The aspect ratio of 1 gives a square
        // crop, and any exception is only printed.
        try {
            mTvTips.setText("请确保五官和身份证内容清晰可辨");
            mBtnTakePhoto.setText("重拍");
            mIvDemo.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            cropImageView.setImageUri(uri);
            cropImageView.setTargetAspectRatio(1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCropView() {
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);
        // Dims the area outside the crop with semi-transparent black in a rectangular layer, with
        // no frame or grid drawn.
        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        overlayView.setOvalDimmedLayer(false);
        overlayView.setShowCropFrame(false);
        overlayView.setShowCropGrid(false);
    }

    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // SD卡可用,意味着可以使用相机拍照和储存照片
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cacheImageUri);
            // Request code 1 is the case onActivityResult handles by showing the crop preview.
            startActivityForResult(cameraIntent, 1);
        } else {
            showToast("SD卡不可用");
        }
    }

    private void cropAndSubmit() {
        OutputStream outputStream = null;
        try {
            // Crops according to the user's current zoom and pan; a null result only shows a toast
            // and submits nothing.
            Bitmap bitmap = cropImageView.cropImage();
            if (bitmap != null) {
                outputStream = getContentResolver().openOutputStream(cropImageUri);
                // Writes JPEG at quality 85 to cropImageUri, recycles the bitmap, then passes the
                // file's path to the presenter.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                bitmap.recycle();
                ((PhotoSubmitPresenter) getPresenter()).submitPhoto(cropImageUri.getPath());
            } else {
                showToast("裁剪失败：CropImageView.cropImage() returned null.");
            }
        } catch (Exception e) {
            // Any error while opening or writing the stream ends with a toast, and nothing is
            // submitted.
            showToast("裁剪失败：" + e.getMessage());
        } finally {
            // The finally block closes the stream on success and on failure alike.
            BitmapLoadUtils.close(outputStream);
        }
    }

    @Override
    public void onPhotoSubmitted() {
        showToast("提交成功");
        // The main screen is told to refresh its user info before the local copy is changed below.
        MessageManager.getInstance().notify(Message.Type.REFRESH_USERINFO_IN_MAIN);
        // 先在本地将AuthStatus修改为4
        UserInfoData userInfo = BaseApplication.getInstance().getUserInfoData();
        if (userInfo != null) {
            // Only updated when cached user info exists; it is stored back so later reads see the
            // new status.
            userInfo.setAuthStatus(AppConstant.OpenStatus.OPEN);
            BaseApplication.getInstance().setUserInfoData(userInfo);
        }
        // 分别删除缓存照片、裁剪照片
        IOUtil.delete(cacheImageUri.getPath());
        IOUtil.delete(cropImageUri.getPath());
        // 跳转到MyAccountActivity
        moveToActivity(MyAccountActivity.class);
        // Closes this screen so going back from MyAccountActivity does not return to it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result that is not OK, such as a cancelled capture, leaves the screen unchanged;
        // super is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 跳转到裁剪界面--重置提示文字，解码照片，Toggle buttons
                case 1:
                    showCropPreview(cacheImageUri);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_take_photo, R.id.btn_submit})
    public void onClick(View view) {

        // Submit crops and uploads, cancel closes the screen, and take-photo opens the camera;
        // tapping take-photo again after a shot retakes the photo into the same cache file.
        switch (view.getId()) {
            // 1、提交
            case R.id.btn_submit:
                cropAndSubmit();
                break;
            // 2、取消
            case R.id.btn_cancel:
                finish();
                break;
            // 3、打开相机拍照
            case R.id.btn_take_photo:
                openCamera();
                break;
        }
    }
}
