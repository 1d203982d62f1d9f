/*
 * Builds a three-tab screen on a FragmentTabHost. The title and the fragment classes come from
 * overridable hooks, so subclasses such as the charge record screen can reuse the layout and the
 * tab titles.
 */
package vway.me.zxfamily.home.mytrip;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;

/**
 * 我的行程：全部、未完成、已完成三个 Tab
 */
public class MyTripActivity extends BaseActivity {

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(getTitleResId());
        // Fragments and mytrip_tab_titles are paired by index, so an override of getFragments must
        // keep the same count and order as the titles array.
        setupTabs((FragmentTabHost) findViewById(android.R.id.tabhost), R.id.mytrip_fragment_container, getFragments(),
                getResources().getStringArray(R.array.mytrip_tab_titles));
    }

    /**
     * Hook for subclasses; it is read once in init().
     */
    protected int getTitleResId() {
        return R.string.mytrip;
    }

    /** The fragments of the tabs 全部, 未完成 and 已完成 */
    protected Class<?>[] getFragments() {
        return new Class<?>[]{AllTripFragment.class, NoCompleteFragment.class, YetCompleteFragment.class};
    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_my_trip;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }
}
