/*
 * Shows a deposit summary: the car's required deposit, the deposit already paid and the amount
 * still owed. The figures come from a PayBondBean.DataBean passed in the intent extras under
 * "dataBean". The pay button sends the user to AccountRechargeActivity to top up the deposit.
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
import vway.me.zxfamily.model.bean.PayBondBean;
import vway.me.zxfamily.utils.Tools;

/**
 * 押金充值提示页面
 */

public class OrderProblemActivity extends BaseActivity {
    @Bind(R.id.txt_need_bond)
    TextView mNeedBond;
    @Bind(R.id.txt_yet_pay_bond)
    TextView mYetPayBond;
    @Bind(R.id.txt_need_pay_bond)
    TextView mNeedPayBond;

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.bond);
        Bundle data = getIntent().getExtras();
        // Without extras, the three views keep their layout text; with extras, "dataBean" is cast
        // and read directly.
        if (data != null) {
            PayBondBean.DataBean dataBean = (PayBondBean.DataBean) data.getSerializable("dataBean");
            // Each amount is formatted by Tools.getStringForNumber and prefixed with the ￥ sign.
            mNeedBond.setText("￥" + Tools.getStringForNumber(dataBean.getCarDeposit()));
            mYetPayBond.setText("￥" + Tools.getStringForNumber(dataBean.getDeposit()));
            mNeedPayBond.setText("￥" + Tools.getStringForNumber(dataBean.getLeftDeposit()));
        }
    }

    @Override
    @OnClick({R.id.btn_pay_bond})
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_bond:
                Bundle bundle = new Bundle();
                // "balanceOrbond" = "1" marks this as the deposit recharge, while
                // OrderProblemForBalanceActivity passes "2".
                bundle.putString("balanceOrbond", "1");
                startAty(bundle, AccountRechargeActivity.class, true);
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_order_problem;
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
        // All menu items are left to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

}
