package com.lorlerex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.binding.PhotoReportBinding;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.ManualCodeActivity;
import com.lorlerex.app.mvp.view.PhotoReportActivity;
import com.lorlerex.app.mvp.view.ScanCodeActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppCase {

    /** The app from its launcher to the map, as on a later start. */
    private MainActivity startToMain() {
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "config_is_first_guide_seen", false);
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "first_loading", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /** The map's fault dialog: frame_Button (fault, type 1) or rule_report_Button (parking, type 2). */
    private PhotoReportActivity reportFromMap(int button) {
        MainActivity main = startToMain();
        main.findViewById(R.id.problem_imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return open(PhotoReportActivity.class, nextStarted(PhotoReportActivity.class));
    }

    private PhotoReportBinding binding(PhotoReportActivity report) {
        return (PhotoReportBinding) report.getPhotoAdapter();
    }

    private void chooseType(PhotoReportActivity report, int position) {
        RecyclerView grid = binding(report).typesGrid;
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_label).performClick();
    }

    /** The photo tile, then 拍照; the camera writes a small image where the app asked and answers OK. */
    private void takePhoto(PhotoReportActivity report, RecyclerView grid) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        installHandler(MediaStore.ACTION_IMAGE_CAPTURE, null);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1) != null);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_pic).performClick();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = choose.getRecyclerView();
        idleUntil(() -> items.findViewHolderForAdapterPosition(0) != null);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent camera = shadowOf(report).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(out.getPath()));
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> hasPhoto(grid));
    }

    private boolean hasPhoto(RecyclerView grid) {
        return ((com.lorlerex.app.adapter.PhotoReportAdapter) grid.getAdapter()).getPhotos() != null
                && !((com.lorlerex.app.adapter.PhotoReportAdapter) grid.getAdapter()).getPhotos().isEmpty();
    }

    private void installHandler(String action, String type) {
        ComponentName handler = new ComponentName("com.example.system", "com.example.system.Handler");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            if (type != null) filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    /** The bike id through the scan screen's "enter the number" page, as message 16 hands it back. */
    private void enterBikeId(PhotoReportActivity report, String bikeId) {
        binding(report).ruleContainer.performClick();
        ScanCodeActivity scan = open(ScanCodeActivity.class, nextStarted(ScanCodeActivity.class));
        scan.findViewById(R.id.number_textView).performClick();
        ManualCodeActivity manual = open(ManualCodeActivity.class, nextStarted(ManualCodeActivity.class));
        ((EditText) manual.findViewById(R.id.code_editText)).setText(bikeId);
        manual.findViewById(R.id.ensure_button).performClick();
        assertTrue(manual.isFinishing());
    }

    @Test
    public void faultReportWithTypeBikeIdAndPhoto() throws IOException {
        logIn("13800000001");
        PhotoReportActivity report = reportFromMap(R.id.frame_Button);
        assertFalse(binding(report).submitButton.isEnabled());
        chooseType(report, 1);
        enterBikeId(report, "1000001");
        assertEquals("1000001", binding(report).bikeIdText.getText().toString());
        takePhoto(report, binding(report).photosGrid);
        assertTrue(binding(report).submitButton.isEnabled());
        binding(report).submitButton.performClick();
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        Map<String, Object> sent = backend.reports().get(0);
        assertEquals("/v2/troubleReport", sent.get("kind"));
        Map<String, String> params = (Map<String, String>) sent.get("params");
        assertEquals("2", params.get("contentId"));
        assertEquals("1000001", params.get("bikeId"));
        assertEquals(1, ((List<?>) sent.get("files")).size());
    }
}
