/*
 * Shows a station's detail screen with two tabs, a detail fragment and a comment fragment, inside
 * a FragmentTabHost. init reads the station name, coordinates and id from the intent extras and
 * puts the name in the centered title. It then builds one tab per fragment class and hands each
 * fragment the whole extras bundle as its arguments.
 */
package vway.me.zxfamily.charge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.charge.fragment.ChargingCommentFragment;
import vway.me.zxfamily.charge.fragment.ChargingDetailFragment;

/**
 * 充电站列表点击后的充电站详情带有评论界面
 */
public class ChargingStationsListDetailActivity extends BaseActivity {

    private String[] mTabTitles;
    public FragmentTabHost mTabHost;

    /**
     * Tabs are built by index over this array, so mTabTags, mTabImages and the string array behind
     * mTabTitles each need at least as many entries. Otherwise the lookups throw an out-of-bounds
     * error.
     */
    private Class<?>[] mFragments = {
            ChargingDetailFragment.class,
            ChargingCommentFragment.class
    };
    private int[] mTabImages = {
            R.drawable.tab_charge_select,
            R.drawable.tab_charge_select
    };
    private String[] mTabTags = {"detail", "comment"};
    private String stationID;
    private Bundle bundle;
    private String latitude;
    private String longitude;

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_charging_detail;
    }

    @Override
    protected void init() {

        showView(mCenterTitleTxt);
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        // When there are no extras, the title stays unset and both tabs receive a null arguments
        // bundle.
        bundle = getIntent().getExtras();
        if(bundle!=null){
            String itemName = bundle.getString("name");
             latitude = bundle.getString("latitude");
            longitude = bundle.getString("longitude");
            stationID = bundle.getString("stationID");
           mCenterTitleTxt.setText(itemName);
        }

        mTabTitles = getResources().getStringArray(R.array.myCharge_tab_titles);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        // setup must run before addTab, and the fragments are placed in the
        // mytrip_fragment_container view.
        mTabHost.setup(mContext, getSupportFragmentManager(), R.id.mytrip_fragment_container);
        mTabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < mFragments.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabTags[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mFragments[i], bundle);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
    }

    /**
     * Builds the tab indicator for index i: the tv_imageview TextView takes the drawable as its
     * background, and the other TextView takes the title. Inflating with a null parent means the
     * layout parameters of the item layout's root are not applied.
     */
    private View getTabItemView(int i) {

        View view = LayoutInflater.from(this).inflate(
                R.layout.tab_charge_item, null);

        TextView imageview = (TextView) view.findViewById(R.id.tv_imageview);
        imageview.setBackgroundResource(mTabImages[i]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTabTitles[i]);

        return view;
    }

    @Override
    protected void onClickView(View view) {

    }

}
