/*
 * Lists payment log entries page by page from a signed HTTP POST that always sends status "1",
 * with pull-down to reload from page 1 and pull-up to fetch the next page. init creates the
 * adapter over mList and calls genDataModel to hook up the refresh listeners, then makes the first
 * request with a type picked from the fragment arguments. The responses handled in payMentlog
 * replace mList on reload or extend it on load more and then refresh the adapter. pageNo,
 * isRefresh and sStatus are shared between the listeners and the callbacks, and any failed
 * load-more undoes its page step.
 */
package vway.me.zxfamily.home.myaccount;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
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

public class ConsumeFragment extends BaseToolbarFragment{

    /**
     * Filled in by the generated binder and nulled on unbind; genDataModel dereferences it
     * unchecked, so binding must happen before init.
     */
    @Bind(R.id.pull_list_myaccount)
    PullToRefreshListView mPListView;
    /**
     * Rows shown by mAdapter; onResponse alone modifies it, clearing it on reload and appending to
     * it on load more.
     */
    private List<MyAccountBean.DataBean.LogsBean> mList = null;
    private QuickAdapter<MyAccountBean.DataBean.LogsBean> mAdapter;
    private ListView mListView;
    /**
     * Distinguishes reload (true) from load more (false); it controls clearing of mList and
     * whether failures move pageNo back.
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;
    /**
     * Most recently requested page, starting at 1; pull-up increments it before sending and a
     * failed load-more decrements it.
     */
    private int pageNo = 1;
    /**
     * Type sent with each request, fixed in init from the arguments; it remains null when there
     * are none, and then init sends nothing.
     */
    private String sStatus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void init() {
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.charge);
        goneView(mToolbar);
        mList = new ArrayList<>();
        pageNo = 1;
        isRefresh = true;
        // Because the adapter wraps mList itself, each change to mList must be followed by
        // notifyDataSetChanged.
        mAdapter = new QuickAdapter<MyAccountBean.DataBean.LogsBean>(mContext, R.layout.item_my_account, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, MyAccountBean.DataBean.LogsBean item, int position) {
                // pay_status 0 shows the cancelled label and 1 the completed label, while other
                // values blank it, so no row shows a label from another item.
                int payType = item.getPay_status();
                if(payType == 0) {
                    helper.setText(R.id.iv_account_lable, "已取消");
                } else if(payType == 1) {
                    helper.setText(R.id.iv_account_lable, "已完成");
                } else {
                    helper.setText(R.id.iv_account_lable, "");
                }
                helper.setText(R.id.tv_account_time,item.getCreate_date());
                helper.setText(R.id.iv_account_name,item.getDescript());
                helper.setText(R.id.iv_account_name,item.getDescript());
                // Types 1 to 3 render as a "+" amount in colorLogo and every other type as a "-"
                // amount in colorAccent. For example, type 4 gives "-" followed by
                // Tools.getStringForNumber of the amount.
                int strType = item.getType();
                if(strType == 1 || strType == 2 || strType == 3) {
                    helper.setTextColor(R.id.iv_account_money, getResources().getColor(R.color.colorLogo));
                    helper.setText(R.id.iv_account_money,"+"+ Tools.getStringForNumber(item.getAmount()));
                 }else{
                    helper.setTextColor(R.id.iv_account_money, getResources().getColor(R.color.colorAccent));
                    helper.setText(R.id.iv_account_money,"-"+ Tools.getStringForNumber(item.getAmount()));
                 }
            }
        };
        // Must come after the adapter is built, since genDataModel sets mAdapter on the list view.
        genDataModel();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String strName = bundle.getString("bondOraccount");
            // Only the exact value "myaccount" gives type "1"; anything else, a missing key
            // included, gives "0", and page 1 is requested in both cases.
            if ("myaccount".equals(strName)) {
                sStatus = "1";
                payMentlog(pageNo,sStatus);
            } else{
                sStatus = "0";
                payMentlog(pageNo,sStatus);
            }
        }
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {

        }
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
    public void onEventMainThread(Object event) {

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

    /**
     * Turns on pulling at both ends, sets labels on the end loading layout only, and registers
     * listeners that adjust pageNo and isRefresh before each payMentlog call.
     */
    private void genDataModel() {
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1 with isRefresh set, so the reply replaces everything in the list.
                pageNo = 1;
                isRefresh = true;
                isFirst = true;
                payMentlog(pageNo,sStatus);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The increment comes first and is undone by the callbacks if the page fails or is
                // empty. Example: from page 2, pull-up asks for 3, an error returns pageNo to 2,
                // and the next pull-up asks for 3 again.
                pageNo ++;
                isRefresh = false;
                isFirst = true;
                payMentlog(pageNo,sStatus);
            }
        });
        mListView = mPListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
    }


    /**
     * The parameter named pageNo hides the field, so rollbacks go through
     * ConsumeFragment.this.pageNo. With no session token stored, no request is sent: the user is
     * sent to verify the phone and the refresh indicator is stopped.
     */
    private void payMentlog(int pageNo,String status) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
            mPListView.onRefreshComplete();
        } else {
            // The same formatted time feeds the signature and the timeStamp parameter, so the two
            // values match.
            String currenttime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // request signature: MD5 over salt, session token and timestamp
            String summaryKey = "YOUR_SUMMARY_SALT" + sessionToken + currenttime;
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.app-host.example/api/member/paymentLog";
            if(!isFirst) {
                showProgress();
            }
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("type", status);
            // Status is always "1" in this fragment; only type depends on the arguments.
            mapParams.put("status", "1");
            mapParams.put("pageNo", pageNo + "");
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currenttime);
            mapParams.put("summary", token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // Reads the full body into a string that onResponse later receives as an
                    // Object.
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    showToast("请求失败！");
                    // Rollback applies only to load more, the one case that advanced pageNo.
                    if (!isRefresh) {
                        ConsumeFragment.this.pageNo--;
                    }
                    // The binder may already have nulled the view, so it is checked before the
                    // refresh is completed.
                    if(mPListView!=null) {
                        mPListView.onRefreshComplete();
                    }
                    hideProgress();
                }

                @Override
                public void onResponse(Object response, int id) {
                    final String json = response.toString();
                    if(mPListView!=null) {
                        mPListView.onRefreshComplete();
                    }
                    hideProgress();
                    try {
                        Gson gson = new Gson();
                        MyAccountBean mConsumeBean = gson.fromJson(json, MyAccountBean.class);
                        // On load more, a non-"0" code or a null or empty logs list moves pageNo
                        // back so the same page is retried.
                        if (!isRefresh && (!"0".equals(mConsumeBean.getCode())
                                || mConsumeBean.getData().getLogs() == null || mConsumeBean.getData().getLogs().isEmpty())) {
                            ConsumeFragment.this.pageNo--;
                        }
                        if ("0".equals(mConsumeBean.getCode())) {
                            List<MyAccountBean.DataBean.LogsBean> dateList = mConsumeBean.getData().getLogs();
                            if (dateList != null) {
                                // Clearing only on reload keeps earlier pages on load more. Null
                                // logs skip the update, while an empty list on reload leaves an
                                // empty screen.
                                if(isRefresh) {
                                    mList.clear();
                                }
                                mList.addAll(dateList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if("1".equals(mConsumeBean.getCode())) {
                            showToast(mConsumeBean.getMsg());
                        }else if("-1".equals(mConsumeBean.getCode())){
                            showToast(mConsumeBean.getMsg());
                            startAty(null, VerifyPhoneActivity.class, false);
                        }
                    } catch (JsonSyntaxException e) {
                        e.getStackTrace();
                        if (!isRefresh) {
                            ConsumeFragment.this.pageNo--;
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                }
            });
        }
    }
}
