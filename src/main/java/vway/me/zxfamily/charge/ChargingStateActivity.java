/*
 * Drives one charging session for a connector: it loads station and connector details on open,
 * starts or stops charging when the end-charge image is tapped, and opens the order detail after a
 * stop succeeds. Each request is an OkHttpUtils POST signed with a timestamp and an MD5 summary
 * built from a fixed prefix, the stored session token and that timestamp. Each reply is parsed
 * with Gson and branched on its code. isStartCharge picks start versus stop, orderSn links a start
 * to its stop, isEnd locks the button after a stop, and strStartChargeSeq gates the order detail.
 * Without a session token, start, stop and the initial load redirect to phone verification
 * instead.
 */
package vway.me.zxfamily.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.MainActivity;
import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.ChargeStateBean;
import vway.me.zxfamily.model.bean.EndChargeBean;
import vway.me.zxfamily.model.bean.StartChargeBean;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;

/**
 * 充电状态界面
 */
public class ChargingStateActivity extends BaseActivity {

    @Bind(R.id.tv_start_charge_name)
    TextView mStartChargeName;
    @Bind(R.id.tv_start_charge_direct)
    TextView mStartChargeDirect;
    @Bind(R.id.tv_start_charge_name_voltage)
    TextView mStartChargeNameVoltage;
    @Bind(R.id.tv_start_charge_mdirect)
    TextView mStartChargeMdirect;
    @Bind(R.id.tv_start_charge_yet_mpower)
    TextView mStartChargepower;
    @Bind(R.id.tv_start_charge_yet_power)
    TextView tvStartChargeYetPower;
    @Bind(R.id.tv_start_charge_yet_degrees)
    TextView tvStartChargeYetDegrees;
    @Bind(R.id.tv_start_charge_yet_time)
    TextView tvStartChargeYetTime;
    @Bind(R.id.tv_start_charge_yet_time_show)
    TextView tvStartChargeYetTimeShow;
    @Bind(R.id.tv_start_charge_yet_cost)
    TextView tvStartChargeYetCost;
    @Bind(R.id.tv_start_charge_yet_cost_show)
    TextView tvStartChargeYetCostShow;
    @Bind(R.id.iv_end_charge)
    ImageView ivEndCharge;
    @Bind(R.id.tv_end_charge)
    TextView tvEndCharge;
    @Bind(R.id.tv_end_charge_pay_fee)
    TextView tvEndChargePayFee;
    @Bind(R.id.tv_start_charge_oltage)
    TextView tvStartChargeOltage;
    @Bind(R.id.tv_start_charge_electricity)
    TextView tvStartChargeElectricity;
    @Bind(R.id.tv_start_charge_mpower)
    TextView tvStartChargeMpower;
    @Bind(R.id.layout_power_message)
    LinearLayout layoutPowerMessage;

    /**
     * Order number used by the stop request. It comes either from the order_sn extra when a
     * running charge is reopened, or from the data of a successful start reply.
     */
    private String orderSn;
    /**
     * False means the next tap on the end-charge image starts charging; true means it stops
     * charging. The field only ever changes from false to true.
     */
    private boolean isStartCharge = false;
    /**
     * Set once a stop succeeds; from then on the end-charge image ignores taps.
     */
    private boolean isEnd = false;
    private String connectorID;
    /**
     * Charge sequence taken from the stop reply. While it is empty, a tap on pay-fee shows a toast
     * instead of opening the details.
     */
    private String strStartChargeSeq;

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_chargeing_state;
    }

    @Override
    protected void init() {
        goneView(mToolbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The currentCharge extra equal to the literal "currentCharge" marks a session that is
            // already running. In that case the screen starts in stop mode, with the label
            // switched and the order number taken from the intent.
            String currentCharge = getIntent().getExtras().getString("currentCharge");
            if ("currentCharge".equals(currentCharge)) {
                isStartCharge = true;
                tvEndCharge.setText("结束充电");
                orderSn = getIntent().getExtras().getString("order_sn");
            }
            // This is read outside the check, so new and resumed sessions both load connector
            // details. If the extra is missing, the "" + cID concatenation in the request sends
            // the text null.
            connectorID = getIntent().getExtras().getString("ConnectorID");
            // With no extras at all, nothing is loaded and connectorID stays null.
            chargeChargeInit(connectorID);//charge/chargeInit 初始化充电数据
        }
    }


    @Override
    public void onEventMainThread(Object event) {

    }

    @Override
    @OnClick({R.id.tv_end_charge_pay_fee, R.id.iv_end_charge})
    protected void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_end_charge_pay_fee: {
                //查看订单详情
                if (TextUtils.isEmpty(strStartChargeSeq)) {
                    showToast("请先结束充电！");
                } else {
                    Bundle bundle1 = new Bundle();
                    // The value is passed on under the key orderSn, although it holds the charge
                    // sequence and not the orderSn field.
                    bundle1.putString("orderSn", "" + strStartChargeSeq);
                    startAty(bundle1, ChargingDetailActivity.class, false);
                }
            }
            break;
            case R.id.iv_end_charge: {
                //开始或结束充电
                if (!isEnd) {
                    if (isStartCharge) {//结束充电
                        chargeEndCharge(orderSn);
                    } else {
                        // isStartCharge is always false on this branch, so a successful start
                        // reply switches the screen into stop mode.
                        chargeStartCharge(connectorID,isStartCharge);
                    }
                }
            }
            break;
        }

    }


    /**
     * 充电初始化///charge/chargeInit 初始化充电数据
     */
    private void chargeChargeInit(String cID) {
        // The session token is read from preferences. A missing or empty token sends the user to
        // phone verification with a BaseActivity extra, and no request is made.
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            //跳转到登录页面
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "ChargingCommentFragment");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else {
            // The same formatted time string goes into both the summary and the timeStamp
            // parameter, so both must come from this one call.
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // The summary input is the fixed prefix, then the token, then the timestamp, with no
            // separators. md5Hex turns it into 32 lowercase hex characters, which are sent as
            // summary; changing the order or the prefix changes the digest.
            String surpassKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTime;
            String summaryMD5 = DigestUtils.md5Hex(surpassKey);
            String chargeInitUrl = "https://www.charge-app.example/api/charge/chargeInit";
            // Both onError and onResponse hide the progress indicator, so every path that shows it
            // here also clears it.
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + cID);
            params.put("timeStamp", currentTime);
            params.put("credential", sessionToken);
            params.put("summary", summaryMD5);

            // The request runs asynchronously. parseNetworkResponse reads the body as a string,
            // and its return value is the object that onResponse receives.
            OkHttpUtils.post()
                    .params(params)
                    .url(chargeInitUrl)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String string = response.toString();
                            hideProgress();
                            try {
                                ChargeStateBean stateBean = new Gson().fromJson(string, ChargeStateBean.class);
                                // Codes are compared as strings: "0" fills the screen, "1" shows
                                // the server message, and "-1" sends the user to phone
                                // verification. Any other code only hides the progress indicator.
                                if ("0".equals(stateBean.getCode())) {
                                    putMessage(stateBean.getData());
                                } else if ("1".equals(stateBean.getCode())) {
                                    showToast(stateBean.getMsg());
                                } else if ("-1".equals(stateBean.getCode())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BaseActivity", "SubmitCommentActivity");
                                    startAty(bundle, VerifyPhoneActivity.class, false);
                                }
                            } catch (JsonSyntaxException e) {
                                e.getStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Fills the header from the chargeInit reply: station name, connector name, a voltage range
     * written as lower~upper, current with the ampere suffix and power with the kilowatt suffix,
     * each number formatted by Tools.getStringForNumber. For example, limits of 200 and 750 become
     * the two formatted values joined by a tilde.
     */
    public void putMessage(ChargeStateBean.DataBean dateBean) {
        // Prefixing with "" turns each value into a String, so a null name is shown as the text
        // null.
        mStartChargeName.setText("" + dateBean.getStation().getStationName());
        mStartChargeDirect.setText("" + dateBean.getConnector().getConnectorName());
        mStartChargeNameVoltage.setText(Tools.getStringForNumber(dateBean.getConnector().getVoltageLowerLimits())
                + "~" + Tools.getStringForNumber(dateBean.getConnector().getVoltageUpperLimits()));
        mStartChargeMdirect.setText(Tools.getStringForNumber(dateBean.getConnector().getCurrent()) + "安");
        mStartChargepower.setText(Tools.getStringForNumber(dateBean.getConnector().getPower()) + "千瓦");
    }

    /**
     * 开始充电
     */
    private void chargeStartCharge(String cID,boolean isStartChargeing) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "ChargingCommentFragment");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String surpassKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTime;
            String summaryMD5 = DigestUtils.md5Hex(surpassKey);
            String startCharge = "https://www.charge-app.example/api/charge/startCharge";
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + cID);
            params.put("timeStamp", currentTime);
            params.put("credential", sessionToken);
            params.put("summary", summaryMD5);

            OkHttpUtils.post()
                    .params(params)
                    .url(startCharge)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String string = response.toString();
                            hideProgress();
                            try {
                                StartChargeBean chargeBean = new Gson().fromJson(string, StartChargeBean.class);
                                if ("0".equals(chargeBean.getCode())) {
                                    // A successful start switches the screen into stop mode only
                                    // if it was not already in it, then keeps the returned order
                                    // number for the later stop.
                                    if(!isStartChargeing) {
                                        isStartCharge = true;
                                        tvEndCharge.setText("结束充电");
                                    }
                                    // This must be set before the next tap, because
                                    // chargeEndCharge sends nothing while orderSn is empty.
                                    orderSn = chargeBean.getData();
                                } else if ("1".equals(chargeBean.getCode())) {
                                    showToast(chargeBean.getMsg());
                                } else if ("-1".equals(chargeBean.getCode())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BaseActivity", "SubmitCommentActivity");
                                    startAty(bundle, VerifyPhoneActivity.class, false);
                                }
                            } catch (JsonSyntaxException e) {
                                e.getStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 结束充电
     */
    private void chargeEndCharge(String orderSn) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "ChargingCommentFragment");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else if (!TextUtils.isEmpty(orderSn)) {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String surpassKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTime;
            String summaryMD5 = DigestUtils.md5Hex(surpassKey);
            String startCharge = "https://www.charge-app.example/api/charge/stopCharge";
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("order_sn", "" + orderSn);
            params.put("timeStamp", currentTime);
            params.put("credential", sessionToken);
            params.put("summary", summaryMD5);

            OkHttpUtils.post()
                    .params(params)
                    .url(startCharge)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String string = response.toString();
                            hideProgress();
                            try {
                                EndChargeBean chargeBean = new Gson().fromJson(string, EndChargeBean.class);
                                if ("0".equals(chargeBean.getCode())) {
                                    // isEnd locks the end-charge image, and the pay-fee text
                                    // becomes visible with strStartChargeSeq ready for
                                    // onClickView.
                                    isEnd = true;
                                    tvEndChargePayFee.setVisibility(View.VISIBLE);
                                    strStartChargeSeq = chargeBean.getData().getStartChargeSeq();
                                } else if ("1".equals(chargeBean.getCode())) {
                                    showToast(chargeBean.getMsg());
                                } else if ("-1".equals(chargeBean.getCode())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BaseActivity", "SubmitCommentActivity");
                                    startAty(bundle, VerifyPhoneActivity.class, false);
                                }
                            } catch (JsonSyntaxException e) {
                                e.getStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * 充电状态///charge/chargeStatus 充电状态
     */
    private void chargeChargeStatus(String cID) {
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String surpassKey = "YOUR_SUMMARY_SALT" + currentTime;
        String summaryMD5 = DigestUtils.md5Hex(surpassKey);
        String chargeStatusUrl = "https://www.charge-app.example/api/charge/chargeStatus";

        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", "" + orderSn);
        params.put("id", "" + connectorID);
        params.put("timeStamp", currentTime);
        params.put("summary", summaryMD5);

        OkHttpUtils.post()
                .params(params)
                .url(chargeStatusUrl)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // The reply is converted to a string but not parsed, so the only visible
                        // effect is the progress indicator hiding.
                        response.toString();
                        hideProgress();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startAty(null, MainActivity.class, true);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
