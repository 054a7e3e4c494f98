/*
 * Robolectric tests that drive a ride from the main map screen to payment against the test
 * backend. The user opens the scanner, then either a QR frame is fed to the shadow camera or a
 * bike number is typed, which leads to the unlock screen and then to the ride or password screen.
 * Finally the bike is returned and the user is asked to pay. Each test enters through
 * StartActivity, and each later screen is built from the intent an earlier click recorded, so
 * screens must be opened in the order the app opens them. The helpers at the end share one phone
 * number and read trip state straight from the backend over HTTP.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.baidu.location.LocationClient;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.broadcast.MiPushMessageReceiver;
import com.lorlerex.app.mvp.view.CreditAuthActivity;
import com.lorlerex.app.mvp.view.LockPassWordActivity;
import com.lorlerex.app.mvp.view.LoginActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.ManualCodeActivity;
import com.lorlerex.app.mvp.view.OpenLockActivity;
import com.lorlerex.app.mvp.view.OrderPayActivity;
import com.lorlerex.app.mvp.view.ScanCodeActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.qrcodes.camera.CameraManager;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: scan or type a bike's code, unlock it, a mechanical lock's password, return the bike. */
public class RideTest extends AppCase {
    /**
     * Every test logs in with this one number, so lastTripId and the HTTP status lookups always
     * refer to trips these tests created.
     */
    private static final String PHONE = "13800000005";

    // ------------------------------------------------------------------ J15 scan

    @Test
    public void scanAsksToLogInFirst() {
        ActivityController<MainActivity> main = startApp();
        main.get().findViewById(R.id.scan_open_textView).performClick();
        Intent login = nextStarted(LoginActivity.class);
        // Answering the login request with RESULT_OK is what lets MainActivity go on to the
        // scanner, which the next line expects.
        shadowOf(main.get()).receiveResult(login, Activity.RESULT_OK, null);
        nextStarted(ScanCodeActivity.class);
    }

    @Test
    public void scanSendsAUserWithoutCreditToCreditAuth() {
        logIn(PHONE);
        ActivityController<MainActivity> main = startApp();
        // The scan button decides where to go from the loaded user info, so the click waits until
        // that info has arrived.
        idleUntil(() -> BaseApplication.getInstance().getUserInfoData() != null);
        main.get().findViewById(R.id.scan_open_textView).performClick();
        nextStarted(CreditAuthActivity.class);
    }

    @Test
    public void scanningABikesQrCodeOpensItsLock() throws Exception {
        ridingUser();
        ActivityController<MainActivity> main = startApp();
        main.get().findViewById(R.id.scan_open_textView).performClick();
        // The scanner is built from the intent MainActivity recorded, so whatever extras the main
        // screen put on it reach the activity.
        ActivityController<ScanCodeActivity> scan = Robolectric.buildActivity(ScanCodeActivity.class,
                nextStarted(ScanCodeActivity.class)).setup();
        SurfaceView preview = scan.get().findViewById(R.id.preview_view);
        // The fake surface holder only records callbacks, so the test calls each one itself to
        // make the scanner open the camera.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // Pausing must release the camera that was open, and resuming must open a new one; that is
        // why the reference is read again after resume instead of being reused.
        Camera away = camera();
        scan.pause(); // another app may take the camera meanwhile
        assertTrue(shadowOf(away).isReleased());
        scan.resume();
        Camera camera = camera();
        assertTrue(shadowOf(camera).isPreviewing());

        TextView flash = scan.get().findViewById(R.id.flash_textView);
        // One tap turns the torch on, so the label must change to its off text and the camera
        // parameters must carry FLASH_MODE_TORCH.
        flash.performClick();
        assertEquals("关闭手电筒", flash.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        // The frame is built at exactly the preview size the camera reports, because the preview
        // callback hands over a raw buffer with no dimensions of its own.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame("http://bike.example/open?code=1000001", size.width, size.height));
        // Only the code query parameter of the scanned URL, 1000001, is passed on as scan_code,
        // and the scanner finishes itself.
        Intent open = nextStarted(OpenLockActivity.class);
        assertEquals("1000001", open.getStringExtra("scan_code"));
        assertTrue(scan.get().isFinishing());
        // Tearing the scanner down fully must release the camera again.
        scan.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void closedScreensLetGoOfTheSharedLocationClient() throws Exception {
        ridingUser();
        ActivityController<MainActivity> main = startApp();
        type(manualCode(main), "1000002");
        ActivityController<OpenLockActivity> lock = Robolectric.buildActivity(OpenLockActivity.class,
                nextStarted(OpenLockActivity.class)).setup();
        // LocationClient keeps its listeners in a private list, and reading it by reflection lets
        // the test count who is still registered on the shared client.
        Field listeners = LocationClient.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        List<?> registered = (List<?>) listeners.get(BaseApplication.getInstance().mLocationClient);
        // Two listeners are expected while MainActivity and OpenLockActivity are both alive and
        // none once both are destroyed, so each screen must unregister when it is destroyed.
        assertEquals(2, registered.size());
        lock.pause().stop().destroy();
        main.destroy();
        assertTrue(registered.isEmpty());
    }

    // ------------------------------------------------------------------ J16 type a number

    @Test
    public void typedNumberMustHaveSevenOrTwelveCharacters() {
        ridingUser();
        ManualCodeActivity manual = manualCode(startApp());
        // Five characters get the format-error toast, while seven pass unchanged into scan_code.
        type(manual, "10001");
        assertEquals("自行车编号格式不正确", ShadowToast.getTextOfLatestToast());
        type(manual, "1000001");
        assertEquals("1000001", nextStarted(OpenLockActivity.class).getStringExtra("scan_code"));
    }

    // ------------------------------------------------------------------ J17 unlock

    @Test
    public void unlockingASmartLockStartsTheRide() {
        ridingUser();
        ActivityController<MainActivity> main = startApp();
        OpenLockActivity lock = unlock(manualCode(main), "1000002");
        // Waiting for trip status "0" means Back is pressed while unlocking is still under way, so
        // the screen must refuse with a toast and stay open.
        idleUntil(() -> "0".equals(status()));
        lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("正在开锁中,不建议退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!lock.isFinishing());

        // Once the lock opens, the unlock screen starts MainActivity and shows the success toast,
        // and the backend trip moves to status 100.
        Intent riding = nextStarted(MainActivity.class);
        assertEquals("租车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100", status());
        // The main screen receives the new intent, after which it must show bike 1000002 and hide
        // the scan button.
        backTo(main, riding);
        idleUntil(() -> riding(main, "1000002"));
        assertEquals(View.GONE, main.get().findViewById(R.id.scan_open_textView).getVisibility());
    }

    @Test
    public void theLocksServerAnswerIsShownAndTheUserMayTypeAgain() throws Exception {
        String token = ridingUser();
        ManualCodeActivity manual = manualCode(startApp());

        // For an unknown number, the unlock screen finishes and shows the server's message as a
        // toast.
        OpenLockActivity lock = unlock(manual, "9999999");
        idleUntil(lock::isFinishing);
        assertEquals("车辆编号不存在", ShadowToast.getTextOfLatestToast());

        // A trip rented with the same token through the HTTP helper makes the next unlock fail
        // with the trip-in-progress message.
        String tripId = rentElsewhere(token, "1000005");
        lock = unlock(manual, "1000001");
        idleUntil(lock::isFinishing);
        assertEquals("您有进行中的行程", ShadowToast.getTextOfLatestToast());

        // Moving that trip on and ending it at the backend leaves it unpaid. The unlock screen
        // then stays open and shows the message inline, with a button that closes the screen.
        rentStatusElsewhere(token, tripId);
        backend.endTrip(tripId, 39.915, 116.404);
        lock = unlock(manual, "1000001");
        TextView error = lock.findViewById(R.id.error_textView);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("您有未支付的行程", error.getText().toString());
        TextView button = lock.findViewById(R.id.error_button);
        assertEquals("查看原因", button.getText().toString());
        button.performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aUserWhoseDepositNoLongerSufficesIsSentToCreditAuth() {
        ridingUser();
        ManualCodeActivity manual = manualCode(startApp());
        // Credit is lowered to 650 from ridingUser's 750, after which the unlock screen asks for a
        // deposit and its button leads to CreditAuthActivity.
        backend.authoriseCredit(PHONE, 650);
        OpenLockActivity lock = unlock(manual, "1000001");
        TextView button = lock.findViewById(R.id.error_button);
        idleUntil(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("请先缴纳押金", ((TextView) lock.findViewById(R.id.error_textView)).getText().toString());
        assertEquals("缴纳押金", button.getText().toString());
        button.performClick();
        nextStarted(CreditAuthActivity.class);
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() {
        ridingUser();
        ManualCodeActivity manual = manualCode(startApp());
        // A replaced token makes the backend reject the unlock request, which sends the user to
        // LoginActivity with the log-in-again toast.
        BaseApplication.getInstance().setToken("expired-token");
        unlock(manual, "1000001");
        nextStarted(LoginActivity.class);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheUserIsAskedToScanAgain() {
        ridingUser();
        ManualCodeActivity manual = manualCode(startApp());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the error text and retry button are asserted without any
        // waiting. After the retry the backend still holds no trip for the phone.
        shadowOf(cm).setActiveNetworkInfo(null);
        OpenLockActivity lock = unlock(manual, "1000001");
        TextView button = lock.findViewById(R.id.error_button);
        assertEquals("重新扫码", button.getText().toString());
        assertEquals(lock.getString(R.string.network_error),
                ((TextView) lock.findViewById(R.id.error_textView)).getText().toString());
        button.performClick();
        assertTrue(lock.isFinishing());
        assertEquals(null, backend.lastTripId(PHONE));
    }

    // ------------------------------------------------------------------ J18 mechanical lock

    @Test
    public void aMechanicalLockShowsItsPasswordThenTheMap() {
        ridingUser();
        // The countdown setting of 3 lets the password screen count down in seconds, and the test
        // waits for the 2 second mark before looking for MainActivity.
        backend.setConfig("countDown", "3");
        ActivityController<MainActivity> main = startApp();
        unlock(manualCode(main), "1000003");
        LockPassWordActivity password = open(LockPassWordActivity.class, nextStarted(LockPassWordActivity.class));
        TextView digits = password.findViewById(R.id.lock_password_textView);
        // Bike 1000003 has a mechanical lock, and the backend's password for it is 4821.
        assertEquals("4821", digits.getText().toString());
        digits.setText("4"); // a one-digit password still draws
        // Drawing into a 400 by 100 bitmap makes the view render its digits, which is the path a
        // one-digit text has to survive.
        digits.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals("移动密码盘，按下按钮即可开锁", ((TextView) password.findViewById(R.id.tip_textView)).getText().toString());
        idleUntil(() -> "2秒".equals(((TextView) password.findViewById(R.id.time_textView)).getText().toString()));
        Intent riding = nextStarted(MainActivity.class);
        // The password screen hands the ride back to MainActivity with order_status 100, and the
        // backend trip is at status 100 as well.
        assertEquals(100, riding.getIntExtra("order_status", -1));
        assertEquals("100", status());
    }

    // ------------------------------------------------------------------ J19 return

    @Test
    public void returningAMechanicalLockEndsTheTripAndAsksToPay() {
        ridingUser();
        ActivityController<MainActivity> main = startApp();
        unlock(manualCode(main), "1000003");
        // The intent recorded for the password screen is retargeted to MainActivity with
        // order_status 100, which mirrors what the password screen sends, and is delivered to the
        // existing main screen.
        backTo(main, nextStarted(LockPassWordActivity.class).setClass(main.get(), MainActivity.class)
                .putExtra("order_status", 100));
        View returnButton = main.get().findViewById(R.id.bike_return_button);
        idleUntil(() -> riding(main, "1000003"));
        assertTrue(returnButton.isShown());
        // Return opens a MaterialDialog, and only its positive button ends the trip and opens
        // payment for the phone's latest trip.
        returnButton.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Intent pay = nextStarted(OrderPayActivity.class);
        assertEquals(backend.lastTripId(PHONE), pay.getStringExtra("tripId"));
        // After the return, either 200 or 201 is accepted as the trip status.
        assertTrue(Arrays.asList("200", "201").contains(status()));
        // After a full stop and restart, the main screen must raise the pending-payment dialog
        // again.
        main.pause().stop().restart().resume();
        assertPayDialogShown();
    }

    @Test
    public void closingTheLockByHandIsPushedAndAsksToPay() {
        ridingUser();
        ActivityController<MainActivity> main = startApp();
        unlock(manualCode(main), "1000003");
        backTo(main, nextStarted(LockPassWordActivity.class).setClass(main.get(), MainActivity.class)
                .putExtra("order_status", 100));
        idleUntil(() -> riding(main, "1000003"));
        // The trip is ended at the backend as if the lock had been shut by hand. The last push
        // recorded for the phone is then delivered to the app, and that delivery alone must switch
        // the main screen to the pay state.
        backend.endTrip(backend.lastTripId(PHONE), 39.916, 116.405);
        List<String> pushes = backend.pushes(PHONE);
        deliverPush(pushes.get(pushes.size() - 1));
        assertPayDialogShown();
        assertEquals(View.GONE, main.get().findViewById(R.id.bike_return_button).getVisibility());

        ShadowDialog.getLatestDialog().dismiss();
        // With an order still unpaid, the scan button shows the pay dialog again and starts no
        // screen at all.
        main.get().findViewById(R.id.scan_open_textView).performClick();
        assertPayDialogShown();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** A logged-in user whose Zhima score waives the deposit (account status 4). */
    private String ridingUser() {
        String token = logIn(PHONE);
        // A credit of 750 is what every unlocking test relies on; the deposit test lowers it to
        // 650.
        backend.authoriseCredit(PHONE, 750);
        return token;
    }

    private ActivityController<MainActivity> startApp() {
        // Storing the guide flag as false makes StartActivity go straight to MainActivity, whose
        // recorded intent then builds the main screen.
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "config_is_first_guide_seen", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
    }

    /** Main → scan → "type the number". */
    private ManualCodeActivity manualCode(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.scan_open_textView).performClick();
        // Main is paused and stopped because the scanner covers it; backTo later restarts it.
        main.pause().stop();
        ScanCodeActivity scan = open(ScanCodeActivity.class, nextStarted(ScanCodeActivity.class));
        scan.findViewById(R.id.number_textView).performClick();
        return open(ManualCodeActivity.class, nextStarted(ManualCodeActivity.class));
    }

    /**
     * This only fills the field and taps confirm, so the app's own length check and navigation
     * decide what starts next.
     */
    private void type(ManualCodeActivity manual, String number) {
        ((TextView) manual.findViewById(R.id.code_editText)).setText(number);
        manual.findViewById(R.id.ensure_button).performClick();
    }

    private OpenLockActivity unlock(ManualCodeActivity manual, String number) {
        // The unlock screen is built from the intent that confirming the number recorded.
        type(manual, number);
        return open(OpenLockActivity.class, nextStarted(OpenLockActivity.class));
    }

    /** MainActivity is singleTask: a screen that starts it brings the existing one back with the new intent. */
    private void backTo(ActivityController<MainActivity> main, Intent intent) {
        // Restart comes first so the stopped activity goes through onRestart and onStart before
        // onNewIntent and onResume, as on a device.
        main.restart();
        main.newIntent(intent).resume();
    }

    private static boolean riding(ActivityController<MainActivity> main, String bikeId) {
        // It matches with contains rather than equals, so the bike number may sit inside a longer
        // label.
        return ((TextView) main.get().findViewById(R.id.bike_id_textView)).getText().toString().contains(bikeId);
    }

    private String status() {
        // It returns null when the backend has no trip for the phone, which keeps "no trip" apart
        // from the empty string tripStatus gives for a reply without a status.
        return backend.lastTripId(PHONE) == null ? null : tripStatus();
    }

    private String tripStatus() {
        String json = get("/v2/getUnfinishTrip", BaseApplication.getInstance().getToken(), "");
        // `"status":"` is 10 characters long, so the value starts at i + 10 and runs to the next
        // quote. For {"status":"100"} the result is 100, and a reply without the key gives an
        // empty string.
        int i = json.indexOf("\"status\":\"");
        return i < 0 ? "" : json.substring(i + 10, json.indexOf('"', i + 10));
    }

    private void assertPayDialogShown() {
        // The wait ends only when the latest dialog is a showing MaterialDialog whose content is
        // the pending-payment text; any other dialog on top keeps it waiting.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "您有待支付订单".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
    }

    /** The push service hands the app a message (the stand-in recorded what it pushed). */
    private void deliverPush(String payload) {
        // It builds the message the push SDK would deliver and passes it to the app's receiver
        // under the action and extra key the receiver is given here.
        MiPushMessage message = new MiPushMessage();
        message.setContent(payload);
        new MiPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("key_message", message));
    }

    /** The same account rents a bike from another phone. */
    private String rentElsewhere(String token, String bikeId) {
        // The reply must carry a tripId, which is cut out by the same 10-character prefix search
        // as tripStatus uses.
        String json = post("/rentBikeByCode", token, "qrCode=" + bikeId + "&latitude=39.915&longitude=116.404");
        int i = json.indexOf("\"tripId\":\"");
        return json.substring(i + 10, json.indexOf('"', i + 10));
    }

    /**
     * This moves the rented trip on at the backend, as the other phone would after unlocking; the
     * reply is ignored.
     */
    private void rentStatusElsewhere(String token, String tripId) {
        get("/updateRentBikeStatus", token, "tripId=" + tripId);
    }

    private String get(String path, String token, String query) {
        // The token goes in the query string, followed by an "&" even when query is empty.
        return http("GET", path + "?token=" + token + "&" + query, null);
    }

    private String post(String path, String token, String form) {
        // The form body is joined by hand without URL encoding, so the values must not contain "&"
        // or "=".
        return http("POST", path, "token=" + token + "&" + form);
    }

    private String http(String method, String path, String form) {
        try {
            // The path is appended to backend.baseUrl() as it is, so it must begin with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // The body is read whole as UTF-8. An error status makes getInputStream throw, and the
            // catch turns that into an AssertionError that fails the test.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The camera the scanner opened (the device Robolectric's camera shadow stands in for). */
    private static Camera camera() throws Exception {
        // CameraManager keeps the opened device in a private field named camera, which is read
        // from the instance get() returns.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    /** A preview frame in NV21: the QR code in the luminance plane, neutral chroma. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // ZXing renders the text into a matrix of exactly width by height, with true for each dark
        // module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane.
        // A 640 by 480 preview therefore needs 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules become luminance 0 and light ones become 255, indexed row by row.
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Every chroma byte is set to 128, which means no colour, so the decoder sees a plain
        // grey-scale image of the code.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }
}
