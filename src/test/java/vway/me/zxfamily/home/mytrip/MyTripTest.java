/*
 * Exercises 我的行程 and an order's detail screen against the server behind BackendTest. Orders are
 * booked, paid and cancelled through direct calls, then each test opens the list or the detail and
 * checks rows, labels, clickable buttons and what the server holds afterwards. All times come from
 * day(), so bookings are relative to now. The member pays with a pay password; the enterprise
 * account pays on account from 10000 without one. trips(), detail() and open() wait for server
 * data before returning, and steps run inside offline() see requests fail, as the 请求失败！ toast
 * shows.
 */
package vway.me.zxfamily.home.mytrip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.R;
import vway.me.zxfamily.backend.ServerState;
import vway.me.zxfamily.dailyrental.FingerPrintPayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTripTest extends BackendTest {

    static final String MEMBER = "13800000001";
    /**
     * The enterprise account, which starts with 10000 on account.
     */
    static final String ENTERPRISE = "13900000002";

    /** 10:00, so many days from now. */
    public static String day(int days) {
        // Negative days give past times, used for finished or in-use orders. The format drops
        // seconds, so two calls on the same day give equal strings.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.set(Calendar.MINUTE, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(day.getTime());
    }

    /** Books the car at store 1 from one day to another through the stand-in; the new order's id. */
    String book(String car, int from, int to) {
        // Pick-up and return are both store 1, which the detail names 泉城广场店.
        return call("order/add", "car_id", car, "rent_star_time", day(from), "rent_end_time", day(to),
                "get_dot_id", "1", "return_dot_id", "1").getAsJsonObject("data").get("id").getAsString();
    }

    JsonObject order(String id) {
        return call("order/detail", "id", id).getAsJsonObject("data").getAsJsonObject("order");
    }

    /** 我的行程 from the home screen's menu. */
    static MyTripActivity trips() {
        return (MyTripActivity) fromMenu(R.id.menu_mytrip);
    }

    /** The order's detail from its row under 全部. */
    static LeaseMessageActivity detail(String plate, int orders) {
        MyTripActivity trips = trips();
        // orders is how many rows the 全部 list is expected to hold before the row with the plate is
        // tapped.
        tapRow(tab(trips, "AllTripFragment", R.id.pull_list_view, orders), plate);
        LeaseMessageActivity detail = (LeaseMessageActivity) next(trips);
        // The state label is filled only once the order's data has arrived.
        waitFor(() -> !text(detail, R.id.tv_lease_complete).isEmpty());
        return detail;
    }

    @Test
    public void myTripsListsEveryOrderUnderAllAndEachUnderItsState() {
        logIn(ENTERPRISE);
        book("11", 2, 3);
        // This booking lies in the past and is paid, so it shows as 已完成, while the future unpaid
        // one stays 待取车.
        call("order/accountPay", "id", book("12", -5, -4));
        MyTripActivity trips = trips();

        List<String> all = rows(tab(trips, "AllTripFragment", R.id.pull_list_view, 2));
        // Newest first: car 12 was booked second, so it is row 0.
        assertTrue(all.get(0), all.get(0).matches(".*已完成 +荣威e50 鲁A·D1102 2天 已支付"));
        assertTrue(all.get(1), all.get(1).matches(".*待取车 +北汽EV160 鲁A·D1101 2天 待支付"));
        // The unfinished order appears under NoCompleteFragment and the finished one under
        // YetCompleteFragment.
        assertEquals(all.subList(1, 2), rows(tab(trips, "NoCompleteFragment", R.id.pull_list_view, 1)));
        assertEquals(all.subList(0, 1), rows(tab(trips, "YetCompleteFragment", R.id.pull_list_view, 1)));
    }

    @Test
    public void anOrdersDetailShowsItAndOffersPayOnlyWhileUnpaid() {
        logIn(MEMBER);
        String unpaid = book("11", 2, 3);
        String paid = book("12", 5, 6);
        setPayPassword(MEMBER, "1");
        call("order/accountPay", "id", paid, "pay_pwd", "1");

        // The paid order's detail hides the pay button.
        assertEquals(View.GONE, detail("鲁A·D1102", 2).findViewById(R.id.btn_pay).getVisibility());
        LeaseMessageActivity detail = detail("鲁A·D1101", 2);
        assertEquals("待支付", text(detail, R.id.tv_lease_complete));
        // A two-day order: 438.00 in all, and ￥20.00x2 for the two days.
        assertEquals("￥438.00", text(detail, R.id.tv_total_price));
        assertEquals("￥20.00x2", text(detail, R.id.tv_user_wisdom_tocket_price));
        assertEquals(day(2), text(detail, R.id.tv_lease_the_car_price));
        assertEquals(day(3), text(detail, R.id.tv_lease_take_car_price));
        assertEquals("泉城广场店", text(detail, R.id.tv_lease_the_car_address));
        assertEquals("预充值", text(detail, R.id.tv_pay_price));
        // For this member, pay opens FingerPrintPayActivity with the order id as strId and does
        // not pay at once.
        tap(detail, R.id.btn_pay);
        Activity pay = next(detail);
        assertTrue(pay instanceof FingerPrintPayActivity);
        assertEquals(unpaid, pay.getIntent().getStringExtra("strId"));
    }

    @Test
    public void anEnterpriseMemberPaysOnAccountFromTheDetail() {
        logIn(ENTERPRISE);
        String id = book("11", 2, 3);
        LeaseMessageActivity detail = detail("鲁A·D1101", 1);
        // For the enterprise account the same button pays on account and closes the detail.
        tap(detail, R.id.btn_pay);

        waitFor(detail::isFinishing);
        assertEquals(1, order(id).get("pay_status").getAsInt());
        // 10000 starting balance less the 438 order.
        assertEquals(10000 - 438, ServerState.member(server, ENTERPRISE).get("account").getAsDouble(), 0);
    }

    @Test
    public void cancellingAnOrderRefundsWhatWasPaidToTheBalance() {
        logIn(ENTERPRISE);
        String id = book("11", 2, 3);
        call("order/accountPay", "id", id);
        LeaseMessageActivity detail = detail("鲁A·D1101", 1);
        // Opens the confirmation dialog; txt_submit in it confirms the cancel.
        tap(detail, R.id.tv_again_lease_complaint);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();

        waitFor(detail::isFinishing);
        assertEquals("取消订单成功！退款将打到账户余额", ShadowToast.getTextOfLatestToast());
        // Status -1 marks the cancelled order, and the 438 paid comes back, restoring 10000.
        assertEquals(-1, order(id).get("status").getAsInt());
        assertEquals(10000, ServerState.member(server, ENTERPRISE).get("account").getAsDouble(), 0);
    }

    @Test
    public void aLaterReturnTimeShowsItsDaysAndCostAndReachesTheOrder() {
        logIn(MEMBER);
        book("11", 2, 3);
        LeaseMessageActivity detail = detail("鲁A·D1101", 1);
        tap(detail, R.id.tv_delay);
        Activity delay = next(detail);
        tap(delay, R.id.layout_the_car_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar end = Calendar.getInstance();
        // endTimes holds the order's current end in milliseconds, the start point for counting the
        // added days.
        end.setTimeInMillis(Long.parseLong(prefs().getValue("endTimes")));
        int days = 0;
        // Each turn moves the date one step and adds a day to end; the loop goes on while end
        // falls on a weekend. From a Friday end it goes Saturday, Sunday, Monday, so days is 3.
        do {
            turn(picker, R.id.np_date, 4);
            end.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        } while (end.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || end.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        picker.findViewById(R.id.tv_determine).performClick();
        assertEquals("延长租期：" + days + "天", text(delay, R.id.fg_daily_tv_period));
        // Joining a double to a string prints it plainly, so 199.0 × 3 shows as ￥597.0.
        assertEquals("￥" + 199.0 * days, text(delay, R.id.fg_daily_tv_give_price));
        tap(delay, R.id.btn_daily_select_car);

        waitFor(delay::isFinishing);
        String newEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(end.getTime());
        waitFor(() -> text(detail, R.id.tv_lease_take_car_price).equals(newEnd));
        // The total grows by 219 per added day; with 3 days it is 438 + 657 = ￥1095.00.
        assertEquals(String.format("￥%.2f", 438.0 + 219 * days), text(detail, R.id.tv_total_price));
    }

    /** The detail of the order, opened as a trip row opens it. */
    LeaseMessageActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseMessageActivity.class)
                .putExtra("id", id).putExtra("name", "北汽EV160").putExtra("mytrip", "mytrip");
        LeaseMessageActivity detail = (LeaseMessageActivity) start(intent);
        waitFor(() -> !text(detail, R.id.tv_lease_complete).isEmpty());
        return detail;
    }

    static List<Boolean> clickable(Activity detail) {
        // The three flags are, in order: tv_again_lease, tv_again_lease_complaint (the cancel
        // button) and tv_delay.
        return Arrays.asList(detail.findViewById(R.id.tv_again_lease).isClickable(),
                detail.findViewById(R.id.tv_again_lease_complaint).isClickable(),
                detail.findViewById(R.id.tv_delay).isClickable());
    }

    @Test
    public void anOrderInUseCannotBeCancelledAndAnEndedOneAllowsNothing() {
        logIn(ENTERPRISE);
        // This order runs from yesterday to tomorrow, so it is in use; car 12 ended days ago, and
        // car 14's order is cancelled before it starts.
        String inUse = book("11", -1, 1);
        String finished = book("12", -5, -4);
        String cancelled = book("14", 3, 4);
        call("order/cancel", "id", cancelled);

        // An order in use can still use tv_again_lease and tv_delay, but it can no longer be
        // cancelled.
        assertEquals(Arrays.asList(true, false, true), clickable(open(inUse)));
        assertEquals(Arrays.asList(false, false, false), clickable(open(finished)));
        assertEquals(Arrays.asList(false, false, false), clickable(open(cancelled)));
        assertFalse(open(cancelled).findViewById(R.id.btn_pay).isShown());
    }

    /** Pulls the tab's list up past its last row, as a finger does, and waits until the load ends. */
    public static void pullUp(FragmentActivity screen, String tag) {
        pull((PullToRefreshListView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.pull_list_view), true);
    }

    @Test
    public void aPageThatFailedToLoadComesOnTheNextPullUpAndTheTabOpensAgainAtTheFirst() {
        logIn(MEMBER);
        // Eleven cancelled orders, two days apart, fill a first page of 10 rows with one row left
        // over.
        for (int i = 0; i < 11; i++) {
            call("order/cancel", "id", book("11", 2 * i + 2, 2 * i + 3));
        }
        MyTripActivity trips = trips();
        ListView done = tab(trips, "YetCompleteFragment", R.id.pull_list_view, 10);
        // This pull fails, so the eleventh row must arrive on the next pull instead of being lost.
        offline(() -> pullUp(trips, "YetCompleteFragment"));
        pullUp(trips, "YetCompleteFragment");
        List<String> both = rows(done);
        assertEquals(11, both.size());

        // Leaving for another tab and coming back reloads YetCompleteFragment from its first page
        // of 10.
        tab(trips, "AllTripFragment", R.id.pull_list_view, 10);
        assertEquals(both.subList(0, 10), rows(tab(trips, "YetCompleteFragment", R.id.pull_list_view, 10)));
    }

    @Test
    public void aNewReturnTimeMustBeChosenAndReloadsTheListItCameFromOnce() {
        logIn(MEMBER);
        book("11", 2, 3);
        MyTripActivity trips = trips();
        // The same steps run once from each tab that lists the unpaid order.
        for (String tag : new String[] {"AllTripFragment", "NoCompleteFragment"}) {
            ListView list = tab(trips, tag, R.id.pull_list_view, 1);
            pullUp(trips, tag);
            String before = rows(list).get(0);
            tapRow(list, "鲁A·D1101");
            LeaseMessageActivity detail = (LeaseMessageActivity) next(trips);
            waitFor(() -> !text(detail, R.id.tv_lease_complete).isEmpty());
            tap(detail, R.id.tv_delay);
            Activity delay = next(detail);
            // Submitting before a return time is chosen only shows the toast.
            tap(delay, R.id.btn_daily_select_car);
            assertEquals("请选择还车时间", ShadowToast.getTextOfLatestToast());

            tap(delay, R.id.layout_the_car_time);
            Dialog picker = ShadowDialog.getLatestDialog();
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Long.parseLong(prefs().getValue("endTimes")));
            do {
                turn(picker, R.id.np_date, 4);
                end.add(Calendar.DAY_OF_MONTH, 1);
            } while (end.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || end.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
            picker.findViewById(R.id.tv_determine).performClick();
            tap(delay, R.id.btn_daily_select_car);
            waitFor(delay::isFinishing);
            // The test waits for the row to show the new end time; the size check then shows the
            // list was replaced and not appended to.
            waitFor(() -> !rows(list).get(rows(list).size() - 1).equals(before));
            assertEquals(1, rows(list).size());
        }
    }

    @Test
    public void anOrderThatFailedToLoadOffersNoChangeOfItsReturnTime() {
        logIn(MEMBER);
        String id = book("11", 2, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseMessageActivity.class)
                .putExtra("id", id).putExtra("name", "北汽EV160").putExtra("mytrip", "mytrip");
        // A one-element array lets the lambda hand out the activity it starts.
        LeaseMessageActivity[] detail = new LeaseMessageActivity[1];
        offline(() -> {
            detail[0] = (LeaseMessageActivity) start(intent);
            // The wait stays inside offline() so the detail's load fails before requests work
            // again.
            waitFor(() -> "请求失败！".equals(ShadowToast.getTextOfLatestToast()));
        });
        tap(detail[0], R.id.tv_delay);
        tap(detail[0], R.id.tv_again_lease);
        // Neither tv_delay nor tv_again_lease starts a screen for an order that never loaded.
        assertNull(shadowOf(detail[0]).getNextStartedActivity());
    }
}
