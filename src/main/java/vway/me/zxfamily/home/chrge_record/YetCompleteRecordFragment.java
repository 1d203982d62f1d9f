/*
 * Lists charging orders, fetched page by page with status 1 from the charge order list service, in
 * a pull-to-refresh list. init builds the adapter and pull handlers and loads page 1. Pulling
 * down, or a MyEvent from a matching source, reloads page 1; pulling up requests the next page and
 * appends it. mPageNo and isRefresh are shared by the pull handlers and the asynchronous callback,
 * which reads isRefresh when the reply arrives to choose between replacing the rows and rolling
 * back the page. Tapping a row opens ChargingDetailActivity for that order's sn.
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

public class YetCompleteRecordFragment extends BaseToolbarFragment {
    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;

    private ListView mListView;
    private QuickAdapter<ChargeDetailListBean.DataBean.ListBean> mAdapter;
    /**
     * Rows for the adapter; this same object is handed to it in init and afterwards only changed
     * in place with clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<ChargeDetailListBean.DataBean.ListBean> mList = null;
    /**
     * True while the pending request reloads page 1 and its rows replace the list; false for a
     * load-more, whose failure or empty result undoes the page increment.
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;
    private int mPageNo = 1;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_yetcomplete;
    }


    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof MyEvent) {
            String source = ((MyEvent) event).getSource();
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
        mList = new ArrayList<>();
        mPageNo = 1;
        isRefresh = true;
        // Each row shows the start time, order status, accumulated power and charge_times, and the
        // iv_account_numberforcar text is always blanked; pay_status 0 gives the pending-payment
        // label, any other value the paid label.
        mAdapter = new QuickAdapter<ChargeDetailListBean.DataBean.ListBean>(mContext, R.layout.item_my_trip, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChargeDetailListBean.DataBean.ListBean item, int position) {
                helper.setText(R.id.tv_account_time, item.getStartTime());
                helper.setText(R.id.tv_mytrip_complete, item.getOrder_status());
                helper.setText(R.id.iv_account_lable, "充电");
                helper.setText(R.id.iv_account_name, "累计充电 " + item.getTotalPower() + "度");
                helper.setText(R.id.iv_account_numberforcar, "");
                helper.setText(R.id.iv_account_money, item.getCharge_times());
                if (item.getPay_status() == 0) {
                    helper.setText(R.id.tv_mytrip_pay_status, "待支付");
                } else {
                    helper.setText(R.id.tv_mytrip_pay_status, "已支付");
                }
            }
        };
        mListView = mPListView.getRefreshableView();
        // BOTH allows pulling down at the top to reload and pulling up at the bottom to load more.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy covers only the end loading layout, so these labels apply to the
        // pull-up footer alone.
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
                // The counter moves before the request and the callback moves it back if the load
                // fails. Example: with pages 1 to 3 shown, a pull asks for page 4; an empty reply
                // returns mPageNo to 3, so the next pull asks for 4 again.
                mPageNo++;
                isRefresh = false;
                submitOrder(mPageNo);
            }

        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChargeDetailListBean.DataBean.ListBean mtResult = (ChargeDetailListBean.DataBean.ListBean) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("skipMessage", "skipMessage");
                bundle.putString("orderSn", "" + mtResult.getSn());
                startAty(bundle, ChargingDetailActivity.class, false);
            }
        });
        submitOrder(mPageNo);
    }


    @Override
    protected void onClickView(View v) {
    }

    /**
     * 充电记录
     */
    private void submitOrder(int pageNo) {
        // With no stored session token nothing is sent: phone verification opens and the refresh
        // indicator is stopped here, because no callback will run to stop it.
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
            mPListView.onRefreshComplete();
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTime;
            // summary is the MD5 hex of a fixed prefix, the session token and currentTime; the
            // same currentTime string goes out as timeStamp.
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.app-backend.example/api/charge/orderList";
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            mapParams.put("pageNo", "" + pageNo);
            mapParams.put("status", "1");
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int i) throws Exception {
                    // The raw body text is returned unparsed; onResponse receives it as o and does
                    // the JSON decoding.
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    if (!isRefresh) {
                        mPageNo--;
                    }
                    if (mPListView != null) {
                        mPListView.onRefreshComplete();
                    }
                    showToast("请求失败！");
                    hideProgress();

                }

                @Override
                public void onResponse(Object o, int i) {
                    String string = o.toString();
                    hideProgress();
                    try {
                        ChargeDetailListBean response = new Gson().fromJson(string, ChargeDetailListBean.class);
                        // A load-more's increment is undone when the code is not 0 or the list is
                        // null or empty, so pulling up at the end keeps asking for the same page.
                        if (!isRefresh && (!"0".equals(response.getCode())
                                || response.getData().getList() == null || response.getData().getList().isEmpty())) {
                            mPageNo--;
                        }
                        if ("0".equals(response.getCode())) {
                            List<ChargeDetailListBean.DataBean.ListBean> mrList = response.getData().getList();
                            if (mrList != null) {
                                // A reload clears first, so an empty page 1 empties the list; a
                                // null list leaves the rows as they were.
                                if (isRefresh) {
                                    mList.clear();
                                }
                                mList.addAll(mrList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            // Code -1 shows the message and opens phone verification with a
                            // BaseActivity extra of AllRecordFragment; codes other than 0, 1 and
                            // -1 show nothing.
                            showToast(response.getMsg());
                            Bundle bundle = new Bundle();
                            bundle.putString("BaseActivity", "AllRecordFragment");
                            startAty(bundle, VerifyPhoneActivity.class, false);
                        }
                    } catch (JsonSyntaxException e) {
                        e.getStackTrace();
                        // Unparseable JSON leaves the rows untouched and undoes a load-more
                        // increment, as the error path does.
                        if (!isRefresh) {
                            mPageNo--;
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // This stops the refresh indicator after both success and error; mPListView is
                    // null once the ViewBinder's unbind has run, hence the check.
                    if (mPListView != null) {
                        mPListView.onRefreshComplete();
                    }
                }
            }

            );
        }
    }
}
