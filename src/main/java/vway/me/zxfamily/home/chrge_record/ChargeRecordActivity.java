/*
 * Reuses the three-tab trip screen for charge records by overriding only its title and its tab
 * fragment classes.
 */
package vway.me.zxfamily.home.chrge_record;

import vway.me.zxfamily.R;
import vway.me.zxfamily.home.mytrip.MyTripActivity;

/**
 * 充电记录：与我的行程一样的全部、未完成、已完成三个 Tab
 */
public class ChargeRecordActivity extends MyTripActivity {

    @Override
    protected int getTitleResId() {
        return R.string.charge_record;
    }

    @Override
    protected Class<?>[] getFragments() {
        // The order must match the tab titles array used by MyTripActivity: all, not completed,
        // completed.
        return new Class<?>[]{AllRecordFragment.class, NoCompleteRecordFragment.class, YetCompleteRecordFragment.class};
    }
}
