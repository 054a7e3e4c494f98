/*
 * Robolectric tests of start-up and the home screen: the hidden server setting behind the feedback
 * screen, the start screen's sync of config, version, user info and push id, the forced-update
 * dialog, the map with its bikes and trip states, token expiry, running offline, and how
 * VolleyManager sends parameters and cancels requests. The backend is set up before each screen
 * starts, and results are awaited with idleUntil. Private MainActivity state is read through
 * reflection with field, and the map is tapped with synthetic touches through tap.
 */
package com.lorlerex.app;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.view.FeedBackActivity;
import com.lorlerex.app.mvp.view.HideSettingActivity;
import com.lorlerex.app.mvp.view.LoginActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.mvp.view.UriDemoActivity;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.http.VolleyManager;
import com.android.volley.Request;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up jobs: hidden server setting, splash sync, version prompt, home map. */
public class HomeTest extends AppCase {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fourQuickTapsOpenTheHiddenServerSetting() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View hide = feedback.findViewById(R.id.tv_hide);
        // Three taps start nothing, as the null check proves; only the fourth tap opens the
        // setting.
        for (int i = 0; i < 3; i++) {
            hide.performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        hide.performClick();
        assertEquals("进入开发者模式", ShadowToast.getTextOfLatestToast());

        HideSettingActivity setting = open(HideSettingActivity.class, nextStarted(HideSettingActivity.class));
        EditText field = setting.findViewById(R.id.edittext);
        assertEquals(backend.baseUrl(), field.getText().toString());
        // Port 9 on the loopback address is used in these tests as a server nothing answers.
        // Confirming writes the value straight into APIConstant.BASE_URL and closes the screen.
        field.setText("http://127.0.0.1:9/service");
        setting.findViewById(R.id.btn_confirm).performClick();
        assertEquals("http://127.0.0.1:9/service", APIConstant.BASE_URL);
        assertEquals("配置生效", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());

        setting = Robolectric.buildActivity(HideSettingActivity.class).setup().get();
        setting.findViewById(R.id.uri_demo_textView).performClick();
        UriDemoActivity demo = open(UriDemoActivity.class, nextStarted(UriDemoActivity.class));
        demo.findViewById(R.id.request_button).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        // The demo's request button starts an intent with no explicit class, so the package
        // manager resolves it to LoginActivity.
        assertEquals(LoginActivity.class.getName(), app.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void splashSyncsConfigVersionUserInfoAndPushId() {
        backend.setVersion("9.1.0", "修复问题", false, "http://127.0.0.1:9/app.apk");
        logIn(PHONE);
        SharedPreferenceUtils.put(app, "push_device_id", "reg-42");
        // The version and the stored push id are both set before the start screen runs. Each
        // result is then awaited on its own, since the sync requests can finish in any order.
        Robolectric.buildActivity(StartActivity.class).setup();

        idleUntil(() -> "reg-42".equals(backend.deviceId(PHONE)));
        idleUntil(() -> ConfigUtils.getInstance().getVersionData() != null
                && "9.1.0".equals(ConfigUtils.getInstance().getVersionData().getVersion()));
        idleUntil(() -> BaseApplication.getInstance().getUserInfoData() != null);
        // The config answer is cached whole, so it contains its constConfig section, and a
        // non-empty md5 value is stored alongside it.
        String cached = (String) SharedPreferenceUtils.get(app, "config_data", "");
        assertTrue(cached.contains("constConfig"));
        assertFalse(((String) SharedPreferenceUtils.get(app, "md5", "")).isEmpty());
    }

    @Test
    public void forcedUpdateShowsOneButtonThatOpensTheDownload() {
        backend.setVersion("9.2.0", "必须升级", true, "http://127.0.0.1:9/app.apk");
        SharedPreferenceUtils.put(app, "config_is_first_guide_seen", false);
        SharedPreferenceUtils.put(app, "first_loading", false);
        // With both flags stored false, the start screen goes on to MainActivity, which shows the
        // update dialog once the forced version has loaded.
        Robolectric.buildActivity(StartActivity.class).setup();
        idleUntil(() -> ConfigUtils.getInstance().getVersionData() != null
                && "9.2.0".equals(ConfigUtils.getInstance().getVersionData().getVersion()));
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View upgrade = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive);
        // A forced update hides the negative button, so the dialog cannot be dismissed that way;
        // the positive button opens the download URL with ACTION_VIEW.
        assertEquals(View.GONE, dialog.findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultNegative).getVisibility());
        upgrade.performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:9/app.apk", download.getDataString());
    }

    @Test
    public void mapShowsNearbyBikesAndTheDistanceOfATappedOne() throws Exception {
        MainActivity main = startToMain();
        idleUntil(() -> field(main, "bikeList") != null);
        MapView map = main.findViewById(R.id.baiDu_mapView);
        // The bike's coordinates are turned into a screen point through the map's own projection,
        // and the tap lands 5 pixels above that point on the map's first child view.
        Point bike = map.getMap().getProjection().toScreenLocation(new LatLng(39.9153, 116.4043));
        tap(map.getChildAt(0), bike.x, bike.y - 5);

        View window = (View) field(main, "infoWindowView");
        String distance = ((TextView) window.findViewById(R.id.distance_textView)).getText().toString();
        // A number with an optional decimal part, then "m" or "km": "120m" and "1.2km" match, "1.2
        // km" does not.
        assertTrue(distance, distance.matches("\\d+(\\.\\d+)?k?m"));
    }

    @Test
    public void riderSeesTheTripInProgress() {
        logIn(PHONE);
        // The ride is started at the backend before MainActivity opens, so its first status load
        // already shows the bike number, a non-empty amount and the renting panel.
        backend.startRide(PHONE, "1000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bike = main.findViewById(R.id.bike_id_textView);
        idleUntil(() -> bike.getText().toString().equals("正在用车：1000002"));
        assertFalse(((TextView) main.findViewById(R.id.money_textView)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.renting_linearLayout_view).getVisibility());
    }

    @Test
    public void finishedTripAwaitingPaymentShowsThePayDialog() {
        logIn(PHONE);
        backend.advanceClock(0);
        // The trip is ended at the moment it started; MainActivity.orderStatus reaching 200 marks
        // the awaiting-payment state, and the pay dialog follows.
        backend.endTrip(backend.startRide(PHONE, "1000001"), 39.9153, 116.4043);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> MainActivity.orderStatus == 200);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expiredTokenSendsTheUserToLogIn() {
        // A token the backend does not know makes the first request fail; the app logs the user
        // out and opens the login screen with a toast.
        BaseApplication.getInstance().setToken("stale-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        nextStarted(LoginActivity.class);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void unreachableServerOrNoNetworkLeavesTheAppRunning() {
        pointAppAt("http://127.0.0.1:9/service");
        SharedPreferenceUtils.put(app, "config_is_first_guide_seen", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        // The location is set even though the server is unreachable, while the bike list stays
        // null because the request failed.
        idleUntil(() -> field(main, "centerLatLng") != null);
        assertNull(field(main, "bikeList"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the refresh button shows the no-internet text instead of sending
        // a request, and the screen stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.refresh_relativeLayout).performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void requestsSendWholeParametersAndCancelByPartOfTheirTag() {
        // The version contains a space, a comma, "=" and "&". If the "&" were not encoded it would
        // split the value, and the server would receive "9.1.0 beta, rc=1" plus a stray "2"
        // parameter, which would not match the version set here.
        backend.setVersion("9.1.0 beta, rc=1&2", "修复问题", false, "http://127.0.0.1:9/app.apk");
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("version", "9.1.0 beta, rc=1&2");
        String[] answers = new String[2];
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/getConfig", params, keep(answers, 0));
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/getVersionInfo", keep(answers, 1));
        // "VersionInfo" is only part of the second request's path, and cancelling by it must still
        // stop that request. One real second later neither callback has run, so its slot stays
        // null.
        VolleyManager.getInstance().cancelWithTag("VersionInfo");
        idleUntil(() -> answers[0] != null);
        assertTrue(answers[0], answers[0].contains("\"needUpdate\":\"0\"")); // the server got the version as sent
        idleForRealMillis(1000);
        assertNull(answers[1]);
    }

    /**
     * Stores either the success JSON as text or the error message in the given slot, so a null
     * slot means no callback ran at all.
     */
    private static JsonResponseListener keep(String[] answers, int at) {
        return new JsonResponseListener() {
            @Override
            public void onSuccessResponse(JSONObject json, String url) {
                answers[at] = json.toString();
            }

            @Override
            public void onErrorResponse(String message, String url) {
                answers[at] = message;
            }
        };
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses; a
            // missing field, or one that cannot be read, fails the test as an AssertionError.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point, with the up event timed 50 ms later, sent straight
        // to the view rather than through its parents.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
