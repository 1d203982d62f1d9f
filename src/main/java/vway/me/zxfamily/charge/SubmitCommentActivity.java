/*
 * Lets a signed-in user rate and comment on a charging station. The station id comes from the
 * starting intent's extras. Pressing submit checks for a session token and non-empty text, then
 * posts a signed request carrying the station, the star count and the text. On success it posts a
 * MyEvent on the event bus and finishes. A missing token, or response code "-1", sends the user to
 * phone verification instead.
 */
package vway.me.zxfamily.charge;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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
import vway.me.zxfamily.model.bean.UpdateOrderBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;

//提交评论
public class SubmitCommentActivity extends BaseActivity {
    @Bind(R.id.rating_bar) RatingBar mRatingar;
    @Bind(R.id.edt_submit_comment) EditText mSubmitComment;
    private String stationID;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_submit_comment;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText("评论");

        // Without extras, stationID stays null, and the string concatenation later sends it as the
        // text "null".
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            stationID = bundle.getString("stationID");
        }
    }

    @Override
    @OnClick({R.id.btn_submit_comment})
    protected void onClickView(View v) {
        switch (v.getId()){
            case R.id.btn_submit_comment:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        String credential=mPreferenceHelper.getValue("sessionToken");
        // Without a stored token nothing is sent, and the verification screen opens with a
        // "BaseActivity" extra naming this screen.
        if(TextUtils.isEmpty(credential)){
            Bundle bundle=new Bundle();
            bundle.putString("BaseActivity","SubmitCommentActivity");
            startAty(bundle,VerifyPhoneActivity.class,false);
        }else {
            // The rating is truncated to a whole number, so 3.5 stars is sent as 3.
            int star= (int) mRatingar.getRating();
            String content=mSubmitComment.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty and is
            // rejected with a toast.
            if(TextUtils.isEmpty(content)){
                showToast("请输入评论信息!");
            }else {
                String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
                String key="YOUR_SUMMARY_KEY"+credential+timeStamp;
                // summary is the lowercase hex MD5 of the fixed key prefix, the token and
                // timeStamp joined together. timeStamp is also sent as a parameter, so the server
                // can recompute it.
                String summary= DigestUtils.md5Hex(key);
                String path="https://charging.example/api/comment/add";
                showProgress();
                Map<String,String> mapParams=new HashMap<>();
                mapParams.put("station_id",""+stationID);
                mapParams.put("star",""+star);
                mapParams.put("content",""+content);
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
                        String respose = response.body().string();
                        return respose;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only removes the progress indicator, so the user sees
                        // no message and can press submit again.
                        hideProgress();
                    }
                    @Override
                    public void onResponse(Object response, int id) {
                        String jsonString = response.toString();
                        hideProgress();
                        UpdateOrderBean updateOrderBean=null;
                        try {
                            updateOrderBean = new Gson().fromJson(jsonString, UpdateOrderBean.class);
                            // Gson returns null for an empty body, so in that case this guard
                            // stops with no feedback.
                            if (updateOrderBean == null) {
                                return;
                            }
                            if ("0".equals(updateOrderBean.getCode())) {
                                showToast("评论成功!");
                                // The event carries this screen's name as both values and is
                                // posted before the screen finishes.
                                eBus.post(new MyEvent("SubmitCommentActivity","SubmitCommentActivity"));
                                finish();
                            } else if ("1".equals(updateOrderBean.getCode())) {
                                showToast(updateOrderBean.getMsg());
                            } else if ("-1".equals(updateOrderBean.getCode())) {
                                Bundle bundle=new Bundle();
                                bundle.putString("BaseActivity","SubmitCommentActivity");
                                startAty(bundle,VerifyPhoneActivity.class,false);
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed response is ignored here. The progress indicator was
                            // already hidden above.
                            e.getStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onEventMainThread(Object response) {

    }
}
