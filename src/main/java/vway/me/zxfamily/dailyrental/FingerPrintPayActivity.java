/*
 * Balance payment for one order. init reads strId and chooses the charge or rental endpoints from
 * skipMsg, then calls payInit to show the amount due and the balance; the pay button sends the
 * trimmed password to accountPay. Both calls go through post, which needs a stored sessionToken
 * and signs the request with an MD5 of the secret key, token and timestamp. The response code
 * picks the next page: success, password, low balance or verification. amount and account are set
 * only by the payInit response, and later branches forward those stored values.
 */
package vway.me.zxfamily.dailyrental;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.constants.CodeValue;
import vway.me.zxfamily.constants.Constants;
import vway.me.zxfamily.home.UpdatePayPwdActivity;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;

/**
 * 余额支付：租车订单（skipMsg 为 submitOrder、LeaseMessageActivity）或充电订单（ChargingDetailActivity），strId 为订单号
 */
public class FingerPrintPayActivity extends BaseActivity {

    private TextView mPayAmount;
    private TextView mPayAccount;
    private EditText mPayPwd;
    private String strId;
    /**
     * True only when skipMsg is ChargingDetailActivity. Any other value, including null, uses the
     * rental endpoints.
     */
    private boolean isCharge;
    /**
     * Raw decimal text from payInit; null until that call succeeds.
     */
    private String amount;
    private String account;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.pay_order);
        showView(mCenterTitleTxt);
        mPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        mPayAccount = (TextView) findViewById(R.id.tv_pay_account);
        mPayPwd = (EditText) findViewById(R.id.et_pay_pwd);
        clickViews(R.id.btn_pay);
        Bundle bundle = getIntent().getExtras();
        // The caller must pass extras, since getExtras() is used without a null check. strId is
        // sent as id in both requests.
        strId = bundle.getString("strId");
        isCharge = "ChargingDetailActivity".equals(bundle.getString("skipMsg"));
        post(isCharge ? Constants.CHARGE_PAYINIT : Constants.MEMBER_PAYINIT, null);
    }

    @Override
    protected void onClickView(View v) {
        if (v.getId() == R.id.btn_pay) {
            // An empty password is still sent as "" rather than null, so post treats the call as a
            // payment, not an init.
            post(isCharge ? Constants.CHARGE_ACCOUNTPAY : Constants.MEMBER_ACCOUNTPAY, mPayPwd.getText().toString().trim());
        }
    }

    /**
     * payPwd 为 null 时取应付金额与余额（payInit），否则用支付密码付款（accountPay）
     */
    private void post(String url, final String payPwd) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        // Without a token, no request is made and the phone verification page opens on top of this
        // one.
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
            return;
        }
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", strId);
        if (payPwd != null) {
            mapParams.put("pay_pwd", payPwd);
        }
        mapParams.put("credential", sessionToken);
        mapParams.put("timeStamp", currentTime);
        // summary is md5Hex(SECRET_KEY + sessionToken + currentTime). The credential and timeStamp
        // sent must be the same strings that were hashed.
        mapParams.put("summary", DigestUtils.md5Hex(Constants.SECRET_KEY + sessionToken + currentTime));
        showProgress();
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                showToast("请求失败！！");
            }

            @Override
            public void onResponse(Object object, int id) {
                hideProgress();
                try {
                    JSONObject response = new JSONObject(object.toString());
                    String code = response.getString("code");
                    // One bundle is shared by whichever branch needs extras.
                    Bundle bundle = new Bundle();
                    // payPwd null marks the init call. Code OK then means data holds amount and
                    // account, and each is parsed as a double and formatted by
                    // Tools.getStringForNumber after a ￥ sign.
                    if (CodeValue.OK.equals(code) && payPwd == null) {
                        JSONObject data = response.getJSONObject("data");
                        amount = data.getString("amount");
                        account = data.getString("account");
                        mPayAmount.setText("￥" + Tools.getStringForNumber(Double.parseDouble(amount)));
                        mPayAccount.setText("￥" + Tools.getStringForNumber(Double.parseDouble(account)));
                    } else if (CodeValue.OK.equals(code)) {
                        bundle.putString("amount", amount);
                        startAty(bundle, PaySuccessActivity.class, true);
                    } else if (CodeValue.PAY_PWD.equals(code)) {
                        showToast(response.getString("msg"));
                        startAty(null, UpdatePayPwdActivity.class, false);
                    } else if (CodeValue.PAY_ACCOUNT_BALANCE.equals(code)) {
                        bundle.putString("amount", amount);
                        bundle.putString("account", account);
                        startAty(bundle, OrderProblemForBalanceActivity.class, false);
                    } else if (CodeValue.FAIL.equals(code)) {
                        showToast(response.getString("msg"));
                        startAty(null, VerifyPhoneActivity.class, false);
                    } else {
                        showToast(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }
        });
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_finger_print_pay;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }
}
