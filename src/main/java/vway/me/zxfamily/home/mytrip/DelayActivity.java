/*
 * Lets the user pick a new return time for a rental order, shows how many days are added or
 * removed and the matching fee or refund, and submits the change. init reads the order from the
 * intent extras, shows its current return time, and stores the pickup and return times as
 * millisecond strings in preferences under startTimes and endTimes. The picker dialog opened from
 * onClickView checks the chosen time against those stored values, then updates type, amount,
 * newRentEndTime and endTimes. The submit button calls updateTime, which posts the signed request.
 * On success it notifies listeners through the event bus and closes the screen.
 */
package vway.me.zxfamily.home.mytrip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.MyTripDetailBean;
import vway.me.zxfamily.model.bean.UpdateOrderBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;
import vway.me.zxfamily.view.DateTimePickerDialog;

/**
 * 修改还车时间
 */
public class DelayActivity extends BaseActivity {
    private String orderId;
    private double unitPrice; //单价
    private String rentEndTime; // 原先还车时间
    /**
     * Stays null until the dialog accepts a time, and onClickView refuses to submit while it is
     * empty.
     */
    private String newRentEndTime; // 更改后的还车时间
    private String rentStartTime; //提车时间
    private String userIndex;//用于确定提交类型
    /**
     * Set by showDialog to the string form of unitPrice times the day count, for example 150.0 × 2
     * days gives "300.0"; null until a time is accepted.
     */
    private String amount;
    private Toast mToast;

    /**
     * Starts from userIndex in init and is overwritten by each accepted pick, then sent as the
     * request's type parameter.
     */
    private int type = -1;//提交的时候需要的值 0 缩短  1 延长

    @Bind(R.id.tv_the_time)
    TextView mTheTime;
    @Bind(R.id.fg_daily_tv_period)
    TextView mDailyPeriod; //缩短or 延长
    @Bind(R.id.fg_daily_tv_give_price)
    TextView mDailyGivePrice; //价格
    @Bind(R.id.delay_pay)
    TextView mDelayPay;

    // 实体 对象
    private MyTripDetailBean.DataBean.OrderBean orderMsg;

    /**
     * Does its work only when extras are present; without them every order field stays null. The
     * bundle must carry the order under orderMsg, because its getters are called directly. A
     * userIndex of "10001" selects type 0, and any other value, including null, selects 1.
     */
    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText("修改还车时间");
        //获取上一个界面传递过来的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userIndex = bundle.getString("userIndex");
            if ("10001".equals(userIndex)) {
                type = 0;
            } else {
                type = 1;
            }
            orderMsg = (MyTripDetailBean.DataBean.OrderBean) bundle.getSerializable("orderMsg");
            orderId = orderMsg.getId();
            rentEndTime = orderMsg.getRent_end_time();
            rentStartTime = orderMsg.getRent_star_time();
            unitPrice = orderMsg.getUnit_price();
            // mainToTime turns the order's time string into epoch milliseconds; showDialog later
            // reads the stored start and end strings back with Long.parseLong.
            long longrentEndTime = Tools.mainToTime(rentEndTime);  //时间戳
            //还车时间
            mTheTime.setText(getStringDate(longrentEndTime));
            //时间戳
            long longrentStartTime = Tools.mainToTime(rentStartTime);
            //提车时间戳
            mPreferenceHelper.putValue("startTimes", "" + longrentStartTime);
            //还车时间戳
            mPreferenceHelper.putValue("endTimes", "" + longrentEndTime);
        }
    }

    @Override
    @OnClick({R.id.layout_the_car_time, R.id.btn_daily_select_car})
    protected void onClickView(View view) {
        switch (view.getId()) {
            // Index 2 is the only one passed in this class, so the dialog always takes its
            // return-time branch from here.
            case R.id.layout_the_car_time: {
                //显示还车时间
                showDialog(mTheTime, 2);
            }
            break;
            case R.id.btn_daily_select_car: {
                // newRentEndTime is set only by an accepted pick, so pressing submit before
                // choosing a time just shows a toast; the break leaves the switch.
                if (TextUtils.isEmpty(newRentEndTime)) {
                    showToastFrag("请选择还车时间");
                    break;
                }
                //是减免  * - amount
                if (type == 0) {
                    // For a shorter rental the amount gets a leading minus, so "300.0" becomes
                    // "-300.0"; updateTime reads the type value from the field itself.
                    updateTime(orderId, newRentEndTime, "-" + amount);
                } else {
                    //延长 amount
                    updateTime(orderId, newRentEndTime, amount);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_delay;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交修改后的还车时间
     *
     * @param orderId
     * @param rentEndTimes
     */
    private void updateTime(String orderId, String rentEndTimes, final String amount) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        // Without a stored session token nothing is sent, and the phone verification screen opens
        // instead.
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            //当前时间 时间戳
            String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // The summary is the MD5 hex digest of a fixed prefix, the token and a timestamp taken
            // fresh for each call; the token and timestamp are also sent as plain parameters next
            // to it.
            String summaryOld = "SUMMARY_SALT_PLACEHOLDER" + sessionToken + timeStamp;
            String summaryNew = DigestUtils.md5Hex(summaryOld);
            String url = "https://www.rental.example/api/order/updEndTime";
            Map<String, String> mapParams = new HashMap<>();
            // 0 means the rental gets shorter and 1 means it gets longer, as last set by the
            // dialog.
            mapParams.put("type", "" + type);
            mapParams.put("id", orderId);
            mapParams.put("rent_end_time", rentEndTimes);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", timeStamp);
            mapParams.put("summary", summaryNew);
            OkHttpUtils
                    .post()
                    .params(mapParams)
                    .url(url)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // Reads the whole body into a string, which onResponse receives as its
                            // Object argument.
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("请求失败！");
                            hideProgress();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String string = response.toString();
                            hideProgress();
                            try {
                                UpdateOrderBean updaterOrder = new Gson().fromJson(string, UpdateOrderBean.class);
                                // Code "0" posts a MyEvent whose source "DelayActivity" makes
                                // NoCompleteFragment reload its first page, then closes this
                                // screen. Code "1" only shows the server message. Code "-1" shows
                                // it and opens phone verification. Any other code does nothing.
                                if ("0".equals(updaterOrder.getCode())) {
                                    //订单更新成功
                                    eBus.post(new MyEvent("DelayActivity", "DelayActivity"));
                                    finish();
                                } else if ("1".equals(updaterOrder.getCode())) {
                                    showToast(updaterOrder.getMsg());
                                } else if ("-1".equals(updaterOrder.getCode())) {
                                    showToast(updaterOrder.getMsg());
                                    startAty(null, VerifyPhoneActivity.class, false);
                                }

                            } catch (JsonSyntaxException e) {
                                // A body that Gson cannot parse ends here, and the user sees no
                                // message.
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
     * 时间对话框
     */
    public void showDialog(final TextView mTextView, int index) {

        // The picker opens at the current time. An index of 1 selects the branch checked against
        // endTimes, and any other value selects the branch checked against startTimes.
        DateTimePickerDialog dialog = new DateTimePickerDialog(index, mContext, System.currentTimeMillis());
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                try {
                    // Both values are millisecond strings written by init and rewritten by earlier
                    // accepted picks.
                    String startTime = mPreferenceHelper.getValue("startTimes");
                    String endTime = mPreferenceHelper.getValue("endTimes");
                    if (index == 1) {
                        // Rejects a time more than two seconds before now.
                        if (2000 + date < System.currentTimeMillis()) {
                            showToastFrag("请输入正确的提车时间！！");
                            return;
                        }
                        // The chosen time must not be later than the stored end time.
                        if (TextUtils.isEmpty("" + endTime) || Long.parseLong(endTime) >= date) {

                        } else {
                            showToastFrag("请输入正确的提车时间！！");
                            return;
                        }

                        //不能与原时间在同一分钟
                        String strNowTimes = getStringDate(date);
                        // getStringDate keeps only minutes, so equal strings mean the pick falls
                        // in the same minute as the stored end time.
                        String strStartTimes = getStringDate(Long.parseLong(endTime));
                        if (strNowTimes.equals(strStartTimes)) {
                            showToastFrag("请输入正确的提车时间！！");
                            return;
                        }
                        // rentEndTime is the order's original return time, so each pick is
                        // compared with it and not with an earlier pick. A pick exactly equal to
                        // it matches neither branch below and leaves the labels unchanged.
                        long longEndTime = Tools.mainToTime(rentEndTime);  //时间戳
                        // 缩短
                        if (longEndTime > date) {
                            Long days = Tools.dayForIntervalTime(orderMsg.getRent_end_time(), Tools.getStringDate(date));
                            amount = "" + unitPrice * days;
                            type = 0;
                            mDailyPeriod.setText("减少租期：" + days + "天");
                            mDelayPay.setText("退还费用：");
                            mDailyGivePrice.setText("￥" + amount);
                        }
                        // 延长
                        if (longEndTime < date) {
                            Long days = Tools.dayForIntervalTime(Tools.getStringDate(date), orderMsg.getRent_end_time());
                            amount = "" + unitPrice * days;
                            type = 1;
                            mDailyPeriod.setText("延长租期：" + days + "天");
                            mDelayPay.setText("延长费用：");
                            mDailyGivePrice.setText("￥" + amount);
                        }
                        //新的还车时间
                        newRentEndTime = Tools.getStringDate(date);
                        // Stores the pick as the new start value, which the other branch checks
                        // against.
                        mPreferenceHelper.putValue("startTimes", "" + date);
                        String strTime = getStringDate(date);
                        mTextView.setText(strTime);
                        dialog.dismiss();
                        /**
                         * 还车时间
                         */
                    } else {
                        // The 2000 ms slack lets a time up to two seconds in the past through. For
                        // example, with now = 10,000 a date of 8,500 passes (10,500 ≥ 10,000), but
                        // 7,000 fails (9,000 < 10,000).
                        if (2000 + date >= System.currentTimeMillis()) {
                        } else {
                            showToastFrag("请输入正确的还车时间");
                            return;
                        }
                        // The return time must not come before the stored pickup time.
                        if (TextUtils.isEmpty("" + startTime) || Long.parseLong(startTime) <= date) {
                        } else {
                            showToastFrag("请输入正确的还车时间");
                            return;
                        }
                        //不能与提车时间在同一分钟
                        String strNowTime = getStringDate(date);
                        // Same-minute check against the pickup time: a pickup at 10:05:10 and a
                        // pick at 10:05:50 both format to 10:05, so the pick is rejected.
                        String strStartTime = getStringDate(Long.parseLong(startTime));
                        if (strNowTime.equals(strStartTime)) {
                            showToastFrag("请输入正确的提车时间！！");
                            return;
                        }
                        //缩短or延长
                        long longEndTime = Tools.mainToTime(rentEndTime);  //时间戳
                        // 缩短
                        if (longEndTime > date) {
                            // dayForIntervalTime takes the later time first, here the original end
                            // and below the pick. With unitPrice 150.0 and 2 days, amount becomes
                            // "300.0" and the label shows "￥300.0".
                            Long days = Tools.dayForIntervalTime(orderMsg.getRent_end_time(), Tools.getStringDate(date));
                            amount = "" + unitPrice * days;
                            type = 0;
                            mDailyPeriod.setText("减少租期：" + days + "天");
                            mDelayPay.setText("退还费用");
                            mDailyGivePrice.setText("￥" + amount);
                        }
                        // Extending: the pick is passed first as the later time, and type becomes
                        // 1.
                        if (longEndTime < date) {
                            Long days = Tools.dayForIntervalTime(Tools.getStringDate(date), orderMsg.getRent_end_time());
                            amount = "" + unitPrice * days;
                            type = 1;
                            mDailyPeriod.setText("延长租期：" + days + "天");
                            mDelayPay.setText("延长费用");
                            mDailyGivePrice.setText("￥" + amount);
                        }
                        //新的还车时间
                        mPreferenceHelper.putValue("endTimes", "" + date);
                        String strTime = getStringDate(date);
                        mTextView.setText(strTime);
                        // newRentEndTime is set only after every check passes, so a rejected pick
                        // keeps the earlier value and the submit button still uses it.
                        newRentEndTime = Tools.getStringDate(date);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception, such as Long.parseLong failing on a stored value, is
                    // swallowed here without a message.
                    e.getStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Reuses one Toast, so a new message replaces the one on screen instead of waiting behind it.
     */
    public void showToastFrag(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void cancelToast() {
        // Hides the shared toast only if one was ever created.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 格式化日期
     *
     * @param date
     * @return
     */
    public static String getStringDate(Long date) {
        //24小时制
        CharSequence strDate = DateFormat.format("MM月dd日 EE HH:mm", date);
        // The pattern leaves out seconds, which the same-minute checks in showDialog depend on;
        // the weekday text follows the device locale.
        return strDate.toString();
    }
}
