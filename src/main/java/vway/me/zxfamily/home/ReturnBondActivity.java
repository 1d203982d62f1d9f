/*
 * Lets the member ask for part or all of their deposit back. init shows the deposit passed in the
 * "deposit" extra and adds a TextWatcher that keeps the typed amount a well-formed decimal with at
 * most two places. Submit sends the trimmed text to refundDeposit through payAmount. On code "0"
 * it posts a MyEvent that makes MyWalletActivity reload its balances, then closes.
 */
package vway.me.zxfamily.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import vway.me.zxfamily.model.bean.ReturnBondBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 保证金退还
 */

public class ReturnBondActivity extends BaseActivity {
    @Bind(R.id.tv_acctount_balance)//账号余额
    TextView mAcctountBalance;
    @Bind(R.id.txt_acctount_balance)//余额显示
    TextView mABalance;

    @Bind(R.id.edt_input_bond_money)//输入保证金额
    EditText mInputMoney;
    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.returnbond);
        showView(mCenterTitleTxt);

        // Without extras the balance TextView keeps its layout text. A null "deposit" value would
        // show as "￥null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String deposit = bundle.getString("deposit");
            mABalance.setText("￥" + deposit);
        }
        mInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This caps the amount at two decimal places. For "12.345", length 6 minus 1 minus
                // the dot's index 2 gives 3 digits after the dot, which is more than 2, so the
                // text is cut to indexOf(".") + 3 = 5 characters, "12.34", and the cursor goes to
                // the end. The setText call runs this watcher again with the shorter text, and
                // that text then passes.
                if (s.toString().contains(".")){
                    if (s.length() - 1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mInputMoney.setText(s);
                        mInputMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so this matches only a lone ".". It
                // becomes "0." and the cursor lands after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")){
                    s = "0" + s;
                    mInputMoney.setText(s);
                    mInputMoney.setSelection(2);
                }
                // A leading zero followed by anything but a dot collapses to "0". For example "05"
                // becomes "0", while "0.5" is kept, so amounts cannot carry leading zeros.
                if (s.toString().startsWith("0") && s.toString().trim().length()>1){
                    if (!s.toString().substring(1,2).equals(".")){
                        mInputMoney.setText(s.subSequence(0,1));
                        mInputMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_submit})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // Only emptiness is checked here, because the watcher already shapes the format.
                String strMoney = mInputMoney.getText().toString().trim();
                if (TextUtils.isEmpty(strMoney)){
                    showToast("请输入退还金额！");
                    return;
                }
                payAmount(strMoney);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_return_bond;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    /**
     * 请求提现接口
     * @param payAmount 提现金额
     */
    private void payAmount(String payAmount){
        // The same session check and MD5 summary scheme as the wallet request, with the refund
        // amount added as an extra parameter.
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)){
            startAty(null,VerifyPhoneActivity.class,false);
        }else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "SUMMARY_SALT_PLACEHOLDER" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.carclub.example/api/member/refundDeposit";
            showProgress();

            Map<String, String> mapParams = new HashMap<>();
            // The amount goes to the server exactly as typed, as a string.
            mapParams.put("pay_amount",""+payAmount);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp",currentTime);
            mapParams.put("summary",token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Unlike the wallet screen, a failed request shows a toast before the progress
                    // indicator is hidden.
                    showToast("请求失败！");
                    hideProgress();
                }

                @Override
                public void onResponse(Object response, int id) {
                    String result = response.toString();
                    hideProgress();
                    try {
                        Gson gson = new Gson();
                        ReturnBondBean response1 = gson.fromJson(result, ReturnBondBean.class);
                        if ("0".equals(response1.getCode())){
                            showToast(response1.getMsg());
                            // The source "MyWalletActivity" is the value
                            // MyWalletActivity.onEventMainThread checks for, so the wallet
                            // refetches before this screen finishes.
                            eBus.post(new MyEvent("MyWalletActivity","MyWalletActivity"));
                            finish();
                        }else if ("1".equals(response1.getCode())){
                            showToast(response1.getMsg());
                        } else if ("-1".equals(response1.getCode())){
                            showToast(response1.getMsg());
                            // On "-1" verification starts without a "BaseActivity" extra, which
                            // differs from the other screens.
                            startAty(null,VerifyPhoneActivity.class,false);
                        }
                    } catch (JsonSyntaxException e){
                        e.getStackTrace();
                    }

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);

                }
            });


        }

    }
}
