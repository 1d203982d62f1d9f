/*
 * Warns that the account balance does not cover an amount. It reads the "amount" and "account"
 * strings from the intent extras and shows both, along with their difference. From there the user
 * can recharge the balance or open a screen for choosing a payment method.
 */
package vway.me.zxfamily.dailyrental;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.home.AccountRechargeActivity;
import vway.me.zxfamily.utils.Tools;

/**
 * 订单出现问题时的提示界面,余额不足时的提示页面
 */

public class OrderProblemForBalanceActivity extends BaseActivity {
    @Bind(R.id.txt_need_fee)
    TextView mNeedBond;
    @Bind(R.id.txt_acctount_balance_price)
    TextView mYetPayBond;
    @Bind(R.id.txt_need_pay_price)
    TextView mNeedPayBond;

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.balance_low);
        Bundle data = getIntent().getExtras();
        // Both extras go through Double.parseDouble, so a missing or non-numeric value throws
        // while the screen starts.
        if (data != null) {
            String amount = data.getString("amount");
            String account = data.getString("account");
            mNeedBond.setText("￥" + Tools.getStringForNumber(Double.parseDouble(amount)));
            mYetPayBond.setText("￥" + Tools.getStringForNumber(Double.parseDouble(account)));
            // Shortfall is amount minus account: with "120" and "45.5", 74.5 goes to the
            // formatter; a balance above the amount gives a negative figure.
            mNeedPayBond.setText("￥" + Tools.getStringForNumber(Double.parseDouble(amount) - Double.parseDouble(account)));
        }
    }

    @Override
    @OnClick({R.id.btn_pay_bond, R.id.tv_ammount_key})
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_bond:
                Bundle bundle = new Bundle();
                // "2" marks this as the balance recharge for AccountRechargeActivity, while the
                // deposit screen passes "1".
                bundle.putString("balanceOrbond", "2");
                startAty(bundle, AccountRechargeActivity.class, true);
                break;
            case R.id.tv_ammount_key:
                // The amount key view opens SelectPayStyleActivity with no extras.
                startAty(null, SelectPayStyleActivity.class, false);
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_order_problem_for_balance;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
