/*
 * Shows the member's wallet amounts (deposit, account balance, coupon amount and points), each
 * fetched from the wallet endpoint and prefixed with ￥. init sets the title and starts
 * memberWallet, which parses the reply into MemberWalletResult, keeps its data in memberCenterMsg
 * and renders it through personCenter. Tapping the deposit or account row opens BondActivity or
 * MyAccountActivity with that amount, but only once a load has succeeded. A MyEvent whose source
 * is "MyWalletActivity", which ReturnBondActivity posts after a successful refund, makes the
 * screen reload.
 */
package vway.me.zxfamily.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import vway.me.zxfamily.model.bean.MemberWalletResult;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {
    @Bind(R.id.txt_bond)
    TextView mBondTxt;
    @Bind(R.id.txt_wisdomticket)
    TextView mWisdomticket;
    @Bind(R.id.txt_myaccount)
    TextView mAccountTxt;
    @Bind(R.id.txt_intelligentintegral)
    TextView mIntelligentintegralTxt;
    /**
     * Stays null until a reply with code "0" arrives, so onClickView uses it as the "data loaded"
     * flag and ignores taps before then.
     */
    private MemberWalletResult.DataBean memberCenterMsg = null;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.mywallet);
        showView(mCenterTitleTxt);
        
        // The request is asynchronous, so the four amounts keep their layout text until the
        // response arrives.
        memberWallet();
    }

    /**
     * The wisdomticket and intelligentintegral rows are bound too, but they fall through to
     * default and do nothing.
     */
    @OnClick({R.id.layout_bond, R.id.layout_myaccount,R.id.layout_wisdomticket,R.id.layout_intelligentintegral})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_bond:
                if (memberCenterMsg != null){
                    Bundle bun = new Bundle();
                    // The deposit goes across as a string built by concatenation under the key
                    // "deposit".
                    bun.putString("deposit","" + memberCenterMsg.getMember().getDeposit());
                    startAty(bun,BondActivity.class,false);
                }
                break;
            case R.id.layout_myaccount:
                if (memberCenterMsg != null){
                    Bundle bundle = new Bundle();
                    // "name" marks which account view is wanted, and "account" carries the balance
                    // as a string.
                    bundle.putString("name","myaccount");
                    bundle.putString("account", "" + memberCenterMsg.getMember().getAccount());
                    startAty(bundle,MyAccountActivity.class,false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {
        if (obj instanceof MyEvent){
            MyEvent event = (MyEvent) obj;
            String source = event.getSource();
            // Only an exact source match refreshes, so events meant for other screens are ignored
            // here.
            if ("MyWalletActivity".equals(source)){
                memberWallet();
            }
        }
    }



    /**
     * 获取会员钱包详细信息
     */
    private void memberWallet(){
        // An empty stored session token means the member is not signed in, so the app goes to
        // phone verification and sends no request.
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)){
            startAty(null,VerifyPhoneActivity.class,false);
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // The summary is the MD5 hex of a fixed prefix, the session token and the formatted
            // time. That same time string is sent as timeStamp, so the signature and the timestamp
            // always match.
            String summaryKey = "SUMMARY_SALT_PLACEHOLDER" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.carclub.example/api/member/wallet";
            showProgress();

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp",currentTime);
            mapParams.put("summary",token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // OkHttpUtils calls this on its worker thread, and the body string it returns
                    // is the Object that onResponse receives.
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure only hides the progress indicator, so the amounts stay as
                    // they were and no message is shown.
                    hideProgress();
                }

                @Override
                public void onResponse(Object response, int id) {
                    String result = response.toString();
                    hideProgress();
                    try {
                        Gson gson = new Gson();
                        MemberWalletResult response1 = gson.fromJson(result, MemberWalletResult.class);
                        // Code "0" stores and shows the data. "1" only shows the server message.
                        // "-1" shows the message and sends the member to re-verify, naming this
                        // screen in the "BaseActivity" extra. Any other code changes nothing.
                        if ("0".equals(response1.getCode())){
                            memberCenterMsg = response1.getData();
                            personCenter(memberCenterMsg);
                        }else if ("1".equals(response1.getCode())){
                            showToast(response1.getMsg());
                        } else if ("-1".equals(response1.getCode())){
                            showToast(response1.getMsg());
                            Bundle bundle = new Bundle();
                            bundle.putString("BaseActivity", "MyWalletActivity");
                            startAty(bundle,VerifyPhoneActivity.class,false);
                        }
                    }catch (JsonSyntaxException e){
                        e.getStackTrace();
                    }
                }
            });
        }
    }


    public void personCenter(MemberWalletResult.DataBean dateMessage){

        // Tools.getStringForNumber formats each raw amount. Points also get the ￥ prefix, like the
        // money fields.
        mBondTxt.setText("￥" + Tools.getStringForNumber(dateMessage.getMember().getDeposit()));
        mAccountTxt.setText("￥" + Tools.getStringForNumber(dateMessage.getMember().getAccount()));
        mWisdomticket.setText("￥"+Tools.getStringForNumber(dateMessage.getMember().getCoupon_amount()));
        mIntelligentintegralTxt.setText("￥"+Tools.getStringForNumber(dateMessage.getMember().getPoint()));

    }

}
