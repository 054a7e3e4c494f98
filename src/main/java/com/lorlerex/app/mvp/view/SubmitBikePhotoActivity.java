/*
 * Lets the user photograph a parked bike, preview it, type a description and pass compression and
 * upload to PhotoUploadPresenter, which drives the screen back through the AvatarEditView methods.
 * The camera writes the full-size shot to photoPath, and onActivityResult then posts loadPhotoTask
 * to a background HandlerThread. That task decodes and rotates the image into photoBitmap and
 * posts enableSubmitTask to the main thread, which shows the bitmap and enables submitting.
 * compressPhoto posts compressPhotoTask to the same background thread; it writes
 * compressedPhotoPath and asks the presenter to upload. Posting only works between initViews,
 * which starts the thread, and onDestroy, which quits it.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.PhotoUploadPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.BitmapUtils;
import com.lorlerex.app.utils.IOUtil;
import com.lorlerex.app.utils.SDCardUtils;
import com.lorlerex.app.utils.TextWatcherAdapter;
import com.lorlerex.app.views.SoftKeyBoardStatusView;

import java.io.File;

/**
 * 文件描述：上传停车实景图页面，对应[PhotoUploadPresenter]
 */
public class SubmitBikePhotoActivity extends BaseTitleActivity implements AvatarEditView {

    @BindView(R.id.bike_photo_imageView)
    ImageView bikePhotoImageView;      // 停车图片显示View
    @BindView(R.id.submit_photo_button)
    ImageView submitPhotoButton;       // 上传停车图片
    @BindView(R.id.submit_again_button)
    ImageView submitAgainButton;       // 重新上传停车图片
    @BindView(R.id.describe_EditText)
    EditText describeEditText;         // 描述文字输入框
    @BindView(R.id.word_number_textView)
    TextView wordNumberTextView;       // 描述功能显示能输几个字
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;           // 软键盘弹出时，[mSvContainer]向上移动
    @BindView(R.id.softkeyboard_view)
    SoftKeyBoardStatusView mSoftKeyBoardView;  // 软键盘状态监听
    @BindView(R.id.submit_Button)
    Button submitButton;             // 上传停车图片Button

    /**
     * Request code passed to the camera; onActivityResult only acts on a successful result with
     * this code, and any other request code is ignored.
     */
    private final int captureRequestCode = 100;          // 打开相机的返回码
    private Uri photoUri;                                // 启动相机拍摄照片获取到的Uri
    /**
     * The camera writes its full-size image here through EXTRA_OUTPUT; loadPhotoTask and
     * compressPhotoTask both decode from this same path, and deletePhotoFiles removes it.
     */
    private String photoPath = SDCardUtils.getSDCardPath() + "bike_photo.jpg";         // 拍摄图片保存路径
    /**
     * Compressed copy kept in a BikePhoto subdirectory, which compressPhotoTask creates before
     * writing.
     */
    private String compressedPhotoPath = SDCardUtils.getSDCardPath() + "BikePhoto" + File.separator + "bike_photo.jpg";  // 压缩后的SD卡图片路径
    private String bikeId;               // 车辆ID

    /**
     * Written on the background thread by loadPhotoTask or compressPhotoTask and read on the main
     * thread by enableSubmitTask; the two background tasks share one looper, so they never run at
     * the same time.
     */
    private Bitmap photoBitmap;          // 停车的Bitmap
    private HandlerThread photoThread;   // 运行加载停车图片、压缩停车图片
    private Handler photoThreadHandler;  // 停车图片处理在子线程(加载、压缩)
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posts from the background land there.
     */
    private Handler mainHandler = new Handler(); // 主线程Handler，图片加载完成后回到主线程

    /************************************************Activity生命周期*************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_bike_photo);
        ButterKnife.bind(this);
        // Runs after bind because initViews adds listeners to bound views and starts the
        // background thread that later posts rely on.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoThread != null) {
            // quit stops the looper and drops queued tasks, so a load or compress still waiting
            // when the screen closes never runs.
            photoThread.quit();
            photoThread = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns here without loading anything, so the preview and
        // the submit button stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == captureRequestCode) {
            // 相机拍摄完成，在子线程加载照片
            photoThreadHandler.post(loadPhotoTask);
        }
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so a subclass can return a different
     * PhotoUploadPresenter.
     */
    protected PhotoUploadPresenter newPresenter() {
        return new PhotoUploadPresenter();
    }

    /************************************************实现View接口*************************************************/
    @Override
    public ImageView getPhotoImageView() {
        return bikePhotoImageView;
    }

    @Override
    public String getPhotoPath() {
        return photoPath;
    }

    @Override
    public String getCompressedPhotoPath() {
        return compressedPhotoPath;
    }

    @Override
    public String getBikeId() {
        return bikeId;
    }

    @Override
    public void openCamera() {
        // Only asks for a capture when external storage is mounted, since the camera must write to
        // photoPath there; otherwise the user only sees a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // SD卡可用,意味着可以使用相机拍照和储存照片
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(new File(photoPath));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The result comes back through onActivityResult with captureRequestCode.
            startActivityForResult(cameraIntent, captureRequestCode);
        } else {
            showToast("SD卡不可用");
        }
    }

    @Override
    public void showWordCount(String text) {
        wordNumberTextView.setText(text);
    }

    @Override
    public String getDescription() {
        // Trimmed, so a description made only of spaces comes back as an empty string.
        return describeEditText.getText().toString().trim();
    }

    @Override
    public void colorWordCount(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // Built from the plain text, so any span set earlier is dropped before the new one is
        // added.
        SpannableStringBuilder word = new SpannableStringBuilder(wordNumberTextView.getText()
                .toString());
        // Colours only the first character, from index 0 to 1, so the count text must hold at
        // least one character.
        word.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordNumberTextView.setText(word);
    }

    @Override
    public void compressPhoto() {
        // Compression reads and writes files, so it goes to the background thread rather than the
        // main thread.
        photoThreadHandler.post(compressPhotoTask);
    }

    @Override
    public void deletePhotoFiles() {
        // 删除原始图片和压缩后的图片
        IOUtil.delete(photoPath);
        IOUtil.delete(compressedPhotoPath);
    }

    @Override
    public void showSubmitAgainButton() {
        // Swaps the first-upload button for the upload-again button; both route to the same
        // presenter call in onClick.
        submitPhotoButton.setVisibility(View.GONE);
        submitAgainButton.setVisibility(View.VISIBLE);
    }

    /************************************************内部实现*************************************************/

    /**
     * 初始化所有View
     */
    private void initViews() {
        setMidTitle("上传停车实景图");
        // This is null when the caller omits "bike_id", and getBikeId returns it as is.
        bikeId = getIntent().getStringExtra("bike_id");
        // Every change to the description asks the presenter to recompute the word count it shows
        // through showWordCount.
        describeEditText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ((PhotoUploadPresenter) getPresenter()).updateWordCount();
            }
        });
        // set mSoftKeyBoardView listener
        mSoftKeyBoardView.setSoftKeyBoardListener(new SoftKeyBoardStatusView.KeyBoardStatusListener() {

            @Override
            public void onKeyBoardShow(boolean isMax, int softKeyBoardHeight) {

                // When isMax is false, the bottom margin becomes the keyboard height plus 10, in
                // raw pixels, so a 700 px keyboard gives a 710 px margin. The other margins are 25
                // dp and 28 dp converted with dp2px.
                if (!isMax) {
                    LinearLayout.LayoutParams tempParam = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                    tempParam.setMargins(AppUtils.dp2px(25f), AppUtils.dp2px(28f),
                            AppUtils.dp2px(25f), softKeyBoardHeight + 10);
                    // The scroll below runs whatever isMax is, moving the container up by the
                    // keyboard height.
                    submitButton.setLayoutParams(tempParam);
                }
                // mSvContainer按软键盘高度平滑滚动
                mSvContainer.smoothScrollBy(0, softKeyBoardHeight);
            }

            @Override
            public void onKeyBoardHide(boolean isMax, int softKeyBoardHeight) {

                // Restores the bottom margin to 0 with the same side and top margins; the earlier
                // scroll is not undone.
                if (!isMax) {
                    LinearLayout.LayoutParams tempParam = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                    tempParam.setMargins(AppUtils.dp2px(25f), AppUtils.dp2px(28f),
                            AppUtils.dp2px(25f), 0);
                    submitButton.setLayoutParams(tempParam);
                }
            }
        });
        // One looper thread, so every task posted through photoThreadHandler runs in order, off
        // the main thread.
        photoThread = new HandlerThread("SubmitBikePhotoActivity");
        photoThread.start();
        photoThreadHandler = new Handler(photoThread.getLooper());
    }

    Runnable loadPhotoTask = new Runnable() {

        @Override
        public void run() {
            // The decode targets the ImageView's current width and height, read from the
            // background thread.
            photoBitmap = AppUtils.loadBitmapByUrl(photoPath, bikePhotoImageView.getWidth(),
                    bikePhotoImageView.getHeight());

            // 设置图片旋转方向
            int readPictureDegree = BitmapUtils.readPictureDegree(photoPath);
            // Rotates only when the degree read from the file is non-zero, replacing photoBitmap
            // with the rotated result.
            if (readPictureDegree != 0)
                photoBitmap = BitmapUtils.rotateBitmap(readPictureDegree, photoBitmap);
            // Showing the bitmap and enabling the button touch views, so that step is handed to
            // the main thread.
            mainHandler.post(enableSubmitTask);
        }
    };
    // 加载完Bitmap,在主线程中将[submitButton]有效化--
    Runnable enableSubmitTask = new Runnable() {

        @Override
        public void run() {
            ((PhotoUploadPresenter) getPresenter()).showPhotoBitmap(photoBitmap);
            // Submitting becomes possible only after a photo has loaded and been shown.
            submitButton.setEnabled(true);
        }
    };
    // 在子线程压缩图片后交给Presenter上传
    Runnable compressPhotoTask = new Runnable() {

        @Override
        public void run() {
            // Null means no load has run yet; a load posted earlier on the same thread would
            // already have finished, so it decodes here itself.
            if (photoBitmap == null) {
                // 尚未加载时从拍摄路径加载
                photoBitmap = AppUtils.loadBitmapByUrl(photoPath, bikePhotoImageView.getWidth(),
                        bikePhotoImageView.getHeight());
            }
            BitmapUtils.createDirectory(SDCardUtils.getSDCardPath() + "BikePhoto/");
            // Passes the limit 1024 to compressBmpToFile. uploadCompressedPhoto is then called on
            // this background thread, not the main thread.
            BitmapUtils.compressBmpToFile(photoBitmap, compressedPhotoPath, 1024);
            ((PhotoUploadPresenter) getPresenter()).uploadCompressedPhoto();
        }
    };

    /**
     * [submitButton]、[submitPhotoButton]、[submitAgainButton]的点击处理
     */
    @OnClick({R.id.submit_Button, R.id.submit_photo_button, R.id.submit_again_button})
    public void onClick(View view) {

        // Both photo buttons call onOriginalLoaded, and the submit button calls
        // checkOriginalPhoto; the presenter decides what each leads to, such as opening the camera
        // or compressing.
        switch (view.getId()) {
            // 上传图片 && 重新上传
            case R.id.submit_photo_button:
            case R.id.submit_again_button: {
                ((PhotoUploadPresenter) getPresenter()).onOriginalLoaded();
                break;
            }
            // 提交
            case R.id.submit_Button: {
                ((PhotoUploadPresenter) getPresenter()).checkOriginalPhoto();
                break;
            }
        }

    }
}
