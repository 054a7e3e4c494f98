/*
 * Runs each Robolectric test against its own BackendServer, started fresh on a free port, and
 * gives subclasses helpers for driving screens. Before a test it clears app-wide statics so no
 * earlier test leaks through: MainActivity.orderStatus, the MessageManager observer list and the
 * ConfigUtils data. It then starts the server and types its URL into HideSettingActivity. After
 * the test it drains the main looper before stopping the server. Every helper follows the same
 * pattern: act, then run the main looper, because answers come on other threads and are posted
 * back to it. nextStarted and open chain together: the first waits for the started intent and the
 * second builds the activity from it.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.view.HideSettingActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.StartActivity;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.message.MessageManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free port and points the app at it through its hidden server setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Created anew in every startBackend, so a test sees only the users, codes and config it adds
     * itself.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        MainActivity.orderStatus = -1; // a fresh process: no trip state yet, no screens listening for messages
        try {
            // The list sits on a singleton, so observers registered by screens in an earlier test
            // would otherwise still receive messages. setAccessible lets the test reach the field
            // whatever its access.
            Field observers = MessageManager.class.getDeclaredField("mMessageObservers");
            observers.setAccessible(true);
            ((List<?>) observers.get(MessageManager.getInstance())).clear();
            ConfigUtils.getInstance().getDataFromJson(new JSONObject()); // and no config or version info yet
            ConfigUtils.getInstance().setVersionData(null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test during setup rather than letting it run with stale
            // state.
            throw new AssertionError(e);
        }
        // These are set before the server and any screen start, so every test sees the same
        // position.
        System.setProperty("location.latitude", "39.915");
        System.setProperty("location.longitude", "116.404");
        backend = new BackendServer();
        // Port 0 lets the system choose a free port, and baseUrl then reports the port that was
        // actually bound.
        backend.start(0);
        // This must follow start, so that the typed URL carries the real port.
        pointAppAt(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Idling first lets callbacks still queued on the looper run while the server is up, not
        // after it has gone.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** The text a screen's TextView shows. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** J48: the hidden setting screen sets APIConstant.BASE_URL to what is typed. */
    protected void pointAppAt(String url) {
        HideSettingActivity setting = Robolectric.buildActivity(HideSettingActivity.class).setup().get();
        ((EditText) setting.findViewById(R.id.edittext)).setText(url);
        setting.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper has run
    }

    /** A registered user whose token the app holds, as after logging in. */
    protected String logIn(String phone) {
        // Taking the token that addUser returns and handing it to BaseApplication skips the login
        // screens entirely.
        String token = backend.addUser(phone, "secret");
        BaseApplication.getInstance().setToken(token);
        return token;
    }

    /** A later start (guide and first-run tips seen): StartActivity syncs the config, then the map opens. */
    protected MainActivity startToMain() {
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "config_is_first_guide_seen", false);
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "first_loading", false);
        // setup drives create, start and resume. StartActivity then starts MainActivity itself,
        // and nextStarted waits for that start.
        Robolectric.buildActivity(StartActivity.class).setup();
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /** A click, then the main looper runs (ButterKnife's click debounce re-arms there). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; answers come on Volley's threads. */
    protected void idleUntil(BooleanSupplier done) {
        // The cap is ten seconds of wall-clock time. Each pass advances the looper clock by 50 ms
        // and sleeps at least 10 ms of real time. That gives at most about 1000 passes, or about
        // 50 s of looper time, before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The check runs before each pass, so a condition that never holds fails with "timed
            // out" instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper (and its clock) while this much real time passes, for answers that show only by their absence. */
    protected void idleForRealMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Because this reuses idleUntil, millis must stay under 10000. At 10000 or more, the
        // timeout assertion in idleUntil fires before this condition can become true.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the next screen the app starts and checks which one it is. */
    protected Intent nextStarted(Class<? extends Activity> expected) {
        // A one-slot array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent it returns, so each call consumes exactly one start.
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Only explicit intents pass this check, since the class comparison needs a component.
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
