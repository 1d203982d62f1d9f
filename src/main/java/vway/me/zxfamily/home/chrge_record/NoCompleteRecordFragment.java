/*
 * Lists charge orders, requested with status 0, in a paged pull-to-refresh view, and opens an
 * order's detail screen on tap. init sets up the adapter over mList and the pull listeners, then
 * loads page 1 through submitOrder. Pull-down resets mPageNo to 1 with isRefresh true, and pull-up
 * increments mPageNo with isRefresh false. The network callback uses those shared fields to either
 * replace or append rows, and to roll mPageNo back when a load-more fails.
 */
package vway.me.zxfamily.home.chrge_record;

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
import vway.me.zxfamily.charge.ChargingDetailActivity;
import vway.me.zxfamily.model.bean.ChargeDetailListBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;

public class NoCompleteRecordFragment extends BaseToolbarFragment {
    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;
    private ListView mListView;
    private QuickAdapter<ChargeDetailListBean.DataBean.ListBean> mAdapter;
    /**
     * Chooses replace (true) or append (false) for the next reply; failure paths check it before
     * undoing a page increment.
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;
    /**
     * Current page, starting at 1. For example, after page 2 a pull-up requests 3, and an error or
     * empty reply returns it to 2.
     */
    private int mPageNo = 1;
    /**
     * Created in init before the adapter that displays it; onResponse mutates it and then notifies
     * the adapter.
     */
    private List<ChargeDetailListBean.DataBean.ListBean> mList = null;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_nocomplete;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected void onClickView(View v) {

    }

    /**
     * Reloads page 1 for MyEvent sources AllRecordFragment and DelayActivity, the same sources the
     * all-records list reacts to; anything else is ignored.
     */
    @Override
    public void onEventMainThread(Object obj) {
        if (obj instanceof MyEvent) {
            MyEvent myEvent = (MyEvent) obj;
            String source = myEvent.getSource();
            if ("AllRecordFragment".equals(source) || "DelayActivity".equals(source)) {
                mPageNo = 1;
                isRefresh = true;
                submitOrder(mPageNo);
            }
        }
    }

    @Override
    protected void init() {
        goneView(mToolbar);
        // Must be created before the adapter below is built from it.
        mList = new ArrayList<ChargeDetailListBean.DataBean.ListBean>();
        mPageNo = 1;
        isRefresh = true;
        mAdapter = new QuickAdapter<ChargeDetailListBean.DataBean.ListBean>(mContext, R.layout.item_my_trip, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChargeDetailListBean.DataBean.ListBean item, int position) {
                // Fills one row from an order; the car-number view always gets empty text.
                helper.setText(R.id.tv_account_time, item.getStartTime());
                helper.setText(R.id.tv_mytrip_complete,item.getOrder_status());
                helper.setText(R.id.iv_account_lable, "充电");
                helper.setText(R.id.iv_account_name, "累计充电 " + item.getTotalPower() + "度");
                helper.setText(R.id.iv_account_numberforcar,"" );
                helper.setText(R.id.iv_account_money, item.getCharge_times());
                // Pay status 0 gives the unpaid label, and any other value the paid label.
                if (item.getPay_status() == 0) {
                    helper.setText(R.id.tv_mytrip_pay_status, "待支付");
                } else {
                    helper.setText(R.id.tv_mytrip_pay_status, "已支付");
                }
            }
        };

        mListView = mPListView.getRefreshableView();
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy covers only the end loading layout, so these labels show during
        // pull-up loading.
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps both directions enabled and starts over at page 1, replacing the rows.
                mPListView.setMode(PullToRefreshBase.Mode.BOTH);
                mPageNo = 1;
                isRefresh = true;
                submitOrder(mPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Increments first; isRefresh false makes the reply append and lets failures roll
                // this back.
                mPageNo++;
                isRefresh = false;
                submitOrder(mPageNo);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through the parent's adapter keeps the item correct even if the list has
                // header rows before the data.
                ChargeDetailListBean.DataBean.ListBean mtResult =
                        (ChargeDetailListBean.DataBean.ListBean) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("skipMessage", "skipMessage");
                // The detail screen gets the order sn as the orderSn string and a fixed
                // skipMessage flag.
                bundle.putString("orderSn", "" + mtResult.getSn());
                startAty(bundle, ChargingDetailActivity.class, false);
            }
        });

        // Requests the first page after the adapter and listeners exist.
        submitOrder(mPageNo);
    }
    /**
     * Sends one page request. Without a stored session token, it opens phone verification and just
     * ends the pull indicator.
     */
    private void submitOrder(int pageNo) {
        Map<String, String> mapParams;
        String strCredential = mPreferenceHelper.getValue("sessionToken");
        String uri = "https://www.evcharge.example/api/charge/orderList";
        if (TextUtils.isEmpty(strCredential)) {
            startAty(null, VerifyPhoneActivity.class, false);
            mPListView.onRefreshComplete();
        } else {
            // One timestamp is both signed and sent, so it is taken once here.
            String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String key = "YOUR_SUMMARY_KEY";
            // Key, credential and timestamp are concatenated in that order; md5Hex yields the
            // lowercase hex sent as summary.
            String summary = key + strCredential + timeStamp;
            //进行MD5加密
            String sign = DigestUtils.md5Hex(summary);
            // Progress is hidden in onError or onResponse.
            showProgress();
            mapParams = new HashMap<String, String>();
            mapParams.put("credential", strCredential);
            mapParams.put("pageNo", "" + pageNo);
            // Status 0 is what separates this list's request from the all-records request, which
            // sends an empty status.
            mapParams.put("status", "0");
            mapParams.put("timeStamp", timeStamp);
            mapParams.put("summary", sign);
            OkHttpUtils.post().params(mapParams).url(uri).build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    // Returns the raw body text for onResponse to parse.
                    String orderStr = response.body().string();
                    return orderStr;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a failed load-more steps the page back; a reload keeps page 1.
                    if (!isRefresh) {
                        mPageNo--;
                    }
                    if (mPListView != null) {
                        mPListView.onRefreshComplete(); 					 //停止刷新
                    }
                    showToast("请求失败！");
                    hideProgress();
                }

                @Override
                public void onResponse(String response, int id) {
                    String string = response.toString();
                    hideProgress();
                    try {
                        Gson gson = new Gson();
                        ChargeDetailListBean chargeDetailListBean = gson.fromJson(string, ChargeDetailListBean.class);
                        // A load-more answered with a non-0 code, or with a null or empty list,
                        // steps mPageNo back so the next pull-up retries that page.
                        if (!isRefresh && (!"0".equals(chargeDetailListBean.getCode())
                                || chargeDetailListBean.getData().getList() == null || chargeDetailListBean.getData().getList().isEmpty())) {
                            mPageNo--;
                        }
                        // Code 0 updates the rows. Code 1 shows the message, and -1 shows it and
                        // opens phone verification. Other codes do nothing.
                        if ("0".equals(chargeDetailListBean.getCode())) {
                            List<ChargeDetailListBean.DataBean.ListBean> mrList = chargeDetailListBean.getData().getList();
                            if(mrList!=null){
                                // A reload clears the old rows first; a load-more keeps them and
                                // appends.
                                if(isRefresh){
                                    mList.clear();
                                }
                                mList.addAll(mrList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if ("1".equals(chargeDetailListBean.getCode())) {
                            showToast(chargeDetailListBean.getMsg());
                        } else if ("-1".equals(chargeDetailListBean.getCode())) {
                            showToast(chargeDetailListBean.getMsg());
                            Bundle bd = new Bundle();
                            bd.putString("BaseActivity", "AllRecordFragment");
                            startAty(bd, VerifyPhoneActivity.class, false);
                        }
                    } catch (JsonSyntaxException e) {
                        e.getStackTrace();
                        // A JSON syntax error leaves the rows alone and only rolls back a
                        // load-more's page.
                        if (!isRefresh) {
                            mPageNo--;
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (mPListView != null) {
                        mPListView.onRefreshComplete();
                    }
                }
            });
        }
    }
}
