/*
 * Books daily-rental cars end to end on the UI against BackendTest's backend and checks the
 * resulting order, payment and balance in ServerState. carList and orderForm chain the screens
 * from the home tab to the order form and wait at each step for loaded data. submit, pickPlace,
 * setPayPassword and pay are shared steps, some reused by DailyRentalFragmentTest. Tests that read
 * order "5001" rely on the first order submitted in a test getting that id.
 */
package vway.me.zxfamily.dailyrental;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.MainActivity;
import vway.me.zxfamily.R;
import vway.me.zxfamily.backend.ServerState;
import vway.me.zxfamily.home.UpdatePayPwdActivity;
import vway.me.zxfamily.home.mytrip.LeaseMessageActivity;
import vway.me.zxfamily.utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DailyRentalTest extends BackendTest {

    /**
     * The ordinary member, with a 500.00 balance on the pay screen.
     */
    static final String MEMBER = "13800000001";
    /**
     * The enterprise member, whose new order opens on its lease detail instead of the pay screen.
     */
    static final String ENTERPRISE = "13900000002";

    /** The home tab → a store → the car list. */
    Activity carList(String mobile) {
        // Logs in and sets the location before MainActivity is set up, so the home screen starts
        // with both.
        logIn(mobile);
        setLocation(36.66, 117.02);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.fg_daily_layout_give_address).performClick();
        Activity dots = next(main);
        PullToRefreshListView stores = (PullToRefreshListView) dots.findViewById(R.id.pull_list_view);
        // The store list has to be pulled to load before its store row can be tapped.
        pull(stores, false);
        tapRow(stores.getRefreshableView(), "泉城广场店");
        // Picking the store fills the return address with the store's address; the select-car
        // button is tapped only after that.
        waitFor(() -> text(main, R.id.fg_daily_tv_take_address).equals("济南市历下区泉城路泉城广场东侧"));
        main.findViewById(R.id.btn_daily_select_car).performClick();
        return next(main);
    }

    /** The car list → the car's detail and comments → 立即租车 → the order form. */
    SubmitOrderActivity orderForm(String mobile, String car) {
        // Each call logs in and builds a fresh home screen and car list, so two forms can be open
        // at once.
        Activity cars = carList(mobile);
        tapRow(list(cars, R.id.pull_list_view), car);
        Activity detail = next(cars);
        waitFor(() -> text(detail, R.id.adapter_tv_name).equals(car));
        detail.findViewById(R.id.lable_tv_comment).performClick();
        // Opening the comments has to finish loading, shown by the total count starting with "（",
        // before the rent button is tapped.
        waitFor(() -> text(detail, R.id.tv_total_num).startsWith("（"));
        detail.findViewById(R.id.tv_original_carforimmediately).performClick();
        SubmitOrderActivity form = (SubmitOrderActivity) next(detail);
        // The order form is returned only after its total period shows, so amounts read from it
        // are already computed.
        waitFor(() -> text(form, R.id.tv_all_time).startsWith("总计"));
        return form;
    }

    static ListView list(Activity screen, int id) {
        // The pull-to-refresh view wraps a ListView, which is what the row helpers work on.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** 提交订单 and 确定 in the confirm dialog. */
    static void submit(SubmitOrderActivity form) {
        // The confirm dialog is taken as the latest dialog straight after the click, so it must
        // open synchronously.
        form.findViewById(R.id.tv_submit_order).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_submit).performClick();
    }

    /** Types the keyword, taps its suggestion, then the place; the search screen finishes with it. */
    static void pickPlace(Activity search, String keyword, String place) {
        ((EditText) search.findViewById(R.id.et_search_key)).setText(keyword);
        // Suggestions arrive after the keyword is typed, so it waits for at least one before
        // tapping the first.
        RecyclerView suggestions = (RecyclerView) search.findViewById(R.id.rv_search_suggest);
        waitFor(() -> suggestions.getChildCount() > 0);
        suggestions.getChildAt(0).findViewById(R.id.rayout_search_map).performClick();
        // Tapping the place row finishes the search screen, and the caller then hands its result
        // back with returnResult.
        tapRow((ListView) search.findViewById(R.id.lv_search_place), place);
    }

    /** Sets the pay password on the screen for it, with the SMS code the stand-in sent. */
    void setPayPassword(Activity screen, String password) {
        // The send button's text turning to a countdown shows the code was sent, so the code can
        // then be read from the server.
        TextView send = (TextView) screen.findViewById(R.id.btn_verify_send);
        send.performClick();
        waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
        ((EditText) screen.findViewById(R.id.tv_input_verify)).setText(server.sentSmsCode(MEMBER));
        ((EditText) screen.findViewById(R.id.tv_input_pay_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.tv_adain_input_pay_pwd)).setText(password);
        screen.findViewById(R.id.btn_update_pwd).performClick();
        // Waits for the screen to finish, which shows the password was accepted.
        waitFor(screen::isFinishing);
    }

    static void pay(Activity pay, String password) {
        ((EditText) pay.findViewById(R.id.et_pay_pwd)).setText(password);
        pay.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void anOrdinaryMemberBooksACarAndGoesOnToPay() {
        SubmitOrderActivity form = orderForm(MEMBER, "北汽EV160");
        assertEquals("济南市历下区泉城路泉城广场东侧", text(form, R.id.submit_order_give_address));
        assertEquals("济南市历下区泉城路泉城广场东侧", text(form, R.id.submit_order_take_address));
        submit(form);
        Activity pay = next(form);

        assertTrue(pay instanceof FingerPrintPayActivity);
        waitFor(() -> !text(pay, R.id.tv_pay_amount).isEmpty());
        // The pay amount is the form's amount with "￥" in front instead of "元" after.
        assertEquals("￥" + text(form, R.id.tv_need_pay).replace("元", ""), text(pay, R.id.tv_pay_amount));
        assertEquals("￥500.00", text(pay, R.id.tv_pay_account));
    }

    @Test
    public void deliveryTakesTheAddressWithItsPlaceAndFeeIntoTheOrder() {
        SubmitOrderActivity form = orderForm(MEMBER, "北汽EV160");
        // Turns delivery on, which makes the address row open a search.
        tap(form, R.id.fg_daily_iv_give_okoroff);
        tap(form, R.id.submit_order_give_address);
        Activity search = next(form);
        pickPlace(search, "大明湖", "大明湖");
        returnResult(form, search);
        // Another place in its stead: the fee is still counted once.
        tap(form, R.id.submit_order_give_address);
        search = next(form);
        pickPlace(search, "泉城", "泉城广场");
        returnResult(form, search);

        assertEquals("泉城广场", text(form, R.id.submit_order_give_address));
        // Two places were picked, yet the delivery fee shows once as 50.
        assertEquals("￥50.0元", text(form, R.id.submit_order_give_price));
        submit(form);
        next(form);
        // The order must carry the second place's name, its coordinates and the fee, and its
        // amount must match the form's total.
        JsonObject order = ServerState.order(server, "5001");
        assertEquals("泉城广场", order.get("get_address").getAsString());
        assertEquals("36.6612", order.get("get_lat").getAsString());
        assertEquals("117.0229", order.get("get_lng").getAsString());
        assertEquals(50, order.get("get_amount").getAsDouble(), 0);
        assertEquals(text(form, R.id.tv_need_pay), Tools.getStringForNumber(order.get("amount").getAsDouble()) + "元");
    }

    @Test
    public void withThePayPasswordSetTheBalancePaysTheOrder() {
        SubmitOrderActivity form = orderForm(MEMBER, "北汽EV160");
        submit(form);
        Activity pay = next(form);
        waitFor(() -> !text(pay, R.id.tv_pay_amount).isEmpty());
        // With no pay password set, paying opens the screen to set one.
        pay(pay, "123456");
        setPayPassword(next(pay), "654321");
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());

        // After the password is set, a wrong one is refused with a toast and the right one reaches
        // the success screen.
        pay(pay, "123456");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        pay(pay, "654321");
        Activity success = next(pay);

        assertTrue(success instanceof PaySuccessActivity);
        String amount = text(pay, R.id.tv_pay_amount);
        assertEquals(amount, text(success, R.id.tv_finger_money));
        // Drops the leading "￥" and checks the balance went down from 500 by exactly that amount.
        double paid = Double.parseDouble(amount.substring(1));
        assertEquals(500 - paid, ServerState.member(server, MEMBER).get("account").getAsDouble(), 0.001);
    }

    @Test
    public void anEnterpriseMembersNewOrderOpensOnItsDetail() {
        SubmitOrderActivity form = orderForm(ENTERPRISE, "北汽EV160");
        submit(form);
        Activity lease = next(form);

        assertTrue(lease instanceof LeaseMessageActivity);
        assertEquals("5001", lease.getIntent().getStringExtra("id"));
    }

    @Test
    public void aDepositOrBalanceTooLowShowsTheShortfallAndATopUpIsRecordedUnpaid() {
        // This car needs a deposit of 8000 against 3000 paid, so submitting opens the shortfall
        // screen with 8000 - 3000 = 5000.
        SubmitOrderActivity form = orderForm(MEMBER, "荣威eRX5");
        submit(form);
        Activity bond = next(form);
        assertTrue(bond instanceof OrderProblemActivity);
        assertEquals("￥8000.00", text(bond, R.id.txt_need_bond));
        assertEquals("￥3000.00", text(bond, R.id.txt_yet_pay_bond));
        assertEquals("￥5000.00", text(bond, R.id.txt_need_pay_bond));

        // Sets the password so the next car reaches payment; its cost is more than the 500
        // balance, which opens the balance shortfall screen.
        setPayPassword(Robolectric.setupActivity(UpdatePayPwdActivity.class), "654321");
        form = orderForm(MEMBER, "北汽EU260");
        submit(form);
        Activity pay = next(form);
        waitFor(() -> !text(pay, R.id.tv_pay_amount).isEmpty());
        pay(pay, "654321");
        Activity balance = next(pay);
        assertTrue(balance instanceof OrderProblemForBalanceActivity);
        assertEquals(text(pay, R.id.tv_pay_amount), text(balance, R.id.txt_need_fee));
        assertEquals("￥500.00", text(balance, R.id.txt_acctount_balance_price));

        // The top-up is recorded but not paid, so after the recharge screen finishes the balance
        // is still 500.
        balance.findViewById(R.id.btn_pay_bond).performClick();
        Activity recharge = next(balance);
        assertEquals("余额充值", text(recharge, R.id.base_center_title));
        ((EditText) recharge.findViewById(R.id.et_recharge_amount)).setText("1000");
        recharge.findViewById(R.id.btn_recharge).performClick();
        waitFor(recharge::isFinishing);
        assertEquals("充值单已记录，支付服务暂不可用，尚未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(500, ServerState.member(server, MEMBER).get("account").getAsDouble(), 0);
    }

    @Test
    public void aChosenCouponLowersTheAmountDueAndGoesWithTheOrder() {
        SubmitOrderActivity form = orderForm(MEMBER, "北汽EV160");
        // The form's amount is days × (199 + 20); choosing the coupon takes 20 off it.
        double due = Double.parseDouble(text(form, R.id.tv_need_pay).replace("元", ""));
        long days = Tools.getDayForInterval(prefs().getValue("endTimes"), prefs().getValue("startTimes"));
        assertEquals(days * (199 + 20), due, 0.001);
        form.findViewById(R.id.layout_wisdom_ticket).performClick();
        Activity coupons = next(form);
        tapRow(list(coupons, R.id.pull_list_view), "新用户券");
        returnResult(form, coupons);

        assertEquals(Tools.getStringForNumber(due - 20) + "元", text(form, R.id.tv_need_pay));

        // A fee on and off, then the same coupon again: the coupon is taken off once.
        tap(form, R.id.fg_daily_iv_give_okoroff);
        // Delivery on adds 50 on top of the coupon discount, and delivery off removes it again.
        tap(form, R.id.submit_order_give_address);
        Activity search = next(form);
        pickPlace(search, "泉城", "泉城广场");
        returnResult(form, search);
        assertEquals(Tools.getStringForNumber(due + 50 - 20) + "元", text(form, R.id.tv_need_pay));
        tap(form, R.id.fg_daily_iv_give_okoroff);
        assertEquals(Tools.getStringForNumber(due - 20) + "元", text(form, R.id.tv_need_pay));
        form.findViewById(R.id.layout_wisdom_ticket).performClick();
        coupons = next(form);
        // The coupon screen receives the amount before any coupon, so the coupon is never taken
        // off twice.
        assertEquals(Tools.getStringForNumber(due), coupons.getIntent().getStringExtra("allprice"));
        // Reloading the list and picking the same coupon again still leaves a single 20 off.
        pull((PullToRefreshListView) coupons.findViewById(R.id.pull_list_view), true);
        tapRow(list(coupons, R.id.pull_list_view), "新用户券");
        returnResult(form, coupons);
        assertEquals(Tools.getStringForNumber(due - 20) + "元", text(form, R.id.tv_need_pay));
        submit(form);
        next(form);
        JsonObject order = ServerState.order(server, "5001");
        // The order carries the coupon id and the discounted amount.
        assertEquals("c1", order.get("coupon_id").getAsString());
        assertEquals(due - 20, order.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void aSortHeaderTakesTheCarsOffTheListUntilItsAnswerComes() {
        Activity cars = carList(MEMBER);
        ListView list = list(cars, R.id.pull_list_view);
        // Waits until the car row is actually listed before going offline.
        waitFor(() -> !rows(list).isEmpty() && find(list, "北汽EV160") != null);
        // While offline the sort answer never comes, so the row must be gone from the list,
        // showing that the sort clears the list before the answer.
        offline(() -> { // no answer comes
            tap(cars, R.id.layout_car_list_price);
            waitFor(() -> find(list, "北汽EV160") == null);
        });
    }

    @Test
    public void anEmptyAnswerToTheCommentsLeavesTheCarsDetailOpen() {
        Activity cars = carList(MEMBER);
        tapRow(list(cars, R.id.pull_list_view), "北汽EV160");
        Activity detail = next(cars);
        waitFor(() -> text(detail, R.id.adapter_tv_name).equals("北汽EV160"));
        // The comments request gets an empty answer; the progress dialog must close and the detail
        // screen must stay open.
        answering("", () -> {
            detail.findViewById(R.id.lable_tv_comment).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void aCarCannotBeOrderedTwiceForOnePeriod() {
        SubmitOrderActivity first = orderForm(MEMBER, "北汽EV160");
        // Both forms are opened before either is submitted, so they cover the same car and period.
        SubmitOrderActivity second = orderForm(MEMBER, "北汽EV160");
        submit(first);
        next(first);
        submit(second);

        // The second submission is refused with a toast and starts no screen.
        waitFor(() -> "该时段车辆已被预订".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
