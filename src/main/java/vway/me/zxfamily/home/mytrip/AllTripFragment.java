/*
 * Lists the user's trip orders in a pull-to-refresh list, loaded page by page with a signed POST
 * request, and opens LeaseMessageActivity for a tapped order. init builds the adapter, wires the
 * pull handlers and item clicks, and then requests page 1 through submitOrder. Pulling down, or a
 * MyEvent whose source is "AllTripFragment" or "DelayActivity", reloads page 1 and replaces the
 * rows; pulling up appends the next page. mPageNo and isRefresh are shared with the async
 * callbacks, which move mPageNo back when a load-more request fails or comes back empty.
 */
package vway.me.zxfamily.home.mytrip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseToolbarFragment;
import vway.me.zxfamily.model.bean.MyTripBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * Description: 全部行程
 */
public class AllTripFragment extends BaseToolbarFragment{
    /**
     * Set by AllTripFragment$$ViewBinder; init and submitOrder use it directly.
     */
    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;

    /**
     * The adapter's rows; responses clear this list or add to it, then call notifyDataSetChanged.
     */
    private List<MyTripBean.DataBean.ListBean> mList = null;
    private ListView mListView;
    private QuickAdapter<MyTripBean.DataBean.ListBean> mAdapter;
    /**
     * True when the request is for page 1 and its rows replace mList; false for a load-more, whose
     * failure or empty result moves mPageNo back.
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;
    /**
     * Page most recently requested: it rises on pull-up and falls back when that page fails or is
     * empty, so the next pull-up asks for it again.
     */
    private int mPageNo = 1;
    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_alltrip;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only a MyEvent from one of the two named sources triggers a reload; every other event is
        // ignored.
        if (event instanceof MyEvent) {
            MyEvent myEvent = (MyEvent) event;
            String receiver = myEvent.getSource();
            if("AllTripFragment".equals(receiver) || "DelayActivity".equals(receiver)) {
                mPageNo = 1;
                isRefresh = true;
                submitOrder(mPageNo);
            }
        }
    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    protected void init() {
        goneView(mToolbar);

        mList = new ArrayList<>();
        mPageNo = 1;
        isRefresh = true;
        // Binds one trip row: pay_status 0 shows "to be paid" and any other value shows "paid".
        mAdapter = new QuickAdapter<MyTripBean.DataBean.ListBean>(
                mContext, R.layout.item_my_trip, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyTripBean.DataBean.ListBean item, final int position) {

                helper.setText(R.id.tv_account_time, item.getCreate_date());
                helper.setText(R.id.tv_mytrip_complete, item.getOrder_status());
                helper.setText(R.id.iv_account_numberforcar, item.getCar_license());
                if (item.getPay_status() == 0) {
                    helper.setText(R.id.tv_mytrip_pay_status, "待支付");
                } else {
                    helper.setText(R.id.tv_mytrip_pay_status, "已支付");
                }
                // Type 0 is a day rental, shown as rent_days plus the day unit with the car name,
                // so 3 days gives "3天". Every other type shows rent_minutes with the minute unit
                // and the fixed hourly-rental label.
                if(item.getType() == 0) {
                    helper.setText(R.id.iv_account_money, item.getRent_days()+"天");
                    helper.setText(R.id.iv_account_name,item.getCar_name());
                } else {
                    helper.setText(R.id.iv_account_money, item.getRent_minutes()+"分钟");
                    helper.setText(R.id.iv_account_name,"时租车辆");
                }


            }
        };
        mListView = mPListView.getRefreshableView();

        mPListView.setMode(PullToRefreshBase.Mode.BOTH);

        // These labels apply only to the end, or pull-up, loading layout, which is selected by
        // (false, true).
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPListView.setMode(PullToRefreshBase.Mode.BOTH);
                mPageNo = 1;
                isRefresh = true;
                submitOrder(mPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before sending: 2 becomes 3, and it goes back to 2 if page 3
                // fails or returns no rows.
                mPageNo = mPageNo + 1;
                isRefresh = false;
                submitOrder(mPageNo);
            }
        });

        mListView.setAdapter(mAdapter);

        /**
         * 列表点击事件
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The order is read from the adapter through the parent. Its id, car name and
                // status, plus a "mytrip" marker, are passed to LeaseMessageActivity.
                MyTripBean.DataBean.ListBean mtResult = (MyTripBean.DataBean.ListBean)parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", mtResult.getId());
                bundle.putString("name", mtResult.getCar_name());
                bundle.putString("status", mtResult.getOrder_status());
                bundle.putString("mytrip", "mytrip");
                startAty(bundle, LeaseMessageActivity.class, false);
            }
        });
        // The first page is requested only after the adapter, pull handlers and click listener are
        // in place.
        submitOrder(mPageNo);

    }

    /**
     * The parameter is used only for the request; the callbacks change the mPageNo field directly.
     */
    private void submitOrder(int pageno) {

        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        String summaryKey;
        String summaryValue;

        // The refresh is completed without a request, so the pull indicator stops.
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
            mPListView.onRefreshComplete();
        } else {
            String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // request signature: md5 of salt + session token + timestamp
            summaryKey = "YOUR_SUMMARY_SALT" + sessionToken + timeStamp ;
            // The summary is the MD5 hex of salt, token and timestamp, sent with that same
            // timeStamp and credential.
            summaryValue = DigestUtils.md5Hex(summaryKey);
            String url =  "https://app.example/api/order/list";

            // The progress indicator is shown on every request and hidden in onError or
            // onResponse.
            showProgress();

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            mapParams.put("pageNo", pageno+"");
            mapParams.put("status", "");
            mapParams.put("timeStamp", timeStamp);
            mapParams.put("summary", summaryValue);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(
                    new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int i) throws Exception {
                            String string = response.body().string();
                            return string;
                        }


                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showToast("请求失败！");
                            // Only a load-more moves the page back; a refresh stays at 1.
                            if (!isRefresh) {
                                mPageNo--;
                            }
                            if (mPListView != null) {
                                mPListView.onRefreshComplete();
                            }
                            hideProgress();
                        }

                        @Override
                        public void onResponse(final Object o, int i) {
                            String temp = o.toString();
                            // Unlike ReturnMoneyFragment, this class stops the pull indicator in
                            // onAfter, not here.
                            hideProgress();
                            try {
                                Gson gson = new Gson();
                                MyTripBean response = gson.fromJson(temp, MyTripBean.class);
                                // Example: a pull-up to page 3 that returns code "1" or an empty
                                // list sets mPageNo back to 2.
                                if (!isRefresh && (!"0".equals(response.getCode())
                                        || response.getData().getList() == null || response.getData().getList().isEmpty())) {
                                    mPageNo--;
                                }
                                // Rows are replaced only on code "0" with a non-null list. Code
                                // "1" shows the message; "-1" shows it and opens
                                // VerifyPhoneActivity with BaseActivity set to "AllTripFragment".
                                if ("0".equals(response.getCode())) {
                                    List<MyTripBean.DataBean.ListBean> mrList = response.getData().getList();
                                    if (mrList != null) {
                                        if (isRefresh) {
                                            mList.clear();
                                        }
                                        mList.addAll(mrList);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else if ("1".equals(response.getCode())) {
                                    showToast(response.getMsg());
                                } else if ("-1".equals(response.getCode())) {
                                    showToast(response.getMsg());
                                    Bundle bun = new Bundle();
                                    bun.putString("BaseActivity", "AllTripFragment");
                                    startAty(bun, VerifyPhoneActivity.class, false);
                                }

                            } catch (JsonSyntaxException e) {
                                // Malformed JSON shows no toast; it only moves a load-more page
                                // back.
                                e.getStackTrace();
                                if (!isRefresh) {
                                    mPageNo--;
                                }

                            }

                        }

                        // Stops the pull indicator after the request has finished. The null check
                        // covers a fragment that has already been unbound.
                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if(mPListView!=null) {
                                mPListView.onRefreshComplete();
                            }

                        }
                    }
            );
        }

    }
}
