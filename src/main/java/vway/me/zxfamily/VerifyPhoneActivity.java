/*
 * Drives phone-number sign-in: the user requests an SMS code, waits out a 60-second resend lock,
 * then submits number and code to log in. Both requests are posts signed with the same timestamp
 * and MD5 scheme. Their responses are parsed with Gson and branched on a string code: "0"
 * succeeds, while "1" and "-1" show the server message. A successful login stores the credential,
 * phone, serialized member and message count in preferences, posts an event carrying the caller
 * name captured in init, and closes the screen.
 */
package vway.me.zxfamily;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.GetVerifyBean;
import vway.me.zxfamily.model.bean.LoginBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;

/***
 * 验证码页面
 */
public class VerifyPhoneActivity extends BaseActivity {
    @Bind(R.id.txt_information_hide)
    TextView mInformationHide;
    @Bind(R.id.tv_input_username)
    EditText mInputUsername;
    @Bind(R.id.tv_input_verify)
    EditText mInputVerify;
    @Bind(R.id.btn_verify_phone)
    Button mVerifyPhone;
    /**
     * Replaced by a new timer each time a code request succeeds; while it runs the verify button
     * is unclickable.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Value of the "BaseActivity" extra from the launching intent; it stays null when no extras
     * are passed and is later sent as both MyEvent arguments.
     */
    private String skipActivity;

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.verify_phone);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            skipActivity = extras.getString("BaseActivity");
        }
    }

    @Override
    @OnClick({R.id.btn_verify_phone, R.id.btn_start, R.id.txt_information_agreement})
    protected void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            // 发送验证码
            case R.id.btn_verify_phone:
                // Only the trimmed phone number is sent; its format is not checked here.
                getVerify(mInputUsername.getText().toString().trim());
                break;
            // 开始使用
            case R.id.btn_start:
                memberLogin(mInputUsername.getText().toString().trim(), mInputVerify.getText().toString().trim());
                break;
            // 服务协议
            case R.id.txt_information_agreement:
                // Passing null extras sends WebViewUploadActivity down its branch that shows the
                // title bar and loads the agreement page from the server.
                startAty(null, WebViewUploadActivity.class, false);
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }

    /**
     * 获取验证码
     */
    private void getVerify(final String phone) {
        // The summary is the MD5 hex of a fixed prefix followed by this timestamp, e.g.
        // md5Hex(prefix + "T") for timestamp "T". It does not cover the phone number, and the same
        // timestamp must be sent alongside it.
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String preSum = "SIGN_SALT_PLACEHOLDER" + timeStamp;
        String summary = DigestUtils.md5Hex(preSum);
        String url = "https://www.app-host.example/api/sms";
        // The progress shown here is hidden in both onError and onResponse, so each completion
        // path ends it.
        showProgress();
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", phone);
        mapParams.put("timeStamp", timeStamp);
        mapParams.put("summary", summary);
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The string returned here is what onResponse receives as its response object.
                String string = response.body().string();
                return string;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides progress; the user gets no message and the button
                // stays usable.
                hideProgress();
            }

            @Override
            public void onResponse(Object response, int id) {
                String s = response.toString();
                hideProgress();
                try {
                    Gson mGson = new Gson();
                    GetVerifyBean getVerifyBean = mGson.fromJson(s, GetVerifyBean.class);
                    // Codes are compared as strings; a code other than "0", "1" or "-1" matches no
                    // branch, so nothing follows once progress is hidden.
                    if ("0".equals(getVerifyBean.getCode())) {
                        // The countdown starts only after the server accepts the request, so a
                        // rejected request leaves the button available for another try.
                        getSecurity();
                    } else if ("1".equals(getVerifyBean.getCode())) {
                        showToast(getVerifyBean.getMsg());
                    } else if ("-1".equals(getVerifyBean.getCode())) {
                        showToast(getVerifyBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is caught here, so the callback returns without changing the
                    // screen.
                    e.getStackTrace();
                }
            }
        });
    }

    private void getSecurity() {
        // 60000 ms total with 1000 ms ticks. At millisUntilFinished = 45500, integer division
        // gives the label "45秒后重新发送". onFinish then restores the clickable "获取验证码" label.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mVerifyPhone.setClickable(false);
                mVerifyPhone.setText((millisUntilFinished / 1000) + "秒后重新发送");

            }

            @Override
            public void onFinish() {
                mVerifyPhone.setClickable(true);
                mVerifyPhone.setText("获取验证码");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 登陆
     */
    private void memberLogin(final String phone, String code) {
        // Signed exactly as in getVerify; neither the phone nor the code is part of the hash.
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String preSum = "SIGN_SALT_PLACEHOLDER" + timeStamp;
        String summary = DigestUtils.md5Hex(preSum);
        String url = "https://www.app-host.example/api/member/login";
        showProgress();
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", phone);
        mapParams.put("code", code);
        mapParams.put("timeStamp", timeStamp);
        mapParams.put("summary", summary);
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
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
                String s = response.toString();
                hideProgress();
                try {
                    Gson mGson = new Gson();
                    LoginBean loginBean = mGson.fromJson(s, LoginBean.class);
                    if ("0".equals(loginBean.getCode())) {
                        //添加个人信息
                        LoginBean.DataBean.MemberBean member = loginBean.getData().getMember();
                        Gson mGson2 = new Gson();
                        String memberJson = mGson2.toJson(member);

                        // This credential becomes the "sessionToken" that WelcomeActivity later
                        // sends to check the session.
                        String sessionToken = loginBean.getData().getMember().getCredential();
                        mPreferenceHelper.putValue("sessionToken", sessionToken);
                        mPreferenceHelper.putValue("mobile", phone);
                        mPreferenceHelper.putValue("memberPhone", memberJson);
                        // The message count is turned into a string by concatenating it with "".
                        mPreferenceHelper.putValue("MsgCount", loginBean.getData().getMsgCount() + "");
                        // Posted before finish(), so listeners hear of the login while this screen
                        // is still closing.
                        eBus.post(new MyEvent(skipActivity, skipActivity));
                        showToast("登陆成功！");
                        finish();
                    } else if ("1".equals(loginBean.getCode())) {
                        showToast(loginBean.getMsg());
                    } else if ("-1".equals(loginBean.getCode())) {
                        showToast(loginBean.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.getStackTrace();
                }
            }
        });
    }
}
