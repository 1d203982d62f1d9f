/*
 * Shows a charging terminal's details after a code scan and moves on to the charging screen when
 * the charge button is pressed. The TextView fields are filled by the generated binder. memberInit
 * posts a signed member-initialisation request. Depending on the response code, it stores the
 * member data, shows the server message or clears stored preferences, and in those cases it then
 * returns to the main screen.
 */
package vway.me.zxfamily.charge;

import android.graphics.Color;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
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
import vway.me.zxfamily.model.bean.CarListBean;
import vway.me.zxfamily.model.bean.LoginBean;
import vway.me.zxfamily.utils.SystemUtil;

//扫码充电
public class ScanCodeActivity extends BaseActivity {
    @Bind(R.id.tv_charge_detail_company) TextView mChargeDetailCompany;//公司名称
    @Bind(R.id.tv_terminal_num) TextView mTerminalNum;//终端编号
    @Bind(R.id.txt_terminal_name) TextView mTerminalName;//终端名称
    @Bind(R.id.tv_car_park_num) TextView mCarParkNum;//车位
    @Bind(R.id.txt_charge_interface) TextView mChargeInterface;//充电口
    @Bind(R.id.txt_terminal_type) TextView mTerminalType;//终端类型
    @Bind(R.id.txt_terminal_status) TextView mTerminalStatus;//终端状态
    private TerminalDetailAdapter srdapter;
    private List<CarListBean> mList=null;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_terminal_detail;
    }

    @Override
    protected int getMenuLayoutResId() {
        return R.menu.drawer_view;
    }

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.terminal_detail);
        // After this loop, mList holds exactly two default-constructed CarListBean entries.
        mList=new ArrayList<>();
        for (int i = 0; i <2 ; i++) {
            CarListBean cl=new CarListBean();
            mList.add(cl);
        }
    }

    @Override
    @OnClick({R.id.btn_immediately_charge})
    protected void onClickView(View v) {
        switch (v.getId()){
            case R.id.btn_immediately_charge:
                // Opens the charging detail screen with no extras. The switch has one case because
                // btn_immediately_charge is the only button bound to this handler.
                startAty(null,ChargingDetailActivity.class,false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Menu handling is left to the base class.
        return super.onOptionsItemSelected(item);
    }

    //会员初始化
    private void memberInit() {
        // Requests member data for the stored session token. The summary is the lowercase hex MD5
        // of the fixed key prefix, the token and the timestamp joined into one string. The token
        // and timestamp are also sent as parameters, so the server has the same three inputs to
        // recompute it.
        String credential = mPreferenceHelper.getValue("sessionToken");
        // timeStamp goes into both the signature input and the parameters, so both must use this
        // one value.
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String key="YOUR_SUMMARY_KEY"+credential+timeStamp;
        String summary= DigestUtils.md5Hex(key);
        String path="https://charging.example/api/member/init";
        // The progress indicator shown here is hidden again in both onError and onResponse.
        showProgress();
        Map<String,String> mapParams=new HashMap<>();
        mapParams.put("credential",credential);
        mapParams.put("timeStamp",timeStamp);
        mapParams.put("summary",summary);
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(path)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read in full as a string and passed to onResponse as the response
                // object.
                String respose = response.body().string();
                return respose;
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure still takes the user to the main screen, after a 2000 ms
                // delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAty(null, MainActivity.class, true);
                    }
                },2000L);
                hideProgress();
            }
            @Override
            public void onResponse(Object response, int id) {
                String jsonString = response.toString();
                hideProgress();
                LoginBean loginBean=null;
                try {
                    loginBean = new Gson().fromJson(jsonString, LoginBean.class);
                    // Code "0" is success: the member part of the data is turned back into JSON
                    // and stored under "memberPhone" before the delayed move to the main screen.
                    if ("0".equals(loginBean.getCode())) {
                        LoginBean.DataBean.MemberBean memberBean = loginBean.getData().getMember();
                        String json = new Gson().toJson(memberBean);
                        mPreferenceHelper.putValue("memberPhone", json.toString());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);

                    } else if ("1".equals(loginBean.getCode())) {
                        // Code "1" toasts the server message, and the main screen still opens
                        // after 2 s.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);
                        showToast(loginBean.getMsg());
                    } else if ("-1".equals(loginBean.getCode())) {
                        // Code "-1" clears the stored preferences through clearAll, then opens the
                        // main screen after 2 s. Any other code leaves the user on this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAty(null, MainActivity.class, true);
                            }
                        }, 2000);
                        mPreferenceHelper.clearAll();
                    }
                } catch (JsonSyntaxException e) {
                    e.getStackTrace();
                    // Unparseable JSON opens the main screen at once, without the 2 s delay.
                    startAty(null, MainActivity.class, true);
                }
            }
        });

    }

    @Override
    public void onEventMainThread(Object response) {

    }
}
