/*
 * Shows the member's coupons that apply to an order total and returns the chosen one to the
 * caller. init reads the total from the "allprice" extra and requests the coupons. It sets up an
 * adapter over mList and a pull-to-refresh list whose pulls in both directions repeat the same
 * request. allvalid posts the signed request, and its response replaces mList and refreshes the
 * adapter. Tapping a coupon smaller than the total finishes with result code 20001, carrying
 * "number" and "cpnId".
 */
package vway.me.zxfamily.home;

import android.content.Intent;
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
import vway.me.zxfamily.model.bean.WisdomTicketBean;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;

public class WisdomTicketActivity extends BaseActivity {
    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;
    private QuickAdapter<WisdomTicketBean.DataBean.CouponsBean> mAdapter;
    /**
     * The adapter's backing list; allvalid's response clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<WisdomTicketBean.DataBean.CouponsBean> mList=null;
    private ListView mListView;
    /**
     * The order total as a string, sent as full_amount and parsed as a double when a coupon is
     * tapped.
     */
    private String allprice;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.wisdomticket);
        showView(mCenterTitleTxt);
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras with "allprice", because that string is sent with
        // every request and parsed on item click.
        allprice = extras.getString("allprice");
        // The request is sent before mList and mAdapter are assigned below; the response handler
        // uses both.
        allvalid(allprice);
        mList = new ArrayList<>();
      mAdapter=new QuickAdapter<WisdomTicketBean.DataBean.CouponsBean>(mContext, R.layout.item_my_wisdom_ticket, mList) {
          @Override
          protected void convert(BaseAdapterHelper helper, WisdomTicketBean.DataBean.CouponsBean item,int i) {
              // Shows the coupon amount, its minimum spend as "满X元使用", its name and its expiry
              // date.
              helper.setText(R.id.tv_wisdom_mymoney,""+item.getCpn_amount());
              helper.setText(R.id.iv_account_name,"满"+item.getFull_amount()+"元使用");
              helper.setText(R.id.tv_wisdom_ticket_number, "" + item.getCpn_name());
              helper.setText(R.id.tv_wisdom_validity_period,"有效期："+item.getExpired_date());
          }
      };

        // Both pull directions are enabled. Neither passes a page, so pulling up reloads the same
        // full list rather than loading more.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));

        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mPListView.setMode(PullToRefreshBase.Mode.BOTH);
                allvalid(allprice);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                allvalid(allprice);
            }
        });

        mListView = mPListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // getItemAtPosition is used so the position is resolved through the list's own
                  // adapter, which includes any header views the pull-to-refresh list adds.
                  WisdomTicketBean.DataBean.CouponsBean mBean = (WisdomTicketBean.DataBean.CouponsBean)parent.getItemAtPosition(position);
                double valuePrice = Double.parseDouble(allprice);
                // A coupon is accepted only if its amount is strictly below the total. With
                // allprice "100", a coupon of 100 is ignored and one of 20 is returned.
                if(valuePrice>mBean.getCpn_amount()){
                    Intent intent = new Intent();
                    intent.putExtra("number","" + mBean.getCpn_amount());
                    intent.putExtra("cpnId",mBean.getCpn_id());
                    setResult(20001,intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onClickView(View view) {
        int id = view.getId();
        switch (id) {

            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_wisdomticket;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {

    }

    /**
     * Fetches all valid coupons for the given total. Without a session token it opens phone
     * verification and sends nothing. The summary is the MD5 hex of the prefix, the token and the
     * timestamp, appended in that order.
     */
    private void allvalid(String strAllvalid){
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if(TextUtils.isEmpty(sessionToken)){
            startAty(null,VerifyPhoneActivity.class,false);
        }else{
            String summaryKey = "SUMMARY_KEY_PLACEHOLDER";
            summaryKey += sessionToken;
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            summaryKey += currentTime;
            String summary = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.api-server.example/api/coupon/allValid";
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("full_amount",strAllvalid);
            mapParams.put("credential",sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", summary);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int i) throws Exception {
                    String strBody=response.body().string();
                    return strBody;
                }
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Ending the refresh on both error and response stops the pull indicator
                    // either way.
                    hideProgress();
                    mPListView.onRefreshComplete();
                }

                @Override
                public void onResponse(Object response, int i) {
                    String result = response.toString();
                    hideProgress();
                    mPListView.onRefreshComplete();
                    try {
                        WisdomTicketBean responseModel = new Gson().fromJson(result, WisdomTicketBean.class);
                        if ("0".equals(responseModel.getCode())) {
                           List<WisdomTicketBean.DataBean.CouponsBean> msg =  responseModel.getData().getCoupons();
                            // A null coupon list leaves the current entries as they are; a
                            // non-null one, even an empty one, replaces them.
                            if(responseModel.getData().getCoupons()!=null){
                                mList.clear();
                                mList.addAll(msg);
                                mAdapter.notifyDataSetChanged();
                            }
                          } else if ("1".equals(responseModel.getCode())) {
                            showToast(responseModel.getMsg());
                        }  else if ("-1".equals(responseModel.getCode())) {
                            showToast(responseModel.getMsg());
                            startAty(null,VerifyPhoneActivity.class,false);
                        }
                    } catch (JsonSyntaxException e) {
                        e.getStackTrace();
                    }
                }
            });
        }
    }
}
