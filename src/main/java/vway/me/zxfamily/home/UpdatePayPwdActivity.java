/*
 * Lets a signed-in member reset their payment password with an SMS code. init masks the stored
 * mobile number for display. The send button calls getVerify, which requests a code and, on
 * success, starts a 60-second countdown that blocks resending. The update button checks that both
 * password entries match and then calls updateMember. That method posts the new password with the
 * code and session token, and closes the screen on success. Both requests sign their parameters
 * with an MD5 summary over a fixed prefix and the timestamp they send.
 */
package vway.me.zxfamily.home;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.GetVerifyBean;
import vway.me.zxfamily.model.respomse.BaseRespnse;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.LogUtil;
import vway.me.zxfamily.utils.SystemUtil;

public class UpdatePayPwdActivity extends BaseActivity {
    @Bind(R.id.tv_input_phone)
    TextView mInputPhone;
    @Bind(R.id.tv_input_verify)
    EditText mInputVerify;
    @Bind(R.id.btn_verify_send)
    Button mVerifySend;
    @Bind(R.id.tv_input_pay_pwd)
    EditText mInputPayPwd;
    @Bind(R.id.tv_adain_input_pay_pwd)
    EditText mAgainInputPayPwd;
    /**
     * The mobile number read from preferences in init; both requests use it.
     */
    private String mobile;
    /**
     * Replaced each time a code is sent successfully.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.PayPsw);
        showView(mCenterTitleTxt);
        mobile = mPreferenceHelper.getValue("mobile");

        if(!TextUtils.isEmpty(mobile)){
            // The masking assumes a number of at least 11 characters. For example, "13812345678"
            // keeps "138" and "5678" and shows "138****5678".
            String strEnd =	mobile.substring(8,11);
            String strStart = mobile.substring(0, 3);
            mInputPhone.setText(strStart+"****"+strEnd);
        }

    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_verify_send, R.id.btn_update_pwd})
    @Override
    protected void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_verify_send:
                // With no stored mobile there is nothing to send the code to, so only a toast is
                // shown.
                if(TextUtils.isEmpty(mobile)){
                    showToast("请获取手机号！");
                }else{
                    getVerify(mobile);
                }
                break;
            case R.id.btn_update_pwd:
               String strVerify =  mInputVerify.getText().toString().trim();
                String strPwd = mInputPayPwd.getText().toString().trim();
                String strAgainPwd = mAgainInputPayPwd.getText().toString().trim();
                // Only equality is checked, so two empty fields also pass and are sent as an empty
                // pay_pwd.
                if(!strPwd.equals(strAgainPwd)){
                    showToast("两次输入的支付密码不一致！！");
                }else{
                    updateMember(strPwd,mobile,strVerify);
                }
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_update_pay_password;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {

    }
    /**
     * Requests an SMS verification code for strMobile. The same currentTime string is both sent as
     * timeStamp and appended to the summary key, so the server can recompute the MD5 summary from
     * the posted fields.
     */
    private void getVerify(String strMobile){
        String summaryKey = "SUMMARY_KEY_PLACEHOLDER";
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        summaryKey += currentTime;
        String summary = DigestUtils.md5Hex(summaryKey);
        String url = "https://www.api-server.example/api/sms";
        showProgress();
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile",strMobile);
        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", summary);
        // parseNetworkResponse turns the body into a String, and onResponse receives that String
        // as its Object argument.
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String strBody=response.body().string();
                return strBody;
            }
            @Override
            public void onError(Call call, Exception e, int i) {
                hideProgress();
            }

            @Override
            public void onResponse(Object response, int i) {
                String result = response.toString();
                hideProgress();
                try {
                    GetVerifyBean responseModel = new Gson().fromJson(result, GetVerifyBean.class);
                    // Only code "0" starts the resend countdown. "1" and "-1" show the server
                    // message, and any other code is ignored.
                    if ("0".equals(responseModel.getCode())) {
                        getSecurity();
                    } else if ("1".equals(responseModel.getCode())) {
                        showToast(responseModel.getMsg());
                    } else if ("-1".equals(responseModel.getCode())) {
                        showToast(responseModel.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.getStackTrace();
                }
            }
        });

    }
    /**
     * 验证码读秒
     */
    private void getSecurity() {
        // Counts down 60 s in 1 s ticks. The label shows whole seconds by integer division, so
        // 45300 ms left reads "45秒后重新发送". onFinish makes the button clickable again.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mVerifySend.setClickable(false);
                mVerifySend.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            public void onFinish() {
                mVerifySend.setClickable(true);
                mVerifySend.setText("获取验证码");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Without a session token no request is made and the phone-verification screen opens instead.
     * Otherwise the summary key is the prefix, then the token, then the timestamp, in that order;
     * this differs from getVerify, which leaves out the token.
     */
    private void updateMember(String strPwd, String mobile,String verifyCode){
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if(TextUtils.isEmpty(sessionToken)){
            startAty(null,VerifyPhoneActivity.class,false);
        }else{
            String summaryKey = "SUMMARY_KEY_PLACEHOLDER";
            summaryKey += sessionToken;
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            summaryKey += currentTime;
            String summary = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.api-server.example/api/member/updateInfo";
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("credential",sessionToken);
            mapParams.put("mobile",mobile);
            mapParams.put("validCode", verifyCode);
            mapParams.put("pay_pwd", strPwd);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", summary);
            showProgress();
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int i) throws Exception {
                    String strBody=response.body().string();
                    return strBody;
                }
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideProgress();
                }

                @Override
                public void onResponse(Object response, int i) {
                    String result = response.toString();
                    hideProgress();
                    LogUtil.i(result);
                    try {
                        BaseRespnse mBaseRespnse = new Gson().fromJson(result, BaseRespnse.class);
                        String code = mBaseRespnse.getCode();
                        if ("0".equals(code)) {
                            // On success an event tagged with this screen's name is posted on the
                            // bus before the screen closes.
                            eBus.post(new MyEvent("UpdatePayPwdActivity","UpdatePayPwdActivity"));
                            finish();
                        }else if ("1".equals(code)) {
                            showToast(mBaseRespnse.getMsg());
                        }else if("-1".equals(code)){
                            showToast(mBaseRespnse.getMsg());
                            startAty(null,VerifyPhoneActivity.class,false);
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.getStackTrace();
                    }
                }
            });
        }
    }

}
