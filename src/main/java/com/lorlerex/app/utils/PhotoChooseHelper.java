/*
 * Lets an activity take report photos with the camera or pick them from the gallery, shows them as
 * 80dp thumbnails, and later compresses the chosen files. The activity calls moveToTakePhoto or
 * moveToPhotoAlbum and forwards its onActivityResult here; the helper stores the picture's path in
 * mTempFilePath and posts a runnable that loads the thumbnail, rotates it and hands it to the
 * listener. compress rewrites local items in place and writes non-local items as temp_-prefixed
 * copies in the BikePhoto folder, which deleteTempFiles later removes. Loading and compression run
 * as runnables posted to one shared static Handler.
 */
package com.lorlerex.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.lorlerex.app.adapter.PhotoReportAdapter;
import com.lorlerex.app.mvp.view.BaseAppCompatActivity;

import java.io.File;
import java.util.List;

/**
 * 功能：图片选择处理助手类
 */
public class PhotoChooseHelper {

    /**
     * A no-argument Handler binds to the looper of the thread that initializes this class, so
     * every posted runnable runs on that thread.
     */
    private static Handler mHandler = new Handler();

    /**
     * These request codes go to startActivityForResult and are matched in onActivityResult, so
     * they must not clash with other request codes the activity uses.
     */
    private static final int PHOTO_FROM_CAMERA = 1;
    private static final int PHOTO_FROM_LOCAL_ALBUM = 2;
    public static final String FILE_NAME_PRE = "report_photo_";
    public static final String TEMP_FILE_NAME_PRE = "temp_";

    /**
     * For the camera this is set before launch as the output file; for the album it is set from
     * the returned URI. Both runnables read it when they run.
     */
    private String mTempFilePath;
    private BaseAppCompatActivity mContext;

    public static interface OnPhotoActionListener {
        void onAddPhoto(Bitmap bitmap, String dir, String fileName, boolean showDeleteBtn);

        void onCompressSuccess();
    }

    private OnPhotoActionListener mOnPhotoActionListener;
    private Runnable mLoadBitmapFromCameraRunnable = new Runnable() {
        @Override
        public void run() {
            String dir = AppUtils.getPath(mTempFilePath);
            String fileName = AppUtils.getFileName(mTempFilePath);

            // Decoded within 80dp bounds, then rotated by the degree read from the same file when
            // that degree is nonzero.
            Bitmap thumbnail = AppUtils.loadBitmapByUrl(dir + fileName, AppUtils.dp2px(80), AppUtils.dp2px(80));

            int degree = BitmapUtils.readPictureDegree(dir + fileName);
            if (degree != 0) {
                thumbnail = BitmapUtils.rotateBitmap(degree, thumbnail);
            }

            if (mOnPhotoActionListener != null) {
                // Camera photos are reported with the delete button shown (true), album photos
                // without it (false).
                mOnPhotoActionListener.onAddPhoto(thumbnail, dir, fileName, true);
            }
        }
    };

    private static String generateTempFileName() {
        return generateTempFileName(FILE_NAME_PRE, ".jpg");
    }

    private static String generateTempFileName(String prefix, String extension) {
        // With an elapsed time of 5000 ms the default name is report_photo_5000.jpg.
        return new StringBuilder().append(prefix).append(SystemClock.elapsedRealtime()).append(extension).toString();
    }

    public static String getTempSavePath() {
        // The folder is created on each call, and the returned path ends with a separator so
        // callers can append a file name.
        BitmapUtils.createDirectory(SDCardUtils.getSDCardPath() + "BikePhoto" + File.separator);
        return SDCardUtils.getSDCardPath() + "BikePhoto" + File.separator;
    }

    private Runnable mLoadBitmapFromAlbumRunnable = new Runnable() {
        @Override
        public void run() {
            String dir = AppUtils.getPath(mTempFilePath);
            String fileName = AppUtils.getFileName(mTempFilePath);
            Logger.d("load from album = [%s],[%s]", dir, fileName);
            Bitmap thumbnail = AppUtils.loadBitmapByUrl(mTempFilePath, AppUtils.dp2px(80), AppUtils.dp2px(80));

            int degree = BitmapUtils.readPictureDegree(mTempFilePath);
            if (degree != 0) {
                thumbnail = BitmapUtils.rotateBitmap(degree, thumbnail);
            }

            if (mOnPhotoActionListener != null) {
                mOnPhotoActionListener.onAddPhoto(thumbnail, dir, fileName, false);
            }
        }
    };

    public PhotoChooseHelper(BaseAppCompatActivity context) {
        this.mContext = context;
    }

    //压缩
    public void compress(final List<PhotoReportAdapter.PhotoItem> photos) {
        // A null or empty list posts nothing, so onCompressSuccess is not called.
        if (!AppUtils.isListEmpty(photos)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    int size = photos.size();
                    for (int i = 0; i < size; i++) {
                        PhotoReportAdapter.PhotoItem photoItem = photos.get(i);
                        if (photoItem != null) {
                            // Each image is decoded within screen-size bounds before being
                            // compressed with the 1024 argument.
                            Bitmap bitmap = AppUtils.loadBitmapByUrl(photoItem.getDir() + photoItem.getName(), AppUtils.getScreenWidth(), AppUtils.getScreenHeight());
                            // Local items are overwritten in place; other items get a remote name
                            // of temp_ plus their name and are written into the BikePhoto folder,
                            // so their source file is not written.
                            if(photoItem.isLocal()){
                                BitmapUtils.compressBmpToFile(bitmap, photoItem.getDir() + photoItem.getName(), 1024);
                            }else{
                                photoItem.setRemoteName(TEMP_FILE_NAME_PRE + photoItem.getName());
                                BitmapUtils.compressBmpToFile(bitmap, PhotoChooseHelper.getTempSavePath() + photoItem.getRemoteName(), 1024);
                            }
                        }
                    }

                    // Called once, after every item in the list has been processed.
                    if(mOnPhotoActionListener != null){
                        mOnPhotoActionListener.onCompressSuccess();
                    }

                }
            });
        }
    }

    //删除所有临时文件
    public void deleteTempFiles(List<PhotoReportAdapter.PhotoItem> items){
        if(!AppUtils.isListEmpty(items)){
            for(PhotoReportAdapter.PhotoItem item : items){
                // Only non-local items have temp copies, and their remote name is set in compress,
                // so this should follow compress.
                if(item != null && !item.isLocal()){
                    File file = new File(PhotoChooseHelper.getTempSavePath(), item.getRemoteName());
                    if(file != null && file.exists()){
                        file.delete();
                    }
                }
            }
        }
    }

    //跳转到相册选择照片
    public void moveToPhotoAlbum() {
        Intent intent = new Intent();

        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);

        // The intent is started only when some activity can handle it; otherwise a toast is shown.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivityForResult(intent, PHOTO_FROM_LOCAL_ALBUM);
        } else {
            mContext.showToast("无法启动本地相册");
        }
    }

    //跳转到相机拍照
    public void moveToTakePhoto() {
        // The camera writes its photo into the BikePhoto folder on external storage, so it is only
        // launched when that storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mTempFilePath = PhotoChooseHelper.getTempSavePath() + generateTempFileName();
            // With EXTRA_OUTPUT the camera saves the image at mTempFilePath, which is why the
            // camera result reads that path and not the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempFilePath)));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivityForResult(intent, PHOTO_FROM_CAMERA);
            } else {
                mContext.showToast("无法启动相机");
            }

        } else {
            mContext.showToast("SD卡不可用");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and mTempFilePath keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_FROM_CAMERA) {
                // The media scan broadcast lets the gallery index the newly taken photo.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(mTempFilePath);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                mContext.sendBroadcast(mediaScanIntent);

                Logger.d("choose photo from camera");
                mHandler.post(mLoadBitmapFromCameraRunnable);
            }

            // An album result needs a data URI; it is turned into a file path before the thumbnail
            // is loaded.
            if (requestCode == PHOTO_FROM_LOCAL_ALBUM && data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                mTempFilePath = PhotoPathUtil.getPath(mContext, imageUri);//获取用户选择图片的磁盘地址;
                Logger.d("choose photo from album = [%s]", mTempFilePath);
                mHandler.post(mLoadBitmapFromAlbumRunnable);
            }

        }
    }

    public void setOnPhotoActionListener(OnPhotoActionListener onPhotoActionListener) {
        this.mOnPhotoActionListener = onPhotoActionListener;
    }
}
