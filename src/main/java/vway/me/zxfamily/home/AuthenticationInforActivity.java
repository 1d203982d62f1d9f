/*
 * Lets a signed-in member submit photos of both sides of an identity card and a driving licence,
 * with name and document numbers, for review. Tapping a photo slot stores a slot code and opens a
 * popup whose ImageLoading listener starts UploadImageActivity. onActivityResult decodes the
 * returned file into the view for that code and sets its vaule flag. Submitting needs all four
 * flags and turns each image view's rendered pixels into Base64 JPEG. updateMember then validates
 * the text, signs and posts the request, and finishes the screen after a success reply.
 */
package vway.me.zxfamily.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.coco_sh.cocolib.utils.BitmapUtils;
import com.coco_sh.cocolib.utils.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.respomse.BaseRespnse;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.pic.UploadPhotoPopupWindow;
import vway.me.zxfamily.utils.LogUtil;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 个人中心-我的认证
 */
public class AuthenticationInforActivity extends BaseActivity {
    @Bind(R.id.txt_identity)
    TextView mIdentityTxt;
    @Bind(R.id.txt_driverslicense)
    TextView mriverslicenseTxt;
    @Bind(R.id.iv_my_identity_front)
    ImageView mIdentityFront;
    @Bind(R.id.iv_my_identity_back)
    ImageView mIdentityBack;
    @Bind(R.id.iv_my_driverslicense)
    ImageView mDriverslicense;
    @Bind(R.id.iv_my_drivers_back)
    ImageView mDriversBack;
    @Bind(R.id.txt_identity_down)
    TextView mIdentityDown;
    @Bind(R.id.txt_identity_up)
    TextView mIdentityUp;
    @Bind(R.id.et_nick_name)
    EditText mEditNickName;
    /**
     * Each flag is null until its slot receives a picture, then holds a fixed digit: "1" card
     * back, "2" card front, "3" licence, "4" licence back. Submit compares against exactly those
     * digits.
     */
    private String vaule1;
    private String vaule2;
    private String vaule3;
    private String vaule4;
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CAMERA_WITH_DATA = 2;
    private final int CROP_RESULT_CODE = 3;
    /**
     * Slot code of the photo tapped most recently, also handed to ImageLoading; -1 until a slot is
     * tapped.
     */
    private int valueIndex = -1;
    private int review = -2;
    /**
     * Static, so the millisecond prefix is fixed once when the class loads and is shared by every
     * instance.
     */
    public static final String TMP_FILE_NAME = System.currentTimeMillis()
            + "clip_temp.jpg";
    /**
     * Holds the popup currently shown so ImageLoading can dismiss it after starting the picker.
     */
    private UploadPhotoPopupWindow menuWindow = null;
    private List<String> mImg = new ArrayList<String>();

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_authentication;
    }

    @Override
    @OnClick({R.id.layout_nickname, R.id.layout_identity, R.id.iv_my_identity_front, R.id.iv_my_identity_back,
            R.id.layout_driverslicense, R.id.iv_my_driverslicense, R.id.iv_my_drivers_back, R.id.btn_submit_audit})
    protected void onClickView(View v) {
        // Layout rows open UpdateMessageActivity with a mode string and request code; image views
        // open the photo source popup for their slot.
        switch (v.getId()) {
            case R.id.layout_nickname:
                // onActivityResult fills the identity and licence numbers when resultCode is 10002
                // or 10003, reading the "nickname" extra in both cases.
                UpdateMessageActivity.startActivity(this, "updateNickname", 10001);
                break;
            case R.id.layout_identity:
                UpdateMessageActivity.startActivity(this, "identity", 10002);
                break;
            case R.id.layout_driverslicense:
                UpdateMessageActivity.startActivity(this, "deivers", 10003);
                break;
            case R.id.iv_my_identity_front:
                // The card front uses 30002 and the back 30001; onActivityResult maps the same
                // codes back to these views, so each number must stay paired with its view.
                valueIndex = 30002;
                menuWindow = new UploadPhotoPopupWindow(
                        AuthenticationInforActivity.this,
                        new ImageLoading(valueIndex));
                // Anchored to layout_top and placed at the bottom centre of the window with no
                // offset.
                menuWindow.showAtLocation(
                        AuthenticationInforActivity.this
                                .findViewById(R.id.layout_top), Gravity.CENTER
                                | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_my_identity_back:
                valueIndex = 30001;
                menuWindow = new UploadPhotoPopupWindow(
                        AuthenticationInforActivity.this,
                        new ImageLoading(valueIndex));
                menuWindow.showAtLocation(
                        AuthenticationInforActivity.this
                                .findViewById(R.id.layout_top), Gravity.CENTER
                                | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_my_driverslicense:
                valueIndex = 30003;
                menuWindow = new UploadPhotoPopupWindow(
                        AuthenticationInforActivity.this,
                        new ImageLoading(valueIndex));
                menuWindow.showAtLocation(
                        AuthenticationInforActivity.this
                                .findViewById(R.id.layout_top), Gravity.CENTER
                                | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_my_drivers_back:
                valueIndex = 30004;
                menuWindow = new UploadPhotoPopupWindow(
                        AuthenticationInforActivity.this,
                        new ImageLoading(valueIndex));
                menuWindow.showAtLocation(
                        AuthenticationInforActivity.this
                                .findViewById(R.id.layout_top), Gravity.CENTER
                                | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_submit_audit:
                // All four flags must be set, meaning every slot has received a picture in this
                // session; with any slot missing, only the upload prompt is shown and nothing is
                // sent.
                if ("1".equals(vaule1) && "2".equals(vaule2) && "3".equals(vaule3) && "4".equals(vaule4)) {
                    // Enabling the drawing cache, copying it with createBitmap and then disabling
                    // it captures what the view currently renders at its laid-out size (the
                    // half-width square from init), not the original file. The copy is taken first
                    // because disabling the cache releases it.
                    mIdentityBack.setDrawingCacheEnabled(true);
                    Bitmap mIdentityBackBitmap = Bitmap.createBitmap(mIdentityBack.getDrawingCache());
                    mIdentityBack.setDrawingCacheEnabled(false);
                    String strIdetityBack = bitmapToBase64(mIdentityBackBitmap);
                    mIdentityFront.setDrawingCacheEnabled(true);
                    Bitmap mIdentityFrontBitmap = Bitmap.createBitmap(mIdentityFront.getDrawingCache());
                    mIdentityFront.setDrawingCacheEnabled(false);
                    String strIdetityFront = bitmapToBase64(mIdentityFrontBitmap);
                    mDriverslicense.setDrawingCacheEnabled(true);
                    Bitmap mDriverslicenseBitmap = Bitmap.createBitmap(mDriverslicense.getDrawingCache());
                    mDriverslicense.setDrawingCacheEnabled(false);
                    String strDriversLicense = bitmapToBase64(mDriverslicenseBitmap);
                    mDriversBack.setDrawingCacheEnabled(true);
                    Bitmap mDriversBackBitmap = Bitmap.createBitmap(mDriversBack.getDrawingCache());
                    mDriversBack.setDrawingCacheEnabled(false);
                    String strDriversBack = bitmapToBase64(mDriversBackBitmap);
                    // Argument order is front, back, licence, licence back, matching the field
                    // names updateMember sends.
                    updateMember(strIdetityFront, strIdetityBack, strDriversLicense, strDriversBack);

                } else {
                    showToast("请上传身份证或者驾驶证照片");
                }

                break;
        }
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.personal_center);
        showView(mCenterTitleTxt);
        // Each image view becomes a square half the display width, e.g. 540×540 px on a 1080 px
        // wide screen, with 8 px padding; these new RelativeLayout params replace the ones from
        // the layout file.
        int width = CommonUtil.getDisplayProperty(mContext).getWidth();
        mIdentityFront.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 2, width / 2));
        mIdentityFront.setPadding(8, 8, 8, 8);
        mIdentityBack.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 2, width / 2));
        mIdentityBack.setPadding(8, 8, 8, 8);
        mDriverslicense.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 2, width / 2));
        mDriverslicense.setPadding(8, 8, 8, 8);
        mDriversBack.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 2, width / 2));
        mDriversBack.setPadding(8, 8, 8, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing; the switch keys on resultCode, so the code
        // the returning screen sets decides which slot or text field is filled.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (resultCode) {
                case 30001:
                    // The picture's file path arrives under "album" and is decoded at full
                    // resolution without sampling.
                    String path1 = bundle.getString("album");
                    Bitmap bitmap1 = BitmapFactory.decodeFile(path1);
                    vaule1 = "1";
                    mIdentityBack.setImageBitmap(bitmap1);
                    // Hides the prompt label over the card back once it has a picture; the two
                    // licence slots have no such label.
                    mIdentityDown.setVisibility(View.GONE);
                    break;
                case 30002:
                    String path2 = bundle.getString("album");
                    Bitmap bitmap2 = BitmapFactory.decodeFile(path2);
                    vaule2 = "2";
                    mIdentityFront.setImageBitmap(bitmap2);
                    mIdentityUp.setVisibility(View.GONE);
                    break;
                case 30003:
                    String path3 = bundle.getString("album");
                    Bitmap bitmap3 = BitmapFactory.decodeFile(path3);
                    vaule3 = "3";
                    mDriverslicense.setImageBitmap(bitmap3);
                    break;
                case 30004:
                    String path4 = bundle.getString("album");
                    Bitmap bitmap4 = BitmapFactory.decodeFile(path4);
                    vaule4 = "4";
                    mDriversBack.setImageBitmap(bitmap4);
                    break;
                case 10002:
                    String value = bundle.getString("nickname");
                    mIdentityTxt.setText(value);
                    break;
                case 10003:
                    String value1 = bundle.getString("nickname");
                    mriverslicenseTxt.setText(value1);
                    break;
            }
        }
    }

    /**
     * Popup listener bound to one photo slot. Both choices start UploadImageActivity with the slot
     * code under "startTakePhone". They differ only in the "albumPhone" mode ("take" or "album")
     * and request code (20001 or 20002), then close the popup held in menuWindow. Clicks on other
     * popup views do nothing.
     */
    public class ImageLoading implements View.OnClickListener {

        private int imageIndex = -1;

        public ImageLoading(int index) {
            this.imageIndex = index;
        }

        public void onClick(View v) {
            Intent localIntent;
            switch (v.getId()) {
                case R.id.tv_take_pic:
                    localIntent = new Intent(AuthenticationInforActivity.this,
                            UploadImageActivity.class);
                    localIntent.putExtra("startTakePhone", this.imageIndex);
                    localIntent.putExtra("albumPhone", "take");
                    startActivityForResult(localIntent, 20001);
                    menuWindow.dismiss();
                    break;
                case R.id.tv_from_phone:
                    localIntent = new Intent(AuthenticationInforActivity.this,
                            UploadImageActivity.class);
                    localIntent.putExtra("startTakePhone", this.imageIndex);
                    localIntent.putExtra("albumPhone", "album");
                    startActivityForResult(localIntent, 20002);
                    menuWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * 压缩本地图片并转成base64字符串。
     *
     * @param str 图片路径
     * @return String 返回一个string
     */
    private String genBase64String(String str) {
        Bitmap bitmap = BitmapUtils.getLoacalBitmap(str);
        return BitmapUtils.encodeByBase64(BitmapUtils.compressBitmap(bitmap, 250.0F));
    }


    private void updateMember(String cardfront_base64, String cardback_base64, String driverscan_base64, String driverBack) {
        // Without a stored session token the user is sent to phone verification, no request is
        // made, and the encoded photos are dropped.
        String credential = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(credential)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            String identityTxt = mIdentityTxt.getText().toString().trim();
            String driverslicenseTxt = mriverslicenseTxt.getText().toString().trim();
            String editNickName = mEditNickName.getText().toString().trim();
            // Checks run in the order name, identity number, licence number, and only the first
            // empty one is reported.
            if (TextUtils.isEmpty(editNickName)) {
                showToast("请输入您的真实姓名！");
            } else if (TextUtils.isEmpty(identityTxt)) {
                showToast("请输入身份证号码！");
            } else if (TextUtils.isEmpty(driverslicenseTxt)) {
                showToast("请输入驾驶证号码！");
            } else {
                String url = "https://www.carclub.example/api/member/updateInfo";
                // summary is the lowercase MD5 hex of a fixed prefix, the credential and this
                // timestamp joined in that order; the credential and timestamp are also sent on
                // their own.
                String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
                String summaryKey = "YOUR_APP_KEY" + credential + timeStamp;
                String summary = DigestUtils.md5Hex(summaryKey);

                HashMap<String, String> params = new HashMap<>();
                params.put("name", editNickName);
                // Each image is sent as two fields: a ".jpg" suffix and the Base64 text of the
                // picture.
                params.put("card_front", ".jpg");
                params.put("cardfront_base64", cardfront_base64);
                params.put("card_back", ".jpg");
                params.put("cardback_base64", cardback_base64);
                params.put("driver_scan", ".jpg");
                params.put("driverscan_base64", driverscan_base64);
                params.put("driver_scan_back", ".jpg");
                params.put("driverscan_back_base64", driverBack);
                params.put("card_no", "" + identityTxt);
                params.put("driver_no", "" + driverslicenseTxt);
                params.put("credential", credential);
                params.put("timeStamp", timeStamp);
                params.put("summary", summary);
                // The progress indicator shown here is hidden in both onError and onResponse, so
                // every completion path clears it.
                showProgress();
                OkHttpUtils.post().params(params).url(url).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text; this string is the object onResponse
                        // receives.
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        final String res = response.toString();
                        hideProgress();
                        LogUtil.i(res);
                        Gson gson = new Gson();
                        try {
                            BaseRespnse mBaseRespnse = gson.fromJson(res,
                                    BaseRespnse.class);
                            String code = mBaseRespnse.getCode();
                            // Code "0" is success: the toast shows, then after 3000 ms an event
                            // tagged with this class name is posted on eBus and the screen
                            // finishes. "1" only shows the server message; "-1" shows it and opens
                            // phone verification; any other code does nothing.
                            if ("0".equals(code)) {
                                showToast("审核通过后, 我们将在3天内将会员卡快递给您");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        eBus.post(new MyEvent("AuthenticationInforActivity", "AuthenticationInforActivity"));
                                        finish();
                                    }
                                }, 3000);
                            } else if ("1".equals(code)) {
                                showToast(mBaseRespnse.getMsg());
                            } else if ("-1".equals(code)) {
                                showToast(mBaseRespnse.getMsg());
                                startAty(null, VerifyPhoneActivity.class, false);
                            }
                        } catch (JsonSyntaxException | NullPointerException e) {
                            LogUtil.e(e.getMessage());
                            e.printStackTrace();
                            hideProgress();
                        }
                    }
                });
            }

        }
    }

    /**
     * Bitmap转换成Base64字符串
     */
    public String bitmapToBase64(Bitmap bitmap) {
        // Returns null when bitmap is null or writing fails; otherwise JPEG at quality 100,
        // Base64-encoded with the DEFAULT flag, which wraps the output into lines.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream keeps its buffer, so toByteArray after close
                // still returns every written byte.
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
