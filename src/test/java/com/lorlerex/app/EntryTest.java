/*
 * Robolectric tests of the ways into the app from outside and at start-up: push messages handed to
 * MiPushMessageReceiver, WeChat pay and share callbacks, routes behind promotion images, and the
 * hot-fix patch download. Push messages are delivered by calling the receiver directly, and its
 * effects are read from broadcasts, toasts, started screens and stored preferences. WeChat
 * callbacks are built the way the WeChat app would send them. Promotion tests first seed the
 * backend with an activity, then start to the map and tap the first image of its ActivityDialog.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.dodola.rocoofix.RocooFix;
import com.lorlerex.app.broadcast.MiPushMessageReceiver;
import com.lorlerex.app.hotfix.HotfixManager;
import com.lorlerex.app.mvp.view.AddCouponActivity;
import com.lorlerex.app.mvp.view.LoginActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.OpenLockActivity;
import com.lorlerex.app.mvp.view.ManualCodeActivity;
import com.lorlerex.app.mvp.view.RechargeActivity;
import com.lorlerex.app.mvp.view.ScanCodeActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.mvp.view.SubmitBikePhotoActivity;
import com.lorlerex.app.mvp.view.UriDemoActivity;
import com.lorlerex.app.mvp.view.UserCenterActivity;
import com.lorlerex.app.mvp.view.WebViewActivity;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.views.ActivityDialog;
import com.lorlerex.app.views.viewpager.GalleryViewPager;
import com.lorlerex.app.wxapi.WXEntryActivity;
import com.lorlerex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntryTest extends AppCase {

    /**
     * Tests pass a default that is the opposite of the value they expect, so a key that was never
     * written cannot satisfy the check; for example, the changed flag is read with default true
     * while the test waits for false.
     */
    private static Object pref(String key, Object def) {
        return SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), key, def);
    }

    // ------------------------------------------------------------------ J49 push messages

    /** The push service hands the receiver its message as a broadcast. */
    private void push(String action, java.io.Serializable message) {
        // The message travels in the "key_message" extra. onReceive is called directly rather than
        // through a real broadcast, and the main looper is drained afterwards so that work the
        // receiver posts has run before the test asserts.
        new MiPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action).putExtra("key_message", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pushArrived(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        push("com.xiaomi.mipush.MESSAGE_ARRIVED", message);
    }

    /**
     * All broadcasts the app has sent so far, in order; tests compare either the last one or the
     * count.
     */
    private List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /** What the backend answers the app (setting up a ride as the app's own requests would). */
    private void call(String path, String query) throws Exception {
        // A plain GET to the backend that reads the body to its end, so the request is complete
        // before the test moves on. HttpURLConnection throws from getInputStream on an error
        // status, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path + "?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            while (in.read() >= 0) { }
        }
    }

    @Test
    public void registeredPushIdIsKeptAndUploadedAtStart() {
        logIn("13900000001");
        // A register command with a device id makes the receiver store that id and set the changed
        // flag. The start screen then uploads the id to the backend and clears the flag.
        MiPushCommandMessage register = new MiPushCommandMessage();
        register.setCommand("register");
        register.setCommandArguments(Collections.singletonList("reg-0001"));
        push("com.xiaomi.mipush.RECEIVE_MESSAGE", register);
        assertEquals("reg-0001", pref("push_device_id", ""));
        assertTrue((Boolean) pref("push_device_id_changed", false));

        Robolectric.buildActivity(StartActivity.class).setup();
        idleUntil(() -> "reg-0001".equals(backend.deviceId("13900000001")));
        idleUntil(() -> !(Boolean) pref("push_device_id_changed", true));
    }

    @Test
    public void arrivedPushesReachTheRideScreens() throws Exception {
        String token = logIn("13900000002");
        backend.authoriseCredit("13900000002", 750);
        MainActivity main = startToMain();
        open(OpenLockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenLockActivity.class).putExtra("scan_code", "1000001"));
        // Opening the lock screen with a scan code starts a trip at the backend; the test waits
        // for its id, then reports the lock as opened, as the bike would.
        idleUntil(() -> backend.lastTripId("13900000002") != null);
        String tripId = backend.lastTripId("13900000002");
        call("/updateRentBikeStatus", "token=" + token + "&tripId=" + tripId); // the lock reports it opened
        // Each trip event makes the backend queue a push for the user, and they are delivered in
        // order: index 0 is the rental, and index 1, after the trip ends, is the return.
        pushArrived(backend.pushes("13900000002").get(0));
        Intent rent = broadcasts().get(broadcasts().size() - 1);
        assertEquals("com.lorlerex.app.rent.receiver", rent.getAction());
        assertTrue(ShadowToast.showedToast("租车成功")); // before the screen's own status poll is due

        // 20 × 60 × 1000 = 1,200,000 ms, or twenty minutes of backend time, before the trip ends
        // at the given coordinates.
        backend.advanceClock(20 * 60 * 1000); // a ride past the free minutes
        backend.endTrip(tripId, 39.9160, 116.4050);
        pushArrived(backend.pushes("13900000002").get(1)); // the bike was returned: the map asks to pay
        assertEquals("com.lorlerex.app.return.receiver", broadcasts().get(broadcasts().size() - 1).getAction());
        // The map answers the return broadcast with a MaterialDialog asking for payment, and the
        // map screen itself stays open.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        assertEquals("您有待支付订单", ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getContentView().getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pushesThatAreNotJsonOrUnknownAreDropped() {
        // Three contents that must be ignored: text that is not JSON, an unknown code, and a known
        // shape with no message. The broadcast count stays the same.
        int before = broadcasts().size();
        pushArrived("not json");
        pushArrived("{\"code\":999,\"message\":{}}");
        pushArrived("{\"code\":200}");
        assertEquals(before, broadcasts().size());
    }

    @Test
    public void clickedPushOpensTheApp() {
        // A notified message arriving as RECEIVE_MESSAGE stands for a tapped notification. Because
        // it is started from a receiver, StartActivity must carry FLAG_ACTIVITY_NEW_TASK.
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"code\":300,\"message\":{}}");
        message.setNotified(true);
        push("com.xiaomi.mipush.RECEIVE_MESSAGE", message);
        Intent start = nextStarted(StartActivity.class);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // ------------------------------------------------------------------ J50 / J51 WeChat callbacks

    /** The intent the WeChat app sends back: the response's own bundle plus WeChat's envelope. */
    private static Intent fromWechat(Class<? extends Activity> target, BaseResp resp) {
        // The response writes its own fields into the bundle through toBundle. The extras added
        // after it are the envelope the entry activities check, and they receive the same SDK
        // version and sender package that are also passed into the last value.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), target).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, sdk, "com.tencent.mm"));
        return intent;
    }

    /**
     * Error codes as the tests use them: 0 for success, -2 for a cancel and -1 for a failure, each
     * tied to the toast the tests expect.
     */
    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx100001";
        return resp;
    }

    @Test
    public void wechatPaySuccessReachesTheScreenThatPaid() {
        logIn("13900000003");
        startToMain(); // the user's account is loaded
        // The recharge screen is open before the callback arrives, so the test can see the success
        // reach it: it closes with RESULT_OK just as the WeChat entry screen closes.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        WXPayEntryActivity wx = open(WXPayEntryActivity.class, fromWechat(WXPayEntryActivity.class, payResp(0)));
        assertTrue(wx.isFinishing());
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    @Test
    public void wechatPayCancelAndFailureAreToldAndNothingIsPaid() {
        logIn("13900000004");
        startToMain();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // A cancel and then a failure each show their own toast and close the entry screen, while
        // the recharge screen stays open because nothing was paid.
        WXPayEntryActivity wx = open(WXPayEntryActivity.class, fromWechat(WXPayEntryActivity.class, payResp(-2)));
        assertEquals("微信支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        open(WXPayEntryActivity.class, fromWechat(WXPayEntryActivity.class, payResp(-1)));
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void wechatShareCallbackCloses() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        assertTrue(open(WXEntryActivity.class, fromWechat(WXEntryActivity.class, resp)).isFinishing());
    }

    // ------------------------------------------------------------------ J05 promotions

    /** The promotions dialog the map shows for a new activity; taps its first image. */
    private void tapPromotion() {
        // The gallery's first child is the inner pager. Its pages are added after the dialog
        // shows, so the test waits for at least one page before clicking the first.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ActivityDialog);
        GalleryViewPager gallery = ShadowDialog.getLatestDialog().findViewById(R.id.gallery_view_pager);
        ViewGroup pager = (ViewGroup) gallery.getChildAt(0);
        idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
    }

    @Test
    public void promotionRouteOpensTheScreenItNames() {
        logIn("13900000005");
        backend.addActivity("1", backend.baseUrl() + "/none.png", "lorlerex://" + UriDemoActivity.class.getCanonicalName());
        startToMain();
        // The map start-up records that the backend has a new activity before the dialog is shown.
        assertTrue((Boolean) pref("has_new_activity", false));
        tapPromotion();
        UriDemoActivity demo = open(UriDemoActivity.class, nextStarted(UriDemoActivity.class));

        // J48's demo screen: its buttons open their routes and actions through the router
        int[] buttons = {R.id.browse_button, R.id.action_button, R.id.uri_button, R.id.animation_button,
                R.id.extra_button, R.id.request_button, R.id.flag_button, R.id.default_button};
        Class<?>[] screens = {WebViewActivity.class, UserCenterActivity.class, ScanCodeActivity.class, AddCouponActivity.class,
                SubmitBikePhotoActivity.class, LoginActivity.class, UriDemoActivity.class, ManualCodeActivity.class};
        // The button ids and the screens array are paired by index. Some buttons start actions or
        // URIs rather than named classes, so each intent is resolved through the package manager
        // before its class name is compared.
        for (int i = 0; i < buttons.length; i++) {
            demo.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system resolves actions
            assertEquals(screens[i].getName(), next.resolveActivity(demo.getPackageManager()).getClassName());
        }
        demo.findViewById(R.id.call_button).performClick(); // a web address no screen here can show
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    @Test
    public void promotionRouteAsksToLogInFirst() {
        // No login here: the route needs a session, so tapping the image asks the user to log in
        // again and opens the login screen.
        backend.addActivity("1", "", "lorlerex://" + UriDemoActivity.class.getCanonicalName());
        startToMain();
        tapPromotion();
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        nextStarted(LoginActivity.class);
    }

    @Test
    public void promotionWebPageCarriesTheTokenAndItsShare() {
        String token = logIn("13900000006");
        // A page on the backend's own host, for example ".../h5/summer" taken from the
        // ".../service" base, is opened with "?param1=" and the session token appended, and the
        // share extra carries the activity's title.
        String page = backend.baseUrl().replace("/service", "/h5/summer");
        backend.addSharedActivity("1", "", page, "夏日骑行");
        startToMain();
        tapPromotion();
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals(page + "?param1=" + token, web.getStringExtra("webUrl"));
        assertTrue(web.getStringExtra("share_info").contains("夏日骑行"));
    }

    @Test
    public void promotionPageElsewhereGetsNoToken() {
        logIn("13900000008");
        // A page on another host is opened exactly as given, with no token added.
        backend.addSharedActivity("1", "", "https://h5.other.example/summer", "夏日骑行");
        startToMain();
        tapPromotion();
        assertEquals("https://h5.other.example/summer", nextStarted(WebViewActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void promotionUrlTheRouterCannotOpenDoesNothing() {
        logIn("13900000007");
        backend.addActivity("1", "", "lorlerex://com.lorlerex.app.NoSuchScreen");
        startToMain();
        tapPromotion();
        // The looper is drained first so that any start the tap posted would already have run
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void titleIconWithoutPromotionsSaysSo() {
        MainActivity main = startToMain();
        // With no activities seeded, the title icon only shows a toast.
        main.findViewById(R.id.dt_title_right).performClick();
        assertEquals("暂无活动", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ hot fix

    private static String md5(byte[] data) throws Exception {
        // Lowercase hex, two digits per byte, so a 16-byte digest gives 32 characters. %02x keeps
        // leading zeros, and for a Byte argument it prints the unsigned value: 0x0a becomes "0a"
        // and -1 becomes "ff".
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @Test
    public void hotfixPatchIsDownloadedCheckedAndLoadedAtTheNextStart() throws Exception {
        byte[] patch = "PK patch classes".getBytes("UTF-8");
        String md5 = md5(patch);
        // The backend serves these bytes and announces their digest; the start screen downloads
        // them in the background.
        backend.setHotfix(patch, md5);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The stored patch_md5 is only set once the download has matched its digest. The file is
        // kept in the cache directory as "patch_<md5>.jar", and loading local patches applies
        // exactly that path.
        idleUntil(() -> md5.equals(pref("patch_md5", "")));
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "patch_" + md5 + ".jar");
        assertTrue(kept.exists());
        new HotfixManager(RuntimeEnvironment.getApplication()).loadLocalPatch(); // as BaseApplication does at start
        assertEquals(kept.getPath(), RocooFix.appliedPatch());
    }

    @Test
    public void hotfixPatchWhoseMd5DiffersIsDropped() throws Exception {
        byte[] patch = "PK patch classes".getBytes("UTF-8");
        String wrong = md5("another patch".getBytes("UTF-8"));
        // The announced digest belongs to other content, so after three real seconds no file may
        // be kept under that name and the stored digest must not have been set.
        backend.setHotfix(patch, wrong);
        Robolectric.buildActivity(StartActivity.class).setup();
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "patch_" + wrong + ".jar");
        idleForRealMillis(3000); // the download and its check have run by then
        assertFalse(kept.exists());
        assertEquals("", pref("patch_md5", ""));
    }

    @Test
    public void patchThatCannotBeDownloadedIsReportedWithoutThePhonePermission() throws Exception {
        // The phone-state permission is removed while the download fails. The default uncaught
        // handler is swapped for one that records errors from any thread, and the finally block
        // restores it even if setup throws, so later tests keep the previous handler. The test
        // passes only if no thread died.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            backend.setHotfix(null, md5("gone".getBytes("UTF-8"))); // announced, no longer served
            Robolectric.buildActivity(StartActivity.class).setup();
            idleForRealMillis(3000); // the download has failed by then
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
