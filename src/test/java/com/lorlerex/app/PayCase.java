/*
 * Builds the state that payment and wallet tests start from, on top of AppCase. loggedIn stores
 * the token from logIn and loads the user info through api. api posts form fields with that token
 * as a header and returns the "body" object of the JSON reply, so loggedIn must run before any api
 * call that needs the token. finishedTrip and topUp mix api calls with direct backend setup calls.
 * The WeChat helpers play the other side of a payment: installWeChat makes the package findable,
 * weChatOrder reads the prepay id from the intent the app started, and weChatAnswers sends a
 * PayResp to WXPayEntryActivity and opens it.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the trip-payment and wallet tests: a logged-in user, calls of another client, the WeChat app. */
public abstract class PayCase extends AppCase {
    static final String PHONE = "13800000067";
    /**
     * Stays null until loggedIn runs; api sends it as the "token" request header on every call.
     */
    String token;

    /** A call to the backend stand-in as another client of the user's account makes it; returns the body. */
    JsonObject api(String path, String... kv) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        StringBuilder b = new StringBuilder();
        // kv is read in key/value pairs, e.g. ("payType", "1", "amount", "5") gives
        // payType=1&amount=5; only the values are URL-encoded, and an odd count makes the last key
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The body is written before getInputStream, which sends the request; an HTTP error status
        // makes getInputStream throw IOException instead of returning a body.
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Callers see only the "body" member; when the reply has none, this returns null.
        return answer.getAsJsonObject("body");
    }

    /** The user as after logging in: the token and the user info the login answer carries. */
    void loggedIn() throws IOException, JSONException {
        token = logIn(PHONE);
        // The JSON text is parsed again, because setUserInfoData takes an org.json object and not
        // a Gson one.
        BaseApplication.getInstance().setUserInfoData(new JSONObject(api("/v2/getUserInfo").toString()));
    }

    /** A logged-in user rode bike 1000003 for the given minutes and locked it: the trip awaits payment. */
    String finishedTrip(int minutes) throws IOException, JSONException {
        loggedIn();
        // Credit is authorised before the rent call, and the clock moves between renting and
        // ending the trip. minutes * 60000L is computed in long, so 40 minutes gives 2,400,000 ms.
        backend.authoriseCredit(PHONE, 700);
        api("/rentBikeByCode", "qrCode", "1000003");
        String tripId = backend.lastTripId(PHONE);
        backend.advanceClock(minutes * 60000L);
        backend.endTrip(tripId, 39.9160, 116.4050);
        return tripId;
    }

    /** Money put into the wallet from another client, paid by WeChat. */
    void topUp(String yuan) throws IOException {
        api("/accountRecharge", "payType", "1", "payWay", "100", "amount", yuan);
        // Marks the order the recharge just created as paid directly on the backend, so no WeChat
        // round trip is needed.
        backend.markPaid(backend.lastOrderId());
    }

    String balance() throws IOException {
        // The balance is returned as the text the server sent, so assertions compare its exact
        // formatting.
        return api("/getAccountInfo").get("balance").getAsString();
    }

    /** A tap on a debounced button, a while after the device's start (its clock begins near zero here). */
    void tap(View button) {
        // Advances the main looper's clock by one second and runs the tasks that fall due, so a
        // time-based debounce lets the click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    /** The user scrolls the list to the row (by its position) and taps it. */
    View row(RecyclerView list, int position) {
        // Waits until the adapter has a row at that position. The second wait is needed because a
        // holder exists only after a layout pass following the scroll.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    Intent nextIntent() {
        // getNextStartedActivity removes each intent it returns, so the one found is kept in the
        // array rather than asked for again.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    <T extends Activity> T screen(Class<T> type) {
        // Starts the screen with a bare explicit intent. openNext instead uses the intent the app
        // itself started, so the extras the app put on it reach the screen.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    <T extends Activity> T openNext(Class<T> type) {
        return open(type, nextStarted(type));
    }

    /** The device has the WeChat app. */
    void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle(); // where the WeChat app takes pay requests, as its manifest says
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Registers the package with the PackageManager, which is where the pay SDK looks for the
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The WeChat app takes the pay request the app sent it and returns the order it pays. */
    String weChatOrder() {
        Intent[] request = new Intent[1];
        idleUntil(() -> {
            // Each poll removes one started intent, so intents addressed to other packages are
            // dropped while waiting.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) request[0] = next;
            return request[0] != null;
        });
        String prepayId = request[0].getStringExtra("_wxapi_payreq_prepayid");
        // The prepay id must begin with "wx". The rest is returned, e.g. "wx123" gives "123".
        assertEquals("wx", prepayId.substring(0, 2));
        return prepayId.substring(2);
    }

    /** The WeChat app answers the payment (errCode 0 paid) to the app's WXPayEntryActivity, as its SDK sends it. */
    void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The PayResp fields go into a bundle together with the token key the SDK's receiving side
        // checks. MMessageActV2.send then starts WXPayEntryActivity with that bundle, and openNext
        // picks up that started intent.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        openNext(WXPayEntryActivity.class);
    }
}
