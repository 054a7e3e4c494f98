/*
 * Drives reporting and help screens the way a user would and checks what the backend recorded. It
 * covers fault and parking reports in PhotoReportActivity, feedback with a kept draft, help page
 * links, the web page screen, and older screens reached only through a promotion's route.
 * reportFromMap opens the report screen from the map's dialog; chooseType, enterBikeId and
 * takePhoto fill it in; installHandler registers an activity so camera and album intents resolve.
 * Each test waits on the main looper with idleUntil, then reads backend.reports(). The endpoint is
 * in "kind", the form fields in "params" and the uploads in "files".
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.binding.PhotoReportBinding;
import com.lorlerex.app.mvp.view.FeedBackActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.FaultReportActivity;
import com.lorlerex.app.mvp.view.BikeParkImageViewActivity;
import com.lorlerex.app.mvp.view.EvaluateAndShareActivity;
import com.lorlerex.app.mvp.view.TripConsumeActivity2;
import com.lorlerex.app.template.TemplateTitleActivity;
import com.lorlerex.app.mvp.view.OtherQuestionActivity;
import com.lorlerex.app.mvp.view.UserGuideActivity;
import com.lorlerex.app.mvp.view.WebViewActivity;
import android.webkit.WebView;
import com.lorlerex.app.mvp.view.ManualCodeActivity;
import com.lorlerex.app.mvp.view.PhotoReportActivity;
import com.lorlerex.app.mvp.view.ScanCodeActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    /**
     * Runs before every test, so every report sends the same device id.
     */
    @org.junit.Before
    public void device() {
        // the device's IMEI, which the reports send
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    /** The app from its launcher to the map, as on a later start. */
    /** The map's fault dialog: frame_Button (fault, type 1) or rule_report_Button (parking, type 2). */
    private PhotoReportActivity reportFromMap(int button) {
        // The report screen is opened with the intent the map started, so the type extra that the
        // dialog button chose reaches it; frame_Button gives type 1, as
        // reportingFromTheMapAsksToLogInFirst checks.
        MainActivity main = startToMain();
        main.findViewById(R.id.problem_imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return open(PhotoReportActivity.class, nextStarted(PhotoReportActivity.class));
    }

    private PhotoReportBinding binding(PhotoReportActivity report) {
        // getBinding returns a general type; the cast gives the tests direct fields for the report
        // screen's views.
        return (PhotoReportBinding) report.getBinding();
    }

    private void chooseType(PhotoReportActivity report, int position) {
        RecyclerView grid = binding(report).typesGrid;
        // The grid is scrolled first because a RecyclerView only creates holders for rows it has
        // laid out. In the tests below, position 1 is sent as contentId "2" and position 6 as "7".
        grid.scrollToPosition(position);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_label).performClick();
    }

    /** The photo tile, then 拍照; the camera writes a small image where the app asked and answers OK. */
    private void takePhoto(PhotoReportActivity report, RecyclerView grid) throws IOException {
        // Storage is set as mounted and a camera handler is installed before the tap, so the
        // capture intent resolves when the app starts it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        installHandler(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The last tile of the photo grid is the one whose iv_pic starts the choice dialog.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1) != null);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_pic).performClick();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = choose.getRecyclerView();
        idleUntil(() -> items.findViewHolderForAdapterPosition(0) != null);
        // The first item of the choice dialog leads to the camera, as the asserted action shows.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent camera = shadowOf(report).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image is written to the path the app passed as EXTRA_OUTPUT before the OK result
        // arrives; the result carries no data, so the app must read that file itself.
        writeImage(new File(out.getPath()));
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the adapter lists the photo, since it is added after the result is handled.
        idleUntil(() -> hasPhoto(grid));
    }

    private boolean hasPhoto(RecyclerView grid) {
        // A null list and an empty list both count as no photo.
        return ((com.lorlerex.app.adapter.PhotoReportAdapter) grid.getAdapter()).getPhotos() != null
                && !((com.lorlerex.app.adapter.PhotoReportAdapter) grid.getAdapter()).getPhotos().isEmpty();
    }

    private void installHandler(String action, String type) {
        // A component in another package gets a filter for the action, so implicit intents for it
        // resolve. CATEGORY_DEFAULT is added because startActivity adds that category to every
        // implicit intent.
        ComponentName handler = new ComponentName("com.example.system", "com.example.system.Handler");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // A null type leaves the filter without a data type, which matches the camera intent.
            // A bad MIME type fails the test through the AssertionError.
            if (type != null) filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private static void writeImage(File file) throws IOException {
        // Parent directories are created because the requested path may lie in a folder that does
        // not exist yet.
        file.getParentFile().mkdirs();
        // A 40 by 30 bitmap of one colour, compressed as JPEG at quality 90, gives the app a small
        // decodable file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    /** The bike id through the scan screen's "enter the number" page, as message 16 hands it back. */
    private void enterBikeId(PhotoReportActivity report, String bikeId) {
        // ruleContainer opens the scanner, number_textView opens manual entry, and ensure_button
        // hands the typed id back.
        binding(report).ruleContainer.performClick();
        ScanCodeActivity scan = open(ScanCodeActivity.class, nextStarted(ScanCodeActivity.class));
        scan.findViewById(R.id.number_textView).performClick();
        ManualCodeActivity manual = open(ManualCodeActivity.class, nextStarted(ManualCodeActivity.class));
        ((EditText) manual.findViewById(R.id.code_editText)).setText(bikeId);
        manual.findViewById(R.id.ensure_button).performClick();
        // The manual screen finishing is what hands the id back; the caller then reads bikeIdText.
        assertTrue(manual.isFinishing());
    }

    @Test
    public void faultReportWithTypeBikeIdAndPhoto() throws IOException {
        logIn("13800000001");
        PhotoReportActivity report = reportFromMap(R.id.frame_Button);
        // Submitting stays disabled while nothing is chosen.
        assertFalse(binding(report).submitButton.isEnabled());
        chooseType(report, 1);
        enterBikeId(report, "1000001");
        assertEquals("1000001", binding(report).bikeIdText.getText().toString());
        takePhoto(report, binding(report).photosGrid);
        assertTrue(binding(report).submitButton.isEnabled());
        binding(report).submitButton.performClick();
        idleUntil(() -> ShadowToast.showedToast("提交成功"));
        assertTrue(report.isFinishing());
        // The first recorded report is the only one this test sends.
        Map<String, Object> sent = backend.reports().get(0);
        assertEquals("/v2/troubleReport", sent.get("kind"));
        Map<String, String> params = (Map<String, String>) sent.get("params");
        // Type position 1 is sent as contentId "2".
        assertEquals("2", params.get("contentId"));
        assertEquals("1000001", params.get("bikeId"));
        // Exactly one upload: the photo takePhoto added.
        assertEquals(1, ((List<?>) sent.get("files")).size());
    }

    @Test
    public void faultReportNeedsATypeTextForOtherAndABikeId() {
        logIn("13800000002");
        PhotoReportActivity report = reportFromMap(R.id.frame_Button);
        PhotoReportBinding b = binding(report);
        b.agreeCheckBox.performClick(); // scan failed
        assertFalse(b.submitButton.isEnabled()); // no fault type
        // Position 6 shows the description input, and submitting stays disabled until it holds
        // text.
        chooseType(report, 6); // "other"
        assertEquals(android.view.View.VISIBLE, b.descriptionInput.getVisibility());
        assertFalse(b.submitButton.isEnabled()); // other without text
        b.descriptionInput.setText("脚蹬松了");
        assertTrue(b.submitButton.isEnabled());
        b.agreeCheckBox.performClick();
        assertFalse(b.submitButton.isEnabled()); // no bike id, scan failed not ticked
        b.agreeCheckBox.performClick();
        b.submitButton.performClick(); // no photo: the report goes without one
        idleUntil(() -> ShadowToast.showedToast("提交成功"));
        Map<String, String> params = (Map<String, String>) backend.reports().get(0).get("params");
        // Position 6 is sent as contentId "7", with the typed text as "content".
        assertEquals("7", params.get("contentId"));
        assertEquals("脚蹬松了", params.get("content"));
        // Without a bike id, bikeId is sent as an empty string rather than left out.
        assertEquals("", params.get("bikeId"));
    }

    @Test
    public void reportingFromTheMapAsksToLogInFirst() {
        MainActivity main = startToMain();
        main.findViewById(R.id.problem_imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_Button).performClick();
        // Without a login, the fault button shows a toast and starts the login screen instead of
        // the report.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = nextStarted(com.lorlerex.app.mvp.view.LoginActivity.class);
        logIn("13800000003");
        // An OK result for the login intent makes the map go on to the report screen, still
        // carrying type 1 from the button tapped before logging in.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent report = nextStarted(PhotoReportActivity.class);
        assertEquals(1, report.getIntExtra("type", 0));
    }

    @Test
    public void parkingReportNeedsAPhotoFromTheAlbum() throws IOException {
        logIn("13800000004");
        PhotoReportActivity report = reportFromMap(R.id.rule_report_Button);
        PhotoReportBinding b = binding(report);
        // Type 2 shows the parking layout.
        assertEquals(android.view.View.VISIBLE, b.ruleReportLayout.getVisibility());
        b.ruleCheckBox.performClick(); // scan failed
        assertFalse(b.submitButton.isEnabled()); // no photo
        installHandler(Intent.ACTION_PICK, "image/*");
        RecyclerView grid = b.rulePhotosGrid;
        idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_pic).performClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        idleUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        // The second item of the choice dialog opens the album, as the asserted action shows.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album/park.jpg");
        writeImage(picked);
        // Unlike the camera, the album result carries the picked file's Uri as its data, and the
        // app reads the image from there.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idleUntil(() -> hasPhoto(grid));
        assertTrue(b.submitButton.isEnabled());
        b.descriptionInput.setText("占用盲道");
        b.submitButton.performClick();
        idleUntil(() -> ShadowToast.showedToast("提交成功"));
        Map<String, Object> sent = backend.reports().get(0);
        assertEquals("/submitReportParkPhoto", sent.get("kind"));
        // The description is sent as "remark" to the parking endpoint.
        assertEquals("占用盲道", ((Map<String, String>) sent.get("params")).get("remark"));
        assertEquals(1, ((List<?>) sent.get("files")).size());
    }

    private ActivityController<FeedBackActivity> openFeedback() {
        // The feedback screen is opened from the settings screen, with the intent that screen
        // started.
        com.lorlerex.app.mvp.view.SettingCenterActivity settings =
                Robolectric.buildActivity(com.lorlerex.app.mvp.view.SettingCenterActivity.class).setup().get();
        settings.findViewById(R.id.feedback_TextView).performClick();
        return Robolectric.buildActivity(FeedBackActivity.class, nextStarted(FeedBackActivity.class)).setup();
    }

    @Test
    public void feedbackIsSentAndADraftIsKept() {
        logIn("13800000005");
        ActivityController<FeedBackActivity> first = openFeedback();
        FeedBackActivity feedback = first.get();
        feedback.findViewById(R.id.send_button).performClick();
        // Sending empty text only shows a toast and sends nothing.
        assertEquals("请输入你的宝贵意见", ShadowToast.getTextOfLatestToast());
        EditText text = feedback.findViewById(R.id.feedback_editText);
        text.setText("希望多投放一些车");
        // Destroying the screen unsent must keep the text. The next open reads it back, so the
        // draft outlives the activity.
        first.pause().stop().destroy(); // left unsent
        FeedBackActivity again = openFeedback().get();
        EditText draft = again.findViewById(R.id.feedback_editText);
        assertEquals("希望多投放一些车", draft.getText().toString());
        again.findViewById(R.id.send_button).performClick();
        idleUntil(() -> ShadowToast.showedToast("意见反馈成功"));
        assertTrue(again.isFinishing());
        Map<String, Object> sent = backend.reports().get(0);
        assertEquals("/suggestFeedback", sent.get("kind"));
        assertEquals("希望多投放一些车", ((Map<String, String>) sent.get("params")).get("content"));
    }

    @Test
    public void feedbackWithoutLoginAsksToLogInAgain() {
        // No logIn here: the send reaches the server without a user, and the reply leads to a
        // toast and the login screen.
        FeedBackActivity feedback = openFeedback().get();
        ((EditText) feedback.findViewById(R.id.feedback_editText)).setText("车不好找");
        feedback.findViewById(R.id.send_button).performClick();
        idleUntil(() -> ShadowToast.showedToast("请重新登录"));
        nextStarted(com.lorlerex.app.mvp.view.LoginActivity.class);
    }

    /** A tap after the last one has settled (ButterKnife's clicks are debounced until the looper runs). */
    private void tap(Activity screen, int id) {
        // idle runs pending tasks without moving the clock, unlike PayCase.tap, which advances it
        // a second.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private String clickFor(Activity screen, int row) {
        tap(screen, row);
        // Returns the address the help row passed to the web page screen in its "webUrl" extra.
        return nextStarted(WebViewActivity.class).getStringExtra("webUrl");
    }

    @Test
    public void helpPagesOpenTheConfigsPagesAndTheReports() {
        startToMain();
        // Help pages live beside the service: "/service" in the base URL becomes "/h5/", then each
        // page name is appended, e.g. "unLockFailedH5".
        String h5 = backend.baseUrl().replace("/service", "/h5/");
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        assertEquals(h5 + "unLockFailedH5", clickFor(guide, R.id.open_lock_TextView));
        assertEquals(h5 + "depositNoteH5", clickFor(guide, R.id.deposit_explain_TextView));
        assertEquals(h5 + "rechargeExpH5", clickFor(guide, R.id.charge_explain_TextView));
        assertEquals(h5 + "noFindCarH5", clickFor(guide, R.id.find_bike_textView));
        tap(guide, R.id.bike_question_textView);
        // The help rows for bike faults and bad parking open the report screen with types 1 and 2,
        // the same types the map's dialog uses.
        assertEquals(1, nextStarted(PhotoReportActivity.class).getIntExtra("type", 0));
        tap(guide, R.id.report_parked_TextView);
        assertEquals(2, nextStarted(PhotoReportActivity.class).getIntExtra("type", 0));
        tap(guide, R.id.other_question_textView);
        OtherQuestionActivity other = open(OtherQuestionActivity.class, nextStarted(OtherQuestionActivity.class));
        assertEquals(h5 + "useHelperH5", clickFor(other, R.id.strategy_TextView));
        assertEquals(h5 + "tariffPackagesH5", clickFor(other, R.id.fee_explain_TextView));
        assertEquals(h5 + "unLockGuideH5", clickFor(other, R.id.close_lock_TextView));
        assertEquals(h5 + "carReturnH5", clickFor(other, R.id.return_bike_TextView));
        assertEquals(h5 + "aboutBikeH5", clickFor(other, R.id.about_bike_TextView));
    }

    @Test
    public void webPageLoadsAndShares() {
        String page = backend.baseUrl().replace("/service", "/h5/invite");
        // The share info is JSON whose shareLink is the page itself, so the shared text can be
        // checked for it.
        String share = "{\"shareTitle\":\"一起骑车\",\"shareContent\":\"送你骑行券\",\"shareLink\":\"" + page + "\"}";
        WebViewActivity web = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webUrl", page).putExtra("share_info", share));
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.dt_title_right).performClick();
        // The share button starts a chooser wrapping a send intent; the toast is shown when the
        // chooser starts.
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(page));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageWithoutAnAddressSaysSo() {
        WebViewActivity web = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
        // With no "webUrl" extra, the screen shows a toast, loads nothing and hides the share
        // button.
        assertEquals("页面地址有误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, web.findViewById(R.id.dt_title_right).getVisibility());
    }

    // ------------------------------------------------------------------ older screens, reached by a promotion's route

    /** A /getConfig promotion naming the screen; the map shows it and the user taps its image. */
    private Intent routedTo(Class<? extends Activity> screen) {
        logIn("13800000009");
        backend.addActivity("1", "", "lorlerex://" + screen.getCanonicalName());
        startToMain();
        // The promotion dialog appears only after the map has loaded its config, so the test waits
        // for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.lorlerex.app.views.ActivityDialog);
        android.view.ViewGroup gallery = ShadowDialog.getLatestDialog().findViewById(R.id.gallery_view_pager);
        // The first child of the gallery is a pager, and its first page is the promotion image to
        // tap.
        android.view.ViewGroup pager = (android.view.ViewGroup) gallery.getChildAt(0);
        idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        return nextStarted(screen);
    }

    @Test
    public void oldFaultReportScreenSendsTheTypesWithTheScannedBike() {
        FaultReportActivity report = open(FaultReportActivity.class, routedTo(FaultReportActivity.class));
        android.widget.ListView list = report.findViewById(R.id.fault_listView);
        // The old screen lists seven fault types and keeps submitting disabled until one is
        // chosen.
        assertEquals(7, list.getAdapter().getCount());
        assertFalse(report.findViewById(R.id.submit_Button).isEnabled()); // no type chosen
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        report.findViewById(R.id.submit_Button).performClick();
        // Submitting without a bike id shows a toast and starts the scanner in get_scan_code mode.
        // The scan result with "scan_code" then triggers the report.
        assertEquals("请扫码或者手动获取车辆编号", ShadowToast.getTextOfLatestToast());
        Intent scan = nextStarted(ScanCodeActivity.class);
        assertTrue(scan.getBooleanExtra("get_scan_code", false));
        shadowOf(report).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_code", "1000002"));
        idleUntil(() -> ShadowToast.showedToast("故障上报成功"));
        assertTrue(report.isFinishing());
        Map<String, String> params = (Map<String, String>) backend.reports().get(0).get("params");
        assertEquals("/troubleReport", backend.reports().get(0).get("kind"));
        assertEquals("1000002", params.get("bikeId"));
        // List position 2 is sent as content "3@": the type number, one more than the position,
        // followed by '@'.
        assertEquals("3@", params.get("content"));
    }

    @Test
    public void parkedBikePhotoScreenShowsAndClosesOnTap() {
        BikeParkImageViewActivity park = open(BikeParkImageViewActivity.class, routedTo(BikeParkImageViewActivity.class));
        // A non-null drawable shows that the parked-bike image was loaded.
        assertTrue(((android.widget.ImageView) park.findViewById(R.id.imageView)).getDrawable() != null);
        park.findViewById(R.id.rl_container).performClick();
        assertTrue(park.isFinishing());
    }

    private static String errorText(Activity screen) {
        // Reads the error text that the screen shows in tv_empty.
        return text(screen, R.id.tv_empty);
    }

    @Test
    public void evaluateScreenWithoutATripToldByTheServer() {
        EvaluateAndShareActivity evaluate = open(EvaluateAndShareActivity.class, routedTo(EvaluateAndShareActivity.class));
        // Without a trip_id, the server's message is shown as a toast and the screen stays open.
        idleUntil(() -> ShadowToast.showedToast("行程不存在"));
        assertFalse(evaluate.isFinishing());

        // A 40-minute ride made directly on the backend. It is then reopened through
        // AppUtils.intentTo with "?trip_id=" in the route, so the same screen loads that trip.
        String tripId = backend.startRide("13800000009", "1000003");
        backend.advanceClock(40 * 60000L);
        backend.endTrip(tripId, 39.9160, 116.4050);
        com.lorlerex.app.utils.AppUtils.intentTo(evaluate, "lorlerex://" + EvaluateAndShareActivity.class.getName() + "?trip_id=" + tripId);
        EvaluateAndShareActivity trip = open(EvaluateAndShareActivity.class, nextStarted(EvaluateAndShareActivity.class));
        idleUntil(() -> trip.findViewById(R.id.btn_submit_evaluate) != null);
        // After 40 minutes, the screen shows a cost of "2 元" and "0 分钟" of free time.
        assertEquals("2 元", text(trip, R.id.tv_cost));
        assertEquals("0 分钟", text(trip, R.id.tv_free_time));
        assertEquals("分享并邀请好友骑行，您将获得30分钟免费骑行优惠", text(trip, R.id.tv_share_tips));
        trip.findViewById(R.id.iv_share).performClick();
        // Runs the looper so the share dialog that the tap posts is showing before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(((android.widget.TextView) share.findViewById(android.R.id.message)).getText().toString().startsWith("我的邀请码："));
    }

    @Test
    public void tripConsumeScreenWithoutATripShowsTheServersAnswer() {
        TripConsumeActivity2 consume = open(TripConsumeActivity2.class, routedTo(TripConsumeActivity2.class));
        // Without a trip, the server's message replaces the content in tv_empty and the loading
        // view is hidden.
        idleUntil(() -> "行程不存在".equals(errorText(consume)));
        assertFalse(consume.findViewById(R.id.rl_loading).isShown());
    }

    @Test
    public void templateScreenShowsItsTitles() {
        TemplateTitleActivity template = open(TemplateTitleActivity.class, routedTo(TemplateTitleActivity.class));
        // The template screen shows its fixed title and the right-hand title button.
        assertEquals("标题", ((android.widget.TextView) template.findViewById(R.id.tv_title_mid)).getText().toString());
        assertEquals(android.view.View.VISIBLE, template.findViewById(R.id.dt_title_right).getVisibility());
    }
}
