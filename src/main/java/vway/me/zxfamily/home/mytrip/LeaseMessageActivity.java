/*
 * Shows one rental order fetched from the server by id and lets the user act on it: re-lease or
 * extend through DelayActivity, cancel, dial the dispatcher, or pay. init reads the order id and
 * title from the intent extras and the member type from stored preferences, then calls
 * myTripDetail. That request's response goes to getDate, which fills the views, keeps the order in
 * orderMsg and strId, and greys out or enables the action views according to the order status. The
 * click handlers depend on that state, so re-lease and delay do nothing until the detail has
 * loaded. Each of the three requests signs itself the same way, and a missing session token sends
 * the user to VerifyPhoneActivity instead. An event from DelayActivity reloads the detail.
 */
package vway.me.zxfamily.home.mytrip;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.MainActivity;
import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.dailyrental.FingerPrintPayActivity;
import vway.me.zxfamily.model.bean.GetVerifyBean;
import vway.me.zxfamily.model.bean.LoginBean;
import vway.me.zxfamily.model.bean.MyTripDetailBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.model.result.UpdateMemberResult;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;

/**
 * 订单详情，订单状态
 *
 */
public class LeaseMessageActivity extends BaseActivity {

    @Bind(R.id.tv_lease_complete)
    TextView mLeaseComplete;
    @Bind(R.id.tv_lease_time)
    TextView mLeaseTime;
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.tv_again_lease)
    TextView mAgainLease;
    @Bind(R.id.tv_again_lease_complaint)
    TextView mAgainLeaseComplaint;
    @Bind(R.id.tv_delay)
    TextView mDelay;
    @Bind(R.id.tv_car_name)
    TextView mCar_name;
    @Bind(R.id.tv_car_license_plate_number)
    TextView mCarLicensePlateNumber;
    @Bind(R.id.tv_order_wisdom_price)
    TextView mOrderWisdomPrice;
    @Bind(R.id.tv_long_price)
    TextView mLongPrice;
    @Bind(R.id.tv_total_price)
    TextView mTotalPrice;
    @Bind(R.id.tv_order_number)
    TextView mOrderNumber;
    @Bind(R.id.tv_pay_price)
    TextView mPayPrice;
    @Bind(R.id.tv_car_remark_message)
    TextView mCarRemarkMessage;
    @Bind(R.id.tv_user_wisdom_tocket_price)
    TextView mUserWisdomTocketPrice;
    @Bind(R.id.tv_lease_the_car_price)
    TextView mLeaseTheCarPrice;
    @Bind(R.id.tv_lease_take_car_price)
    TextView mLeaseTakeCarPrice;
    @Bind(R.id.tv_lease_the_car_address)
    TextView mLease_the_car_address;
    @Bind(R.id.tv_lease_take_car_address)
    TextView mLease_take_car_address;
    @Bind(R.id.tv_lease_dispatcher_name)
    TextView mDispatcherName;
    @Bind(R.id.tv_lease_dispatcher_mobile)
    TextView mtvDispatcherMobile;
    @Bind(R.id.tv_car_damage_price)
    TextView mCarDamagePrice;
    @Bind(R.id.tv_illegal_price)
    TextView mIllegalPrice;
    @Bind(R.id.tv_else_price)
    TextView mElsePrice;
    @Bind(R.id.btn_pay)
    TextView mBtnPay;
    @Bind(R.id.layout_identity_price)
    RelativeLayout mIdentityPrice;
    @Bind(R.id.layout_dispatcher_mobile)
    RelativeLayout mDispatcherMobile;
    @Bind(R.id.layout_remark)
    RelativeLayout mLayoutRemark;
    @Bind(R.id.layout_lease_choose)
    LinearLayout mLeaseChoose;
    /**
     * 用户点击的Id
     */
    private String id;
    /**
     * Stays null until the first successful detail response. It is then put into the bundles sent
     * to DelayActivity.
     */
    private MyTripDetailBean.DataBean.OrderBean orderMsg;
    /**
     * The order id as returned by the server, used only for payment. Detail loading and cancelling
     * use the intent's id instead.
     */
    private String strId;
    /**
     * Order status copied by getDate. A value of 2 greys out only the cancel view; -1 or anything
     * above 2 greys out all three action views.
     */
    private int indexStatus;

    /**
     * Handles the five views wired by the binder, and each case works on the state getDate left
     * behind.
     */
    @Override
    @OnClick({R.id.tv_again_lease, R.id.tv_again_lease_complaint, R.id.layout_dispatcher_mobile,
            R.id.btn_pay, R.id.tv_delay})
    protected void onClickView(View v) {

        switch (v.getId()) {
            // Re-lease and delay open the same DelayActivity with the same order. They differ only
            // in the userIndex extra, "10001" here and "10002" for delay.
            case R.id.tv_again_lease:
                // A tap before the detail has loaded is ignored rather than sending a null order.
                if (orderMsg == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderMsg", orderMsg);
                bundle.putString("userIndex", "10001");
                startAty(bundle, DelayActivity.class, false);
                break;
            case R.id.tv_delay:
                if (orderMsg == null) {
                    break;
                }
                Bundle bundleOneDay = new Bundle();
                bundleOneDay.putSerializable("orderMsg", orderMsg);
                bundleOneDay.putString("userIndex", "10002");
                startAty(bundleOneDay, DelayActivity.class, false);
                break;
            case R.id.tv_again_lease_complaint:
                showCancelDlg();
                break;
            case R.id.layout_dispatcher_mobile:
                // Reads the number as displayed rather than from orderMsg. Empty text, whether the
                // detail has not loaded or there is no dispatcher, skips dialing. For text " 12345
                // ", the trimmed value builds the URI "tel:12345". ACTION_DIAL only opens the
                // dialer with the number filled in; it does not place the call.
                String strMobile = mtvDispatcherMobile.getText().toString().trim();
                if(!TextUtils.isEmpty(strMobile)){
                    Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strMobile));
                    tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(tel);
                }
                break;
            case R.id.btn_pay:
                // strType is the member type read in init. 0 sends the user to
                // FingerPrintPayActivity with strId. Any other value, including the default -1
                // when init had no extras, pays straight away through payInitInfr.
                if (strType == 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("skipMsg", "LeaseMessageActivity");
                    bundle1.putString("strId", strId);
                    startAty(bundle1, FingerPrintPayActivity.class, false);
                } else {
                    payInitInfr(strId);
                }
                break;
        }
    }

    /**
     * Shows a confirm dialog. Only the submit button calls cancleOrder, after dismissing the
     * dialog, and it passes the intent's id, not strId. Cancel just closes the dialog.
     */
    private void showCancelDlg() {
        final Dialog dialog = new Dialog(mContext, R.style.dlg_style);
        dialog.setContentView(R.layout.dlg_add_cart);
        dialog.setCancelable(true);
        dialog.show();
        TextView mTxtHint = (TextView)dialog.findViewById(R.id.txt_hint);
        // The hint asks the user to confirm cancelling the order.
        mTxtHint.setText("是否确认取消订单");
        TextView mCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView mSubmit = (TextView) dialog.findViewById(R.id.txt_submit);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int inId = v.getId();
                switch (inId) {
                    case R.id.txt_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.txt_submit:
                        dialog.dismiss();
                        cancleOrder(id);
                        break;
                }
            }
        };
        mSubmit.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_lease;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    /**
     * DelayActivity 发来事件时刷新订单详情
     */
    @Override
    public void onEventMainThread(Object obj) {
        if (obj instanceof MyEvent) {
            MyEvent event = (MyEvent) obj;
            String source = event.getSource(), command = event.getCommand();
            if ("DelayActivity".equals(source)) {
                myTripDetail(id);
            }
        }
    }

    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            String name = bundle.getString("name");
            mCenterTitleTxt.setText(name);
            String memberPhone = mPreferenceHelper.getValue("memberPhone");
            Gson g = new Gson();
            // The stored "memberPhone" value holds the member as JSON. Its type decides which
            // payment path btn_pay takes.
            LoginBean.DataBean.MemberBean response = g.fromJson(memberPhone, LoginBean.DataBean.MemberBean.class);
            strType = response.getType();
            // The request is started before fromNative is worked out, but nothing in it reads
            // fromNative.
            myTripDetail(id);
            String mytrip = bundle.getString("mytrip");
            // Any value other than "mytrip", including a missing extra, marks the screen as opened
            // from outside the trip list. The toolbar's back arrow and the back key then go to
            // MainActivity instead of the previous screen.
            if (!"mytrip".equals(mytrip)) {
                fromNative = true;
            }
        }
        if (fromNative) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAty(null, MainActivity.class, true);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the order detail. Without a session token it opens VerifyPhoneActivity and sends
     * nothing.
     */
    private void myTripDetail(String id) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            //签名
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // The summary is the MD5 hex of a fixed prefix, the session token and the timestamp.
            // It is sent together with the token and timestamp it was built from, so all three
            // must come from the same values.
            String summaryKey = "YOUR_SIGN_SALT" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            //接口地址
            String url = "https://www.carrental.example/api/order/detail";
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("id", id);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            // parseNetworkResponse returns the raw body as a String, and onResponse receives that
            // object. onError shows a failure toast and hides the progress shown above.
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("请求失败！");
                    hideProgress();
                }

                @Override
                public void onResponse(Object result, int id) {
                    String string = result.toString();
                    hideProgress();
                    try {
                        MyTripDetailBean response = new Gson().fromJson(string, MyTripDetailBean.class);
                        // Code "0" with data fills the screen. "1" shows the server message. "-1"
                        // shows the message and opens phone verification. Any other code only
                        // hides the progress. A body Gson cannot parse is caught, leaving the
                        // screen as it was.
                        if ("0".equals(response.getCode())) {
                            if (response.getData() != null) {
                                getDate(response.getData());
                            }
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            showToast(response.getMsg());
                            startAty(null, VerifyPhoneActivity.class, false);
                        }

                    } catch (JsonSyntaxException e) {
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

    /**
     * Copies one order into the views and keeps it in orderMsg, strId and indexStatus for the
     * click handlers. It runs after every successful detail load, including reloads after
     * DelayActivity.
     */
    public void getDate(MyTripDetailBean.DataBean orderBean) {
        strId = orderBean.getOrder().getId();
        orderMsg = orderBean.getOrder();
        mLeaseComplete.setText(orderMsg.getOrder_status());
        mCarLicensePlateNumber.setText(orderMsg.getCar_license() + "");
        mCarDamagePrice.setText("￥" + Tools.getStringForNumber(orderMsg.getDamage_amount()));
        mIllegalPrice.setText("￥" + Tools.getStringForNumber(orderMsg.getPeccancy_amount()));
        mElsePrice.setText("￥" + Tools.getStringForNumber(orderMsg.getOther_amount()));
        indexStatus = orderMsg.getStatus();
        // Worked cases: status 2 greys out and disables cancel only. Status -1 or 3 does this for
        // cancel, delay and re-lease. Statuses 0 and 1, and negatives other than -1, make all
        // three clickable.
        if (indexStatus == 2) {
            mAgainLeaseComplaint.setBackgroundColor(getResources().getColor(R.color.gray));
            mAgainLeaseComplaint.setClickable(false);
        } else if (indexStatus == -1 || indexStatus > 2){
            mAgainLeaseComplaint.setBackgroundColor(getResources().getColor(R.color.gray));
            mDelay.setBackgroundColor(getResources().getColor(R.color.gray));
            mAgainLease.setBackgroundColor(getResources().getColor(R.color.gray));
            mAgainLeaseComplaint.setClickable(false);
            mDelay.setClickable(false);
            mAgainLease.setClickable(false);
        } else {
            mAgainLeaseComplaint.setClickable(true);
            mDelay.setClickable(true);
            mAgainLease.setClickable(true);
        }

        // Shown as the formatted unit price followed by "/天", meaning per day.
        mOrderWisdomPrice.setText("￥" + Tools.getStringForNumber(orderMsg.getUnit_price()) + "/天");
        mLongPrice.setText("￥" + Tools.getStringForNumber(orderMsg.getCar_price()));
        mTotalPrice.setText("￥" + Tools.getStringForNumber(orderMsg.getAmount()));
        mOrderNumber.setText(orderMsg.getSn());
        // pay_type 0 shows "后付款" (pay afterwards); any other value shows "预充值" (prepaid).
        if (orderMsg.getPay_type() == 0) {
            mPayPrice.setText("后付款");
        } else {
            mPayPrice.setText("预充值");
        }
        mCarRemarkMessage.setText(orderMsg.getRemark());
        // Insurance is shown as unit price times count, so a count of 2 renders as "￥" + the
        // formatted price + "x2".
        mUserWisdomTocketPrice.setText("￥" + Tools.getStringForNumber(orderMsg.getInsurance()) + "x" + orderMsg.getIns_num());
        mLeaseTime.setText(orderMsg.getDate() + "");
        mLeaseTheCarPrice.setText(orderMsg.getRent_star_time());
        mLeaseTakeCarPrice.setText(orderMsg.getRent_end_time());

        // 取车方式
        int getType = orderMsg.getGet_type();
        // get_type 0 means the car is collected at a named outlet, so the outlet name is shown.
        // Any other value shows a free-form address. The return side below follows the same rule.
        if (getType == 0) {
            mLease_the_car_address.setText(orderMsg.getGet_dot_name());
        } else {
            mLease_the_car_address.setText(orderMsg.getGet_address());
        }

        int returnType = orderMsg.getReturn_type();
        if (returnType == 0) {
            mLease_take_car_address.setText(orderMsg.getReturn_dot_name());
        } else {
            mLease_take_car_address.setText(orderMsg.getReturn_address());
        }

        mDispatcherName.setText(orderMsg.getDispatch_name());
        mtvDispatcherMobile.setText(orderMsg.getDispatch_mobile());

        int strStatus = orderMsg.getPay_status();
        // Type 0 shows the car name and rent_days as days. Type 1 hides the choice,
        // identity-price, dispatcher and remark sections, titles the screen "时租车辆", and shows
        // rent_days as minutes. Other types change none of these.
        if (orderMsg.getType() == 0) {
            mBtnPay.setVisibility(View.VISIBLE);
            mCar_name.setText(orderMsg.getCar_name());
            mTime.setText(orderMsg.getRent_days() + "天");
        } else if (orderMsg.getType() == 1) {
            mLeaseChoose.setVisibility(View.GONE);
            mIdentityPrice.setVisibility(View.GONE);
            mDispatcherMobile.setVisibility(View.GONE);
            mLayoutRemark.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.VISIBLE);
            mCar_name.setText("时租车辆");
            mCenterTitleTxt.setText("时租车辆");
            mTime.setText(orderMsg.getRent_days() + "分钟");

        }
        // This check decides the final visibility of the pay button, overriding the VISIBLE set
        // above. It is shown only for pay_status 0 with a status other than -1; for example, type
        // 1 with pay_status 1 ends up hidden.
        if ((strStatus == 0) && (indexStatus != -1)){
            mBtnPay.setVisibility(View.VISIBLE);
        } else {
            mBtnPay.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && fromNative) {
            startAty(null, MainActivity.class, true);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string into the "MM月dd日 HH:mm" pattern. It returns null
     * when the input does not parse.
     */
    public static String getStringDate(String date1) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String datetime1 = null;
        try {
            date = formatter.parse(date1);
            datetime1 = (String) DateFormat.format("MM月dd日 HH:mm", date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return datetime1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            Bundle extras = data.getExtras();
            String strResult = extras.getString("key");
        }
    }


    // ==================================================================================
    private int strType = -1;
    /**
     * Set in init when the "mytrip" extra is not "mytrip". It is read by both the toolbar
     * navigation and onKeyDown.
     */
    private boolean fromNative;

    /**
     * Shows a call dialog. Submit opens the dialer with a fixed number and then closes the dialog;
     * cancel only closes it.
     */
    private void showCartDlg() {
        final Dialog dialog = new Dialog(mContext, R.style.dlg_style);
        dialog.setContentView(R.layout.item_tel_phone);
        dialog.setCancelable(true);
        dialog.show();
        TextView mCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView mSubmit = (TextView) dialog.findViewById(R.id.txt_submit);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.txt_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.txt_submit:
                        Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(tel);
                        dialog.dismiss();
                        break;
                }
            }
        };
        mSubmit.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Cancels the order with the same token check and signing as myTripDetail. On code "0" it
     * toasts and closes this screen; "-1" also opens phone verification.
     */
    private void cancleOrder(String id) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            //签名
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "YOUR_SIGN_SALT" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            //接口地址
            String url = "https://www.carrental.example/api/order/cancel";
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("id", id);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("请求失败！");
                    hideProgress();
                }

                @Override
                public void onResponse(Object result, int id) {
                    String string = result.toString();
                    hideProgress();
                    try {
                        UpdateMemberResult response = new Gson().fromJson(string, UpdateMemberResult.class);
                        if ("0".equals(response.getCode())) {
                            // The toast says the cancellation succeeded and the refund goes to the
                            // account balance.
                            showToast("取消订单成功！退款将打到账户余额");
                            finish();
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            showToast(response.getMsg());
                            startAty(null, VerifyPhoneActivity.class, false);
                        }

                    } catch (JsonSyntaxException e) {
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

    /**
     * Pays the order from the account with signed parameters. Code "0" closes the screen, while
     * "1" and "-1" only show the server message. Unlike the other two requests, "-1" here does not
     * open phone verification, and any exception while parsing the response is caught.
     */
    private void payInitInfr(String sId) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            // strId is empty until getDate has run, so a tap before the detail loads stops here.
            // It returns before showProgress, so no spinner is left showing.
            if (TextUtils.isEmpty(sId)) {
                Toast.makeText(mContext, "请获取id", Toast.LENGTH_LONG).show();
                return;
            }
            //签名
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "YOUR_SIGN_SALT" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            //接口地址
            String url = "https://www.carrental.example/api/order/accountPay";
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("id", sId);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("请求失败！");
                    hideProgress();
                }

                @Override
                public void onResponse(Object result, int id) {
                    String string = result.toString();
                    hideProgress();
                    try {
                        GetVerifyBean response = new Gson().fromJson(string, GetVerifyBean.class);
                        if ("0".equals(response.getCode())) {
                            finish();
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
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
