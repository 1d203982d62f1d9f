/*
 * Lets the user top up either the deposit or the balance. The screen is picked by the
 * "balanceOrbond" intent extra: "1" is the deposit, and any other value is the balance. On a
 * click, the entered amount is checked and the stored session token is read. The code then posts a
 * signed request to the payment-log URL and parses the reply as a BaseRespnse. A success code
 * notifies listeners through the event bus and closes the screen. A fail code sends the user to
 * phone verification.
 */
package vway.me.zxfamily.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.constants.CodeValue;
import vway.me.zxfamily.constants.Constants;
import vway.me.zxfamily.model.respomse.BaseRespnse;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 充值：balanceOrbond 为 "1" 充押金，"2" 充余额；充值单由 order/crePaymentLog 生成
 */
public class AccountRechargeActivity extends BaseActivity {

    private EditText mRechargeAmount;
    /**
     * Raw extra value, kept as read; it is sent unchanged as the "type" request parameter.
     */
    private String type;

    @Override
    protected void init() {
        type = getIntent().getStringExtra("balanceOrbond");
        // A null or unknown extra falls into the balance title, because "1".equals(type) is false
        // for it.
        mCenterTitleTxt.setText("1".equals(type) ? R.string.recharge_bond : R.string.recharge_balance);
        showView(mCenterTitleTxt);
        mRechargeAmount = (EditText) findViewById(R.id.et_recharge_amount);
        clickViews(R.id.btn_recharge);
    }

    @Override
    protected void onClickView(View v) {
        // Trimmed first, so input of only spaces counts as empty. Only emptiness is checked here.
        String amount = mRechargeAmount.getText().toString().trim();
        // Without a stored token no request is made; the user is routed to phone verification
        // instead.
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入充值金额！");
        } else if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            // The same timestamp string goes into both "timeStamp" and the signature, so the
            // server can rebuild the signature from the sent fields.
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("amount", amount);
            mapParams.put("type", type);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            // The signature is the MD5 hex of secret key, token and timestamp concatenated in that
            // order. The amount and type do not take part in it.
            mapParams.put("summary", DigestUtils.md5Hex(Constants.SECRET_KEY + sessionToken + currentTime));
            // The progress indicator is hidden in both onError and onResponse.
            showProgress();
            OkHttpUtils.post().params(mapParams).url(Constants.MEMBER_CREPAYMENTLOG).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // The raw body text is handed to onResponse, where it is parsed as JSON.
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
                        // Any code other than OK or FAIL only shows the server message, and the
                        // screen stays open.
                        BaseRespnse response = new Gson().fromJson(object.toString(), BaseRespnse.class);
                        showToast(response.getMsg());
                        // The constant is on the left, so a reply without a code does not throw
                        // here.
                        if (CodeValue.OK.equals(response.getCode())) {
                            // The event carries the strings "MyWalletActivity" and
                            // "AccountRechargeActivity" for bus subscribers to match on. It is
                            // posted before finish().
                            eBus.post(new MyEvent("MyWalletActivity", "AccountRechargeActivity"));
                            finish();
                        } else if (CodeValue.FAIL.equals(response.getCode())) {
                            startAty(null, VerifyPhoneActivity.class, false);
                        }
                    } catch (JsonSyntaxException e) {
                        e.getStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_account_recharge;
    }

    @Override
    protected int getMenuLayoutResId() {
        // Returns 0, which is never a valid Android resource id.
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }
}
