/*
 * Shows the driver's deposit amount passed in by the caller and opens either a top-up screen or a
 * refund screen, handing that amount to each. init reads the "deposit" extra into a field once,
 * and onClickView reuses it, so both clicks depend on init having run.
 */
package vway.me.zxfamily.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;

/**
 * 车手保证金
 */
public class BondActivity extends BaseActivity {
    @Bind(R.id.tv_bond_money)
    TextView mBondTxt;

    private String  deposit;

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_bond;
    }

    @Override
    @OnClick({R.id.layout_recharge_bond, R.id.layout_return_bond})
    protected void onClickView(View v) {
        switch (v.getId()){
            case R.id.layout_recharge_bond:
                Bundle bundle = new Bundle();
                bundle.putString("name","mybond");
                // If no deposit extra arrived, this concatenation sends the text "null", while the
                // refund branch passes the null value as is.
                bundle.putString("account",""+deposit);
                startAty(bundle,MyAccountActivity.class,true);
                break;
            case R.id.layout_return_bond:
                Bundle bun=new Bundle();
                bun.putString("deposit",deposit);
                startAty(bun, ReturnBondActivity.class,true);
                break;
        }
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.bond);
        showView(mCenterTitleTxt);

        Bundle bundle = getIntent().getExtras();
        if (null!=bundle){
            deposit = bundle.getString("deposit");
            mBondTxt.setText("\uffe5"+deposit);
        }

    }
}
