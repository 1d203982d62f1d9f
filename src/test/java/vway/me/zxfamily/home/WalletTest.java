/*
 * Drives the wallet screens against the server behind BackendTest. Each test logs a member in and
 * may first book, pay or top up through direct server calls. It then opens 我的钱包 from the menu and
 * checks what the screens show or send back. payAnOrderAndAskForATopUp() runs before wallet() so
 * that the wallet's first load already sees the payment and the top-up. Every amount follows from
 * the member's starting money: 3000 deposit, 500 balance, 70 in the third figure.
 */
package vway.me.zxfamily.home;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.R;
import vway.me.zxfamily.home.mytrip.MyTripTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletTest extends BackendTest {

    /**
     * The same phone number that MyTripTest uses as its member.
     */
    static final String MEMBER = "13800000001";

    /** 我的钱包 from the home screen's menu, once it shows the member's money. */
    static MyWalletActivity wallet() {
        MyWalletActivity wallet = (MyWalletActivity) fromMenu(R.id.menu_my_wallet);
        // The figures come from the server after the activity starts, so reading the deposit text
        // earlier would find it empty.
        waitFor(() -> !text(wallet, R.id.txt_bond).isEmpty());
        return wallet;
    }

    /** Pays a two-day order of car 11 (438.00) and asks for a top-up of the balance (1000, unpaid) through the stand-in. */
    void payAnOrderAndAskForATopUp() {
        // accountPay below sends pay_pwd 1, so that password has to be set for this member first.
        setPayPassword(MEMBER, "1");
        String id = call("order/add", "car_id", "11", "rent_star_time", MyTripTest.day(2), "rent_end_time",
                MyTripTest.day(3)).getAsJsonObject("data").get("id").getAsString();
        call("order/accountPay", "id", id, "pay_pwd", "1");
        // The top-up is only logged, not paid, so the balance afterwards is 500 − 438 = 62.
        call("order/crePaymentLog", "amount", "1000", "type", "2");
    }

    @Test
    public void theWalletShowsTheMembersMoneyAsTheServerHoldsIt() {
        logIn(MEMBER);
        MyWalletActivity wallet = wallet();

        assertEquals("￥3000.00", text(wallet, R.id.txt_bond));
        assertEquals("￥500.00", text(wallet, R.id.txt_myaccount));
        assertEquals("￥70.00", text(wallet, R.id.txt_wisdomticket));
        assertEquals("￥0.00", text(wallet, R.id.txt_intelligentintegral));
    }

    @Test
    public void theBalanceHistoryListsPaymentsUnderSpendingAndTopUpsApart() {
        logIn(MEMBER);
        payAnOrderAndAskForATopUp();
        MyWalletActivity wallet = wallet();
        tap(wallet, R.id.layout_myaccount);
        MyAccountActivity account = (MyAccountActivity) next(wallet);
        // 500.00 minus the 438.00 order payment gives 62.00; the unpaid 1000 top-up adds nothing.
        assertEquals("62.00", text(account, R.id.txt_acc_money));
        assertEquals(4, ((FragmentTabHost) account.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());

        // Rows come newest first, so the top-up, logged after the payment, is row 0.
        List<String> all = rows(tab(account, "allaccount", R.id.pull_list_myaccount, 2));
        // This relies on the first order the server creates getting id 5001, the same id the next
        // test cancels.
        assertTrue(all.get(1), all.get(1).endsWith("已完成 订单支付 5001 -438.00"));
        assertTrue(all.get(0), all.get(0).endsWith("+1000.00"));
        assertEquals(all.subList(1, 2), rows(tab(account, "consumption", R.id.pull_list_myaccount, 1)));
        assertEquals(all.subList(0, 1), rows(tab(account, "recharge", R.id.pull_list_myaccount, 1)));
        assertEquals(0, rows(tab(account, "returnmoney", R.id.pull_list_myaccount, 0)).size());
    }

    @Test
    public void incomeRowsAreGreenWithPlusAndSpendingRowsRedWithMinus() {
        logIn(MEMBER);
        payAnOrderAndAskForATopUp();
        call("order/cancel", "id", "5001");
        MyWalletActivity wallet = wallet();
        tap(wallet, R.id.layout_myaccount);
        // After the cancel there are three rows, newest first: the refund, the top-up and the
        // payment.
        ListView all = tab((MyAccountActivity) next(wallet), "allaccount", R.id.pull_list_myaccount, 3);

        int green = wallet.getResources().getColor(R.color.colorLogo);
        int red = wallet.getResources().getColor(R.color.colorAccent);
        String[] money = {"+438.00", "+1000.00", "-438.00"};
        int[] colours = {green, green, red};
        for (int i = 0; i < 3; i++) {
            // getChildAt counts header views as children, so the index skips them to reach the
            // data rows.
            TextView amount = (TextView) all.getChildAt(all.getHeaderViewsCount() + i).findViewById(R.id.iv_account_money);
            assertEquals(money[i], amount.getText().toString());
            assertEquals(colours[i], amount.getCurrentTextColor());
        }
        // The refund row carries the 已完成 state.
        assertTrue(rows(all).get(0).contains("已完成"));
    }

    @Test
    public void theDepositIsToppedUpFromItsHistoryAndPartlyReturned() {
        logIn(MEMBER);
        MyWalletActivity wallet = wallet();
        tap(wallet, R.id.layout_bond);
        Activity bond = next(wallet);
        // The deposit screen prints one decimal, while the wallet prints two for the same 3000.
        assertEquals("￥3000.0", text(bond, R.id.tv_bond_money));
        tap(bond, R.id.layout_recharge_bond);
        MyAccountActivity history = (MyAccountActivity) next(bond);
        // The deposit history has three tabs, one fewer than the balance history.
        assertEquals(3, ((FragmentTabHost) history.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        tap(history, R.id.txt_reharge);
        assertEquals("押金充值", text(next(history), R.id.base_center_title));

        // The wallet is reached again because it is the screen whose deposit figure is checked at
        // the end.
        tap(wallet, R.id.layout_bond);
        Activity bondAgain = next(wallet);
        tap(bondAgain, R.id.layout_return_bond);
        Activity returnBond = next(bondAgain);
        EditText amount = (EditText) returnBond.findViewById(R.id.edt_input_bond_money);
        amount.setText("500.456");
        // The input keeps at most two decimals by cutting, not rounding: 500.456 becomes 500.45.
        assertEquals("500.45", amount.getText().toString());
        tap(returnBond, R.id.btn_submit);

        waitFor(returnBond::isFinishing);
        assertEquals("已退还保证金 500.45 元", ShadowToast.getTextOfLatestToast());
        // 3000 − 500.45 = 2499.55; the test waits because the wallet only shows this after
        // reloading.
        waitFor(() -> text(wallet, R.id.txt_bond).equals("￥2499.55"));
    }
}
