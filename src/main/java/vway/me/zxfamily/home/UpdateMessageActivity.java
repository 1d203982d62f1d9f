/*
 * Edits one member profile field per launch. The "updateMessage" extra picks the mode, and init
 * maps it to the request parameter key held in nameValue (name, card_no, driver_no or ship_addr)
 * while adjusting the label, hint and input type. onClickView checks the input for that mode, and
 * updateMember posts it to updateInfo. On success the value goes back to the caller with a result
 * code from 10001 to 10004 chosen by mode, and the screen finishes.
 */
package vway.me.zxfamily.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.result.MemberCenterResult;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 其他信息的修改（姓名，身份证号，驾驶证，收货地址）
 */

public class UpdateMessageActivity extends BaseActivity {

    @Bind(R.id.tv_real_name) //下面图标的显示
    TextView mTvRealName;
    @Bind(R.id.edt_real_name) //上面输入框
    EditText mRealName;

    /**
     * The mode string from the extra. Later steps compare it against "updateNickname", "identity",
     * "deivers" and "iAddress". It stays null when there are no extras, and then no submit branch
     * matches, so clicking does nothing.
     */
    private String updateMessage = null;
    /**
     * The form key the entered value is posted under. It is "" without extras, and null for an
     * unknown mode.
     */
    private String nameValue = null;

    /** 打开修改信息页填写一项（mode：updateNickname 姓名、identity 身份证号、deivers 驾驶证号），结果回到 onActivityResult */
    public static void startActivity(Activity from, String mode, int requestCode) {
        // Besides the modes listed above, init and onClickView also handle "iAddress" for the
        // shipping address.
        from.startActivityForResult(new Intent(from, UpdateMessageActivity.class).putExtra("updateMessage", mode), requestCode);
    }

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.update_message);
        showView(mCenterTitleTxt);


        Bundle bundle = getIntent().getExtras();

        if (bundle != null ){
            updateMessage = bundle.getString("updateMessage");
            if ("updateNickname".equals(updateMessage)){
                mTvRealName.setText("真实姓名");
                nameValue = "name";
            } else if ("identity".equals(updateMessage)){
                nameValue = "card_no";
                mTvRealName.setText("身份证号码");
                // The 18-character length filter matches the exact-length check in onClickView, so
                // the field can never hold more than the check allows.
                mRealName.setInputType(InputType.TYPE_CLASS_PHONE);
                mRealName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)}); // 最多18个字符
                mRealName.setMaxEms(18);
                mRealName.setHint("请输入身份证号码！");

            } else if ("deivers".equals(updateMessage)){
                nameValue = "driver_no";
                mTvRealName.setText(R.string.driverslicense);
                mRealName.setHint("请输入驾驶证ID信息！");
                // Driver numbers get the phone keypad but no length filter, and on submit they are
                // only checked for being non-empty.
                mRealName.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if ("iAddress".equals(updateMessage)){
                nameValue = "ship_addr";
                mTvRealName.setText(R.string.strAddress);
                mRealName.setHint("请输入地址信息！");
            }
        } else {
            nameValue = "";
        }
    }

    @OnClick({R.id.btn_select_car})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_select_car:
                String name = mRealName.getText().toString().trim();
                // Every mode rejects empty input. Identity also needs exactly 18 characters, so a
                // 17-character entry shows an error toast and sends nothing.
                if ("updateNickname".equals(updateMessage)){
                    if (TextUtils.isEmpty(name)){
                        showToast("请填写您的姓名！！");
                        return;
                    }
                    updateMember(name);
                } else if ("identity".equals(updateMessage)){
                    if (TextUtils.isEmpty(name)){
                        showToast("请填写您的身份证号码！！");
                        return;
                    } else if (name.length() != 18){
                        showToast("请填写正确的身份证号码！！");
                        return;
                    }
                    updateMember(name);
                } else if ("deivers".equals(updateMessage)){
                    if (TextUtils.isEmpty(name)){
                        showToast("请填写您的驾驶证编号！！");
                        return;
                    }
                    updateMember(name);
                } else if ("iAddress".equals(updateMessage)){
                    if (TextUtils.isEmpty(name)){
                        showToast("请填写您的地址信息！！");
                        return;
                    }
                    updateMember(name);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_update_message;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    /**
     * 更新信息
     * @param name 要更新的信息
     */
    private void updateMember(String name){

        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)){
            startAty(null,VerifyPhoneActivity.class,false);
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "SUMMARY_SALT_PLACEHOLDER" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.carclub.example/api/member/updateInfo";

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            // Only one profile field is sent per request, under the key init picked for the mode.
            mapParams.put(nameValue,name);
            mapParams.put("timeStamp",currentTime);
            mapParams.put("summary",token);
            showProgress();
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {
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
                    String result = response.toString();
                    hideProgress();
                    try {
                        Gson gson = new Gson();
                        MemberCenterResult response1 = gson.fromJson(result, MemberCenterResult.class);
                        if ("0".equals(response1.getCode())){
                            Intent intent = new Intent();
                            // The value always goes back under "nickname" whatever the mode, so
                            // the caller tells modes apart by the result code.
                            intent.putExtra("nickname",name);
                            if ("updateNickname".equals(updateMessage)){
                                // The result codes are 10001 for name, 10002 for identity, 10003
                                // for deivers and 10004 for iAddress. They are custom codes rather
                                // than RESULT_OK.
                                setResult(10001,intent);
                            } else if ("identity".equals(updateMessage)){
                                setResult(10002,intent);
                            } else if ("deivers".equals(updateMessage)){
                                setResult(10003,intent);
                            }else if ("iAddress".equals(updateMessage)){
                                setResult(10004,intent);
                            }
                            finish();
                        }else if ("1".equals(response1.getCode())){
                            showToast(response1.getMsg());
                        } else if ("-1".equals(response1.getCode())){
                            showToast(response1.getMsg());
                            Bundle bundle = new Bundle();
                            // Re-verification here passes "MyInfoActivity" in the "BaseActivity"
                            // extra, not this screen's name.
                            bundle.putString("BaseActivity","MyInfoActivity");
                            startAty(bundle,VerifyPhoneActivity.class,false);
                        }
                    }catch (JsonSyntaxException | NullPointerException e){
                        e.getStackTrace();
                    }
                }
            });
        }

    }
}
