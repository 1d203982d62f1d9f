/*
 * Home page. It puts a centered title and a hidden refresh image on the toolbar, builds three
 * bottom tabs (daily rental, short rent and parking), and starts a one-shot location fix whose
 * coordinates go to the charging-station list. The options menu opens each feature page. The
 * message-center title shows an unread count read from preferences under MsgCount. An isReader
 * event resets that count to "0" and rebuilds the menu. BaseActivity calls init after inflating
 * the body and binding views, so the toolbar and title already exist when init runs.
 */
package vway.me.zxfamily;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.charge.ChargingStationsListActivity;
import vway.me.zxfamily.charge.ScanCodeActivity;
import vway.me.zxfamily.home.AboutOurActivity;
import vway.me.zxfamily.home.HelpCenterContentActivity;
import vway.me.zxfamily.home.MessageCenterActivity;
import vway.me.zxfamily.home.MyInfoActivity;
import vway.me.zxfamily.home.MyWalletActivity;
import vway.me.zxfamily.home.chrge_record.ChargeRecordActivity;
import vway.me.zxfamily.dailyrental.DailyRentalFragment;
import vway.me.zxfamily.home.mytrip.MyTripActivity;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.parking.ParkingFragment;
import vway.me.zxfamily.shortrent.ShortRentFragment;

/**
 * 首页：底部 Tab，菜单进入各功能；标题栏右侧的刷新按钮 main_img_fresh 由各 Tab 自行显示或隐藏
 */
public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabHost;
    /**
     * Coordinates of the location fix as decimal text. Both stay null until the first callback,
     * and if no fix has arrived they reach the station list as null.
     */
    private String mLatitude;
    private String mLongitude;

    @Override
    protected void init() {
        // Removes the navigation icon, whose click BaseActivity wires to finish, so the home page
        // shows no back arrow.
        mToolbar.setNavigationIcon(null);
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.app_name);
        ImageView imgFresh = new ImageView(mContext);
        // The id is set in code so the view can be looked up by R.id.main_img_fresh. It starts
        // GONE and sits at the toolbar's end.
        imgFresh.setId(R.id.main_img_fresh);
        goneView(imgFresh);
        mToolbar.addView(imgFresh, new Toolbar.LayoutParams(Gravity.END));

        // The arrays are matched by index, so fragments[i] gets titles[i]. titles needs at least
        // as many entries as fragments, because setupTabs loops over fragments.length.
        Class<?>[] fragments = {DailyRentalFragment.class, ShortRentFragment.class, ParkingFragment.class};
        String[] titles = {getString(R.string.dailyrental), getString(R.string.shortrent), getString(R.string.parking)};
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        setupTabs(mTabHost, R.id.main_fragment_container, fragments, titles);
        // 会员的位置，供充电站列表计算距离
        final LocationClient locClient = new LocationClient(this);
        locClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Concatenation turns each double into text; for example, 31.23 becomes "31.23".
                mLatitude = location.getLatitude() + "";
                mLongitude = location.getLongitude() + "";
                // Stopping after the first callback means the coordinates are taken once per
                // creation of this page and are not kept current.
                locClient.stop();
            }
        });
        locClient.start();
    }

    /** 消息中心后面带未读条数 */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        String count = mPreferenceHelper.getValue("MsgCount");
        // The suffix appears only for a non-empty count other than "0". A count of "3" gives the
        // message-center text followed by (3); a missing, empty or "0" count gives the bare text.
        boolean unread = !TextUtils.isEmpty(count) && !"0".equals(count);
        menu.findItem(R.id.menu_message_center).setTitle(getString(R.string.message_center) + (unread ? "(" + count + ")" : ""));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true to consume the click. Other ids fall through to the superclass.
        // Every target opens with isFinish false, so home stays underneath.
        switch (item.getItemId()) {
            case R.id.menu_mytrip:
                startAty(null, MyTripActivity.class, false);
                return true;
            case R.id.menu_charge_stations:
                // Only the station list gets extras: the latitude and longitude from the location
                // fix, which may still be null.
                Bundle bundle = new Bundle();
                bundle.putString("latitude", mLatitude);
                bundle.putString("longitude", mLongitude);
                startAty(bundle, ChargingStationsListActivity.class, false);
                return true;
            case R.id.menu_charge_record:
                startAty(null, ChargeRecordActivity.class, false);
                return true;
            case R.id.menu_scan_charge:
                startAty(null, ScanCodeActivity.class, false);
                return true;
            case R.id.menu_my_info:
                startAty(null, MyInfoActivity.class, false);
                return true;
            case R.id.menu_my_wallet:
                startAty(null, MyWalletActivity.class, false);
                return true;
            case R.id.menu_message_center:
                startAty(null, MessageCenterActivity.class, false);
                return true;
            case R.id.menu_about_our:
                startAty(null, AboutOurActivity.class, false);
                return true;
            case R.id.menu_help_center:
                startAty(null, HelpCenterContentActivity.class, false);
                return true;
        }
        return super.onOptionsItemSelected(item);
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
        return R.menu.main;
    }

    /** 看过消息后清掉未读条数 */
    @Override
    public void onEventMainThread(Object event) {
        // Only a MyEvent whose source is isReader counts. Writing "0" makes onPrepareOptionsMenu
        // drop the suffix, and supportInvalidateOptionsMenu makes the menu be prepared again.
        if (event instanceof MyEvent && "isReader".equals(((MyEvent) event).getSource())) {
            mPreferenceHelper.putValue("MsgCount", "0");
            supportInvalidateOptionsMenu();
        }
    }
}
