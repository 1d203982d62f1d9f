package vway.me.zxfamily;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.dailyrental.DailyRentalFragment;
import vway.me.zxfamily.parking.ParkingFragment;

/**
 * 首页：底部 Tab；标题栏右侧的刷新按钮 main_img_fresh 由各 Tab 自行显示或隐藏
 */
public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabHost;

    @Override
    protected void init() {
        mToolbar.setNavigationIcon(null);
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.app_name);
        ImageView imgFresh = new ImageView(mContext);
        imgFresh.setId(R.id.main_img_fresh);
        goneView(imgFresh);
        mToolbar.addView(imgFresh, new Toolbar.LayoutParams(Gravity.END));

        Class<?>[] fragments = {DailyRentalFragment.class, ParkingFragment.class};
        int[] titles = {R.string.dailyrental, R.string.parking};
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(mContext, getSupportFragmentManager(), R.id.main_fragment_container);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < fragments.length; i++) {
            View tab = mInflater.inflate(R.layout.tab_mytrip_item, null);
            tab.findViewById(R.id.tv_imageview).setBackgroundResource(R.drawable.tab_select);
            ((TextView) tab.findViewById(R.id.textview)).setText(titles[i]);
            mTabHost.addTab(mTabHost.newTabSpec(fragments[i].getSimpleName()).setIndicator(tab), fragments[i], null);
        }
    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }
}
