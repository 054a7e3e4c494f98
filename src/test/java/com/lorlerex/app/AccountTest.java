/*
 * Robolectric tests that drive the account screens through their real views against the test
 * backend, checking started intents, toasts and stored preferences. Each test opens screens with
 * open, acts through the type and click helpers, and waits on asynchronous server work with
 * idleUntil before asserting. The helpers userCentre, myAccount and settings reach their screens
 * from the map screen, logging in first when no token is stored. A test that needs some account
 * state therefore sets it on the backend before calling them.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.presenter.ConfigPresenter;
import com.lorlerex.app.mvp.view.AddCouponActivity;
import com.lorlerex.app.mvp.view.CouponListActivity;
import com.lorlerex.app.mvp.view.CreditAuthActivity;
import com.lorlerex.app.mvp.view.FeedBackActivity;
import com.lorlerex.app.mvp.view.ForgetPwdActivity;
import com.lorlerex.app.mvp.view.InviteFriendActivity;
import com.lorlerex.app.mvp.view.LoginActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.ModifyPasswordActivity;
import com.lorlerex.app.mvp.view.ModifyPhoneActivity;
import com.lorlerex.app.mvp.view.ModifyUserNameActivity;
import com.lorlerex.app.mvp.view.MyAccountActivity;
import com.lorlerex.app.mvp.view.MyCreditInfoActivity;
import com.lorlerex.app.mvp.view.MyDepositActivity;
import com.lorlerex.app.mvp.view.MyWalletActivity;
import com.lorlerex.app.mvp.view.RegisterActivity;
import com.lorlerex.app.mvp.view.SettingCenterActivity;
import com.lorlerex.app.mvp.view.TripHistoryActivity;
import com.lorlerex.app.mvp.view.UserCenterActivity;
import com.lorlerex.app.mvp.view.UserGuideActivity;
import com.lorlerex.app.mvp.view.UserLoginCenterActivity;
import com.lorlerex.app.mvp.view.WebViewActivity;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.MD5Util;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: log in, register, reset password, user centre, my account and its changes, settings, log out. */
public class AccountTest extends AppCase {
    /**
     * The account most tests use. Screens show it masked, keeping the first three and last four
     * digits with four asterisks between.
     */
    static final String PHONE = "13800138000";
    static final String NEW_PHONE = "13900139000";

    // ------------------------------------------------------------ J06, J07: log in

    @Test
    public void scanWhileLoggedOutLogsInWithAnSmsCode() {
        // A stored device id with the changed flag set makes the login flow submit the id to the
        // server. The final wait checks that the flag is cleared afterwards.
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "push_device_id", "reg-1"); // as MiPush registered
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "push_device_id_changed", true);
        MainActivity main = main();
        click(main, R.id.scan_open_textView);
        LoginActivity login = open(LoginActivity.class, nextStarted(LoginActivity.class));
        // Scanning while logged out starts the login screen for a result, with request code 200.
        assertEquals(200, shadowOf(main).getNextStartedActivityForResult().requestCode);

        type(login, R.id.phone_code_editText, PHONE);
        click(login, R.id.get_code_textView);
        // While disabled, the send button shows a countdown. Idling the looper for sixty seconds
        // runs it out, after which the label and the enabled state come back.
        idleUntil(() -> text(login, R.id.get_code_textView).endsWith("秒后重试"));
        assertFalse(login.findViewById(R.id.get_code_textView).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.get_code_textView));
        assertTrue(login.findViewById(R.id.get_code_textView).isEnabled());
        // lastSmsCode returns the code the backend sent to that number, so typing it passes the
        // check.
        type(login, R.id.valid_code_editText, backend.lastSmsCode(PHONE));
        click(login, R.id.phone_login_Button);
        nextStarted(CreditAuthActivity.class); // a new user has no credit authorisation yet
        assertTrue(ShadowToast.showedToast("请身份认证"));
        // A successful SMS login stores the token, and stores the phone as the user name.
        assertFalse(pref("user_token").isEmpty());
        assertEquals(PHONE, pref("user_name"));
        // the server took the device id (/submitDeviceId answered 200)
        idleUntil(() -> !(Boolean) SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "push_device_id_changed", true));
    }

    @Test
    public void userCentreLogsInWithAccountAndPassword() {
        // hash gives the stored form of the password, which is what lets the typed plain password
        // match.
        backend.addUser(PHONE, hash("pass1234"));
        // The credit authorisation set here is what the status assertion below reads back after
        // login.
        backend.authoriseCredit(PHONE, 700); // account open: no deposit needed
        MainActivity main = main();
        click(main, R.id.dt_title_left);
        UserLoginCenterActivity centre = open(UserLoginCenterActivity.class, nextStarted(UserLoginCenterActivity.class));
        click(centre, R.id.login_Button);
        LoginActivity login = open(LoginActivity.class, nextStarted(LoginActivity.class));

        click(login, R.id.account_login_textView);
        // Switching to account login reveals the password row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_relativeLayout).getVisibility());
        type(login, R.id.userName_editText, PHONE);
        type(login, R.id.password_editText, "pass1234");
        click(login, R.id.login_Button);
        // Login finishes asynchronously; waiting for isFinishing lets the result code be checked.
        idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(ShadowToast.showedToast("登陆成功"));
        assertEquals("4", BaseApplication.getInstance().getUserInfoData().getCreditAuthInfoData().getStatus());
        nextStarted(UserCenterActivity.class); // message 14 swaps the logged-out centre for the real one
        // The logged-out centre closes once the real user centre has started.
        assertTrue(centre.isFinishing());
    }

    @Test
    public void loginChecksThePhoneAndShowsTheServersRefusal() {
        backend.addUser(PHONE, hash("pass1234"));
        LoginActivity login = open(LoginActivity.class, new Intent());
        // With an empty phone field the click is refused on the device, so no code reaches the
        // backend.
        click(login, R.id.get_code_textView);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastSmsCode(PHONE));

        type(login, R.id.phone_code_editText, PHONE);
        click(login, R.id.get_code_textView);
        idleUntil(() -> backend.lastSmsCode(PHONE) != null);
        // Appending a digit makes the code wrong whatever it was, so the server's refusal text
        // must appear.
        type(login, R.id.valid_code_editText, backend.lastSmsCode(PHONE) + "9");
        click(login, R.id.phone_login_Button);
        idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        click(login, R.id.account_login_textView);
        type(login, R.id.userName_editText, PHONE);
        type(login, R.id.password_editText, "wrong123");
        click(login, R.id.login_Button);
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals no token is stored (pref reads a missing key as empty), and the
        // login screen stays open.
        assertEquals("", pref("user_token"));
        assertFalse(login.isFinishing());
    }

    // ------------------------------------------------------------ J08, J09: register, reset password

    @Test
    public void newUserRegistersWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.account_login_textView);
        click(login, R.id.new_user_textView);
        RegisterActivity register = open(RegisterActivity.class, nextStarted(RegisterActivity.class));

        // The agreement link opens the bundled asset page in the web view screen.
        click(register, R.id.tv_user_protocol);
        Intent agreement = nextStarted(WebViewActivity.class);
        assertEquals("file:///android_asset/agreement.html", agreement.getStringExtra("webUrl"));

        type(register, R.id.et_phone, PHONE);
        click(register, R.id.btn_send_sms);
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the send button stays disabled for its countdown.
        assertFalse(register.findViewById(R.id.btn_send_sms).isEnabled());
        type(register, R.id.et_code, backend.lastSmsCode(PHONE));
        type(register, R.id.et_password, "pass1234");
        click(register, R.id.btn_register);
        Intent toMain = nextStarted(MainActivity.class);
        // The flags are compared whole, so any extra flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, toMain.getFlags());
        assertFalse(pref("user_token").isEmpty());
        // User info loads after the screen switch, so the test waits before reading the phone.
        idleUntil(() -> BaseApplication.getInstance().getUserInfoData() != null);
        assertEquals(PHONE, BaseApplication.getInstance().getUserInfoData().getPhoneNumber());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        backend.addUser(PHONE, hash("old12345"));
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.account_login_textView);
        click(login, R.id.forget_password_textView);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, nextStarted(ForgetPwdActivity.class));

        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_send_sms);
        idleUntil(() -> backend.lastSmsCode(PHONE) != null);
        type(forget, R.id.et_code, backend.lastSmsCode(PHONE));
        type(forget, R.id.et_password, "new12345");
        click(forget, R.id.btn_reset_pwd);
        // A reset also logs the user in: like a fresh login it leads to credit authorisation, and
        // a token is stored.
        nextStarted(CreditAuthActivity.class);
        assertTrue(ShadowToast.showedToast("找回密码成功"));
        assertFalse(pref("user_token").isEmpty());

        assertTrue(login.isFinishing()); // message 14 closes the login screen too

        // A second login with the new password shows that the server replaced the old one.
        LoginActivity again = open(LoginActivity.class, new Intent()); // the new password now logs in
        click(again, R.id.account_login_textView);
        type(again, R.id.userName_editText, PHONE);
        type(again, R.id.password_editText, "new12345");
        click(again, R.id.login_Button);
        nextStarted(CreditAuthActivity.class);
    }

    // ------------------------------------------------------------ J10, J11: user centre, my account

    @Test
    public void userCentreShowsTheAccountAndOpensEachRow() {
        UserCenterActivity centre = userCentre();
        // A new account shows a zero credit score, no vouchers and the authentication prompt.
        assertEquals("信用分值 0", text(centre, R.id.creditScore_textView));
        assertEquals("0张", text(centre, R.id.voucher_number_textView));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.linearLayout_authStatusView).getVisibility());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // must keep the same length and order.
        int[] rows = {R.id.my_deposit_layout, R.id.my_trip_layout, R.id.my_wallet_layout, R.id.use_setting_layout,
                R.id.my_invite_layout, R.id.my_coupons_layout, R.id.car_voucher_layout, R.id.creditScore_linearLayout,
                R.id.linearLayout_authStatusView, R.id.use_guide_layout, R.id.shell_number_layout, R.id.user_name_textView};
        Class<?>[] screens = {MyDepositActivity.class, TripHistoryActivity.class, MyWalletActivity.class,
                SettingCenterActivity.class, InviteFriendActivity.class, AddCouponActivity.class, CouponListActivity.class,
                MyCreditInfoActivity.class, CreditAuthActivity.class, UserGuideActivity.class, WebViewActivity.class,
                MyAccountActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            // The cast is unchecked; every entry of screens is an Activity class.
            nextStarted((Class<? extends Activity>) screens[i]);
        }
    }

    @Test
    public void myAccountShowsPhoneNameAndAuthState() {
        MyAccountActivity account = myAccount();
        assertEquals("138****8000", text(account, R.id.user_name_textView));
        assertEquals("身份认证", text(account, R.id.go_auth_textView));
        assertEquals(View.VISIBLE, account.findViewById(R.id.auth_init_relativeLayout).getVisibility());
        click(account, R.id.auth_init_relativeLayout);
        // The first authentication starts with is_reset false. The check uses true as the default,
        // so a missing extra also fails it.
        assertFalse(nextStarted(CreditAuthActivity.class).getBooleanExtra("is_reset", true));
    }

    // ------------------------------------------------------------ J12, J13, J14: changes

    @Test
    public void passwordIsChangedAfterTheNewOneIsConfirmed() {
        // addUser returns a login token for the new account. Setting it as current lets the change
        // request run against an account whose old password is known.
        BaseApplication.getInstance().setToken(backend.addUser(PHONE, hash("old12345")));
        MyAccountActivity account = myAccount();
        click(account, R.id.password_relativeLayout);
        Intent toChange = nextStarted(ModifyPasswordActivity.class);
        ModifyPasswordActivity change = open(ModifyPasswordActivity.class, toChange);
        // Mismatched new and confirm fields are refused on the device: a toast shows and the
        // screen stays open.
        fillPasswords(change, "old12345", "new12345", "new54321");
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        fillPasswords(change, "old12345", "new12345", "new12345");
        idleUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        ModifyPasswordActivity again = open(ModifyPasswordActivity.class, toChange);
        // Entering the first old password again now fails, which shows the server stored the
        // change.
        fillPasswords(again, "old12345", "abc12345", "abc12345"); // the server now holds the new one
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void phoneNumberIsChangedWithAnSmsCode() {
        MyAccountActivity account = myAccount();
        click(account, R.id.phoneCode_relativeLayout);
        Intent toChange = nextStarted(ModifyPhoneActivity.class);
        // Captures the for-result request, started with code 200, so its result can be delivered
        // by hand below.
        ShadowActivity.IntentForResult forResult = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(200, forResult.requestCode);
        assertEquals(PHONE, toChange.getStringExtra("phoneNumber"));
        ModifyPhoneActivity change = open(ModifyPhoneActivity.class, toChange);
        assertEquals(PHONE, text(change, R.id.phone_code_textView));

        type(change, R.id.phone_editView, NEW_PHONE);
        click(change, R.id.send_code_button);
        // Waits both for the code and for a toast, so the send step has finished before typing.
        idleUntil(() -> backend.lastSmsCode(NEW_PHONE) != null && ShadowToast.shownToastCount() > 0);
        type(change, R.id.code_editView, backend.lastSmsCode(NEW_PHONE));
        click(change, R.id.submit_Button);
        idleUntil(change::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(change).getResultIntent();
        assertEquals(NEW_PHONE, result.getStringExtra("phoneNumber"));
        // Robolectric does not pass results between activities by itself. receiveResult hands the
        // change screen's result to the account screen, which must then show the new number.
        shadowOf(account).receiveResult(forResult.intent, shadowOf(change).getResultCode(), result);
        assertEquals(NEW_PHONE, text(account, R.id.phone_code_textView));
    }

    @Test
    public void userNameIsChangedWithinSixteenCharacters() {
        MyAccountActivity account = myAccount();
        click(account, R.id.userName_relativeLayout);
        Intent toChange = nextStarted(ModifyUserNameActivity.class);
        ShadowActivity.IntentForResult forResult = shadowOf(account).getNextStartedActivityForResult();
        // Name changes use request code 100, while phone changes use 200.
        assertEquals(100, forResult.requestCode);
        ModifyUserNameActivity change = open(ModifyUserNameActivity.class, toChange);
        assertEquals("138****8000", text(change, R.id.user_name_editView));

        // Seventeen letters, one over the limit, are refused on the device.
        type(change, R.id.user_name_editView, "abcdefghijklmnopq");
        click(change, R.id.save_button);
        assertEquals("用户名不能超过16位", ShadowToast.getTextOfLatestToast());

        type(change, R.id.user_name_editView, "骑行达人");
        click(change, R.id.save_button);
        idleUntil(change::isFinishing);
        assertEquals("用户名修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(account).receiveResult(forResult.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("骑行达人", text(account, R.id.user_name_textView));
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        // A token the backend does not know makes the request fail as an expired login.
        BaseApplication.getInstance().setToken("expired-token");
        ModifyUserNameActivity change = open(ModifyUserNameActivity.class, new Intent());
        type(change, R.id.user_name_editView, "骑行达人");
        click(change, R.id.save_button);
        nextStarted(LoginActivity.class);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("user_token"));
        // The app clears the stored token, asks to log in again and closes the screen that made
        // the request.
        assertTrue(change.isFinishing());
    }

    // ------------------------------------------------------------ J46, J47: settings, log out

    @Test
    public void settingsOpenFeedbackAndTheServersPages() {
        // Page URLs derive from the backend's base URL, with its /service part replaced by /h5/.
        // The config values are expected under that root.
        String h5 = backend.baseUrl().replace("/service", "/h5/");
        // Loads the config the way the startup sync does; the wait ends once the about-us URL is
        // stored.
        new ConfigPresenter(null).getConfig(""); // what the start's config sync loads
        idleUntil(() -> (h5 + "aboutUsH5").equals(ConfigUtils.getInstance().getAboutUs()));
        SettingCenterActivity settings = settings();
        click(settings, R.id.feedback_TextView);
        nextStarted(FeedBackActivity.class);
        click(settings, R.id.contact_us_TextView);
        assertEquals(h5 + "contanctUsH5", nextStarted(WebViewActivity.class).getStringExtra("webUrl"));
        click(settings, R.id.about_us_TextView);
        // About us opens with a version parameter appended to the configured URL.
        assertEquals(h5 + "aboutUsH5?version=1.0", nextStarted(WebViewActivity.class).getStringExtra("webUrl"));
        click(settings, R.id.use_agreement_TextView);
        assertEquals(h5 + "agreeMentH5", nextStarted(WebViewActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToTheMap() {
        SettingCenterActivity settings = settings();
        logOut(settings);
        // Logging out also empties the stored user info.
        assertEquals("", pref("user_info_data"));
    }

    @Test
    public void logOutWithAnExpiredLoginStillLogsOut() {
        // Even with a token the server rejects, logout still completes on the device.
        BaseApplication.getInstance().setToken("expired-token");
        logOut(open(SettingCenterActivity.class, new Intent()));
    }

    // ------------------------------------------------------------ helpers

    private void logOut(SettingCenterActivity settings) {
        // Confirms through the dialog's positive button. Then it expects the map restarted with
        // login_out set, a toast, an empty token and the settings screen closing.
        click(settings, R.id.exit_TextView);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Intent toMain = nextStarted(MainActivity.class);
        assertTrue(toMain.getBooleanExtra("login_out", false));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("user_token"));
        assertTrue(settings.isFinishing());
    }

    private MainActivity main() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Logged in: the map's side-menu icon opens the user centre, which loads the user's info. */
    private UserCenterActivity userCentre() {
        // Logs in only when no token is stored in preferences.
        if (pref("user_token").isEmpty()) logIn(PHONE);
        click(main(), R.id.dt_title_left);
        UserCenterActivity centre = open(UserCenterActivity.class, nextStarted(UserCenterActivity.class));
        // The masked phone appearing shows that the user info has loaded.
        idleUntil(() -> "138****8000".equals(text(centre, R.id.user_name_textView)));
        return centre;
    }

    private MyAccountActivity myAccount() {
        click(userCentre(), R.id.user_name_textView);
        MyAccountActivity account = open(MyAccountActivity.class, nextStarted(MyAccountActivity.class));
        // Waits for the phone row, which fills once the account data arrives.
        idleUntil(() -> PHONE.equals(text(account, R.id.phone_code_textView)));
        return account;
    }

    private SettingCenterActivity settings() {
        click(userCentre(), R.id.use_setting_layout);
        return open(SettingCenterActivity.class, nextStarted(SettingCenterActivity.class));
    }

    private void fillPasswords(ModifyPasswordActivity change, String old, String fresh, String confirm) {
        type(change, R.id.old_password_editText, old);
        type(change, R.id.new_password_editText, fresh);
        type(change, R.id.ensure_password_editText, confirm);
        // Fills the old, new and confirm fields, then submits.
        click(change, R.id.submit_Button);
    }

    private static String hash(String password) {
        // Double MD5 of the plain password, the form handed to the backend for stored accounts.
        return MD5Util.MD5(MD5Util.MD5(password));
    }

    private static String pref(String key) {
        // Reads a String preference with an empty default, so a missing key gives empty. A
        // Boolean-stored key would throw ClassCastException here, which is why the device-id flag
        // is read with a Boolean default instead.
        return (String) SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * setText replaces the field's content and fires its TextWatchers.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** ButterKnife ignores a second click until the main looper has run. */
    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is attached, so clicking a view
        // with no handler fails the test.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
