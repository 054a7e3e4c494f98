/*
 * Robolectric tests of what follows a finished trip: paying it, the result and detail screens,
 * consumption, comments, the parking photo upload and the paged trip history. Setup goes through
 * inherited helpers such as finishedTrip, topUp and api, which work on the backend directly.
 * Screens are opened either from a built intent or from the intent a previous tap recorded.
 * tripScreen and photoScreen build on each other, so the later tests start from a trip that is
 * already paid from the wallet. list and shows search a view tree depth-first.
 */
package com.lorlerex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlerex.app.mvp.view.CouponListActivity;
import com.lorlerex.app.mvp.view.OrderPayActivity;
import com.lorlerex.app.mvp.view.SubmitBikePhotoActivity;
import com.lorlerex.app.mvp.view.TripCommentActivity;
import com.lorlerex.app.mvp.view.TripConsumeActivity;
import com.lorlerex.app.mvp.view.TripHistoryActivity;
import com.lorlerex.app.mvp.view.TripOverDetailActivity;
import com.lorlerex.app.views.SoftKeyBoardStatusView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: paying a finished trip, its result and detail, consumption, comment, parking photo, history. */
public class TripPayTest extends PayCase {

    /**
     * The first RecyclerView in depth-first order is returned, or null if the tree holds none;
     * this is used for screens whose list has no id the test uses.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        // A match needs a TextView that is shown and whose text is exactly equal; a hidden view or
        // a partial match does not count.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    OrderPayActivity payScreen(String tripId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("tripId", tripId);
        OrderPayActivity pay = open(OrderPayActivity.class, intent);
        // The wait covers the payment methods loading, so later row clicks land on real rows.
        idleUntil(() -> ((RecyclerView) pay.findViewById(R.id.pay_type_listView)).getChildCount() > 0);
        return pay;
    }

    /** A trip paid from the wallet, its screen opened as the app opens it (200 after paying, 300 from the history). */
    TripOverDetailActivity tripScreen(int status) throws Exception {
        String tripId = finishedTrip(40);
        topUp("5");
        api("/tripPay", "tripId", tripId, "payType", "300");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripOverDetailActivity.class)
                .putExtra("tripId", tripId).putExtra("order_status", status);
        TripOverDetailActivity trip = open(TripOverDetailActivity.class, intent);
        // A filled distance field means the trip detail has arrived before the caller inspects the
        // screen.
        idleUntil(() -> text(trip, R.id.kilometres_TextView).length() > 0);
        return trip;
    }

    @Test
    public void walletPaysTheTripWithoutTheCoupon() throws Exception {
        String tripId = finishedTrip(40);
        topUp("5");
        // A coupon is created at the backend and added to the account, so the discount row has
        // something it could apply.
        backend.addBenefitCode("RIDE30", "1", "30", 7);
        api("/addBenefitCode", "code", "RIDE30");
        OrderPayActivity pay = payScreen(tripId);
        // The trip's undiscounted price is shown as 2.
        assertEquals("¥ 2", text(pay, R.id.old_price_textView));
        RecyclerView discounts = pay.findViewById(R.id.favour_listView);
        clickRow(discounts, 0);
        // Choosing to ignore coupons in the list must bring the discount row back to its
        // choose-a-coupon label.
        openNext(CouponListActivity.class).findViewById(R.id.tv_ignore).performClick();
        idleUntil(() -> discounts.getChildCount() > 0
                && "选择优惠券".equals(((TextView) discounts.getChildAt(0).findViewById(R.id.number_textView)).getText().toString()));

        tap(pay.findViewById(R.id.other_pay_layout));
        // Expanding the other methods shows the list, and row 2 is the wallet. The final balance
        // of 3 is 5 topped up minus the price of 2, which also shows that no coupon was taken.
        clickRow(pay.findViewById(R.id.pay_type_listView), 2);
        tap(pay.findViewById(R.id.pay_button));
        Intent next = nextStarted(TripOverDetailActivity.class);
        assertEquals(200, next.getIntExtra("order_status", 0));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", balance());
    }

    @Test
    public void unpaidWaysLeaveTheTripUnpaid() throws Exception {
        String tripId = finishedTrip(40);
        topUp("3");
        OrderPayActivity pay = payScreen(tripId);
        // The default method ends with its not-installed toast and leaves the trip unpaid.
        tap(pay.findViewById(R.id.pay_button));
        idleUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        tap(pay.findViewById(R.id.other_pay_layout));
        RecyclerView ways = pay.findViewById(R.id.pay_type_listView);
        // Row 1 ends with the cancelled toast.
        clickRow(ways, 1);
        tap(pay.findViewById(R.id.pay_button));
        idleUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        api("/accountRecharge", "payType", "2", "payWay", "300", "amount", "2");
        // The wallet row answers with insufficient balance, so after all three attempts no screen
        // has started and the trip still owes 2.
        clickRow(ways, 2);
        tap(pay.findViewById(R.id.pay_button));
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("2", api("/getTripPayInfo", "tripId", tripId).get("realPay").getAsString());
    }

    @Test
    public void tripResultAndDetail() throws Exception {
        TripOverDetailActivity result = tripScreen(200);
        assertEquals("行程结束", text(result, R.id.tv_title_mid));
        // The 200 variant shows the trip-end title, offers the photo upload and hides the
        // consumption link.
        assertTrue(result.findViewById(R.id.update_photo_textView).isShown());
        assertFalse(result.findViewById(R.id.consume_detail_textView).isShown());
        String tripId = backend.lastTripId(PHONE);
        // The detail is fetched from the API and parsed with Gson, so the screen's distance and
        // calorie texts can be compared with the backend's values.
        Map<String, ?> detail = new com.google.gson.Gson().fromJson(api("/getTripResultById", "tripId", tripId), Map.class);
        idleUntil(() -> detail.get("totalDistance").equals(text(result, R.id.kilometres_TextView)));
        assertEquals(detail.get("calorie"), text(result, R.id.calories_TextView));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripOverDetailActivity.class)
                .putExtra("tripId", tripId).putExtra("order_status", 300);
        TripOverDetailActivity history = open(TripOverDetailActivity.class, intent);
        // The 300 variant shows the trip-detail title with the consumption and comment links.
        idleUntil(() -> history.findViewById(R.id.consume_detail_textView).isShown());
        assertEquals("行程详情", text(history, R.id.tv_title_mid));
        assertTrue(history.findViewById(R.id.move_comment_textView).isShown());
    }

    @Test
    public void consumptionDetail() throws Exception {
        tap(tripScreen(300).findViewById(R.id.consume_detail_textView));
        TripConsumeActivity consume = openNext(TripConsumeActivity.class);
        // The wait lasts until the pay type has loaded, since the screen fills it in after a
        // request.
        idleUntil(() -> text(consume, R.id.tv_pay_type).length() > 0);
        assertEquals("钱包支付", text(consume, R.id.tv_pay_type));
        assertEquals("1元/30分钟", text(consume, R.id.tv_standard));
    }

    @Test
    public void commentOnTheTrip() throws Exception {
        tap(tripScreen(300).findViewById(R.id.move_comment_textView));
        TripCommentActivity comment = openNext(TripCommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.rb_level)).setRating(4);
        ViewGroup labels = comment.findViewById(R.id.gv_labels);
        idleUntil(() -> labels.getChildCount() > 1);
        labels.getChildAt(1).findViewById(R.id.tv_label).performClick();
        ((android.widget.BaseAdapter) ((android.widget.GridView) labels).getAdapter()).notifyDataSetChanged(); // the grid redraws
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(labels.getChildAt(1).findViewById(R.id.tv_label).isSelected());

        // the keyboard covers the lower part of the screen: the view tells its listener once
        int[] shown = {0};
        ((SoftKeyBoardStatusView) comment.findViewById(R.id.softkeyboard_view)).setSoftKeyBoardListener(new SoftKeyBoardStatusView.KeyBoardStatusListener() {
            public void onKeyBoardShow(boolean refresh, int height) { shown[0]++; }
            public void onKeyBoardHide(boolean refresh, int height) { }
        });
        // The first layout pass records the full height. Shrinking the display by 300 pixels then
        // makes the next pass look like a keyboard opening.
        android.view.ViewTreeObserver layout = comment.getWindow().getDecorView().getViewTreeObserver();
        layout.dispatchOnGlobalLayout();
        android.view.Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() - 300);
        layout.dispatchOnGlobalLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one show callback is expected across both passes, so the first pass must not
        // count as a keyboard.
        assertEquals(1, shown[0]);
        ((EditText) comment.findViewById(R.id.et_comment_mark)).setText("骑得很顺");
        tap(comment.findViewById(R.id.btn_submit));
        idleUntil(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Submitting the comment sets evaluated to 1 at the backend.
        assertEquals("1", api("/getTripDetailById", "tripId", backend.lastTripId(PHONE)).get("evaluated").getAsString());
    }

    @Test
    public void commentNeedsARatingButNoLabel() throws Exception {
        tap(tripScreen(300).findViewById(R.id.move_comment_textView));
        TripCommentActivity comment = openNext(TripCommentActivity.class);
        // Submit starts disabled and the labels hidden. Setting a rating shows the labels, and
        // submit then succeeds with no label chosen.
        assertFalse(comment.findViewById(R.id.btn_submit).isEnabled());
        assertFalse(comment.findViewById(R.id.gv_labels).isShown());
        ((RatingBar) comment.findViewById(R.id.rb_level)).setRating(3);
        assertTrue(comment.findViewById(R.id.gv_labels).isShown());
        tap(comment.findViewById(R.id.btn_submit));
        idleUntil(comment::isFinishing);
        assertEquals("1", api("/getTripDetailById", "tripId", backend.lastTripId(PHONE)).get("evaluated").getAsString());
    }

    SubmitBikePhotoActivity photoScreen() throws Exception {
        // External storage is reported as mounted before the photo screen is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(tripScreen(200).findViewById(R.id.update_photo_textView));
        SubmitBikePhotoActivity photo = openNext(SubmitBikePhotoActivity.class);
        assertFalse(photo.findViewById(R.id.submit_Button).isEnabled());
        tap(photo.findViewById(R.id.submit_photo_button));
        // The camera app writes its photo where the app asked and answers OK.
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera app. It writes a 64 by 48 JPEG at the EXTRA_OUTPUT path,
        // creating its folders, and answers RESULT_OK with an empty intent, so the screen must
        // take the photo from that file.
        File file = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Submit is enabled only once the screen has taken in the photo.
        idleUntil(() -> photo.findViewById(R.id.submit_Button).isEnabled());
        return photo;
    }

    @Test
    public void parkingPhoto() throws Exception {
        SubmitBikePhotoActivity photo = photoScreen();
        ((EditText) photo.findViewById(R.id.describe_EditText)).setText("停在路边白线内");
        // The description has 7 characters, shown against the limit of 45.
        assertEquals("7/45", text(photo, R.id.word_number_textView));
        tap(photo.findViewById(R.id.submit_Button));
        idleUntil(photo::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend records each report. The last one must be the park photo request carrying
        // the typed mark and exactly one file.
        List<Map<String, Object>> reports = backend.reports();
        Map<String, Object> sent = reports.get(reports.size() - 1);
        assertEquals("/submitBikeParkPhoto", sent.get("kind"));
        assertEquals("停在路边白线内", ((Map<?, ?>) sent.get("params")).get("mark"));
        assertEquals(1, ((List<?>) sent.get("files")).size());
    }

    @Test
    public void photoDescriptionStopsAt45() throws Exception {
        SubmitBikePhotoActivity photo = photoScreen();
        EditText describe = photo.findViewById(R.id.describe_EditText);
        // The text is five runs of ten characters, 50 in all, and the field keeps only the first
        // 45.
        describe.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals(45, describe.getText().length());
        assertEquals("45/45", text(photo, R.id.word_number_textView));
    }

    @Test
    public void tripHistoryPagesAndOpensTrips() throws Exception {
        loggedIn();
        backend.authoriseCredit(PHONE, 700);
        topUp("30");
        // Eleven trips are rented, moved 40 minutes on, ended and paid. A twelfth is then rented
        // and left running, so the history holds 12 trips with the running one in row 0.
        for (int i = 0; i < 11; i++) {
            api("/rentBikeByCode", "qrCode", "1000003");
            backend.advanceClock(40 * 60000L);
            backend.endTrip(backend.lastTripId(PHONE), 39.9160, 116.4050);
            api("/tripPay", "tripId", backend.lastTripId(PHONE), "payType", "300");
        }
        api("/rentBikeByCode", "qrCode", "1000003");
        TripHistoryActivity history = screen(TripHistoryActivity.class);
        RecyclerView rows = list(history.getWindow().getDecorView());
        idleUntil(() -> rows.getChildCount() > 0);
        // The first page holds 10 rows. Scrolling to the end is repeated until the second page
        // brings the count to 12.
        assertEquals(10, rows.getAdapter().getItemCount());
        idleUntil(() -> {
            rows.scrollBy(0, 10000); // the user scrolls to the end of the list: the next page loads
            return rows.getAdapter().getItemCount() == 12;
        });
        clickRow(rows, 0);
        // Tapping the running trip only shows a toast. A finished trip opens the detail screen
        // with order_status 300.
        assertEquals("行程中，详情请到首页查看", ShadowToast.getTextOfLatestToast());
        clickRow(rows, 1);
        assertEquals(300, nextStarted(TripOverDetailActivity.class).getIntExtra("order_status", 0));

        // Ending the running trip without paying makes row 0 an unpaid trip, and tapping it opens
        // payment for that trip.
        backend.endTrip(backend.lastTripId(PHONE), 39.9160, 116.4050);
        TripHistoryActivity again = screen(TripHistoryActivity.class);
        RecyclerView rows2 = list(again.getWindow().getDecorView());
        clickRow(rows2, 0);
        assertEquals(backend.lastTripId(PHONE), nextStarted(OrderPayActivity.class).getStringExtra("tripId"));
    }

    @Test
    public void emptyTripHistoryAndExpiredLogin() throws Exception {
        loggedIn();
        TripHistoryActivity history = screen(TripHistoryActivity.class);
        // An account without trips gets the empty-history message instead of rows.
        idleUntil(() -> shows(history.getWindow().getDecorView(), "您还没有行程记录哦~"));

        // A rejected token makes the history screen finish and ask for login with request code
        // 100, along with the log-in-again toast.
        com.lorlerex.app.base.BaseApplication.getInstance().setToken("expired");
        TripHistoryActivity expired = screen(TripHistoryActivity.class);
        idleUntil(expired::isFinishing);
        assertEquals(100, shadowOf(expired).getNextStartedActivityForResult().requestCode);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
