/*
 * Runs both photo-based report forms, a fault report when type is 1 and a rule report otherwise,
 * and keeps the screen state that PhotoReportPresenter reads and drives through the
 * PhotoReportView methods. onCreate binds the layout to a fresh ReportForm, then points shared
 * view fields at whichever of the two layouts is shown, so every later method works on the visible
 * one. Photo picks, deletions, fault-type taps and description edits all end in
 * presenter.updateSubmitState, which queries the has/is methods here and calls setSubmitEnabled.
 * On submit the presenter can gather data through getReportForm, and compressPhotos leads through
 * PhotoChooseHelper's onCompressSuccess callback to presenter.uploadPhoto. Local photo files are
 * deleted when the user leaves through either back path.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.R;
import com.lorlerex.app.adapter.FaultTypeAdapter;
import com.lorlerex.app.adapter.PhotoReportAdapter;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.binding.PhotoReportBinding;
import com.lorlerex.app.click.DebouncedClickListener;
import com.lorlerex.app.mvp.bean.FaultMessageData;
import com.lorlerex.app.mvp.presenter2.PhotoReportHandler;
import com.lorlerex.app.mvp.presenter2.PhotoReportPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.utils.KeyBoardUtils;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.PhotoChooseHelper;
import com.lorlerex.app.utils.TextWatcherAdapter;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.views.LetterSpacingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障上报拍照Activity
 */
public class PhotoReportActivity extends BaseTitleActivity implements PhotoReportView {

    /**
     * Bound to the content view in initData; it owns the ReportForm that getReportForm fills and
     * returns.
     */
    private PhotoReportBinding binding;
    /**
     * These five fields point at widgets of either the fault layout or the rule layout, chosen
     * once in initViews.
     */
    private LetterSpacingTextView letterSpacingView;
    private RecyclerView photoRecycler;
    private CheckBox checkBox;
    private RelativeLayout container;
    private TextView hintTextView;

    private PhotoReportAdapter photoAdapter;
    private FaultTypeAdapter faultAdapter;
    private PhotoChooseHelper photoHelper;
    /**
     * Coordinates passed in by launch as strings; copied into the form on each getReportForm call.
     */
    private String lng;
    private String lat;
    /**
     * 1 means fault report (see isFaultReport); also used when the intent lacks the extra.
     */
    private int type = 1;


    /**
     * The three values go in as intent extras and are read back in initData; the empty Bundle adds
     * nothing to them.
     */
    public static void launch(Activity from, int type, String lat, String lng) {
        Intent intent = new Intent();
        intent.setClass(from, PhotoReportActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("type", type);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }


    protected PhotoReportPresenter newPresenter() {
        return new PhotoReportPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so camera and album results reach photoHelper, which is created in
        // initPhotoGrid during onCreate.
        super.onActivityResult(requestCode, resultCode, data);
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_report);
        // initData must run first, because initViews reads binding and type.
        initData();
        initViews();
    }

    private void initData() {
        // Binds the view already set by setContentView instead of inflating a second one.
        binding = (PhotoReportBinding) android.databinding.DataBindingUtil.bind(getContentView());
        binding.setReportData(new ReportForm());
        // The presenter is cast to PhotoReportHandler so the layout can call its handlers
        // directly.
        binding.setPresenter((PhotoReportHandler) getPresenter());

        if (getIntent() != null) {
            lat = getIntent().getStringExtra("lat");
            lng = getIntent().getStringExtra("lng");
            // Without an intent the defaults stay: null coordinates and type 1.
            type = getIntent().getIntExtra("type", 1);
        }

        setMidTitle(isFaultReport() ? "" : "");
    }

    /**
     * view初始化
     */
    private void initViews() {
        // 根据不同的type初始化不同的view
        if (isFaultReport()) {
            // The alias fields let showScannedBike, getReportForm and the check methods ignore
            // which layout is shown.
            letterSpacingView = binding.bikeIdText;
            photoRecycler = binding.photosGrid;
            checkBox = binding.agreeCheckBox;
            container = binding.faultContainer;
            hintTextView = binding.bikeIdTitle;
            // The unused layout is INVISIBLE rather than GONE, so it still takes up its space.
            binding.faultReportLayout.setVisibility(View.VISIBLE);
            binding.ruleReportLayout.setVisibility(View.INVISIBLE);
        } else {
            letterSpacingView = binding.ruleBikeIdText;
            photoRecycler = binding.rulePhotosGrid;
            checkBox = binding.ruleCheckBox;
            container = binding.ruleContainer;
            hintTextView = binding.ruleBikeIdTitle;
            binding.faultReportLayout.setVisibility(View.INVISIBLE);
            binding.ruleReportLayout.setVisibility(View.VISIBLE);
        }

        // 图片选择
        initPhotoGrid();
        // 上报类型选择
        initFaultTypes();

        // 10f spacing for the bike id text, set after the alias is chosen so it applies to the
        // visible layout.
        letterSpacingView.setSpacing(10f);

        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("delete files=[%s]", photoAdapter.getPhotoFiles() != null ? photoAdapter.getPhotoFiles().size() : "0");
                // The top-left back button discards the photo files before leaving; onKeyDown does
                // the same for the hardware back key.
                AppUtils.deleteFiles(photoAdapter.getPhotoFiles());
                backAction();
            }
        });

        // 提交上报内容
        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ((PhotoReportPresenter) getPresenter()).submitFault();
            }
        });
    }

    /**
     * 初始化拍照上传
     */
    private void initPhotoGrid() {
        // 拍照上传
        photoAdapter = new PhotoReportAdapter(this);
        // photoRecycler must already point at the visible layout's grid, which is why initViews
        // sets the aliases first.
        photoRecycler.setAdapter(photoAdapter);
        // The listener is set before initItems so that changes made while filling the grid are
        // also reported.
        photoAdapter.setOnPhotoActionListener(new PhotoReportAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick() {
                showPhotoChooseDialog();
            }

            @Override
            public void onPhotoChanged(PhotoReportAdapter.PhotoItem photoItem) {
                // Only local items are backed by a file in dir/name, so only their removal deletes
                // anything on disk.
                if (photoItem != null && photoItem.isLocal()) { // 删除本地临时文件
                    Logger.d("del file=[%s]", photoItem.getDir() + photoItem.getName());
                    AppUtils.deleteFile(new File(photoItem.getDir(), photoItem.getName()));
                }

                ((PhotoReportPresenter) getPresenter()).updateSubmitState(); // 更新按钮状态
            }
        });

        photoAdapter.initItems();
        // Three photos per row.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoHelper = new PhotoChooseHelper(this);
        // onAddPhoto fires after a camera or album pick; onCompressSuccess fires after
        // compressPhotos, and the upload only starts then.
        photoHelper.setOnPhotoActionListener(new PhotoChooseHelper.OnPhotoActionListener() {
            @Override
            public void onAddPhoto(Bitmap photo, String name, String dir, boolean delete) {
                photoAdapter.addPhoto(new PhotoReportAdapter.PhotoItem(photo, name, dir, delete));
                ((PhotoReportPresenter) getPresenter()).updateSubmitState(); // 更新按钮状态
            }

            @Override
            public void onCompressSuccess() {
                ((PhotoReportPresenter) getPresenter()).uploadPhoto();
            }
        });
    }

    /**
     * 展示拍照弹框
     */
    private void showPhotoChooseDialog() {
        DialogUtil.showPhotoChooseDialog(this, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // Dialog index 0 takes a photo; any other index opens the album.
                if (which == 0) { //拍照
                    photoHelper.moveToTakePhoto();
                } else { // 相册
                    photoHelper.moveToPhotoAlbum();
                }
            }
        });
    }

    /**
     * 初始化故障类型
     */
    private void initFaultTypes() {
        faultAdapter = new FaultTypeAdapter(this);
        binding.typesGrid.setAdapter(faultAdapter);
        ArrayList<FaultMessageData> items = ConfigUtils.getInstance().getFaultList();
        // Clears each item's selected flag so the grid starts with no fault type chosen.
        for (FaultMessageData item : items) {
            item.setSelected(false);
        }
        faultAdapter.setItems(items);
        // Each tap is passed to the presenter, which can show or hide the description input
        // through this view.
        faultAdapter.setOnFaultTypeSelectListener(new FaultTypeAdapter.OnFaultTypeSelectListener() {
            @Override
            public void onSelected(FaultMessageData data) {
                ((PhotoReportPresenter) getPresenter()).onFaultTypeSelected(data);
            }
        });
        // 40 is the spacing between fault-type cells; the grid also uses three columns.
        binding.typesGrid.addItemDecoration(new FaultTypeAdapter.SpaceItemDecoration(40));
        binding.typesGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // Edits re-check submit state because isFaultTypeChosen depends on the description text
        // whenever containsSeven is true.
        binding.descriptionInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ((PhotoReportPresenter) getPresenter()).updateSubmitState();
            }
        });
    }

    private void showScannedBike() {
        // Once a bike id is shown, the container no longer reacts to taps and the hint gives way
        // to the id text.
        container.setOnClickListener(null);
        hintTextView.setVisibility(View.GONE);
        letterSpacingView.setVisibility(View.VISIBLE);
        letterSpacingView.setText(binding.getReportData().bikeId);

        // The checkbox loses its box and label and instead triggers presenter.onStartClick on each
        // tap.
        checkBox.setButtonDrawable(null);
        checkBox.setText("");
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PhotoReportPresenter) getPresenter()).onStartClick(v);
            }
        });
    }

    /**
     * Holds the fields of one report; a single instance lives in the binding and is refilled by
     * getReportForm.
     */
    public static class ReportForm {
        public int reportType;
        public String deviceId;
        public String deviceModel;
        public String faultTypeIds;
        public String remark;
        public String bikeId;
        public String lng;
        public String lat;
        public String lockFlag;
        public List<PhotoReportAdapter.PhotoItem> photos;
        public String extraInfo;

        /**
         * Inverted mapping: true stores "0", false stores "1".
         */
        public void setLocked(boolean flag) {
            lockFlag = flag ? "0" : "1";
        }

        public boolean isTypeOne() {
            return reportType == 1;
        }
    }

    @Override
    public ReportForm getReportForm() {
        // Every call rewrites all fields from the current widgets, so repeated calls return the
        // same object with fresh values.
        binding.getReportData().faultTypeIds = faultAdapter.getSelectedIds();
        Logger.d("select type ids = [%s]", binding.getReportData().faultTypeIds);
        binding.getReportData().lng = lng;
        binding.getReportData().lat = lat;
        Logger.d("photos = [%s]", binding.getReportData().faultTypeIds);
        // The remark is kept only when containsSeven is true; otherwise it is an empty string.
        binding.getReportData().remark = faultAdapter.containsSeven() ? AppUtils.getValue(binding.descriptionInput) : "";
        binding.getReportData().photos = photoAdapter.getPhotos();
        binding.getReportData().bikeId = AppUtils.getValue(letterSpacingView);
        // "1" only when a bike id is present and the checkbox is unchecked; an empty id gives "0"
        // whatever the checkbox says. This overwrites the "0" that onEvent sets through
        // setLocked(true).
        binding.getReportData().lockFlag = (!AppUtils.isEmpty(binding.getReportData().bikeId) && !checkBox.isChecked()) ? "1" : "0";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        binding.getReportData().deviceId = telephonyManager.getDeviceId();
        // Joins model and release with "&", for example model "X1" on release "9" gives "X1&9".
        binding.getReportData().deviceModel = Build.MODEL + "&" + Build.VERSION.RELEASE;
        binding.getReportData().reportType = type;

        // extraInfo follows whether the input is visible, while remark follows containsSeven, so
        // the two can differ.
        if (binding.descriptionInput.getVisibility() == View.VISIBLE) {
            binding.getReportData().extraInfo = AppUtils.getValue(binding.descriptionInput);
        } else {
            binding.getReportData().extraInfo = "";
        }

        return binding.getReportData();
    }

    @Override
    public boolean isFaultTypeChosen() {
        // When containsSeven is true, a non-empty description is the only condition and the other
        // selected ids are not checked; otherwise at least one selected id is required.
        boolean result = true;

        if (faultAdapter.containsSeven()) {
            if (AppUtils.isEditTextEmpty(binding.descriptionInput)) {
                result = false;
            }
        } else {
            if (AppUtils.isEmpty(faultAdapter.getSelectedIds())) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean isFaultReport() {
        return type == 1;
    }


    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    @Override
    public boolean hasPhotos() {
        return !AppUtils.isListEmpty(photoAdapter.getPhotos());
    }

    @Override
    public boolean hasBikeId() {
        // Reads the form rather than the text view, so it is true only after a scan result or a
        // getReportForm call has set bikeId.
        return !AppUtils.isEmpty(binding.getReportData().bikeId);
    }

    @Override
    public boolean isScanFailedChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void compressPhotos() {
        photoHelper.compress(photoAdapter.getPhotos());
    }

    @Override
    public void openScanner() {
        // The "from" extra names this screen to the scanner; a scanned id is handled in onEvent as
        // BIKE_ID_SCAN_SUCCESS.
        moveToActivity(new Intent(this, ScanCodeActivity.class).putExtra("from", "PhotoReportActivity"));
    }

    @Override
    public void showDescriptionInput() {
        binding.descriptionInput.setVisibility(View.VISIBLE);
        // Focus is turned back on here because hideDescriptionInput turns it off.
        binding.descriptionInput.setFocusable(true);
        binding.descriptionInput.setFocusableInTouchMode(true);
        binding.descriptionInput.requestFocus();
        KeyBoardUtils.openKeybord(binding.descriptionInput, this);
    }

    @Override
    public void deleteTempPhotos() {
        photoHelper.deleteTempFiles(photoAdapter.getPhotos());
    }

    @Override
    public void hideDescriptionInput() {
        // A hidden input is also made unfocusable, so it cannot keep focus or the keyboard.
        binding.descriptionInput.setVisibility(View.GONE);
        binding.descriptionInput.clearFocus();
        binding.descriptionInput.setFocusable(false);
        binding.descriptionInput.setFocusableInTouchMode(false);
        KeyBoardUtils.closeKeybord(binding.descriptionInput, this);
    }

    @Override
    public PhotoReportBinding getBinding() {
        return binding;
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void onEvent(Message message) {
        super.onEvent(message);
        switch (message.getType()) {
            case Message.Type.BIKE_ID_SCAN_SUCCESS:
                // The scanned id goes into the form first, because showScannedBike reads it from
                // there.
                binding.getReportData().bikeId = message.getMessage();
                binding.getReportData().setLocked(true);
                Logger.d("bikeId scan success = [%s]", message.getMessage());
                // The submit state is refreshed after the UI update, since hasBikeId now returns
                // true.
                showScannedBike();
                ((PhotoReportPresenter) getPresenter()).updateSubmitState();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key discards the photo files; other keys go straight to the default
        // handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            Logger.d("delete files=[%s]", photoAdapter.getPhotoFiles() != null ? photoAdapter.getPhotoFiles().size() : "0");
            AppUtils.deleteFiles(photoAdapter.getPhotoFiles());
        }

        return super.onKeyDown(keyCode, event);
    }


}
