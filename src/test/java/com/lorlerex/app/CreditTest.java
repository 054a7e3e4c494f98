package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.binding.CreditAuthBinding;
import com.lorlerex.app.binding.MyCreditInfoBinding;
import com.lorlerex.app.mvp.view.CertificationActivity;
import com.lorlerex.app.mvp.view.CreditAuthActivity;
import com.lorlerex.app.mvp.view.CreditDetailListActivity;
import com.lorlerex.app.mvp.view.CreditPhotoViewActivity;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.MyAccountActivity;
import com.lorlerex.app.mvp.view.MyCreditInfoActivity;
import com.lorlerex.app.mvp.view.RealNameAuthActivity;
import com.lorlerex.app.mvp.view.TakePhotoActivity;
import com.lorlerex.app.mvp.view.UserCenterActivity;
import com.lorlerex.app.mvp.view.WebViewActivity;
import com.lorlerex.app.mvp.view.ZhimaAuthActivity;
import com.lorlerex.app.mvp.view.ZhimaAuthResultActivity;
import com.lorlerex.app.mvp.view.ZhimaWebViewActivity;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreditTest extends AppCase {
    /**
     * Shared login and identity values; ID is the well-formed card number the screens accept, set
     * against the short "12345" that the validation tests expect to be refused.
     */
    static final String PHONE = "13800000001", NAME = "张三", ID = "11010519491231002X";

    /**
     * Taps the auth-status row and opens the CreditAuthActivity that tap started. It then waits
     * until the submit button has any text, because that text only appears once the status request
     * has answered, and every caller reads or clicks the button straight away.
     */
    private CreditAuthActivity creditFromUserCenter() {
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent());
        click(centre.findViewById(R.id.linearLayout_authStatusView));
        CreditAuthActivity credit = open(CreditAuthActivity.class, nextStarted(CreditAuthActivity.class));
        idleUntil(() -> submit(credit).getText().length() > 0);
        return credit;
    }

    /**
     * DataBindingUtil.findBinding finds the binding whose root is, or contains, this view, so all
     * the helpers below depend on sv_container staying inside the bound layout.
     */
    private static CreditAuthBinding binding(CreditAuthActivity a) {
        return DataBindingUtil.findBinding(a.findViewById(R.id.sv_container));
    }

    private static TextView submit(CreditAuthActivity a) {
        return binding(a).submitButton;
    }

    /**
     * The name goes into secondInputView and the ID into firstInputView, not the other way round;
     * the submit button is clicked right after, so any validation toast is already shown when this
     * returns.
     */
    private void type(CreditAuthActivity a, String name, String id) {
        binding(a).secondInputView.setText(name);
        binding(a).firstInputView.setText(id);
        click(submit(a));
    }

    /**
     * Clicks the positive action of the most recent dialog; it fails with a cast error if that
     * dialog is not a MaterialDialog, and with a null error if no dialog has been shown.
     */
    private void confirm() {
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** A promotion's lorlerex:// route, opened the way the promotion dialog opens it. */
    private Intent route(Class<? extends Activity> screen, String query) {
        AppUtils.intentTo(open(UserCenterActivity.class, new Intent()), "lorlerex://" + screen.getName() + query);
        return nextStarted(screen);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * a match on a substring, or with extra spaces, does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void zhimaPassesThenOpens() {
        logIn(PHONE);
        CreditAuthActivity credit = creditFromUserCenter();
        assertEquals("去认证", submit(credit).getText().toString());
        type(credit, NAME, ID);
        confirm();
        Intent web = nextStarted(ZhimaWebViewActivity.class);
        // The web page must be served from the backend's host under /zhima/: for a base of
        // ".../service" the URL has to begin with ".../zhima/".
        assertTrue(web.getStringExtra("webUrl").startsWith(backend.baseUrl().replace("/service", "/zhima/")));
        ActivityController<ZhimaWebViewActivity> page = Robolectric.buildActivity(ZhimaWebViewActivity.class, web).setup();
        ZhimaWebViewActivity zhima = page.get();
        // Advancing the simulated clock by 1.5 s lets the page's scheduled status check fire once
        // before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // a poll goes out
        page.pause(); // left before its answer: no more polls
        idleForRealMillis(1500);
        // The approval arrives while the page is paused; the real-time waits give background
        // requests time to finish, and the assertFalse that follows shows that nothing re-checks
        // the status until the page is resumed.
        backend.authoriseCredit(PHONE, 750);
        idleForRealMillis(1500);
        assertFalse(zhima.isFinishing());
        // Resuming restarts the status checks, which now see the approval and close the page; the
        // credit screen then offers to rent, and renting opens MainActivity.
        page.resume();
        idleUntil(zhima::isFinishing);
        idleUntil(() -> "去租车".equals(submit(credit).getText().toString()));
        click(submit(credit));
        nextStarted(MainActivity.class);
    }

    @Test
    public void zhimaNotAuthorisedRunsTheIdCheck() {
        logIn(PHONE);
        CreditAuthActivity credit = creditFromUserCenter();
        type(credit, NAME, ID);
        confirm();
        ZhimaWebViewActivity zhima = open(ZhimaWebViewActivity.class, nextStarted(ZhimaWebViewActivity.class));
        // A failed credit check is set after the web page is open, so the page's own status check
        // sees it. The app then falls back to the identity check, as the success toast shows, and
        // offers the deposit together with a re-authorise link in the bottom tips.
        backend.failCredit(PHONE);
        idleUntil(zhima::isFinishing);
        idleUntil(() -> "公安认证成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> "  重新认证 >".equals(binding(credit).bottomTipsView.getText().toString()));
        assertEquals("缴纳押金", submit(credit).getText().toString());
        click(binding(credit).bottomTipsView);
        idleUntil(() -> "去认证".equals(submit(credit).getText().toString()));
    }

    @Test
    public void depositIsPaidThroughThePayPopup() {
        logIn(PHONE);
        // Authorised before the screen opens, so its first status load already shows the passed
        // state with the 99 deposit.
        backend.authoriseCredit(PHONE, 650);
        CreditAuthActivity credit = creditFromUserCenter();
        assertTrue(shows(credit.getWindow().getDecorView(), "芝麻信用认证通过，需缴纳押金99元"));
        click(submit(credit));
        // The pay choice comes up as a popup window rather than a dialog, so it is read from the
        // application's shadow. The payment itself comes back cancelled in this environment; the
        // test only proves that an order was created at the backend and can be marked paid.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.rl_ali_pay));
        click(popup.getContentView().findViewById(R.id.btn_submit));
        idleUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(backend.lastOrderId());
        assertTrue(backend.markPaid(backend.lastOrderId()));
    }

    @Test
    public void nameAndIdAreCheckedBeforeZhima() {
        logIn(PHONE);
        CreditAuthActivity credit = creditFromUserCenter();
        // An empty name is refused with a toast. The second attempt has a short ID, and the latest
        // dialog stays the same object, which proves no loading dialog opened and so no request
        // went out. assertSame also passes when both values are null.
        type(credit, "", ID);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        type(credit, NAME, "12345");
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void alreadyAuthorisedReloadsTheStatus() {
        logIn(PHONE);
        CreditAuthActivity credit = creditFromUserCenter();
        // Approval happens after the screen loaded, so it still offers authorisation. Submitting
        // then reloads the status and shows the deposit text in place of the Zhima page; the null
        // check confirms that nothing was started.
        backend.authoriseCredit(PHONE, 650);
        type(credit, NAME, ID);
        confirm();
        idleUntil(() -> shows(credit.getWindow().getDecorView(), "芝麻信用认证通过，需缴纳押金99元"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void idPhotoIsCroppedAndSent() throws Exception {
        logIn(PHONE);
        // The photo screen writes its image to external storage, so the storage has to be reported
        // as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String data = "{\"zhimaAuthStatus\":\"1\",\"realName\":\"" + NAME + "\",\"identityCard\":\"" + ID
                + "\",\"hasPayDeposit\":\"0\",\"depositNeed\":\"299\"}";
        // The status JSON is URL-encoded into the route's data parameter, and the result screen
        // fills its fields from it, as the card-number check shows.
        ZhimaAuthResultActivity result = open(ZhimaAuthResultActivity.class, route(ZhimaAuthResultActivity.class, "?data=" + Uri.encode(data)));
        assertEquals(ID, ((TextView) result.findViewById(R.id.tv_identity_card)).getText().toString());
        click(result.findViewById(R.id.iv_take_pic));
        TakePhotoActivity photo = open(TakePhotoActivity.class, nextStarted(TakePhotoActivity.class));
        // Submitting before any picture exists makes the crop fail, and the exception text is
        // shown as a toast.
        click(photo.findViewById(R.id.btn_submit));
        assertEquals("裁剪失败：CropImageView.cropImage() returned null.", ShadowToast.getTextOfLatestToast());

        click(photo.findViewById(R.id.btn_take_photo));
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The camera is never really run: the test writes a 400×300 JPEG to the file the camera
        // intent names, then sends RESULT_OK back as the camera would.
        Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        click(photo.findViewById(R.id.btn_submit));
        nextStarted(MyAccountActivity.class);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The upload is the first report the backend recorded, with one file attached.
        Map<String, Object> report = backend.reports().get(0);
        assertEquals("/submitIdentityCardPhoto", report.get("kind"));
        assertEquals(1, ((List<?>) report.get("files")).size());
    }

    @Test
    public void creditScoreAndItsList() {
        logIn(PHONE);
        backend.authoriseCredit(PHONE, 750);
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent());
        // The score row is tapped only once the user info has loaded, since the score screen reads
        // its value from that data.
        idleUntil(() -> BaseApplication.getInstance().getUserInfoData() != null);
        click(centre.findViewById(R.id.creditScore_linearLayout));
        MyCreditInfoActivity info = open(MyCreditInfoActivity.class, nextStarted(MyCreditInfoActivity.class));
        MyCreditInfoBinding b = DataBindingUtil.findBinding(info.findViewById(R.id.tv_score));
        assertEquals("100", b.scoreView.getText().toString());
        // secondButton opens a web page and firstButton the credit detail list; the list is only
        // checked once an entry with the expected title has appeared.
        click(b.secondButton);
        nextStarted(WebViewActivity.class);
        click(b.firstButton);
        CreditDetailListActivity list = open(CreditDetailListActivity.class, nextStarted(CreditDetailListActivity.class));
        idleUntil(() -> shows(list.getWindow().getDecorView(), "芝麻信用认证"));
    }

    @Test
    public void olderZhimaScreenOpensTheAuthPage() {
        logIn(PHONE);
        ZhimaAuthActivity auth = open(ZhimaAuthActivity.class, route(ZhimaAuthActivity.class, ""));
        View button = auth.findViewById(R.id.btn_submit);
        ((EditText) auth.findViewById(R.id.et_realname)).setText(NAME);
        // With only the name filled in the button stays disabled; typing the ID is what enables
        // it.
        assertFalse(button.isEnabled());
        ((EditText) auth.findViewById(R.id.et_identity_card)).setText(ID);
        // Each call removes one queued started-for-result intent, so this loop empties the queue;
        // the next entry will then be the one that this click starts.
        while (shadowOf(auth).getNextStartedActivityForResult() != null) {
            // screens opened before this one
        }
        click(button);
        confirm();
        idleUntil(() -> shadowOf(auth).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult web = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(ZhimaWebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        // The web page is started for a result with request code 101, matched as it stands.
        assertEquals(101, web.requestCode);
    }

    @Test
    public void olderIdentityScreens() {
        logIn(PHONE);
        CertificationActivity cert = open(CertificationActivity.class, route(CertificationActivity.class, ""));
        ((EditText) cert.findViewById(R.id.name_EditText)).setText(NAME);
        ((EditText) cert.findViewById(R.id.id_Card_EditText)).setText("12345");
        assertFalse(cert.findViewById(R.id.auth_Button).isSelected());
        click(cert.findViewById(R.id.auth_Button));
        assertFalse(cert.isFinishing());
        ((EditText) cert.findViewById(R.id.id_Card_EditText)).setText(ID);
        assertTrue(cert.findViewById(R.id.auth_Button).isSelected());
        click(cert.findViewById(R.id.auth_Button));
        idleUntil(cert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());

        RealNameAuthActivity real = open(RealNameAuthActivity.class, route(RealNameAuthActivity.class, ""));
        assertNotNull(real.findViewById(R.id.et_input));

        // The photo URL points at a file the backend does not serve; tapping the container closes
        // the screen either way.
        CreditPhotoViewActivity photo = open(CreditPhotoViewActivity.class,
                route(CreditPhotoViewActivity.class, "?url=" + Uri.encode(backend.baseUrl() + "/none.jpg")));
        click(photo.findViewById(R.id.rl_container));
        assertTrue(photo.isFinishing());
    }
}
