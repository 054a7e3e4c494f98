package com.lorlerex.app;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlerex.app.mvp.view.AddCouponActivity;
import com.lorlerex.app.mvp.view.AddCouponSuccessActivity;
import com.lorlerex.app.mvp.view.CouponListActivity;
import com.lorlerex.app.mvp.view.FreeRideActivity;
import com.lorlerex.app.mvp.view.InviteDetailActivity;
import com.lorlerex.app.mvp.view.InviteDetailListActivity;
import com.lorlerex.app.mvp.view.InviteFriendActivity;
import com.lorlerex.app.mvp.view.InviteRewardActivity;
import com.lorlerex.app.mvp.view.MyCouponCodeActivity;
import com.lorlerex.app.mvp.view.RideLevelActivity;
import com.lorlerex.app.mvp.view.UserCenterActivity;
import com.lorlerex.app.mvp.view.WebViewActivity;
import com.lorlerex.app.pullrefresh.PullToRefreshListView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.utils.message.MessageObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppCase {
    /**
     * There are two users so that one can hand out an invitation code and the other can redeem it.
     */
    static final String PHONE = "13800000002", FRIEND = "13800000003";
    private final List<String> picked = new ArrayList<>();
    /**
     * Only type-7 messages are kept. JUnit builds a new instance for each test, so the list always
     * starts empty.
     */
    private final MessageObserver payment = m -> { if (m.getType() == 7) picked.add(m.getMessage()); };

    private <T extends Activity> T fromUserCenter(int row, Class<T> screen) {
        // A fresh UserCenterActivity is built on each call. The row click starts the target
        // screen, nextStarted checks which screen it is, and open builds it.
        click(open(UserCenterActivity.class, new Intent()).findViewById(row));
        return open(screen, nextStarted(screen));
    }

    /** A promotion's lorlerex:// route, opened the way the promotion dialog opens it. */
    private <T extends Activity> T route(Class<T> screen) {
        AppUtils.intentTo(open(UserCenterActivity.class, new Intent()), "lorlerex://" + screen.getName());
        return open(screen, nextStarted(screen));
    }

    private static View find(View v, String text) {
        // The search is depth-first, checking a view before its children. It returns the first
        // TextView, Button or EditText included, whose text contains the fragment, or null if none
        // matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    private void addCode(AddCouponActivity add, String code, String toast) {
        ((EditText) add.findViewById(R.id.coupon_input_editText)).setText(code);
        click(add.findViewById(R.id.add_coupon_button));
        // Waits until the latest toast equals the expected text; a toast that never appears fails
        // after ten seconds.
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String inviteCode() {
        MyCouponCodeActivity mine = route(MyCouponCodeActivity.class);
        TextView code = mine.findViewById(R.id.coupon_code_textView);
        // The code is filled in only after the server answers, so the test waits for non-empty
        // text.
        idleUntil(() -> code.getText().length() > 0);
        return code.getText().toString();
    }

    private String shared() {
        // This consumes the next started intent. It expects a chooser and reads the shared text
        // from the intent wrapped inside it.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void couponCodeIsAddedOnce() {
        logIn(PHONE);
        backend.addBenefitCode("RIDE30", "1", "30", 7);
        AddCouponActivity add = fromUserCenter(R.id.my_coupons_layout, AddCouponActivity.class);
        addCode(add, "RIDE30", "领取成功");
        assertEquals("", ((EditText) add.findViewById(R.id.coupon_input_editText)).getText().toString());
        assertFalse(add.findViewById(R.id.add_coupon_button).isEnabled());
        // Sending the same code a second time must give a different toast from the first success.
        addCode(add, "RIDE30", "该兑换码已使用");
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() {
        logIn(PHONE);
        AddCouponActivity add = fromUserCenter(R.id.my_coupons_layout, AddCouponActivity.class);
        // An empty input is refused at once, so no looper wait is needed before reading the toast.
        click(add.findViewById(R.id.add_coupon_button));
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        addCode(add, "NOSUCH", "兑换码无效");
    }

    @Test
    public void couponListAndItsHelp() {
        logIn(PHONE);
        backend.addBenefitCode("RIDE30", "1", "30", 7);
        addCode(fromUserCenter(R.id.my_coupons_layout, AddCouponActivity.class), "RIDE30", "领取成功");
        CouponListActivity list = fromUserCenter(R.id.car_voucher_layout, CouponListActivity.class);
        idleUntil(() -> shows(list, "兑换码"));
        // The bottom bar stays hidden when the list is opened from the user center. It is visible
        // when the list is launched with 2, as in the next test.
        assertEquals(View.GONE, list.findViewById(R.id.ll_bottom).getVisibility());
        // The right-hand title action starts WebViewActivity carrying a webUrl extra.
        click(list.getTitleView().getDtRight());
        assertTrue(nextStarted(WebViewActivity.class).hasExtra("webUrl"));
    }

    @Test
    public void couponIsPickedOrIgnoredForAPayment() {
        logIn(PHONE);
        backend.addBenefitCode("RIDE30", "1", "30", 7);
        AddCouponActivity add = fromUserCenter(R.id.my_coupons_layout, AddCouponActivity.class);
        addCode(add, "RIDE30", "领取成功");
        MessageManager.getInstance().registerObserver(payment);
        CouponListActivity.launch(add, 2);
        CouponListActivity select = open(CouponListActivity.class, nextStarted(CouponListActivity.class));
        idleUntil(() -> shows(select, "兑换码"));
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_bottom).getVisibility());
        View row = find(select.getWindow().getDecorView(), "兑换码");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);
        // A pick finishes the screen and sends exactly one type-7 message, whose text parses to a
        // positive number.
        assertTrue(select.isFinishing());
        assertEquals(1, picked.size());
        assertTrue(Integer.parseInt(picked.get(0)) > 0);

        CouponListActivity.launch(add, 2);
        CouponListActivity again = open(CouponListActivity.class, nextStarted(CouponListActivity.class));
        // Ignoring the coupon sends "-1" as the second message.
        click(again.findViewById(R.id.tv_ignore));
        assertEquals("-1", picked.get(1));
    }

    @Test
    public void emptyCouponList() {
        logIn(PHONE);
        CouponListActivity list = fromUserCenter(R.id.car_voucher_layout, CouponListActivity.class);
        idleUntil(() -> shows(list, "暂无可用券"));
    }

    @Test
    public void myCouponCodeIsCopied() {
        logIn(PHONE);
        AddCouponActivity add = fromUserCenter(R.id.my_coupons_layout, AddCouponActivity.class);
        click(add.findViewById(R.id.check_coupon_textView));
        MyCouponCodeActivity mine = open(MyCouponCodeActivity.class, nextStarted(MyCouponCodeActivity.class));
        TextView code = mine.findViewById(R.id.coupon_code_textView);
        idleUntil(() -> code.getText().length() > 0);
        assertTrue(shows(mine, "邀请好友，双方各得骑行券"));
        // The long click must both show the toast and put exactly the displayed code on the
        // clipboard.
        code.performLongClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteFriendsShares() {
        logIn(PHONE);
        InviteFriendActivity invite = fromUserCenter(R.id.my_invite_layout, InviteFriendActivity.class);
        idleUntil(() -> shows(invite, "好友输入您的邀请码后"));
        // Clicks the first visible Button that a depth-first search finds.
        click(findButton(invite.getWindow().getDecorView()));
        assertTrue(shared().contains("我的邀请码："));
    }

    private static Button findButton(View v) {
        // Hidden Buttons are skipped, but a hidden ViewGroup's children are still searched.
        if (v instanceof Button && v.getVisibility() == View.VISIBLE) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void invitationRewardsAndTheirLists() {
        logIn(PHONE);
        // The inviter's code is read before the token switches to the friend, who then redeems it.
        String code = inviteCode();
        logIn(FRIEND);
        addCode(route(AddCouponActivity.class), code, "领取成功");
        InviteRewardActivity reward = route(InviteRewardActivity.class);
        // The click is made only once the latest dialog is no longer showing.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(reward.findViewById(R.id.invite_button));
        assertTrue(shared().contains("我的邀请码："));
        InviteDetailListActivity list = route(InviteDetailListActivity.class);
        idleUntil(() -> shows(list, "填写邀请码"));
        InviteDetailActivity older = route(InviteDetailActivity.class);
        idleUntil(() -> shows(older, "填写邀请码"));
        PullToRefreshListView rows = older.findViewById(R.id.pullToRefreshListView);
        // All three events share one down time at x 50, dragging y from 10 to 300: a 290-pixel
        // pull downward.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0)); // pulled down: page one again
        }
        // Child 0 is expected to be the refresh header. It is visible while reloading and gone
        // once the reload ends, and the list should then hold a single row.
        View header = rows.getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        idleUntil(() -> header.getVisibility() == View.GONE);
        assertEquals(1, rows.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void addCouponSuccessLeadsToInviting() {
        logIn(PHONE);
        AddCouponSuccessActivity success = route(AddCouponSuccessActivity.class);
        click(success.findViewById(R.id.invite_button));
        nextStarted(InviteRewardActivity.class);
        // Opening the screen a second time must show the text for a code already added.
        AddCouponSuccessActivity second = route(AddCouponSuccessActivity.class);
        assertTrue(shows(second, "已添加过优惠码"));
    }

    @Test
    public void freeRideRows() {
        logIn(PHONE);
        FreeRideActivity free = route(FreeRideActivity.class);
        idleUntil(() -> shows(free, "兑换骑行券"));
        // The first tap starts AddCouponActivity; after a code is redeemed, the same tap must give
        // the refusal toast instead.
        click(free.findViewById(R.id.dole_button_Button));
        backend.addBenefitCode("RIDE30", "1", "30", 7);
        addCode(open(AddCouponActivity.class, nextStarted(AddCouponActivity.class)), "RIDE30", "领取成功");
        FreeRideActivity again = route(FreeRideActivity.class);
        idleUntil(() -> shows(again, "兑换骑行券"));
        click(again.findViewById(R.id.dole_button_Button));
        assertEquals("莫要贪心，已领取了哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rideLevelRights() throws Exception {
        logIn(PHONE);
        // With levelUpTrips at 1, the single trip ended below is what the Lv2 check relies on.
        backend.setConfig("levelUpTrips", "1");
        // The trip ends at coordinates near the fixed location set in AppCase.
        backend.endTrip(backend.startRide(PHONE, "1000003"), 39.9160, 116.4050);
        open(UserCenterActivity.class, new Intent());
        // UserCenterActivity must load the user info before the level screen opens.
        idleUntil(() -> com.lorlerex.app.base.BaseApplication.getInstance().getUserInfoData() != null);
        RideLevelActivity level = route(RideLevelActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The click is repeated on every pass until a popup window exists, and the wait fails
        // after ten seconds if none appears.
        idleUntil(() -> { click(level.findViewById(R.id.ll_view_rights)); return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null; });
        View rights = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // levelText is read by reflection through setAccessible, since the test has no other
        // access to the drawn level.
        java.lang.reflect.Field board = com.lorlerex.app.views.InstrumentBoardView.class.getDeclaredField("levelText");
        board.setAccessible(true);
        assertEquals("Lv2", board.get(level.findViewById(R.id.instrument_board)));
        idleUntil(() -> find(rights, "Lv1") != null);
        assertTrue(find(rights, "押金减免") != null); // the user's level is chosen
        // After the Lv1 entry is tapped, the text shown for the user's own level must disappear.
        click(find(rights, "Lv1"));
        assertTrue(find(rights, "押金减免") == null);
    }
}
