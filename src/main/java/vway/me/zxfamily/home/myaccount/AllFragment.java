/*
 * Lists payment log entries, fetched page by page from the member payment log service, in a
 * pull-to-refresh list whose rows show a status label and a signed, coloured amount. init builds
 * the adapter, wires the list through genDataModel, and sends the first request only when fragment
 * arguments exist. Pulling down reloads page 1 and replaces the rows; pulling up requests the next
 * page and appends it. pageNo, isRefresh and sStatus are fields shared by the pull handlers and
 * the asynchronous callback, which reads isRefresh when the reply arrives.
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

/**
 * 明细
 */
public class AllFragment extends BaseToolbarFragment {

    @Bind(R.id.pull_list_myaccount)
    PullToRefreshListView mPListView;

    private ListView mListView;
    private QuickAdapter<MyAccountBean.DataBean.LogsBean> mAdapter;
    /**
     * Rows for the adapter; the same object is passed to it in init and later changed only with
     * clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<MyAccountBean.DataBean.LogsBean> mList = null;
    private boolean isRefresh = true;
    /**
     * payMentlog calls showProgress only while this is false.
     */
    private boolean isFirst = true;
    /**
     * The page last requested; payMentlog's parameter of the same name hides this field, so the
     * callback writes AllFragment.this.pageNo to roll it back.
     */
    private int pageNo = 1;
    /**
     * The type sent with every request, set in init from the arguments and reused by both pull
     * handlers; it stays null when the fragment has no arguments.
     */
    private String sStatus;


    @Override
    protected void init() {
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.charge);
        goneView(mToolbar);
        mList = new ArrayList<>();
        pageNo = 1;
        isRefresh = true;
        mAdapter = new QuickAdapter<MyAccountBean.DataBean.LogsBean>(mContext, R.layout.item_my_account, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyAccountBean.DataBean.LogsBean item, int position) {
                // pay_status 0 shows as cancelled and 1 as completed. Other values show an empty
                // label.
                int payType = item.getPay_status();
                if (payType == 0) {
                    helper.setText(R.id.iv_account_lable, "已取消");
                } else if (payType == 1) {
                    helper.setText(R.id.iv_account_lable, "已完成");
                } else {
                    helper.setText(R.id.iv_account_lable, "");
                }
                helper.setText(R.id.tv_account_time, item.getCreate_date());
                helper.setText(R.id.iv_account_name, item.getDescript());
                helper.setText(R.id.iv_account_name, item.getDescript());
                // types 1-3 are shown as income, all others as expense
                int strType = item.getType();
                if (strType == 1 || strType == 2 || strType == 3) {
                    helper.setTextColor(R.id.iv_account_money, getResources().getColor(R.color.colorLogo));
                    // The sign comes from type, not from the amount. A type 2 entry gets a plus
                    // and colorLogo, and a type 5 entry gets a minus and colorAccent; in each case
                    // the sign is followed by Tools.getStringForNumber of the amount.
                    helper.setText(R.id.iv_account_money, "+" + Tools.getStringForNumber(item.getAmount()));
                } else {
                    helper.setTextColor(R.id.iv_account_money, getResources().getColor(R.color.colorAccent));
                    helper.setText(R.id.iv_account_money, "-" + Tools.getStringForNumber(item.getAmount()));
                }
            }
        };
        // 初始化Model
        genDataModel();

        // Without arguments no request is made here, so the list stays empty until a pull, which
        // then passes the null sStatus along.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String strName = bundle.getString("bondOraccount");
            // Only the value myaccount selects type 1; any other value, including a missing key,
            // selects 0.
            if ("myaccount".equals(strName)) {
                sStatus = "1";
                payMentlog(pageNo, sStatus);
            } else {
                sStatus = "0";
                payMentlog(pageNo, sStatus);
            }
        }
    }

    @Override
    protected void onClickView(View v) {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

        // BOTH enables pull-down reload and pull-up paging, and the (false, true) proxy below
        // relabels only the bottom loading layout.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                isRefresh = true;
                isFirst = true;
                payMentlog(pageNo, sStatus);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page moves before the request and is moved back on failure or an empty page.
                // Example: after page 2, a pull asks for 3; if page 3 is empty, pageNo returns to
                // 2.
                pageNo++;
                isRefresh = false;
                isFirst = true;
                payMentlog(pageNo, sStatus);
            }

        });

        // The adapter is attached to the inner ListView, not to the pull-to-refresh wrapper.
        mListView = mPListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
    }


    /**
     * 收支明细
     */
    private void payMentlog(int pageNo, final String type) {

        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        // With no session token nothing is sent: phone verification opens and the refresh
        // indicator is stopped here, because no callback will run.
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
            mPListView.onRefreshComplete();
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTime;
            // summary is the MD5 hex of a fixed prefix, the session token and currentTime, and the
            // same currentTime is sent as timeStamp.
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.app-backend.example/api/member/paymentLog";

            if (!isFirst) {
                showProgress();
            }

            Map<String, String> mapParams = new HashMap<>();
            // type carries sStatus, and status is always sent as an empty string.
            mapParams.put("type", type);
            mapParams.put("status", "");
            mapParams.put("pageNo", "" + pageNo);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            OkHttpUtils.post().params(mapParams).url(url).build()

                    .execute(new Callback() {
                                 @Override
                                 public Object parseNetworkResponse(Response response, int i) throws Exception {
                                     String string = response.body().string();
                                     return string;
                                 }

                                 @Override
                                 public void onError(Call call, Exception e, int i) {
                                     showToast("请求失败！");
                                     // Only a load-more is undone, and this writes the field, not
                                     // the parameter that hides it.
                                     if (!isRefresh) {
                                         AllFragment.this.pageNo--;
                                     }
                                     if (mPListView != null) {
                                         mPListView.onRefreshComplete();
                                     }
                                     hideProgress();
                                 }

                                 @Override
                                 public void onResponse(Object o, int i) {
                                     String string = o.toString();
                                     // The refresh indicator is stopped here and in onError,
                                     // because onAfter below does nothing beyond the superclass.
                                     if (mPListView != null) {
                                         mPListView.onRefreshComplete();
                                     }
                                     hideProgress();
                                     try {
                                         MyAccountBean response = new Gson().fromJson(string, MyAccountBean.class);
                                         // A load-more's increment is undone when the code is not
                                         // 0 or the logs are null or empty, so the next pull
                                         // repeats the same page number.
                                         if (!isRefresh && (!"0".equals(response.getCode())
                                                 || response.getData().getLogs() == null || response.getData().getLogs().isEmpty())) {
                                             AllFragment.this.pageNo--;
                                         }
                                         if ("0".equals(response.getCode())) {
                                             List<MyAccountBean.DataBean.LogsBean> dateList = response.getData().getLogs();
                                             if (dateList != null) {
                                                 // A reload clears before adding, so an empty page 1
                                                 // empties the list; null logs leave it unchanged.
                                                 if (isRefresh) {
                                                     mList.clear();
                                                 }
                                                 mList.addAll(dateList);
                                                 mAdapter.notifyDataSetChanged();
                                             }
                                         } else if ("1".equals(response.getCode())) {
                                             showToast(response.getMsg());
                                         } else if ("-1".equals(response.getCode())) {
                                             // Code -1 shows the message and opens phone
                                             // verification with no extras; codes other than 0, 1
                                             // and -1 are not reported.
                                             showToast(response.getMsg());
                                             startAty(null, VerifyPhoneActivity.class, false);
                                         }
                                     } catch (JsonSyntaxException e) {
                                         e.getStackTrace();
                                         // Unparseable JSON leaves the rows as they were and
                                         // undoes a load-more increment.
                                         if (!isRefresh) {
                                             AllFragment.this.pageNo--;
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
