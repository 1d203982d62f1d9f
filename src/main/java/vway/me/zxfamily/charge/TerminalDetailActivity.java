/*
 * Shows the details of one charging connector and lets the user start charging from it, open
 * explanations, or open its location on a map. On start, init reads the "connectorid" extra and
 * posts it with a timestamp and an MD5 summary to the detail endpoint. The reply fills the views
 * and stores state: the station type, the permission flag, the status and type keys, and the
 * coordinates. The click handler reads that state later. The charge button posts the stored
 * session token for a validity check. Its reply code decides between the scan screen, a login
 * screen, a message, and a dialog that leads to a charging screen.
 */
package vway.me.zxfamily.charge;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zbar.lib.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.WebViewUploadActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.ChargeValidBean;
import vway.me.zxfamily.model.bean.TerminalDetailBean;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * Every request shows the progress indicator first. Both the success callback and the error
 * callback hide it again.
 */
public class TerminalDetailActivity extends BaseActivity {

    @Bind(R.id.layout_fee_explain)
    LinearLayout mLayoutFeeExplain;
    @Bind(R.id.tv_charge_detail_company)
    TextView mChargeDetailCompany;
    @Bind(R.id.tv_terminal_num)
    TextView mTerminalNum;
    @Bind(R.id.txt_terminal_name)
    TextView mTerminalName;
    @Bind(R.id.tv_car_park_num)
    TextView mCarParkNum;
    @Bind(R.id.txt_charge_interface)
    TextView mChargeInterface;
    @Bind(R.id.txt_terminal_type)
    TextView mTerminalType;
    @Bind(R.id.txt_terminal_status)
    TextView mTerminalStatus;
    @Bind(R.id.tv_power_message)
    TextView mPoweressage;
    @Bind(R.id.tv_power_service_message)
    TextView mPowerService;
    @Bind(R.id.btn_immediately_charge)
    Button mImmediatelyCharge;

    /**
     * Station type from the detail reply. It stays 0 until the reply arrives, and the charge
     * button ignores taps while it is 0.
     */
    private int type;
    /**
     * Permission flag from the reply. The value "1" disables charging; see getTerminalDetailMsg.
     */
    private String isAllow = "1";
    /**
     * Status key sent to the web view as "backChangeRule" when the status info icon is tapped.
     */
    private String connectStatus;
    /**
     * Interface type key, sent under the same "backChangeRule" extra by the other info icon.
     */
    private String connectType;
    /**
     * Coordinates are kept as strings and passed to the map screen as they are. They are empty
     * until the detail reply arrives, so the map button does nothing before then.
     */
    private String strLatitude;
    private String strLongitude;
    /**
     * Once set to true, this flag is never reset for the life of this screen, so the charge button
     * stays inactive.
     */
    private boolean isSkip = false;

    @Override
    protected void init() {
        showView(mCenterTitleTxt);

        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.terminal_detail);

        Bundle bundle = getIntent().getExtras();
        // With no extras no request is sent, and the views keep their layout defaults.
        if (bundle != null) {
            String connectorid = bundle.getString("connectorid");
            chargeStationdetail(connectorid);
        }
    }

    @OnClick({R.id.btn_immediately_charge, R.id.iv_charge_explain_info, R.id.iv_explain_info, R.id.btn_start_map})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_immediately_charge:
                // The validity check runs only when isSkip is false and type is nonzero. For
                // example, isAllow "0" with type 1 leaves isSkip false, so the tap posts the
                // check.
                if (!isSkip) {
                    if (type != 0) {
                        chargeValid("");
                    }
                }
                break;
            case R.id.iv_charge_explain_info:
                // Both info icons open the same web view with the same extra key. Only the value
                // differs, and an empty value makes the tap do nothing.
                if (!TextUtils.isEmpty(connectType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("backChangeRule", connectType);
                    startAty(bundle, WebViewUploadActivity.class, false);
                }
                break;

            //桩的状态说明
            case R.id.iv_explain_info:
                if (!TextUtils.isEmpty(connectStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("backChangeRule", connectStatus);
                    startAty(bundle, WebViewUploadActivity.class, false);
                }
                break;
            //地图定位
            case R.id.btn_start_map:
                // Only the latitude is checked. Both coordinates are filled together in
                // getTerminalDetailMsg.
                if (!TextUtils.isEmpty(strLatitude)) {
                    Bundle bun = new Bundle();
                    bun.putString("latitude", "" + strLatitude);
                    bun.putString("longitude", "" + strLongitude);
                    startAty(bun, MapLocationForFindActivity.class, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_terminal_detail;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void chargeStationdetail(String connectorid) {
        // The summary is the MD5 hex of a fixed prefix followed by the timestamp, so the server
        // can recompute it from the timeStamp parameter sent with it.
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String sign = "SUMMARY_SALT_PLACEHOLDER" + timeStamp;
        String summary = DigestUtils.md5Hex(sign);

        final String url = "https://api.example/api/charge/connectDetail";
        showProgress();
        Map<String, String> params = new HashMap<>();
        // A null connector id becomes the string "null" here through string concatenation.
        params.put("id", "" + connectorid);
        params.put("timeStamp", timeStamp);
        params.put("summary", summary);
        OkHttpUtils.post().params(params).url(url).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read into a string here and handed to onResponse as an Object.
                String res = response.body().string();
                return res;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the progress indicator. No message is shown and the
                // views stay empty.
                hideProgress();
            }

            @Override
            public void onResponse(Object res, int id) {
                String response = res.toString();
                hideProgress();
                try {
                    TerminalDetailBean terminalDetailBean = new Gson().fromJson(response, TerminalDetailBean.class);
                    // Code "0" fills the screen and "1" shows the server's message. Any other
                    // code, and a JsonSyntaxException from the parse, leaves the screen unchanged.
                    if ("0".equals(terminalDetailBean.getCode())) {
                        TerminalDetailBean.DataBean data = terminalDetailBean.getData();
                        getTerminalDetailMsg(data);
                    } else if ("1".equals(terminalDetailBean.getCode())) {
                        showToast(terminalDetailBean.getMsg());
                    } else if ("-1".equals(terminalDetailBean.getCode())) {

                    }
                } catch (JsonSyntaxException e) {
                    e.getStackTrace();
                }

            }
        });
    }

    /**
     * The type must be stored before the permission check, because the else branch reads it.
     * isAllow "1" grays the button whatever the type. Any other isAllow grays it only when the
     * type is 0. Otherwise the button keeps its color and stays active.
     */
    private void getTerminalDetailMsg(TerminalDetailBean.DataBean data) {
        type = data.getStation().getType();
        isAllow = data.getIsAllow();
        if ("1".equals(isAllow)) {
            isSkip = true;
            mImmediatelyCharge.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            if (type == 0) {
                isSkip = true;
                mImmediatelyCharge.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }
        connectStatus = data.getConnect_status();
        connectType = data.getConnect_type();
        strLatitude = "" + data.getStation().getStationLat();
        strLongitude = "" + data.getStation().getStationLng();
        mChargeDetailCompany.setText(data.getStation().getStationName());
        mTerminalNum.setText(data.getConnector().getConnectorID());
        mTerminalName.setText(data.getConnector().getConnectorName());
        // An empty park number shows a fixed placeholder instead of a blank.
        if (TextUtils.isEmpty(data.getConnector().getParkNo())) {
            mCarParkNum.setText("无");
        } else {
            mCarParkNum.setText(data.getConnector().getParkNo());
        }
        // Status codes 0–4 and 255 each get a fixed label. Only code 1 uses the primary color; the
        // rest use the accent color. Any other code leaves the layout's default text.
        int status = data.getConnector().getStatus();
        //枪的状态
        if (status == 0) {
            mTerminalStatus.setText("离网");
            mTerminalStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (status == 1) {
            mTerminalStatus.setText("空闲");
            mTerminalStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 2) {
            mTerminalStatus.setText("占用(未充电)");
            mTerminalStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (status == 3) {
            mTerminalStatus.setText("占用(充电中)");
            mTerminalStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (status == 4) {
            mTerminalStatus.setText("占用(预约锁定)");
            mTerminalStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (status == 255) {
            mTerminalStatus.setText("故障");
            mTerminalStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        mPoweressage.setText(data.getStation().getElectricityFee());
        mPowerService.setText(data.getStation().getServiceFee());
        // When both fees are empty, the whole fee block is hidden. Otherwise the block shows and
        // only an empty fee line is hidden. For example, an electricity fee of "1.0" with an empty
        // service fee keeps the block and hides only the service line.
        if (TextUtils.isEmpty(data.getStation().getElectricityFee()) && TextUtils.isEmpty(data.getStation().getServiceFee())) {
            mLayoutFeeExplain.setVisibility(View.GONE);
        } else {
            mLayoutFeeExplain.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getStation().getElectricityFee())) {
                mPoweressage.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(data.getStation().getServiceFee())) {
                mPowerService.setVisibility(View.GONE);
            }
        }
        //接口类型
        int connectorType = data.getConnector().getConnectorType();
        // Interface codes 1–4 map to labels, and any other code leaves the text unchanged.
        if (connectorType == 1) {
            mChargeInterface.setText("家电插座");
        } else if (connectorType == 2) {
            mChargeInterface.setText("交流接口插座");
        } else if (connectorType == 3) {
            mChargeInterface.setText("交流接口插头");
        } else if (connectorType == 4) {
            mChargeInterface.setText("直流接口枪头");
        }
        //充电站类型
        int stationType = data.getStation().getStationType();
        //功率
        int power = data.getConnector().getPower();
        // The text is a station type label, a space, the power, and "kw". For example, stationType
        // 1 with power 60 gives the public label followed by " 60kw". An unlisted station type
        // leaves the text unchanged.
        if (stationType == 1) {
            mTerminalType.setText("公共" + " " + power + "kw");
        } else if (stationType == 50) {
            mTerminalType.setText("个人" + " " + power + "kw");
        } else if (stationType == 100) {
            mTerminalType.setText("公交" + " " + power + "kw");
        } else if (stationType == 101) {
            mTerminalType.setText("环卫" + " " + power + "kw");
        } else if (stationType == 102) {
            mTerminalType.setText("物流" + " " + power + "kw");
        } else if (stationType == 103) {
            mTerminalType.setText("出租车" + " " + power + "kw");
        } else if (stationType == 255) {
            mTerminalType.setText("其他" + " " + power + "kw");
        }
    }

    private void chargeValid(String connectorid) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        // Without a stored session token no request is sent. The user goes to phone verification,
        // with an extra naming the screen to come back to.
        if (TextUtils.isEmpty(sessionToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "SubmitOrderActivity");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else {
            String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // Unlike the detail request, this summary also hashes the session token, placed
            // between the prefix and the timestamp.
            String sign = "SUMMARY_SALT_PLACEHOLDER" + sessionToken + timeStamp;
            String summary = DigestUtils.md5Hex(sign);

            final String url = "https://api.example/api/charge/chargeValid";
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("credential", sessionToken);
            params.put("timeStamp", timeStamp);
            params.put("summary", summary);
            OkHttpUtils.post().params(params).url(url).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String res = response.body().string();
                    return res;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    hideProgress();
                }

                @Override
                public void onResponse(Object res, int id) {
                    String response = res.toString();
                    hideProgress();
                    try {
                        JSONObject jsObj = new JSONObject(response);
                        // The reply code picks the next step. "0" opens the scan screen, "1" shows
                        // the message, "2" and "3" parse the reply and show the dialog, and "-1"
                        // opens phone verification with no extras. Any exception, including a
                        // missing "code" key, is caught and ignored.
                        if ("0".equals(jsObj.getString("code"))) {
                            Bundle bun = new Bundle();
                            // The connector id is read back from the displayed terminal number, so
                            // it is only meaningful after the detail reply has filled that view.
                            bun.putString("ConnectorID", mTerminalNum.getText().toString());
                            startAty(bun, CaptureActivity.class, false);
                        } else if ("1".equals(jsObj.getString("code"))) {
                            showToast(jsObj.getString("msg"));
                        } else if ("2".equals(jsObj.getString("code"))) {
                            ChargeValidBean chargeValidBean = new Gson().fromJson(response, ChargeValidBean.class);
                            showCartDlg(chargeValidBean, "2");
                        } else if ("3".equals(jsObj.getString("code"))) {
                            ChargeValidBean chargeValidBean = new Gson().fromJson(response, ChargeValidBean.class);
                            showCartDlg(chargeValidBean, "3");
                        } else if ("-1".equals(jsObj.getString("code"))) {
                            startAty(null, VerifyPhoneActivity.class, false);
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }
            });
        }
    }

    /**
     * The dialog is shown before its buttons are looked up. Cancel only dismisses it, while submit
     * dismisses it and opens a screen chosen by index.
     */
    private void showCartDlg(final ChargeValidBean chargeValidBean, final String index) {
        final Dialog dialog = new Dialog(mContext, R.style.dlg_style);
        dialog.setContentView(R.layout.dlg_add_terminal);
        dialog.setCancelable(true);
        dialog.show();

        TextView mCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView mSubmit = (TextView) dialog.findViewById(R.id.txt_submit);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.txt_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.txt_submit:
                        dialog.dismiss();
                        // Index "3" opens the charging detail screen with the reply's data as
                        // orderSn. Any other index, which here is only "2", opens the charging
                        // state screen with that data as order_sn plus the displayed connector id.
                        if ("3".equals(index)) {
                            if (!TextUtils.isEmpty("" + chargeValidBean.getData())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("skipMessage", "skipMessage");
                                bundle.putString("orderSn", "" + chargeValidBean.getData());
                                startAty(bundle, ChargingDetailActivity.class, false);
                            }
                        } else {
                            Bundle bun = new Bundle();
                            bun.putString("currentCharge", "currentCharge");
                            bun.putString("order_sn", "" + chargeValidBean.getData());
                            bun.putString("ConnectorID", mTerminalNum.getText().toString());
                            startAty(bun, ChargingStateActivity.class, false);
                        }
                        break;
                }
            }
        };
        // Both buttons share one listener that tells them apart by view id.
        mSubmit.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }
}
