/*
 * Shows a list of rental dots near the user and hands the chosen one back to the rest of the app.
 * init looks for an enabled, free, coarse location provider, and if one exists it starts a Baidu
 * LocationClient. The client's callback stores the coordinates and calls dotList. dotList posts
 * the coordinates with a time stamp and an MD5 summary, then refills mList, which mAdapter shares.
 * Pulling the list in either direction repeats the request with the last stored coordinates.
 * Tapping a row saves that dot's coordinates and id to preferences, posts its address as a MyEvent
 * and closes the screen.
 */
package vway.me.zxfamily.dailyrental;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.DotListBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 选择网点页面
 */
public class DotListActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper; init takes its inner ListView and gives it mAdapter.
     */
    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;

    private ListView mListView;
    private QuickAdapter<DotListBean.DataBean.DotsBean> mAdapter;
    /**
     * Backing list handed to mAdapter; dotList clears and refills this same instance, so the
     * adapter keeps seeing the current rows.
     */
    private List<DotListBean.DataBean.DotsBean> mList = null;
    /**
     * Page number passed on every dotList call in this class; it holds 1 throughout the shown
     * code.
     */
    private int pageNo = 1;
    /**
     * Coordinates of the last location fix as strings; null until the first fix arrives, and
     * dotList then sends them as the text "null".
     */
    private String latitude;
    private String longitude;
    /**
     * Created only when an enabled provider was found; onResponse and onDestroy stop it.
     */
    LocationClient mLocClient;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.dot_list);
        showView(mCenterTitleTxt);

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // No cost and coarse accuracy; getBestProvider with true considers only enabled providers
        // and returns null when none matches.
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);

        // 从可用的位置提供器中，匹配以上标准的最佳提供器
        String providerName = lm.getBestProvider(criteria, true);

        Log.i("8023", "------位置服务：" + providerName);
        // 获取位置
        if (providerName != null) {
            //获取定位服务
            mLocClient = new LocationClient(this);
            //注册监听函数
            mLocClient.registerLocationListener(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {
                    //Receive Location
                    if (location != null) {
                        // Concatenating with "" turns a fix such as 39.9 into "39.9"; the fields
                        // keep it so later pulls reuse this fix.
                        latitude = location.getLatitude() + "";
                        longitude = location.getLongitude() + "";
                        // Every fix sends a request, and with the 1000 ms scan span set below
                        // fixes keep arriving until onResponse stops the client.
                        dotList(latitude, longitude, pageNo);
                    }
                }

                public void onReceivePoi(BDLocation location) {
                }
            });

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll asks Baidu for latitude/longitude in its BD-09 system, and these are the
            // values sent to the server.
            option.setCoorType("bd09ll");//设置坐标类型
            // A 1000 ms scan span makes the client report fixes about once a second rather than
            // once.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            // start begins the client and requestLocation asks for a fix at once, so the first
            // list load does not wait for the first scan interval.
            mLocClient.start();
            mLocClient.requestLocation();

        } else {
            // With no enabled provider, no client is created and nothing is requested until the
            // user pulls the list.
            Toast.makeText(DotListActivity.this, "请打开我的位置", Toast.LENGTH_SHORT).show();
        }

        mList = new ArrayList<>();
        // Each row shows the dot's name, its distance with "km" appended, and its address.
        mAdapter = new QuickAdapter<DotListBean.DataBean.DotsBean>(mContext, R.layout.item_dot_list, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, DotListBean.DataBean.DotsBean item, int position) {
                helper.setText(R.id.dot_item_name, item.getName());
                helper.setText(R.id.dot_item_distence, item.getDistances() + "km");
                helper.setText(R.id.dot_item_address, item.getAddress());
            }
        };

        // BOTH enables pulling down at the top and pulling up at the bottom.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);

        // getLoadingLayoutProxy(false, true) returns only the footer, so these labels change the
        // pull-up loading view and the header keeps its defaults.
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the mode back to BOTH before reloading.
                mPListView.setMode(PullToRefreshBase.Mode.BOTH);
                dotList(latitude, longitude, pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the same page as pull-down, and onResponse clears mList first, so
                // the rows are replaced rather than appended.
                dotList(latitude, longitude, pageNo);
            }
        });

        // getRefreshableView gives the inner ListView, which is the view that holds the adapter.
        mListView = mPListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //ListView的点击事件，position是点击的行数
                DotListBean.DataBean.DotsBean dotList = (DotListBean.DataBean.DotsBean) parent.getItemAtPosition(position);
                // Stored as strings under the keys "latitude", "longitudes" and "dotId".
                mPreferenceHelper.putValue("latitude", "" + dotList.getLatitude());
                mPreferenceHelper.putValue("longitudes", "" + dotList.getLongitude());
                mPreferenceHelper.putValue("dotId", "" + dotList.getId());
                // The "takeGiveAddress" event carries the dot's address to event-bus subscribers
                // before this screen finishes.
                eBus.post(new MyEvent("takeGiveAddress", dotList.getAddress()));
                DotListActivity.this.finish();
            }
        });

    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_dot_list;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    /**
     * Empty, so any bus events delivered to this activity are ignored.
     */
    @Override
    public void onEventMainThread(Object event) {
    }

    /**
     * 网点列表数据
     */
    private void dotList(String latitude, String longitude, int page) {
        // The summary is the lowercase hex MD5 of the key string followed by this time stamp, and
        // both timeStamp and summary travel with the request.
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String summaryKey = "YOUR_SUMMARY_KEY";
        String summary = null;
        summary = summaryKey + timeStamp;
        summary = DigestUtils.md5Hex(summary);
        String url = "https://www.rental.example/api/car/dot";
        // The progress indicator shown here is hidden in both onError and onResponse, and both
        // also end the refresh animation.
        showProgress();
        Map<String, String> mapParams = new HashMap<>();
        // Sent as form fields; a null coordinate turns into the text "null" here.
        mapParams.put("longitude", "" + longitude);
        mapParams.put("latitude", "" + latitude);
        mapParams.put("pageNo", page + "");
        mapParams.put("timeStamp", timeStamp);
        mapParams.put("summary", summary);
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Returns the body as text; onResponse receives it as an Object and calls toString
                // on it.
                String res = response.body().string();
                return res;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                // After a failure the list keeps the rows it had.
                mPListView.onRefreshComplete();
            }

            @Override
            public void onResponse(Object o, int id) {
                String response = o.toString();
                // The first successful response stops location updates, so later pulls reuse the
                // stored coordinates.
                mLocClient.stop();
                hideProgress();
                mPListView.onRefreshComplete();
                try {
                    DotListBean dotListBean = new Gson().fromJson(response, DotListBean.class);
                    // Code "0" replaces the rows, "1" shows the server message, "-1" shows it and
                    // opens VerifyPhoneActivity, and any other code changes nothing.
                    if ("0".equals(dotListBean.getCode())) {
                        List<DotListBean.DataBean.DotsBean> dots = dotListBean.getData().getDots();
                        // A null dots list leaves the current rows in place, while an empty one
                        // clears them.
                        if (dots != null) {
                            mList.clear();
                            mList.addAll(dots);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("1".equals(dotListBean.getCode())) {
                        showToast(dotListBean.getMsg());
                    } else if ("-1".equals(dotListBean.getCode())) {
                        showToast(dotListBean.getMsg());
                        startAty(null, VerifyPhoneActivity.class, false);
                    }

                } catch (Exception e) {
                    // Parse and handling exceptions are caught here, so a malformed body leaves
                    // the list as it was.
                    e.getStackTrace();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client on destroy only if it was created and is still running.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }
}
