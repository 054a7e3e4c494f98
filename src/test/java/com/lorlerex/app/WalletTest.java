/*
 * Drives the wallet and deposit screens under Robolectric against the local backend, then checks
 * both what each screen shows and what the server's records become. Screens are opened and then
 * idled until a view holds server data, so assertions never read a blank field. A payment that
 * leaves the app takes two steps: the backend's markPaid confirms the order, then the test answers
 * for the WeChat app or waits for the provider's cancelled result. Each test logs in first, and
 * any server config a screen reads is set before that login.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.binding.MyDepositBinding;
import com.lorlerex.app.mvp.view.CreditAuthActivity;
import com.lorlerex.app.mvp.view.DepositDetailListActivity;
import com.lorlerex.app.mvp.view.DepositPayActivity;
import com.lorlerex.app.mvp.view.FundDetailActivity;
import com.lorlerex.app.mvp.view.MyDepositActivity;
import com.lorlerex.app.mvp.view.MyWalletActivity;
import com.lorlerex.app.mvp.view.RechargeActivity;
import com.lorlerex.app.mvp.view.WalletDetailListActivity;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: wallet balance, recharge, wallet detail, deposit status, paying and refunding the deposit, deposit detail, old screens. */
public class WalletTest extends PayCase {

    /**
     * Waits until the balance view holds any text, which means the first account answer has been
     * drawn; callers can then compare exact amounts.
     */
    MyWalletActivity wallet() {
        MyWalletActivity wallet = screen(MyWalletActivity.class);
        idleUntil(() -> !text(wallet, R.id.balance_textView).isEmpty());
        return wallet;
    }

    /**
     * Waits on the bound balance text rather than a view id, because the deposit screen fills its
     * views through data binding.
     */
    MyDepositActivity deposit() {
        MyDepositActivity deposit = screen(MyDepositActivity.class);
        idleUntil(() -> binding(deposit).balanceText.getText().length() > 0);
        return deposit;
    }

    /**
     * findBinding accepts any view inside a bound layout and walks up to the layout root's
     * binding; it gives null if that view is not in a bound layout.
     */
    static MyDepositBinding binding(MyDepositActivity deposit) {
        return DataBindingUtil.findBinding(deposit.findViewById(R.id.tv_auth_tips_top));
    }

    /**
     * The list is looked up from the window's decor view through the shared helper, so any list
     * screen can be passed in.
     */
    RecyclerView rows(Activity list) {
        return TripPayTest.list(list.getWindow().getDecorView());
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        loggedIn();
        topUp("12.5");
        MyWalletActivity wallet = wallet();
        // A top-up of 12.5 yuan is stored as 1250 cents and sent back as "12.5" because trailing
        // zeros are stripped; the screen then adds the currency sign and a space.
        idleUntil(() -> "¥ 12.5".equals(text(wallet, R.id.balance_textView)));
        // The app keeps the plain balance string in shared preferences under user_balance.
        assertEquals("12.5", SharedPreferenceUtils.get(wallet, "user_balance", ""));
        tap(wallet.findViewById(R.id.dt_title_right));
        nextStarted(WalletDetailListActivity.class);
        tap(wallet.findViewById(R.id.recharge_button));
        // Recharge is started for a result with request code 100, which lets the wallet reload
        // when the recharge screen returns.
        assertEquals(100, shadowOf(wallet).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rechargeOrderPaidByTheProvider() throws Exception {
        loggedIn();
        MyWalletActivity wallet = wallet();
        tap(wallet.findViewById(R.id.recharge_button));
        RechargeActivity recharge = open(RechargeActivity.class, nextStarted(RechargeActivity.class));
        // "30" is the second entry of the default rechargeRulesList (10, 30, 50, 100), so button
        // two shows it.
        assertEquals("30", text(recharge, R.id.recharge_button_two));
        tap(recharge.findViewById(R.id.recharge_button_two));
        tap(recharge.findViewById(R.id.alipay_layout_view));
        tap(recharge.findViewById(R.id.pay_button));
        // The provider cannot finish inside the test, so the app reports the payment as cancelled
        // and the balance stays "0" until the order is confirmed below.
        idleUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", balance());
        // markPaid credits 3000 cents to the order's user, and a newly opened wallet shows that
        // credit as "¥ 30".
        assertTrue(backend.markPaid(backend.lastOrderId()));
        MyWalletActivity again = wallet();
        idleUntil(() -> "¥ 30".equals(text(again, R.id.balance_textView)));
    }

    @Test
    public void rechargePaidThroughTheWeChatApp() throws Exception {
        loggedIn();
        installWeChat();
        MyWalletActivity wallet = wallet();
        tap(wallet.findViewById(R.id.recharge_button));
        Intent request = nextStarted(RechargeActivity.class);
        RechargeActivity recharge = open(RechargeActivity.class, request);
        tap(recharge.findViewById(R.id.recharge_button_three));
        tap(recharge.findViewById(R.id.wechat_layout_view));
        tap(recharge.findViewById(R.id.pay_button));
        // The order is marked paid before the WeChat answer arrives, so the app's next reload
        // already sees 50 yuan, the amount on button three.
        assertTrue(backend.markPaid(weChatOrder()));
        weChatAnswers(0);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertTrue(recharge.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so the test
        // hands the result to the wallet itself.
        shadowOf(wallet).receiveResult(request, Activity.RESULT_OK, null);
        idleUntil(() -> "¥ 50".equals(text(wallet, R.id.balance_textView)));
    }

    @Test
    public void rechargeUnpaidWithoutWeChatOrAmount() throws Exception {
        loggedIn();
        RechargeActivity recharge = screen(RechargeActivity.class);
        tap(recharge.findViewById(R.id.wechat_layout_view));
        tap(recharge.findViewById(R.id.pay_button));
        // WeChat is not installed in this test, so choosing it shows the "not installed" toast and
        // the screen stays open.
        idleUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals("0", balance());

        // With an empty rules list no amount can be selected, and the toast below appears straight
        // away with no server call, which is why no idle is needed.
        backend.setConfig("rechargeRulesList", new ArrayList<String>());
        loggedIn();
        RechargeActivity noRules = screen(RechargeActivity.class);
        tap(noRules.findViewById(R.id.pay_button));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrUnreadableRechargeAnswerIsShown() throws Exception {
        // The rule "0" parses to 0 cents, and the backend refuses any amount that is not above
        // zero.
        backend.setConfig("rechargeRulesList", java.util.Arrays.asList("0"));
        loggedIn();
        RechargeActivity recharge = screen(RechargeActivity.class);
        tap(recharge.findViewById(R.id.alipay_layout_view));
        tap(recharge.findViewById(R.id.pay_button));
        idleUntil(() -> "金额错误".equals(ShadowToast.getTextOfLatestToast())); // the server's refusal

        // Requests now go to /h5/..., which the backend answers with an HTML page; the app cannot
        // read that as JSON and shows its network error instead.
        pointAppAt(backend.baseUrl().replace("/service", "/h5")); // a server address that answers web pages
        tap(recharge.findViewById(R.id.pay_button));
        idleUntil(() -> recharge.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletDetailPages() throws Exception {
        loggedIn();
        // Eleven top-ups give eleven wallet records, one more than the backend's default page size
        // of 10, so the last row needs a second page.
        for (int i = 1; i <= 11; i++) topUp(String.valueOf(i));
        WalletDetailListActivity list = screen(WalletDetailListActivity.class);
        RecyclerView rows = rows(list);
        idleUntil(() -> rows.getChildCount() > 0);
        idleUntil(() -> {
            rows.scrollBy(0, 10000); // the user scrolls to the end of the list: the next page loads
            // A count of 11 proves that the second page was appended to the first.
            return rows.getAdapter().getItemCount() == 11;
        });
        // Records are stored newest first, so row 0 is the last top-up; spaces and the yuan sign
        // are removed so that only the signed amount is compared.
        assertEquals("+11", ((TextView) row(rows, 0).findViewById(R.id.tv_money)).getText().toString().replace(" ", "").replace("元", ""));
    }

    @Test
    public void emptyDetailLists() throws Exception {
        loggedIn();
        WalletDetailListActivity wallet = screen(WalletDetailListActivity.class);
        // A new user has no wallet or deposit records, so both lists show their empty-state text.
        idleUntil(() -> TripPayTest.shows(wallet.getWindow().getDecorView(), "您还没有钱包明细哦~"));
        DepositDetailListActivity deposit = screen(DepositDetailListActivity.class);
        idleUntil(() -> TripPayTest.shows(deposit.getWindow().getDecorView(), "您还没有押金明细哦~"));
    }

    @Test
    public void depositStatusAndItsLinks() throws Exception {
        loggedIn();
        MyDepositActivity deposit = deposit();
        MyDepositBinding view = binding(deposit);
        // A new user has paid no deposit, so the main button offers to pay one.
        assertEquals("缴纳押金", view.rechargeButton.getText().toString());
        assertTrue(view.withdrawButton.isShown());
        view.depositIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        view.detailText.performClick();
        // The details link opens credit authentication with is_reset set to true.
        assertTrue(nextStarted(CreditAuthActivity.class).getBooleanExtra("is_reset", false));
        tap(deposit.findViewById(R.id.dt_title_right));
        nextStarted(DepositDetailListActivity.class);

        // A Zhima score of 650 is at or above zhimaReduceScore (600) and below zhimaFreeScore
        // (700), so the required deposit drops to depositMiddle, 99 yuan.
        backend.authoriseCredit(PHONE, 650);
        MyDepositBinding authed = binding(deposit());
        idleUntil(() -> "99".equals(authed.balanceText.getText().toString()));
    }

    @Test
    public void payTheDepositThroughTheWeChatApp() throws Exception {
        loggedIn();
        installWeChat();
        MyDepositActivity deposit = deposit();
        binding(deposit).withdrawButton.performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Without authentication the popup offers the full 299 yuan deposit (depositMax).
        assertEquals("不认证，全额缴纳¥299", ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        tap(popup.getContentView().findViewById(R.id.rl_weixin_pay));
        tap(popup.getContentView().findViewById(R.id.btn_submit));
        String order = weChatOrder();
        // Until the provider confirms the order, the server still records a zero deposit.
        assertEquals("0", api("/getDepositInfo").get("depositBalance").getAsString());
        assertTrue(backend.markPaid(order));
        weChatAnswers(0);
        // Once the deposit is paid, the main button changes to refund.
        idleUntil(() -> "退还押金".equals(binding(deposit).rechargeButton.getText().toString()));
        assertEquals("299", binding(deposit).balanceText.getText().toString());
    }

    @Test
    public void refundTheDeposit() throws Exception {
        loggedIn();
        // payType 2 is a deposit and payWay 100 is WeChat; markPaid on that order adds 29900 cents
        // to the deposit, so no payment screen is needed.
        api("/accountRecharge", "payType", "2", "payWay", "100", "amount", "299");
        backend.markPaid(backend.lastOrderId());
        MyDepositActivity deposit = deposit();
        binding(deposit).rechargeButton.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "押金退还成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> "缴纳押金".equals(binding(deposit).rechargeButton.getText().toString()));
        DepositDetailListActivity list = screen(DepositDetailListActivity.class);
        RecyclerView rows = rows(list);
        // The deposit list holds two records: the payment and the refund.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        tap(list.findViewById(R.id.dt_title_right));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refundRefusedByTheServer() throws Exception {
        // finishedTrip leaves a ride that is not yet settled, and the backend refuses a refund
        // while a trip is in status 0, 100, 200 or 201.
        finishedTrip(1);
        api("/accountRecharge", "payType", "2", "payWay", "100", "amount", "299");
        backend.markPaid(backend.lastOrderId());
        MyDepositActivity deposit = deposit();
        binding(deposit).rechargeButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "您有未完成的行程".equals(ShadowToast.getTextOfLatestToast()));

        // confirmTripComplete settles a trip only while it is in status 201, a ride that ended
        // within the free minutes.
        api("/confirmTripComplete", "tripId", backend.lastTripId(PHONE));
        // The refund goes straight through the API, so the app's next attempt finds a zero deposit
        // and gets the "no refundable deposit" refusal.
        api("/depositRefund");
        binding(deposit).rechargeButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "没有可退还的押金".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void oldDepositPayScreenByRoute() throws Exception {
        loggedIn();
        installWeChat();
        MyWalletActivity from = wallet();
        AppUtils.intentTo(from, "lorlerex://" + DepositPayActivity.class.getName());
        DepositPayActivity pay = openNext(DepositPayActivity.class);
        // Real time is allowed to pass, so the amount has loaded before pay is tapped.
        idleForRealMillis(1500); // the amount arrives while the user looks at the screen
        tap(pay.findViewById(R.id.pay_button));
        assertTrue(backend.markPaid(weChatOrder()));
        weChatAnswers(0);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The finished screen returns the amount paid, 299, in the "deposit" extra.
        assertEquals("299", shadowOf(pay).getResultIntent().getStringExtra("deposit"));
        assertEquals("押金充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldFundScreenByRoute() throws Exception {
        loggedIn();
        topUp("10");
        MyWalletActivity from = wallet();
        AppUtils.intentTo(from, "lorlerex://" + FundDetailActivity.class.getName());
        FundDetailActivity fund = openNext(FundDetailActivity.class);
        android.widget.ExpandableListView bills = fund.findViewById(R.id.myExpandableListView);
        idleUntil(() -> bills.getExpandableListAdapter() != null);
        // The bills are grouped by month, and the only record was made just now, so group 0 is the
        // current month.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()), bills.getExpandableListAdapter().getGroup(0));
        assertEquals(1, bills.getExpandableListAdapter().getChildrenCount(0));
        View row = bills.getExpandableListAdapter().getChildView(0, 0, true, null, bills);
        // The row text starts with the record type followed by two spaces and the amount, here a
        // top-up of 10.
        assertTrue(((TextView) row.findViewById(android.R.id.text1)).getText().toString().startsWith("充值  10"));
    }
}
