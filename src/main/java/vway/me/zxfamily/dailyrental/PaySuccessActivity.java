/*
 * Confirms a finished payment by showing the "amount" extra in two views, the paid amount and the
 * charged amount. It sends every exit to MainActivity through startAty: the toolbar navigation
 * icon, the complete button and the back key.
 */
package vway.me.zxfamily.dailyrental;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import vway.me.zxfamily.MainActivity;
import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.utils.Tools;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_finger_money)
    TextView mFingerMoney;
    @Bind(R.id.tv_pay_ammount_for_money)
    TextView mPayAmmountForMoney;
    private boolean fromNative;

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.submit_order);

        // Replaces the toolbar's navigation handler, so the up arrow goes to MainActivity just as
        // the complete button does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAty(null, MainActivity.class, true);
            }
        });

        Bundle data = getIntent().getExtras();
        if (data != null) {
            String amount = data.getString("amount");
            // Both views show the same value; a missing or non-numeric "amount" makes parseDouble
            // throw in init.
            mFingerMoney.setText("￥" + Tools.getStringForNumber(Double.parseDouble(amount)));
            mPayAmmountForMoney.setText("￥" + Tools.getStringForNumber(Double.parseDouble(amount)));
        }

    }

    @Override
    @OnClick({R.id.btn_pay_commplete})
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_commplete:
                startAty(null, MainActivity.class, true);
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_pay_success;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: after opening MainActivity, the method returns true so default back
        // handling does not run; other keys go to the superclass and its result is returned.
        boolean b = true;
        if (keyCode == event.KEYCODE_BACK) {
            startAty(null, MainActivity.class, true);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
