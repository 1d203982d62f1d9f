/*
 * Shows the user's incomplete orders in a pull-to-refresh list, loaded one page at a time from the
 * server. init builds the adapter and list and loads page 1. Pulling down reloads page 1 and
 * replaces the rows, while pulling up asks for the next page and appends it. mPageNo and isRefresh
 * are shared between the pull handlers and submitOrder's callbacks, which move the page back when
 * a load-more fails or comes back empty. A MyEvent from this fragment or from DelayActivity
 * triggers the same first-page reload, and tapping a row opens LeaseMessageActivity for that
 * order.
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
 * 未完成订单
 */
public class NoCompleteFragment extends BaseToolbarFragment {

    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;
    private ListView mListView;
    private QuickAdapter<MyTripBean.DataBean.ListBean> mAdapter;

    /**
     * 是否刷新
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;
    /**
     * Holds the page last requested. It moves forward before a load-more is sent, so the callbacks
     * must undo it on failure.
     */
    private int mPageNo = 1;
    /**
     * Backing list shared with mAdapter. It is filled in place, and the adapter shows changes
     * after notifyDataSetChanged.
     */
    private List<MyTripBean.DataBean.ListBean> mList = null;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_nocomplete;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {
        if (obj instanceof MyEvent) {
            MyEvent myEvent = (MyEvent) obj;
            String source = myEvent.getSource();
            // DelayActivity posts this source after a successful time change, so the list reloads
            // with the new return time.
            if ("NoCompleteFragment".equals(source) || "DelayActivity".equals(source)) {
                mPageNo = 1;
                isRefresh = true;
                submitOrder(mPageNo);
            }
        }
    }

    @Override
    protected void init() {
        //隐藏标题栏
        goneView(mToolbar);
        // mList must exist before the adapter is built, because the adapter holds this same list.
        mList = new ArrayList<>();
        mPageNo = 1;
        isRefresh = true;
        mAdapter = new QuickAdapter<MyTripBean.DataBean.ListBean>(mContext, R.layout.item_my_trip, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyTripBean.DataBean.ListBean item, int position) {
                helper.setText(R.id.tv_account_time, item.getCreate_date());
                helper.setText(R.id.tv_mytrip_complete, item.getOrder_status());
                helper.setText(R.id.iv_account_numberforcar, item.getCar_license());

                //支付状态
                if (item.getPay_status() == 0) {
                    // Any pay status other than 0 is shown as paid.
                    helper.setText(R.id.tv_mytrip_pay_status, "待支付");
                } else {
                    helper.setText(R.id.tv_mytrip_pay_status, "已支付");
                }
                //根据类型    设置 字段
                if (item.getType() == 0) {
                    // Type 0 rows show rental days and the car name; every other type shows
                    // minutes and a fixed hourly-rental label.
                    helper.setText(R.id.iv_account_money, item.getRent_days() + "天");
                    helper.setText(R.id.iv_account_name, item.getCar_name());
                } else {
                    helper.setText(R.id.iv_account_money, item.getRent_minutes() + "分钟");
                    helper.setText(R.id.iv_account_name, "时租车辆");
                }
            }
        };
        mListView = mPListView.getRefreshableView();
        //允许下拉刷新和上拉加载
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) reaches only the bottom loading layout, so these
        // labels apply to pull-up loading.
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the page to 1 and marks a refresh, so the response replaces the rows
                // instead of appending.
                mPListView.setMode(PullToRefreshBase.Mode.BOTH);
                mPageNo = 1;
                isRefresh = true;
                submitOrder(mPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves forward before the request. From page 3 it asks for page 4, and an error
                // or empty reply brings mPageNo back to 3, so the next pull-up asks for page 4
                // again.
                mPageNo++;
                isRefresh = false;
                submitOrder(mPageNo);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyTripBean.DataBean.ListBean mtResult = (MyTripBean.DataBean.ListBean) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", mtResult.getId()); //id
                bundle.putString("name", mtResult.getCar_name());
                bundle.putString("mytrip", "mytrip");
                // The bundle passes the order id, the car name and a "mytrip" marker to the detail
                // screen.
                startAty(bundle, LeaseMessageActivity.class, false);
            }
        });
        // First load of page 1.
        submitOrder(mPageNo);
    }

    @Override
    protected void onClickView(View view) {

    }

    /**
     * 加载未完成订单列表
     *
     * @param pageNo
     */
    private void submitOrder(int pageNo) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        // Without a session token it opens verification and ends the pull animation at once, since
        // no request callback will run.
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
            mPListView.onRefreshComplete();
        } else {
            //当前时间 时间戳
            String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // Same signing as in DelayActivity: MD5 hex of a fixed prefix, the token and a fresh
            // timestamp.
            String summaryOld = "SUMMARY_SALT_PLACEHOLDER" + sessionToken + timeStamp;
            String summaryNew = DigestUtils.md5Hex(summaryOld);
            String url = "https://www.rental.example/api/order/list";
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            mapParams.put("pageNo", "" + pageNo);
            // Fixed status filter; this fragment always asks for status "0".
            mapParams.put("status", "0");
            mapParams.put("timeStamp", timeStamp);
            mapParams.put("summary", summaryNew);
            OkHttpUtils
                    .post()
                    .params(mapParams)
                    .url(url)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only a load-more moves the page back, because a refresh is already
                            // at page 1.
                            if (!isRefresh) {
                                mPageNo--;
                            }
                            // unbind sets mPListView to null, so a reply that arrives after that
                            // skips it.
                            if (mPListView != null) {
                                mPListView.onRefreshComplete();
                            }
                            showToast("请求失败！");
                            hideProgress();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String string = response.toString();
                            hideProgress();
                            try {
                                MyTripBean orderBean = new Gson().fromJson(string, MyTripBean.class);
                                // A load-more that returns a non-zero code, a null list or an
                                // empty list moves the page back, so the same page is tried next
                                // time. The code test comes first, so data is read only when the
                                // code is "0".
                                if (!isRefresh && (!"0".equals(orderBean.getCode())
                                        || orderBean.getData().getList() == null || orderBean.getData().getList().isEmpty())) {
                                    mPageNo--;
                                }
                                if ("0".equals(orderBean.getCode())) {
                                    List<MyTripBean.DataBean.ListBean> orderList = orderBean.getData().getList();
                                    // A null list changes nothing, even on refresh, while an empty
                                    // list on refresh clears the rows.
                                    if (orderList != null) {
                                        if (isRefresh) {
                                            mList.clear();
                                        }
                                        mList.addAll(orderList);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else if ("1".equals(orderBean.getCode())) {
                                    showToast(orderBean.getMsg());
                                } else if ("-1".equals(orderBean.getCode())) {
                                    showToast(orderBean.getMsg());
                                    // The BaseActivity extra tells the verification screen that
                                    // this fragment sent the user there.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BaseActivity", "NoCompleteFragment");
                                    startAty(bundle, VerifyPhoneActivity.class, false);
                                }

                            } catch (JsonSyntaxException e) {
                                e.getStackTrace();
                                // A body that cannot be parsed also rolls back a load-more page.
                                if (!isRefresh) {
                                    mPageNo--;
                                }
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            // Ends the pull animation after every request, successful or not.
                            super.onAfter(id);
                            if (mPListView != null) {
                                mPListView.onRefreshComplete();
                            }
                        }
                    });
        }
    }
}
