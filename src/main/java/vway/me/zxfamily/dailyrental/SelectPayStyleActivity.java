/*
 * Payment-method chooser: both entries close this page and open the recharge page with
 * balanceOrbond "2".
 */
package vway.me.zxfamily.dailyrental;

import android.os.Bundle;
import android.view.View;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.home.AccountRechargeActivity;

/**
 * 余额不足时选择支付方式：每种方式都先给余额充值
 */
public class SelectPayStyleActivity extends BaseActivity {

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.select_pay_style);
        showView(mCenterTitleTxt);
        clickViews(R.id.tv_pay_alipay, R.id.tv_pay_weixin);
    }

    @Override
    protected void onClickView(View v) {
        // The tapped view is not checked, so both entries send the same request.
        Bundle bundle = new Bundle();
        bundle.putString("balanceOrbond", "2");
        startAty(bundle, AccountRechargeActivity.class, true);
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_select_pay_style;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }
}
