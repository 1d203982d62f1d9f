/*
 * Shows the signed-in member's profile and keeps it current. On init, memberCenter posts a signed
 * request and, on success, passes the member record to personCenter, which fills the labels. It
 * masks the mobile, ID card and licence numbers, and it shows the ID and licence rows only when
 * the review status is 1. Row clicks open edit screens for a result, and onActivityResult copies
 * the returned text into the label chosen by the result code. Events from two source screens
 * reload the profile, and a missing or rejected session token sends the user to phone
 * verification.
 */
package vway.me.zxfamily.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.coco_sh.cocolib.utils.BitmapUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.model.result.MemberCenterResult;
import vway.me.zxfamily.pic.UploadPhotoPopupWindow;
import vway.me.zxfamily.utils.SystemUtil;

public class MyInfoActivity extends BaseActivity {

    @Bind(R.id.txt_membertype)
    TextView mBirthTxt;
    @Bind(R.id.txt_nick_name)
    TextView mNickNameTxt;
    @Bind(R.id.txt_mobile)
    TextView mMobileTxt;
    @Bind(R.id.txt_recipient_address)
    TextView mAddressxt;
    @Bind(R.id.txt_identity_info)
    TextView mIdentityTxt;
    @Bind(R.id.txt_driverslicense_ifor)
    TextView mriverslicenseTxt;
    @Bind(R.id.layout_identity)
    RelativeLayout mLayoutIdentity;
    @Bind(R.id.layout_driverslicense)
    RelativeLayout mLayoutDriverslicense;
    @Bind(R.id.layout_line11)
    RelativeLayout mLayoutLine;
    @Bind(R.id.layout_line12)
    RelativeLayout mLayoutLine2;
    @Bind(R.id.layout_authentication)
    RelativeLayout mAuthentication;

    private String vaule1, vaule2, vaule3, vaule4;
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CAMERA_WITH_DATA = 2;
    private final int CROP_RESULT_CODE = 3;
    private int valueIndex = -1;
    private int review = -2;
    /**
     * ImageLoading.onClick calls dismiss on this popup, so it must be assigned before the
     * take-photo or album buttons can be clicked.
     */
    private UploadPhotoPopupWindow menuWindow = null;
    private List<String> mImg = new ArrayList<>();
    /**
     * Computed once when the class is first loaded, so every instance in the process shares the
     * same file name.
     */
    public static final String TMP_FILE_NAME = System.currentTimeMillis() + "clip_temp.jpg";


    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    /**
     * Sets the title, then starts the profile request. Labels stay at their layout defaults until
     * the response arrives.
     */
    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.personal_center);
        showView(mCenterTitleTxt);
        memberCenter();
    }


    /**
     * layout_menber and layout_mobile are listed here but have no case below, so clicking them
     * does nothing.
     */
    @OnClick({R.id.layout_menber, R.id.layout_nickname, R.id.layout_mobile, R.id.layout_recipientaddress,
            R.id.layout_identity, R.id.layout_driverslicense, R.id.my_info_btn_back_login, R.id.layout_update_payPwd, R.id.layout_authentication})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_nickname://真实姓名
                // The edit screens are started with request codes 10001 to 10004. onActivityResult
                // switches on resultCode instead, so the edit screen must return the same number
                // as its result code for the label to update.
                UpdateMessageActivity.startActivity(this, "updateNickname", 10001);
                break;
            case R.id.layout_identity://身份证
                UpdateMessageActivity.startActivity(this, "identity", 10002);
                break;
            case R.id.layout_driverslicense://驾驶证
                UpdateMessageActivity.startActivity(this, "deivers", 10003);
                break;
            case R.id.layout_recipientaddress://收货地址
                // The address edit is started with an explicit intent that carries the extra
                // updateMessage=iAddress, instead of going through the startActivity helper.
                Intent intentAddress = new Intent(mContext, UpdateMessageActivity.class);
                intentAddress.putExtra("updateMessage", "iAddress");
                startActivityForResult(intentAddress, 10004);
                break;
            case R.id.my_info_btn_back_login://退出登录
                // Clearing all preferences removes the stored sessionToken too, so the next
                // memberCenter call goes straight to phone verification.
                mPreferenceHelper.clearAll();
                finish();
                break;
            case R.id.layout_update_payPwd://修改支付密码
                startAty(null, UpdatePayPwdActivity.class, false);
                break;
            case R.id.layout_authentication:
                startAty(null, AuthenticationInforActivity.class, false);
                break;
        }
    }

    //选择拍照或相册，跳转到上传图片页面
    public class ImageLoading implements View.OnClickListener {
        /**
         * Sent as the startTakePhone extra so the upload screen knows which image slot it is
         * filling.
         */
        private int imageIndex = -1;

        public ImageLoading(int index) {
            imageIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Both buttons open the same upload screen. They differ only in the albumPhone extra
            // (take or album) and the request code (20001 or 20002), and each closes the popup
            // after starting the screen.
            switch (v.getId()) {
                case R.id.tv_take_pic://拍照按钮
                    Intent intent = new Intent(MyInfoActivity.this, UploadImageActivity.class);
                    intent.putExtra("startTakePhone", imageIndex);
                    intent.putExtra("albumPhone", "take");
                    startActivityForResult(intent, 20001);
                    menuWindow.dismiss();
                    break;
                case R.id.tv_from_phone://相册按钮
                    Intent intent1 = new Intent(MyInfoActivity.this, UploadImageActivity.class);
                    intent1.putExtra("startTakePhone", imageIndex);
                    intent1.putExtra("albumPhone", "album");
                    startActivityForResult(intent1, 20002);
                    menuWindow.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(Object obj) {
        // Events that are not MyEvent, or that come from any other source, are ignored. Both
        // listed sources trigger a fresh server fetch instead of a local update.
        if (obj instanceof MyEvent) {
            MyEvent event = (MyEvent) obj;
            String source = event.getSource();
            if ("MyInfoActivity".equals(source)) {
                memberCenter();
            } else if ("AuthenticationInforActivity".equals(source)) {
                memberCenter();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String strDiverslicenseTxt, strIdentity, strAddress, str;
        // A result without data changes nothing. Each case reads the same nickname extra. For
        // example, resultCode 10003 with nickname "A1" sets the licence label to "A1".
        if (data != null) {
            Bundle extras = data.getExtras();
            switch (resultCode) {
                case 10001://设置的昵称
                    str = extras.getString("nickname");
                    mNickNameTxt.setText(str);
                    break;
                case 10002://设置的身份证信息
                    strIdentity = extras.getString("nickname");
                    mIdentityTxt.setText(strIdentity);
                    break;
                case 10003://驾驶证信息
                    strDiverslicenseTxt = extras.getString("nickname");
                    mriverslicenseTxt.setText(strDiverslicenseTxt);
                    break;
                case 10004://收货地址
                    strAddress = extras.getString("nickname");
                    mAddressxt.setText(strAddress);
                    break;
            }
        }
    }

    //加载图片、压缩并生成base64字符串
    private String genBase64String(String photoPath) {
        StringBuffer base64 = new StringBuffer();
        StringBuffer output = new StringBuffer();
        // Loads the bitmap at photoPath, compresses it with the limit 250.0F, and returns the
        // Base64 text of the result.
        return BitmapUtils.encodeByBase64(BitmapUtils.compressBitmap(BitmapUtils.getLoacalBitmap(photoPath),250.0F));
    }


    //调用操作获取会员信息
    private void memberCenter() {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        // With no token, no request is sent. The verification screen gets
        // BaseActivity=MyInfoActivity in its bundle.
        if (TextUtils.isEmpty(sessionToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "MyInfoActivity");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else {
            String currentTimes = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // 请求签名：md5(密钥 + 凭证 + 时间戳)
            String summaryKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTimes;
            // The signature is an MD5 hex digest of salt, token and timestamp. The same token and
            // timestamp values are sent as credential and timeStamp, so the signature and the
            // params must use identical strings.
            String summary = DigestUtils.md5Hex(summaryKey);
            String url = "https://app.example/api/member/center";
            // The progress indicator shown here is hidden in both onError and onResponse, so every
            // request outcome dismisses it.
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTimes);
            mapParams.put("summary", summary);
            OkHttpUtils.post()
                    .params(mapParams)
                    .url(url)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // Returns the raw body text, which onResponse receives as data and
                            // parses with Gson.
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                        }

                        @Override
                        public void onResponse(Object data, int id) {
                            String string = data.toString();
                            hideProgress();
                            MemberCenterResult response;
                            try {
                                response = new Gson().fromJson(string, MemberCenterResult.class);
                                // Code "0" fills the page, "1" only shows the server message, and
                                // "-1" shows it and then opens phone verification. Any other code
                                // does nothing. Malformed JSON is caught here and leaves the page
                                // unchanged.
                                if ("0".equals(response.getCode())) {
                                    MemberCenterResult.DataBean dataBean = response.getData();
                                    personCenter(dataBean);
                                } else if ("1".equals(response.getCode())) {
                                    showToast(response.getMsg());
                                } else if ("-1".equals(response.getCode())) {
                                    showToast(response.getMsg());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BaseActivity", "MyInfoActivity");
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
     * 用会员信息填充页面
     *
     * @param dateMessage
     */
    public void personCenter(MemberCenterResult.DataBean dateMessage) {
        String stringCard, sCard;
        String stringDriver, sDriver;
        // Type 0 shows the ordinary-member label, and any other value shows the
        // enterprise-personal label.
        if (dateMessage.getMember().getType() == 0) {
            mBirthTxt.setText("普通会员");
        } else {
            mBirthTxt.setText("企业个人会员");
        }
        String strMobile = dateMessage.getMember().getMobile();
        // Only an 11-character mobile is masked, by keeping the first 3 and last 4 characters:
        // "12345678901" becomes "123***8901". Any other length leaves the label as it was.
        if (!TextUtils.isEmpty(strMobile) && strMobile.length() == 11) {
            stringCard = strMobile.substring(7, 11);
            sCard = strMobile.substring(0, 3);
            mMobileTxt.setText(sCard + "***" + stringCard);
        }
        // Stored in the field as well as tested below, so the last reported status stays available
        // on the activity.
        review = dateMessage.getMember().getReview();

        //审核状态，1 为通过
        if (review == 1) {
            mLayoutIdentity.setVisibility(View.VISIBLE);
            mLayoutDriverslicense.setVisibility(View.VISIBLE);
            mLayoutLine.setVisibility(View.VISIBLE);
            mLayoutLine2.setVisibility(View.VISIBLE);
            mAuthentication.setVisibility(View.GONE);
            mNickNameTxt.setVisibility(View.VISIBLE);
            String strCard = dateMessage.getMember().getCard_no();
            String strDriver = dateMessage.getMember().getDriver_no();

            mIdentityTxt.setFocusable(false);
            if (!TextUtils.isEmpty(strCard)) {
                // Keeps the first 6 and last 6 characters around six stars: "123456789012345678"
                // becomes "123456******345678". A non-empty value shorter than 6 characters makes
                // substring throw.
                stringCard = strCard.substring(strCard.length() - 6);
                sCard = strCard.substring(0, 6);
                mIdentityTxt.setText(sCard + "******" + stringCard);
            }

            mriverslicenseTxt.setFocusable(false);
            if (!TextUtils.isEmpty(strDriver)) {
                // Keeps the first 5 and last 4 characters around ten stars: "ABCDE12345" becomes
                // "ABCDE**********2345". A non-empty value shorter than 5 characters makes
                // substring throw.
                stringDriver = strDriver.substring(strDriver.length() - 4);
                sDriver = strDriver.substring(0, 5);
                mriverslicenseTxt.setText(sDriver + "**********" + stringDriver);

            }

            mNickNameTxt.setVisibility(View.VISIBLE);
            // An empty name leaves whatever text the label already had.
            if (!TextUtils.isEmpty(dateMessage.getMember().getName())) {
                mNickNameTxt.setText(dateMessage.getMember().getName());
            }
        } else {
            mLayoutIdentity.setVisibility(View.GONE);
            mLayoutDriverslicense.setVisibility(View.GONE);
            mLayoutLine.setVisibility(View.GONE);
            mLayoutLine2.setVisibility(View.GONE);
            mNickNameTxt.setVisibility(View.GONE);
            mAuthentication.setVisibility(View.VISIBLE);
        }
        // Runs for every review status, so the address is refreshed on each successful fetch.
        mAddressxt.setText(dateMessage.getMember().getShip_addr());
    }
}
