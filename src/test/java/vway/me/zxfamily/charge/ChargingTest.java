/*
 * Drives the charging screens through Robolectric against the backend in BackendTest, checking
 * connector details, charge start and stop, billing, payment and the charge history. The static
 * helpers terminal, payBill and confirm are the shared path: station list, then connector row,
 * then connector screen, then bill or charge state, and other tests can reuse them. chargeAnHour
 * runs a whole charge through the API rather than the UI and backdates it with ServerState, so a
 * bill exists before any screen opens. Tests that pay must set the member's pay password to "1"
 * first, because payBill always types that value.
 */
package vway.me.zxfamily.charge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.R;
import vway.me.zxfamily.WebViewUploadActivity;
import vway.me.zxfamily.backend.ServerState;
import vway.me.zxfamily.dailyrental.PaySuccessActivity;
import vway.me.zxfamily.home.chrge_record.ChargeRecordActivity;
import vway.me.zxfamily.home.mytrip.MyTripTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from the location set in standAtTheSquare and logs in itself where it needs a
 * member.
 */
public class ChargingTest extends BackendTest {

    static final String MEMBER = "13800000001";
    /**
     * The connector opened by terminal() and charged by chargeAnHour; its row is matched by the
     * text "编号:" followed by this number.
     */
    static final String CONNECTOR = "3702120244303";

    /**
     * Runs before every test, so the location is already set when a station screen is opened.
     */
    @Before
    public void standAtTheSquare() {
        setLocation(36.6617, 117.0244);
    }

    /** The connector's screen, from its row on the station's detail. */
    static TerminalDetailActivity terminal() {
        return terminal(CONNECTOR);
    }

    /**
     * Matches the connector's row by its number text, so the number must appear on exactly the row
     * to be opened, and waits until the detail screen shows that number before returning it.
     */
    static TerminalDetailActivity terminal(String connector) {
        ChargingStationsListDetailActivity station = ChargingStationsTest.station();
        tapRow((ListView) station.findViewById(R.id.lv_charge_message), "编号:" + connector);
        TerminalDetailActivity terminal = (TerminalDetailActivity) next(station);
        // The connector screen fills its fields after a load, so reading them straight after
        // next() could see empty text.
        waitFor(() -> text(terminal, R.id.tv_terminal_num).equals(connector));
        return terminal;
    }

    /** A charge of the logged-in member, run through the stand-in's API for an hour and stopped; its sn. */
    String chargeAnHour() {
        // Starts, backdates and stops the charge with the API as the logged-in member, so a caller
        // must call logIn first.
        String sn = call("charge/startCharge", "id", CONNECTOR).get("data").getAsString();
        // A 60-minute backdate yields the 120-unit charge the history test expects, billed at 1.0
        // + 0.8 = 1.8 per unit, which is 216.
        ServerState.chargedEarlier(server, sn, 60);
        call("charge/stopCharge", "order_sn", sn);
        return sn;
    }

    /** The bill's pay bar → the pay screen → paid with the password. */
    static Activity payBill(Activity bill) {
        // The bottom pay bar shows only on an unpaid bill (a paid one has it GONE), so waiting for
        // it also proves the bill still needs paying.
        waitFor(() -> bill.findViewById(R.id.layout_bottom).isShown());
        tap(bill, R.id.tv_immediately_pay);
        Activity pay = next(bill);
        // Typing the password before the amount has loaded could pay before the screen knows what
        // to charge, so it waits for the amount first.
        waitFor(() -> !text(pay, R.id.tv_pay_amount).isEmpty());
        ((EditText) pay.findViewById(R.id.et_pay_pwd)).setText("1");
        tap(pay, R.id.btn_pay);
        return next(pay);
    }

    /** Waits for the dialog that asks, and confirms it. */
    static void confirm() {
        // Polls for a dialog that is showing and has the submit button, so it does not click a
        // dialog that lacks that button or has already closed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
    }

    @Test
    public void aConnectorShowsItsStatePricesAndTypeAndExplainsThem() {
        TerminalDetailActivity terminal = terminal();
        assertEquals("空闲", text(terminal, R.id.txt_terminal_status));
        assertEquals("电费：1.0元/度", text(terminal, R.id.tv_power_message));
        assertEquals("服务费：0.8元/度", text(terminal, R.id.tv_power_service_message));
        assertEquals("直流接口枪头", text(terminal, R.id.txt_charge_interface));
        assertEquals("公共 120kw", text(terminal, R.id.txt_terminal_type));

        // Each info icon opens its own HTML explanation, and the bold item marked "（当前）" must be
        // the value this connector currently shows.
        for (int icon : new int[] {R.id.iv_charge_explain_info, R.id.iv_explain_info}) {
            tap(terminal, icon);
            WebViewUploadActivity explained = (WebViewUploadActivity) next(terminal);
            String html = shadowOf((WebView) explained.findViewById(R.id.wb_shortrent)).getLastLoadData().data;
            // The state icon must mark "空闲" and the charge icon must mark "直流接口枪头", the same texts
            // asserted above.
            assertTrue(html, html.matches(".*<b>" + (icon == R.id.iv_explain_info ? "空闲" : "直流接口枪头") + "[^<]*（当前）</b>.*"));
        }
    }

    @Test
    public void aScannedConnectorChargesAndItsBillShowsEnergyTimeAndFees() {
        logIn(MEMBER);
        TerminalDetailActivity terminal = terminal();
        tap(terminal, R.id.btn_immediately_charge);
        // The charge button reaches the charge state screen only through one screen in between,
        // hence the two next() calls.
        ChargingStateActivity charging = (ChargingStateActivity) next(next(terminal));
        assertEquals(CONNECTOR, charging.getIntent().getStringExtra("ConnectorID"));
        tap(charging, R.id.iv_end_charge);
        // The first tap on the end icon starts the charge; the label changing to "结束充电" shows it
        // is running.
        waitFor(() -> text(charging, R.id.tv_end_charge).equals("结束充电"));
        // "C1001" is taken as the order the UI has just started; backdating it by 90 minutes gives
        // the 180 units and the "1小时30分钟" asserted below.
        ServerState.chargedEarlier(server, "C1001", 90);
        tap(charging, R.id.iv_end_charge);
        waitFor(() -> charging.findViewById(R.id.tv_end_charge_pay_fee).isShown());
        tap(charging, R.id.tv_end_charge_pay_fee);
        Activity bill = next(charging);

        waitFor(() -> text(bill, R.id.tv_use_electricity).endsWith("度"));
        // The energy text ends with "度", so stripping that suffix leaves a parseable number.
        double energy = Double.parseDouble(text(bill, R.id.tv_use_electricity).replace("度", ""));
        assertEquals(180, energy, 0.1);
        assertTrue(text(bill, R.id.tv_charge_time), text(bill, R.id.tv_charge_time).startsWith("1小时30分钟"));
        // Fees are recomputed from the shown energy at 1.0 and 0.8 per unit and rounded to cents;
        // for 180 units they are 180.0 and 144.0.
        String elec = String.valueOf(Math.round(energy * 100) / 100.0);
        String service = String.valueOf(Math.round(energy * 80) / 100.0);
        assertEquals("电费￥" + elec + "+服务费￥" + service, text(bill, R.id.tv_power));
        // The total is 1.8 per unit, so 180 units give 32400 / 100.0 = 324.0.
        assertEquals("总价：￥" + Math.round(energy * 180) / 100.0, text(bill, R.id.tv_need_pay));
    }

    @Test
    public void theChargeAndTheChargeRunningOnItAreOfTheConnectorOpened() {
        logIn(MEMBER);
        // A connector other than the default, to show that the charge and the running charge it
        // leads back to both carry the connector that was opened.
        TerminalDetailActivity terminal = terminal("3702120244301");
        tap(terminal, R.id.btn_immediately_charge);
        ChargingStateActivity charging = (ChargingStateActivity) next(next(terminal));
        assertEquals("3702120244301", charging.getIntent().getStringExtra("ConnectorID"));
        tap(charging, R.id.iv_end_charge);
        waitFor(() -> text(charging, R.id.tv_end_charge).equals("结束充电"));

        // With a charge already running, tapping charge again asks first; once confirmed, the next
        // screen must still carry the same connector.
        tap(terminal, R.id.btn_immediately_charge);
        confirm();
        assertEquals("3702120244301", next(terminal).getIntent().getStringExtra("ConnectorID"));
    }

    @Test
    public void theBillIsPaidFromTheBalanceAndChargeValidLeadsBackToAnOpenOne() {
        logIn(MEMBER);
        setPayPassword(MEMBER, "1");
        String sn = chargeAnHour();
        TerminalDetailActivity terminal = terminal();
        // With an unpaid charge on record, tapping charge goes through the confirm dialog to that
        // charge's bill rather than starting a new charge.
        tap(terminal, R.id.btn_immediately_charge);
        confirm();
        Activity bill = next(terminal);
        assertEquals(sn, bill.getIntent().getStringExtra("orderSn"));
        assertTrue(payBill(bill) instanceof PaySuccessActivity);
        // The 60-minute charge costs 216, taken from a starting balance of 500.
        assertEquals(500 - 216, ServerState.member(server, MEMBER).get("account").getAsDouble(), 0.1);

        // Starts a charge directly through the API so the UI must find it running and open its
        // state screen with the end label and its order sn.
        String running = call("charge/startCharge", "id", CONNECTOR).get("data").getAsString();
        tap(terminal, R.id.btn_immediately_charge);
        confirm();
        ChargingStateActivity charging = (ChargingStateActivity) next(terminal);
        assertEquals("结束充电", text(charging, R.id.tv_end_charge));
        assertEquals(running, charging.getIntent().getStringExtra("order_sn"));
        assertEquals(CONNECTOR, charging.getIntent().getStringExtra("ConnectorID"));
    }

    @Test
    public void theChargingHistoryListsEachChargeUnderItsStateAndOpensItsBill() {
        logIn(MEMBER);
        setPayPassword(MEMBER, "1");
        String paid = chargeAnHour();
        // Only the first charge is paid, so the history holds one paid and one unpaid charge.
        call("charge/accountPay", "id", paid, "pay_pwd", "1");
        chargeAnHour();
        ChargeRecordActivity records = (ChargeRecordActivity) fromMenu(R.id.menu_charge_record);

        // The newest (unpaid) charge comes first in the all-records tab, the older paid one
        // second.
        List<String> all = rows(tab(records, "AllRecordFragment", R.id.pull_list_view, 2));
        assertTrue(all.get(0), all.get(0).matches(".* 待支付 +充电 累计充电 120[.0-9]*度 .* 待支付"));
        assertTrue(all.get(1), all.get(1).matches(".* 已完成 +充电 累计充电 120[.0-9]*度 .* 已支付"));
        // The incomplete and completed tabs must each hold exactly the matching row from the
        // all-records list.
        assertEquals(all.subList(0, 1), rows(tab(records, "NoCompleteRecordFragment", R.id.pull_list_view, 1)));
        ListView done = tab(records, "YetCompleteRecordFragment", R.id.pull_list_view, 1);
        assertEquals(all.subList(1, 2), rows(done));
        tapRow(done, "已支付");
        Activity bill = next(records);
        assertEquals(paid, bill.getIntent().getStringExtra("orderSn"));
        waitFor(() -> text(bill, R.id.tv_need_pay).startsWith("总价：￥216."));
        // A paid bill hides its pay bar.
        assertEquals(View.GONE, bill.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void aPageOfChargesThatFailedToLoadComesOnTheNextPullUp() {
        logIn("13900000002");
        // Eleven charges are made so that one lies beyond the first ten rows the list loads.
        for (int i = 0; i < 11; i++) {
            String sn = call("charge/startCharge", "id", CONNECTOR).get("data").getAsString();
            call("charge/stopCharge", "order_sn", sn);
            call("charge/accountPay", "id", sn);
        }
        ChargeRecordActivity records = (ChargeRecordActivity) fromMenu(R.id.menu_charge_record);
        ListView all = tab(records, "AllRecordFragment", R.id.pull_list_view, 10);
        // The pull-up made while offline fails, and the next pull-up must still bring the missing
        // row, giving 11.
        offline(() -> MyTripTest.pullUp(records, "AllRecordFragment"));
        MyTripTest.pullUp(records, "AllRecordFragment");
        assertEquals(11, rows(all).size());
    }

    @Test
    public void aConnectorChargingForOneMemberIsRefusedToAnother() {
        logIn(MEMBER);
        TerminalDetailActivity terminal = terminal();
        // Another member starts a charge on the connector through the API while this member's
        // screen is already open.
        logIn("13900000002");
        call("charge/startCharge", "id", CONNECTOR);
        logIn(MEMBER);
        tap(terminal, R.id.btn_immediately_charge);
        ChargingStateActivity charging = (ChargingStateActivity) next(next(terminal));
        tap(charging, R.id.iv_end_charge);

        waitFor(() -> "该终端正在为其他会员充电".equals(ShadowToast.getTextOfLatestToast()));
        // The refused start must leave this member with no orders at all.
        assertEquals(0, call("charge/orderList", "status", "").getAsJsonObject("data").getAsJsonArray("list").size());
        // A freshly opened connector screen shows the connector as occupied by the other member's
        // charge.
        assertEquals("占用(充电中)", text(terminal(), R.id.txt_terminal_status));
    }
}
