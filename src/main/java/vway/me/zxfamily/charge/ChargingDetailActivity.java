/*
 * Shows one charging order's details and lets the user go on to payment while the order is unpaid.
 * init sets up the toolbar, reads the intent extras and calls chargeOrderDetail, which signs a
 * POST with an MD5 summary of a key, the session token and a timestamp. On response code "0",
 * orderDetail fills the text views, decides whether the pay bar is visible and loads the
 * per-period fee list. orderSn, taken from the response, is what the pay button hands on, and
 * strSkip, taken from the extras, decides whether back navigation finishes or goes to
 * MainActivity.
 */
package vway.me.zxfamily.charge;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.MainActivity;
import vway.me.zxfamily.R;
import vway.me.zxfamily.adapter.TerminalDetailAdapter;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.dailyrental.FingerPrintPayActivity;
import vway.me.zxfamily.model.bean.ChargingDetailBean;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.view.MaxListView;

/**
 * 充电详情
 */

public class ChargingDetailActivity extends BaseActivity {


    /**
     * The bound view fields below are filled by the generated binder and must keep these ids in
     * sync with it.
     */
    @Bind(R.id.txt_cash_coupon_price)
    TextView mCashCouponPrice;
    @Bind({R.id.layout_bottom})
    RelativeLayout layoutBottom;
    @Bind(R.id.tv_need_pay)
    TextView mNeedPay;
    @Bind(R.id.lv_charge_immediately)
    MaxListView lv_charge;
    /**
     * Displayed with strikethrough text, set in init.
     */
    @Bind(R.id.tv_dicount_price)
    TextView mDicountrice;
    @Bind(R.id.tv_charge_name)
    TextView mChargeName;
    @Bind(R.id.tv_terminal_num)
    TextView mTerminalNum;
    @Bind(R.id.txt_terminal_name)
    TextView mTerminalName;
    @Bind(R.id.tv_car_park_num)
    TextView mCarParkNum;
    @Bind(R.id.txt_charge_interface)
    TextView mChargeInterface;
    @Bind(R.id.tv_charge_fee)
    TextView mChargeFee;
    @Bind(R.id.tv_use_electricity)
    TextView mUseElectricity;
    @Bind(R.id.tv_charge_time)
    TextView mChargeTime;
    @Bind(R.id.tv_power)
    TextView mPower;
    @Bind(R.id.txt_power_price)
    TextView mPowerrice;
    @Bind(R.id.tv_fee_explain)
    TextView mFeeExplain;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_terminal_number)
    TextView tvTerminalNumber;
    @Bind(R.id.tv_terminal_name)
    TextView tvTerminalName;
    @Bind(R.id.tv_car_park)
    TextView tvCarPark;
    @Bind(R.id.tv_charge_interface)
    TextView tvChargeInterface;
    @Bind(R.id.tv_cash_coupon)
    TextView tvCashCoupon;
    @Bind(R.id.layout_fee_explain)
    LinearLayout layoutFeeExplain;
    @Bind(R.id.tv_immediately_pay)
    TextView tvImmediatelyPay;
    /**
     * A new adapter is created each time a detail list arrives, replacing the previous one.
     */
    private TerminalDetailAdapter srdapter;
    /**
     * Starts empty so that, without the extra, the back handlers go to MainActivity instead of
     * just finishing.
     */
    private String strSkip = "";
    /**
     * Stays null until the order response arrives, so the pay button does nothing before then.
     */
    private String orderSn;

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected void init() {

        showView(mCenterTitleTxt);
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));

        mCenterTitleTxt.setText(R.string.charge_detail);
        // Adds the strike-through flag to the paint while keeping none of its other flags.
        mDicountrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mFeeExplain.setText("各时段充电详情");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the calling screen only when the caller passed
                // "skipMessage"; otherwise MainActivity is started with the flag set to true.
                if ("skipMessage".equals(strSkip)) {
                    finish();
                } else {
                    startAty(null, MainActivity.class, true);
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // strSkip is only overwritten when the extra is non-empty, so a blank value keeps the
            // MainActivity behaviour.
            if (!TextUtils.isEmpty(bundle.getString("skipMessage"))) {
                strSkip = bundle.getString("skipMessage");
            }
            String strId = bundle.getString("orderSn");
            // With no extras at all, no request is sent and the screen keeps its empty layout.
            chargeOrderDetail(strId);
        }

    }


    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_chargeing_detail;
    }


    @OnClick(R.id.tv_immediately_pay)
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_immediately_pay:
                // Guards against tapping before orderDetail has stored the order number.
                if (!TextUtils.isEmpty(orderSn)){
                    Bundle bundle = new Bundle();
                    // The payment screen receives this screen's name and the order number under
                    // these keys.
                    bundle.putString("skipMsg", "ChargingDetailActivity");
                    bundle.putString("strId", orderSn);
                    startAty(bundle, FingerPrintPayActivity.class, false);
                }

                break;
        }

    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    private void chargeOrderDetail(String strId) {
        String mSessionToken = mPreferenceHelper.getValue("sessionToken");
        // The same timestamp string goes into both the summary and the timeStamp parameter, which
        // keeps the two consistent.
        String time = SystemUtil.getCurrentTime(System.currentTimeMillis());
        // summary = md5(key + token + timestamp)
        StringBuilder builder = new StringBuilder();
        builder.append("YOUR_SUMMARY_KEY");
        builder.append(mSessionToken);
        builder.append(time);
        // The MD5 of key plus token plus time is sent as a 32-character lowercase hex string.
        String summary = DigestUtils.md5Hex(builder.toString());
        final String url = "https://charge-service.example/api/charge/orderDetail";
        // The progress indicator stays up until hideProgress runs in either onError or onResponse.
        showProgress();
        Map<String, String> params = new HashMap<>();
        // Prefixing with an empty string turns a null id into the text "null" rather than dropping
        // the parameter.
        params.put("id", "" + strId);
        params.put("credential", mSessionToken);
        params.put("timeStamp", time);
        params.put("summary", summary);
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once as a string, and that string is the object later
                        // handed to onResponse.
                        String result = response.body().string();
                        return result;
                       }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After an error, MainActivity is started 2000 ms later, while the
                        // progress indicator is hidden at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);
                        hideProgress();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        String result = response.toString();
                        hideProgress();
                        try {
                            Gson gson = new Gson();
                            ChargingDetailBean responseBean = gson.fromJson(result, ChargingDetailBean.class);
                            String code = responseBean.getCode();
                            // Only "0" fills the screen; "1" shows the server's message as a
                            // toast.
                            if ("0".equals(code)) {
                                orderDetail(responseBean.getData());
                            } else if ("1".equals(code)) {
                                showToast(responseBean.getMsg());
                            } else if ("-1".equals(code)) {

                            }
                        } catch (JsonSyntaxException e) {
                            e.getStackTrace();
                        }
                    }
                });

    }

    private void orderDetail(ChargingDetailBean.DataBean data) {
        // Stores the order number so the pay button can pass it to the payment screen.
        orderSn = data.getOrder().getSn();
        // The pay bar shows only when pay_status is 0 and status is 1; for example, pay_status 1
        // with status 1 hides it.
        if (data.getOrder().getPay_status()==0&&data.getOrder().getStatus()==1){
            layoutBottom.setVisibility(View.VISIBLE);
        }else {
            layoutBottom.setVisibility(View.GONE);

        }

        // Appending an empty string renders a null station name as "null" instead of throwing.
        mChargeName.setText(data.getConnect().getStationName() + "");
        mTerminalNum.setText(data.getConnect().getConnectorID());
        mTerminalName.setText(data.getConnect().getConnectorName());
        // An empty or null park number shows a fixed text instead of a blank field.
        if (TextUtils.isEmpty(data.getConnect().getParkNo())) {
            mCarParkNum.setText("无");
        } else {
            mCarParkNum.setText(data.getConnect().getParkNo());

        }
        mChargeFee.setText("￥" + data.getOrder().getTotalElecMoney());
        mUseElectricity.setText(data.getOrder().getTotalPower() + "度");
        mChargeTime.setText(data.getOrder().getCharge_times() + "");
        // Combines the electricity and service amounts into one line; the total is shown
        // separately from getTotalMoney.
        mPower.setText("电费￥" + data.getOrder().getTotalElecMoney() + "+服务费￥" + data.getOrder().getTotalSeviceMoney());
        mPowerrice.setText("￥" + data.getOrder().getTotalMoney());
        mNeedPay.setText("总价：￥" + data.getOrder().getTotalMoney());
        List<ChargingDetailBean.DataBean.DetailsBean> details = data.getDetails();
        // The per-period section is hidden when the list is null or empty and shown only when it
        // has entries.
        if (details == null || details.size() == 0) {
            layoutFeeExplain.setVisibility(View.GONE);
        } else {
            layoutFeeExplain.setVisibility(View.VISIBLE);
            getSpecKindImagesMsg(details);
        }
    }

    private void getSpecKindImagesMsg(List<ChargingDetailBean.DataBean.DetailsBean> details) {
        srdapter = new TerminalDetailAdapter(mContext, details);
        lv_charge.setAdapter(srdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the toolbar navigation and returns true so the default back
        // handling is skipped; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("skipMessage".equals(strSkip)) {
                finish();
            } else {
                startAty(null, MainActivity.class, true);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
