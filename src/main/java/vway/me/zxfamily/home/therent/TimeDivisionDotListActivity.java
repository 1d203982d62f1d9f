/*
 * Screen that uses the daily-rent car list layout and shows a centered title set from a string
 * resource. It returns 0 for its menu layout, and its event and click handlers do nothing.
 */
package vway.me.zxfamily.home.therent;

import android.view.View;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;

public class TimeDivisionDotListActivity extends BaseActivity {

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_dailyrent_car_list;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.dailyrcent_car_list);
        showView(mCenterTitleTxt);
        initViewPager();
    }

    private void initViewPager(){
    }

    @Override
    protected void onClickView(View v) {

    }
}
