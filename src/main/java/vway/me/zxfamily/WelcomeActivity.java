/*
 * Splash screen that checks the stored session before opening MainActivity. init hides the toolbar
 * and posts the saved "sessionToken" as the credential, with a signed timestamp whose hash also
 * covers the token. A network error, code "0", "1" or "-1", or unparsable JSON each schedule
 * MainActivity after 2000 ms. Success also refreshes the stored member JSON, "1" shows the server
 * message, and "-1" clears all preferences. A parsed response with any other code schedules
 * nothing.
 */
package vway.me.zxfamily;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.LoginBean;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 欢迎
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void init() {
        goneView(mToolbar);
        memberInit();
    }

    @Override
    protected void onClickView(View view) {
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {

    }

    /**
     * 验证令牌获取用户名称手机号
     */
    private void memberInit() {
        // This token is the credential VerifyPhoneActivity saved after a successful login.
        final String sessionToken = mPreferenceHelper.getValue("sessionToken");
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        // Unlike the SMS and login requests, the hash places the token between the prefix and the
        // timestamp: md5Hex(prefix + token + timestamp).
        String preSum = "SIGN_SALT_PLACEHOLDER" + sessionToken + timeStamp;
        String summary = DigestUtils.md5Hex(preSum);
        String url = "https://www.app-host.example/api/member/init";
        showProgress();
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("credential", sessionToken);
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
                // A failed request still moves on to MainActivity after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startAty(null, MainActivity.class, true);
                    }
                }, 2000);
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

                        // Only the member JSON is refreshed; the token, mobile and MsgCount keep
                        // their stored values.
                        mPreferenceHelper.putValue("memberPhone", memberJson);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);
                    } else if ("1".equals(loginBean.getCode())) {
                        // The server message is shown at once, while the screen change waits the
                        // same 2000 ms as the other branches.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);
                        showToast(loginBean.getMsg());
                    } else if ("-1".equals(loginBean.getCode())) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);
                        // The clear runs immediately while the start of MainActivity waits 2000
                        // ms, so MainActivity opens with the session token and all other
                        // preferences already gone.
                        mPreferenceHelper.clearAll();
                    }
                } catch (JsonSyntaxException e) {
                    e.getStackTrace();
                    // Unparsable JSON still leads to MainActivity after the same delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startAty(null, MainActivity.class, true);
                        }
                    }, 2000);
                }
            }
        });
    }
}
