/*
 * Shows a paged list of account log entries in a pull-to-refresh list, fetched with a signed POST
 * request. init builds the adapter over mList, genDataModel wires the pull handlers and attaches
 * the adapter, and payMentlog then loads page 1. Pulling down reloads page 1 and replaces the
 * rows, while pulling up requests the next page and appends it. pageNo and isRefresh are shared
 * between the pull handlers and the async callbacks, which move pageNo back when a load-more
 * request fails or returns nothing. If there is no session token, the user is sent to
 * VerifyPhoneActivity and no request is made.
 */
package vway.me.zxfamily.home.myaccount;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import vway.me.zxfamily.model.bean.MyAccountBean;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;

/**
 * Description: 返回资金
 */
public class ReturnMoneyFragment extends BaseToolbarFragment {

    /**
     * Set by ReturnMoneyFragment$$ViewBinder; init, genDataModel and payMentlog use it directly,
     * so it has to be bound before they run.
     */
    @Bind(R.id.pull_list_myaccount)
    PullToRefreshListView mPListView;

    /**
     * Passed to the adapter in init; responses clear this same list or add to it, then call
     * notifyDataSetChanged.
     */
    private List<MyAccountBean.DataBean.LogsBean> mList = null;
    private ListView mListView;
    private QuickAdapter<MyAccountBean.DataBean.LogsBean> mAdapter;
    /**
     * True when the current request is for page 1 and its rows replace mList; false for a
     * load-more, whose failure or empty result moves pageNo back.
     */
    private boolean isRefresh = true;
    /**
     * payMentlog shows a progress indicator before sending only when this is false.
     */
    private boolean isFirst = true;
    /**
     * Page most recently requested: it starts at 1, rises on pull-up, and drops back when that
     * page fails or is empty, so the next pull-up asks for the same page again.
     */
    private int pageNo = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_myaccount;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object message) {

    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void init() {
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.charge);
        goneView(mToolbar);

        mList = new ArrayList<>();
        pageNo = 1;
        isRefresh = true;
        // Binds one log row: pay_status 0 shows "cancelled", 1 shows "completed", and any other
        // value leaves the label blank.
        mAdapter = new QuickAdapter<MyAccountBean.DataBean.LogsBean>(
                mContext, R.layout.item_my_account, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyAccountBean.DataBean.LogsBean item, final int position) {
                int payType = item.getPay_status();
                if(payType ==0) {
                    helper.setText(R.id.iv_account_lable, "已取消");
                } else if (payType ==1) {
                    helper.setText(R.id.iv_account_lable, "已完成");
                } else {
                    helper.setText(R.id.iv_account_lable, "");
                }

                helper.setText(R.id.tv_account_time, item.getCreate_date());
                helper.setText(R.id.iv_account_name, item.getDescript());
                helper.setText(R.id.iv_account_name, item.getDescript());
                int strType = item.getType();
                // Types 1, 2 and 3 are shown as income, with a "+" prefix and colorLogo; every
                // other type gets "-" and colorAccent. For example, type 5 shows "-" before the
                // amount formatted by Tools.getStringForNumber.
                if(strType == 1 || strType == 2 || strType== 3) {
                    helper.setTextColor(R.id.iv_account_money, getResources().getColor(R.color.colorLogo));
                    helper.setText(R.id.iv_account_money, "+" + Tools.getStringForNumber(item.getAmount()));
                } else {
                    helper.setTextColor(R.id.iv_account_money, getResources().getColor(R.color.colorAccent));
                    helper.setText(R.id.iv_account_money, "-" + Tools.getStringForNumber(item.getAmount()));
                }
            }
        };
        // genDataModel attaches mAdapter, so the adapter has to exist first; the first page is
        // requested only after the list is wired.
        genDataModel();
        payMentlog(pageNo);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void genDataModel() {
        // BOTH turns on pull-down for refresh and pull-up for load-more; the proxy calls with
        // (false, true) relabel only the end, or pull-up, loading layout.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always restarts from page 1, so any earlier rollback of pageNo does
                // not matter here.
                pageNo = 1;
                isRefresh = true;
                isFirst = true;
                payMentlog(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request is sent. For example, 3 becomes 4; if page
                // 4 fails or is empty, the callback sets it back to 3.
                pageNo = pageNo + 1;
                isRefresh = false;
                isFirst = true;
                payMentlog(pageNo);

            }
        });
        mListView = mPListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
    }

    /**
     * The parameter shadows the field and is used only for the request; the callbacks change the
     * field through ReturnMoneyFragment.this.pageNo.
     */
    private void payMentlog(int pageNo) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        String summaryKey;
        String summaryValue;

        // The refresh is completed here as well, so the pull indicator does not stay active when
        // no request is sent.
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
            String url = "https://app.example/api/member/paymentLog";

            if(!isFirst){
                showProgress();
            }

            Map<String, String> mapParams = new HashMap<>();
            // type "1" and status "2" are fixed filters; only pageNo changes between calls.
            mapParams.put("type", "1");
            mapParams.put("status", "2");
            mapParams.put("pageNo", "" + pageNo);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", timeStamp);
            mapParams.put("summary", summaryValue);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(
                    new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int i) throws Exception {
                            // Returns the raw body text, which onResponse receives as o.
                            String string = response.body().string();
                            return string;
                        }


                        @Override
                        public void onError(Call call, Exception e, int i) {

                            showToast("请求失败！");
                            // Only a load-more moves the page back; a failed refresh leaves pageNo
                            // at 1.
                            if (!isRefresh) {
                                ReturnMoneyFragment.this.pageNo--;
                            }
                            // The null check covers a callback that arrives after unbind has
                            // cleared the field.
                            if (mPListView != null) {
                                mPListView.onRefreshComplete();
                            }
                            hideProgress();
                        }

                        @Override
                        public void onResponse(final Object o, int i) {
                            String temp = o.toString();
                            // The pull indicator is stopped before parsing, so it ends even if
                            // parsing throws.
                            if (mPListView != null) {
                                mPListView.onRefreshComplete();
                            }
                            hideProgress();

                            try {
                                Gson gson = new Gson();
                                    MyAccountBean response = gson.fromJson(temp, MyAccountBean.class);
                                    // Example: a pull-up to page 4 that returns code "0" with no
                                    // logs sets pageNo back to 3. A refresh never changes pageNo
                                    // here.
                                    if (!isRefresh && (!"0".equals(response.getCode())
                                            || response.getData().getLogs() == null || response.getData().getLogs().isEmpty())) {
                                        ReturnMoneyFragment.this.pageNo--;
                                    }
                                    // Old rows are cleared only on code "0" with a non-null list,
                                    // so a refresh that fails keeps the current rows. Code "1"
                                    // shows the message, "-1" also opens VerifyPhoneActivity, and
                                    // any other code changes nothing on screen.
                                    if ("0".equals(response.getCode())) {
                                        List<MyAccountBean.DataBean.LogsBean> dateList = response.getData().getLogs();
                                        if (dateList != null) {
                                            if (isRefresh) {
                                                mList.clear();
                                            }
                                            mList.addAll(dateList);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if ("1".equals(response.getCode())) {
                                        showToast(response.getMsg());
                                    } else if ("-1".equals(response.getCode())) {
                                        showToast(response.getMsg());
                                        startAty(null, VerifyPhoneActivity.class, false);
                                    }

                            } catch (JsonSyntaxException e) {
                                e.getStackTrace();
                                if (!isRefresh) {
                                    ReturnMoneyFragment.this.pageNo--;
                                }

                            }

                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);

                        }
                    }
            );
        }

    }
}
