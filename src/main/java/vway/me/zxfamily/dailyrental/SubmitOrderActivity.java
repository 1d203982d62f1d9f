/*
 * Builds the order confirmation for a daily car rental. It shows car and rental-time details from
 * intent extras and stored preferences, loads insurance and delivery terms from the server, lets
 * the user turn delivery and pickup on or off, pick addresses and a coupon, and then posts a
 * signed order. The running amount to pay is kept only as the text of mNeed_pay. orderAmount,
 * allPriceForOrder, calculationAmount and the coupon result all parse that text and write it back,
 * so each price change builds on the one shown before it. Both requests send the session token, a
 * timestamp and an MD5 summary, and they open phone verification when no token is stored.
 */
package vway.me.zxfamily.dailyrental;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.WebViewUploadActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.home.WisdomTicketActivity;
import vway.me.zxfamily.home.mytrip.LeaseMessageActivity;
import vway.me.zxfamily.model.bean.CarDetailBean;
import vway.me.zxfamily.model.bean.DetailBean;
import vway.me.zxfamily.model.bean.LoginBean;
import vway.me.zxfamily.model.bean.PayBondBean;
import vway.me.zxfamily.model.bean.SubmitOrderBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;

public class SubmitOrderActivity extends BaseActivity {

    private int qtyNum;
    @Bind(R.id.adapter_tv_name)
    TextView mTvName;
    @Bind(R.id.adapter_tv_name_car_number)
    TextView mNameCarNumber;
    @Bind(R.id.edt_take_the_car_time)
    TextView mTake_the_car_time;
    @Bind(R.id.edt_take_the_car)
    TextView mTake_the_car;
    @Bind(R.id.tv_submit_original_price)
    TextView mSubmitOriginalPrice;
    @Bind(R.id.tv_special_price)
    TextView mSpecialPrice;
    @Bind(R.id.tv_need_pay)
    TextView mNeed_pay;
    @Bind(R.id.tv_dicount_price)
    TextView mDicountPrice;
    @Bind(R.id.edt_input_remarks)
    EditText mInputRemark;
    @Bind(R.id.tv_accident_price)
    TextView mAccidentPrice;

    @Bind(R.id.fg_daily_iv_give_okoroff)
    ImageView slipButtonGive;
    @Bind(R.id.fg_daily_iv_give_offorok)
    ImageView slipButtonTake;
    @Bind(R.id.submit_order_give_address)
    TextView mSubmitOrderGiveAddress;
    @Bind(R.id.submit_order_give_price)
    TextView mSubmitOrderGivePrice;
    @Bind(R.id.submit_order_take_address)
    TextView mSubmitOrderTakeAddress;
    @Bind(R.id.submit_order_take_price)
    TextView mSubmitOrderTakePrice;
    @Bind(R.id.tv_order_wisdom_price)
    TextView mOrderWisdomPrice;
    @Bind(R.id.tv_order_discount)
    TextView mOrderDiscount;
    @Bind(R.id.tv_total_price)
    TextView mTotalPrice;
    @Bind(R.id.tv_all_time)
    TextView mAllTime;
    @Bind(R.id.tv_describe_fee)
    TextView mDescribeFee;
    @Bind(R.id.tv_describe_fee2)
    TextView mDescribeFee2;


    private String carId;
    private String amount;
    private CarDetailBean carDetailMsg;

    /**
     * Daily rental price taken from the car details. It stays -2 when the extras carry no car, and
     * the init response multiplies it by the number of days.
     */
    private double allPriceDetail = -2;
    private String gAddress;
    private String tAddress;
    /**
     * Delivery fees already added into the shown total. Toggling a service off subtracts exactly
     * this amount, and picking another address adds only the difference. A non-zero value also
     * turns get_type or return_type into 1 on submit.
     */
    private double valueGive = 0;
    private double valueTake = 0;


    /**
     * Switch states for delivery to the user (isShow) and pickup from the user (isShowOk). While a
     * switch is on, the matching address row opens the map picker and submitOrder sends that
     * address and its coordinates.
     */
    private boolean isShow = false;//给车开关
    private boolean isShowOk = false;
    /**
     * Both stay -1 until submitOrder sets them to 0 or 1 from valueGive and valueTake.
     */
    private int valueChoose = -1;
    private int valueChooseTake = -1;
    /**
     * Coupon amount as a decimal string. The default "0" lets orderAmount and allPriceForOrder
     * parse it before any coupon is chosen.
     */
    private String number = "0";//优惠
    private int numIndex = -1;
    private String takeLatitude;//取还地址纬
    private String takeLongitudes;//经
    private String giveLatitude;//给还地址
    private String giveLongitudes;
    private String backChangeRule;//改签
    /**
     * A value of "-1" means no delivery address has been picked yet. onActivityResult overwrites
     * it with the distance string the map picker returns, and submitOrder also writes "-2" into it
     * as a marker between taps.
     */
    private String takeDistance = "-1";//取还车不在快递送范围内
    private String giveDistance = "-1";//给车不在快递范围内
    /**
     * Delivery range and flat fee from the init response. The same dAmount is charged for delivery
     * and for pickup.
     */
    private double dDistance;//取还范围
    private String coupon_id;//优惠券
    private double dAmount;//取还多少钱
    /**
     * Per-day insurance from the init response. calculationNum does nothing while it is still -1.
     */
    private double dInsurance = -1;//意外险
    /**
     * Number of rental days, set only by the init response. Until that response arrives it is null
     * and shows as "null" in the confirm dialog.
     */
    private Long dayNum;//相差多少天
    private String carName;
    private String strLicense;
    /**
     * Member type read from the stored login JSON, or -1 if none is stored. After a successful
     * order, type 0 goes to FingerPrintPayActivity and any other value goes to
     * LeaseMessageActivity.
     */
    private int indexType=-1;
    /**
     * Per-day saving, equal to the market price minus the rental price.
     */
    private double iPrice;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    /**
     * Runs in this order: set up the title and the struck-through price, load the stored member
     * type and addresses, fill the car and time labels from the extras, then request the server
     * terms. The price labels set here are the starting point that the init response replaces.
     */
    @Override
    protected void init() {
        showView(mCenterTitleTxt);
        mCenterTitleTxt.setText(R.string.submit_order);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, such as anti-aliasing,
        // and adds the strike-through line.
        mSubmitOriginalPrice.getPaint().setFlags(mSubmitOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Coordinates start as "0". They change only when the map picker returns, or in
        // submitOrder when a switch is off.
        takeLatitude = "0";
        takeLongitudes = "0";
        giveLatitude = "0";
        giveLongitudes = "0";
        String strJson = mPreferenceHelper.getValue("memberPhone");//用户信息
        // Gson returns null for a null JSON string, so when no login is stored, response is null
        // and indexType stays -1.
        LoginBean.DataBean.MemberBean response = new Gson().fromJson(strJson, LoginBean.DataBean.MemberBean.class);
        if (response != null) {
            indexType= response.getType();
        }
        //取还地址
        gAddress = mPreferenceHelper.getValue("giveAddress");
        tAddress = mPreferenceHelper.getValue("takeAddress");
        mSubmitOrderGiveAddress.setText(gAddress);
        mSubmitOrderTakeAddress.setText(tAddress);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carId = bundle.getString("carId");
            amount = bundle.getString("amount");
            // qtyNum must hold an integer string. A missing or non-numeric value throws
            // NumberFormatException, and nothing here catches it.
            qtyNum = Integer.parseInt(bundle.getString("qtyNum"));
            //取车时间
            mTake_the_car_time.setText(mPreferenceHelper.getValue("startTime"));
            mTake_the_car.setText(mPreferenceHelper.getValue("endTime"));
            carDetailMsg = (CarDetailBean) bundle.getSerializable("carDetailMsg");
            // Each level is checked for null. If any level is missing, the name, plate and price
            // labels keep their layout text and allPriceDetail stays -2.
            if (carDetailMsg != null) {
                if (carDetailMsg.getData() != null) {
                    if (carDetailMsg.getData().getCar() != null) {
                        CarDetailBean.DataBean.CarBean carDetail = carDetailMsg.getData().getCar();
                        mTvName.setText(carDetail.getName());
                        carName=carDetail.getName();
                        mNameCarNumber.setText(carDetail.getLicense());
                        strLicense=carDetail.getLicense();
                        mSubmitOriginalPrice.setText("原价" + Tools.getStringForNumber(carDetail.getMkt_price()) + "元/天");
                        mSpecialPrice.setText(Tools.getStringForNumber(carDetail.getPrice()) + "元/天");
                        mNeed_pay.setText(Tools.getStringForNumber(carDetail.getPrice()) + "元");
                        mPreferenceHelper.putValue("price", carDetail.getPrice() + "");
                        allPriceDetail = carDetail.getPrice();
                        // Example: a market price of 120 and a price of 100 give iPrice 20, shown
                        // as "已优惠20元".
                        iPrice=(carDetail.getMkt_price()-carDetail.getPrice());
                        mDicountPrice.setText("已优惠" +  Tools.getStringForNumber(iPrice)+"元");
                    }
                }

            }
        }
        //获取提交页面数据
        getMessageForToSubmitOrder();
    }

    /**
     * Reloads the server terms and recalculates prices when a MyEvent arrives whose source is
     * "SubmitOrderActivity", the same tag this screen passes to VerifyPhoneActivity.
     */
    @Override
    public void onEventMainThread(Object obj) {
        if (obj instanceof MyEvent) {
            MyEvent event = (MyEvent) obj;
            String source = event.getSource();
            if ("SubmitOrderActivity".equals(source)) {
                getMessageForToSubmitOrder();
            }
        }
    }

    /**
     * The view id selects the action. Ids not listed in the switch, such as layout_submit_bond,
     * fall through without effect.
     */
    @Override
    @OnClick({R.id.tv_submit_order, R.id.fg_daily_iv_give_okoroff, R.id.fg_daily_iv_give_offorok, R.id.submit_order_give_address,
            R.id.submit_order_take_address, R.id.layout_wisdom_ticket, R.id.tv_rule, R.id.layout_submit_bond})
    protected void onClickView(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tv_rule:
                // The rule screen opens only after the init response has supplied rule text.
                if (!TextUtils.isEmpty(backChangeRule)) {
                    bundle = new Bundle();
                    bundle.putString("backChangeRule", backChangeRule);
                    startAty(bundle, WebViewUploadActivity.class, false);
                }
                break;
            case R.id.tv_submit_order:
                showCartDlg();//提交订单
                break;
            // Turning the switch on clears the address so the user must pick one, but it adds no
            // fee yet; the fee is added when an address comes back. Turning it off takes any added
            // fee back out of the total and restores the stored address.
            case R.id.fg_daily_iv_give_okoroff:
                //送车上门
                if (!isShow) {
                    isShow = true;
                    slipButtonGive.setImageResource(R.drawable.on);
                    mSubmitOrderGiveAddress.setHint("请选择取车地址！！");
                    mSubmitOrderGiveAddress.setText("");
                } else {
                    isShow = false;
                    // The fee is subtracted only when one was added, so turning the switch off
                    // without having picked an address leaves the price unchanged.
                    if (valueGive != 0) {
                        allPriceForOrder(-valueGive);//送车上门
                        valueGive = 0;
                        mSubmitOrderGivePrice.setText("￥0");
                    }
                    slipButtonGive.setImageResource(R.drawable.off);
                    mSubmitOrderGiveAddress.setText(gAddress);
                }
                break;
            case R.id.fg_daily_iv_give_offorok:
                //取车上门
                if (!isShowOk) {
                    isShowOk = true;
                    slipButtonTake.setImageResource(R.drawable.on);
                    mSubmitOrderTakeAddress.setHint("请选择还车地址！！");
                    mSubmitOrderTakeAddress.setText("");
                } else {
                    isShowOk = false;
                    if (valueTake != 0) {
                        allPriceForOrder(-valueTake);//取车上门
                        valueTake = 0;
                        mSubmitOrderTakePrice.setText("￥0");
                    }
                    mSubmitOrderTakeAddress.setText(tAddress);
                    slipButtonTake.setImageResource(R.drawable.off);
                }
                break;
            case R.id.submit_order_give_address:
                // The map picker opens only while the matching switch is on. The request code and
                // the userMsg extra are 10002 for delivery and 10001 for pickup.
                if (isShow) {
                    Intent intent = new Intent(mContext, SearchAddressForMapActivity.class);
                    intent.putExtra("userMsg", 10002);
                    startActivityForResult(intent, 10002);
                }
                break;
            case R.id.submit_order_take_address:
                if (isShowOk) {
                    Intent intent = new Intent(mContext, SearchAddressForMapActivity.class);
                    intent.putExtra("userMsg", 10001);
                    startActivityForResult(intent, 10001);
                }
                break;
            case R.id.layout_wisdom_ticket:
                Intent intent = new Intent(mContext, WisdomTicketActivity.class);
                // The coupon screen receives the order amount before any coupon. Example: to pay
                // 350 with a coupon of 20 already applied sends "370".
                intent.putExtra("allprice", Tools.getStringForNumber(orderAmount()));
                startActivityForResult(intent, 20001);
                break;
        }
    }

    /**
     * Adds the first argument to the shown amount to pay and rewrites the order and total labels
     * using iPrice as the discount. It does nothing until insurance is loaded, and the price
     * argument is not read.
     */
    public void calculationNum(double qtyNum, double price) {
        if (dInsurance != -1) {
            double allPrice = Double.parseDouble(mNeed_pay.getText().toString().trim().replace("元", ""));
            double priceNUm = allPrice + qtyNum;
            mNeed_pay.setText(Tools.getStringForNumber(priceNUm) + "元");
            mOrderDiscount.setText("订单￥" + Tools.getStringForNumber(priceNUm) + "-优惠￥" + Tools.getStringForNumber(iPrice));
            mTotalPrice.setText("总计￥" + Tools.getStringForNumber(priceNUm) + "元");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens phone verification when there is no session token. Otherwise it builds the order
     * parameters from fields, preferences and label texts and posts them. The return statements
     * below leave without sending anything and without showing any message.
     */
    private void submitOrder() {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "SubmitOrderActivity");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else {
            // The summary is the MD5 hex of the fixed key, the session token and the timestamp.
            // The token and the timestamp are sent alongside it so the summary can be checked
            // against them.
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "YOUR_APP_SECRET" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);

            String url = "https://www.rental.example/api/order/add";
            // The service type is derived from whether a fee was added, not from the switch. A
            // switch turned on with no address picked still sends 0.
            if (valueGive == 0) {
                valueChoose = 0;
            } else {
                valueChoose = 1;
            }
            if (valueTake == 0) {
                valueChooseTake = 0;
            } else {
                valueChooseTake = 1;
            }
            //取还地址
            if (!isShowOk) {
                takeLatitude = mPreferenceHelper.getValue("latitude");
                takeLongitudes = mPreferenceHelper.getValue("longitudes");
            }
            if (!isShow) {
                giveLatitude = mPreferenceHelper.getValue("latitude");
                giveLongitudes = mPreferenceHelper.getValue("longitudes");
            }
            //开始结束时间
            String startTimes = getStringDate(Long.parseLong(mPreferenceHelper.getValue("startTimes")));
            String endTimes = getStringDate(Long.parseLong(mPreferenceHelper.getValue("endTimes")));
            String dotId = mPreferenceHelper.getValue("dotId");
            String giveAddress = mSubmitOrderGiveAddress.getText().toString().trim();
            String takeAddress = mSubmitOrderTakeAddress.getText().toString().trim();
            //实付
            double oPrice = Double.parseDouble(mNeed_pay.getText().toString().trim().replace("元",""));
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("car_id", carId + "");
            mapParams.put("rent_star_time", startTimes);
            mapParams.put("rent_end_time", endTimes);
            if (!TextUtils.isEmpty(oPrice + "")) {
                mPreferenceHelper.putValue("oPrice", oPrice + "");
                mapParams.put("amount", oPrice + "");//实付
            }
            // The insurance count is the number of rental days.
            mapParams.put("ins_num", dayNum + "");
            if (!TextUtils.isEmpty(dInsurance + "")) {
                mapParams.put("insurance", dInsurance + "");
            }
            if (!TextUtils.isEmpty(coupon_id)) {
                mapParams.put("coupon_id", coupon_id);
            }
            mapParams.put("get_type", valueChoose + "");//取车
            mapParams.put("return_type", valueChooseTake + "");//还车
            // The same service point id is sent for pickup and for return.
            mapParams.put("get_dot_id", dotId + "");
            mapParams.put("return_dot_id", dotId + "");
            //给车
            if (isShow) {
                if ("-1".equals(giveDistance)) {
                    giveDistance = "-2";
                    return;
                }
                mapParams.put("get_amount", dAmount + "");
                mapParams.put("get_address", giveAddress + "");
                mapParams.put("get_lng", giveLongitudes + "");// 取车经度
                mapParams.put("get_lat", giveLatitude + "");// 取车纬度
            }
            // A "-2" marker is reset to "-1" and no request is made on this call. The pickup side
            // below is handled the same way with takeDistance.
            if ("-2".equals(giveDistance)) {
                giveDistance = "-1";
            } else {
                if (isShowOk) {
                    //还车
                    if ("-1".equals(takeDistance)) {
                        takeDistance = "-2";
                        return;
                    }
                    mapParams.put("return_amount", dAmount + "");
                    mapParams.put("return_lng", takeLongitudes + "");// 还车经度
                    mapParams.put("return_lat", takeLatitude + "");// 还车纬度
                    mapParams.put("return_address", takeAddress + "");
                }
                if ("-2".equals(takeDistance)) {
                    takeDistance = "-1";
                } else {
                    //备注
                    if (!TextUtils.isEmpty(mInputRemark.getText().toString().trim())) {
                        mapParams.put("remark", mInputRemark.getText().toString().trim());
                    }
                    mapParams.put("credential", sessionToken);
                    mapParams.put("timeStamp", currentTime);
                    mapParams.put("summary", token);
                    showProgress();
                    // parseNetworkResponse turns the body into a String, which onResponse receives
                    // as object. The progress indicator hides on both success and error, and an
                    // error shows nothing more.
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
                        public void onResponse(Object object, int id) {
                            String string = object.toString();
                            SubmitOrderBean response;
                            hideProgress();
                            try {
                                // Only the "code" field is read first. Which bean the full JSON is
                                // parsed into depends on that code.
                                String code = new JSONObject(string).getString("code");
                                if ("0".equals(code)) {
                                    response = new Gson().fromJson(string, SubmitOrderBean.class);
                                    showToast("提交订单成功！");
                                    // Members whose type is not 0 go to the lease details with the
                                    // car name, plate and new order id. Type 0 goes straight to
                                    // payment with the order id.
                                    if(indexType!=0){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("name", carName);
                                        bundle.putString("strLicense", strLicense);
                                        bundle.putString("id", response.getData().getId());
                                        startAty(bundle, LeaseMessageActivity.class, false);
                                    }else {
                                        //跳转
                                        SubmitOrderBean.DataBean dateBean = response.getData();
                                        Bundle b = new Bundle();
                                        b.putString("skipMsg", "submitOrder");
                                        b.putString("strId", dateBean.getId());
                                        startAty(b, FingerPrintPayActivity.class, false);//提交到付款
                                    }
                                }  else if ("1".equals(code)) {
                                    response = new Gson().fromJson(string, SubmitOrderBean.class);
                                    showToast(response.getMsg());
                                } else if ("-1".equals(code)) {
                                    response = new Gson().fromJson(string, SubmitOrderBean.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BaseActivity", "SubmitOrderActivity");
                                    startAty(bundle, VerifyPhoneActivity.class, false);
                                    showToast(response.getMsg());
                                } else if ("2".equals(code)) {
                                    PayBondBean response1 = new Gson().fromJson(string, PayBondBean.class);
                                    PayBondBean.DataBean dataBean = response1.getData();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBean", dataBean);
                                    startAty(bundle, OrderProblemActivity.class, false);
                                }
                            } catch (Exception e) {
                                e.getStackTrace();
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Branches on the result code, not the request code. 10001 is the pickup address, 20001 is the
     * coupon, and any other code that comes with data is treated as the delivery address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle b = data.getExtras();
            //取车地址
            if (resultCode == 10001) {
                String str = b.getString("key");
                String distance = b.getString("distance");
                takeLatitude = b.getString("latitude");
                takeLongitudes = b.getString("longitudes");
                mSubmitOrderTakeAddress.setText(str);
                takeDistance = distance;
                // Stores the picked address and its coordinates, then charges the pickup fee
                // through calculationAmount.
                calculationAmount(1);
            } else if (resultCode == 20001) {
                //优惠券信息
                double allPrice = orderAmount();
                number = b.getString("number");
                coupon_id = b.getString("cpnId");
                mOrderWisdomPrice.setText("￥" + number);
                mOrderDiscount.setText("订单￥" + Tools.getStringForNumber(allPrice)+ "-优惠￥" + number);
                mTotalPrice.setText("总计￥" + Tools.getStringForNumber(allPrice - Double.parseDouble(number)) + "元");
                mNeed_pay.setText(Tools.getStringForNumber(allPrice - Double.parseDouble(number)) + "元");
                mDicountPrice.setText("已优惠" +  number+"元");
            } else {
                //给车地址
                String str = b.getString("key");
                String distance = b.getString("distance");
                giveLatitude = b.getString("latitude");
                giveLongitudes = b.getString("longitudes");
                mSubmitOrderGiveAddress.setText(str);
                giveDistance = distance;
                // Same steps as the pickup branch, but for delivery; calculationAmount(2) updates
                // the delivery fee.
                calculationAmount(2);
            }
        }
    }


    /**
     * Index 1 charges pickup and any other index charges delivery. Only the difference from the
     * fee already added goes into the total. Example: valueTake 0 and dAmount 15 add 15; picking
     * again with the same dAmount adds 0.
     */
    private void calculationAmount(int index) {
        if (index == 1) {
            mSubmitOrderTakePrice.setText("￥" + dAmount + "元");
            allPriceForOrder(dAmount - valueTake);//再选地址时只加差额
            valueTake = dAmount;
        } else {
            mSubmitOrderGivePrice.setText("￥" + dAmount + "元");
            allPriceForOrder(dAmount - valueGive);//再选地址时只加差额
            valueGive = dAmount;
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default time zone.
     */
    public static String getStringDate(Long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    /** 订单金额：实付加上已减的优惠 */
    private double orderAmount() {
        // Example: a to-pay text of "350元" and a coupon number of "20" give 370.
        return Double.parseDouble(mNeed_pay.getText().toString().trim().replace("元", "")) + Double.parseDouble(number);
    }

    /**
     * @param price 加到订单上的金额（可为负）
     */
    public void allPriceForOrder(double price) {
        // Example: order amount 370, price 50 and coupon 20 give an order of 420 and a total and
        // amount to pay of 400. The text written at 650 replaces the one from 646, so the label
        // ends up showing the order minus the coupon.
        double allPrice = orderAmount();
        mNeed_pay.setText(Tools.getStringForNumber(allPrice + price) + "元");//实付
        allPrice = allPrice + price;
        mOrderDiscount.setText("订单￥" + Tools.getStringForNumber(allPrice) + "-优惠￥" + number);
        mTotalPrice.setText("总计￥" + Tools.getStringForNumber(allPrice - Double.parseDouble(number)) + "元");
        mNeed_pay.setText(Tools.getStringForNumber(allPrice - Double.parseDouble(number)) + "元");//实付
        mDicountPrice.setText("已优惠" + number+"元");
    }

    /**
     * 提交订单
     */
    private void showCartDlg() {
        // A confirm dialog shows the number of rental days. Only its submit button calls
        // submitOrder, so the order is posted only after that tap.
        final Dialog dialog = new Dialog(mContext, R.style.dlg_style);
        dialog.setContentView(R.layout.dlg_add_cart);
        dialog.setCancelable(true);
        dialog.show();
        TextView mTxtHint = (TextView) dialog.findViewById(R.id.txt_hint);

        mTxtHint.setText("本次租车时间为" + dayNum + "天，\n 是否确认下单？\n(截止次日00:00为一天)");

        TextView mCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView mSubmit = (TextView) dialog.findViewById(R.id.txt_submit);
        // One listener serves both buttons, and the view id selects between them. Each button
        // dismisses the dialog before anything else happens.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.txt_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.txt_submit:
                        dialog.dismiss();
                        //提交订单
                        submitOrder();
                        break;
                }
            }
        };
        mSubmit.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 改签规则
     */
    private void showRule() {
        // Shows backChangeRule as an HTML page in a WebView inside a dialog that can be cancelled.
        // The delete icon closes it.
        final Dialog dialog = new Dialog(mContext, R.style.dlg_rule_style);
        dialog.setContentView(R.layout.dlg_rule);
        dialog.setCancelable(true);
        dialog.show();
        ImageView img = (ImageView) dialog.findViewById(R.id.iv_delete);
        WebView webRule = (WebView) dialog.findViewById(R.id.web_rule_message);
        String strBackChangeRule = getHtmlData(backChangeRule);
        String html = getHtmlData(strBackChangeRule);
        webRule.loadData(html, "text/html; charset=UTF-8", null);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.iv_delete:
                        dialog.dismiss();
                        break;
                }
            }
        };
        img.setOnClickListener(listener);
    }

    /**
     * 将内容包装成完整的html页面
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag fits the page to the device width, and the img rule scales images
        // down to the screen width.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    /**
     * Fetches the per-order terms: insurance, delivery range and fee, and the change rule. It then
     * sets the starting amount to pay from the number of days, the daily price and the insurance.
     */
    private void getMessageForToSubmitOrder() {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("BaseActivity", "SubmitOrderActivity");
            startAty(bundle, VerifyPhoneActivity.class, false);
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = "YOUR_APP_SECRET" + sessionToken + currentTime;
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.rental.example/api/order/init";
            showProgress();
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request closes this screen, so the order form is never shown
                    // without terms.
                    finish();
                    showToast("请求失败！！");
                    hideProgress();

                }

                @Override
                public void onResponse(Object object, int id) {
                    DetailBean response;
                    String string = object.toString();
                    hideProgress();
                    try {
                        response = new Gson().fromJson(string, DetailBean.class);
                        // A non-"0" code leaves the fields at their defaults. Codes "1" and "-1"
                        // show the server message, and "-1" also opens phone verification.
                        if ("0".equals(response.getCode())) {
                            dInsurance = response.getData().getInsurance();
                            dDistance = response.getData().getDistribution_range();
                            dAmount = response.getData().getDistribution_amount();
                            backChangeRule = response.getData().getBack_change_rule();
                            //租车天数
                            dayNum = Tools.getDayForInterval(mPreferenceHelper.getValue("endTimes"),
                                    mPreferenceHelper.getValue("startTimes"));
                            mAccidentPrice.setText("￥" + Tools.getStringForNumber(dInsurance) +
                                    "x" + dayNum + "");
                            // Example: 3 days at a price of 100 with insurance 20 give 300 + 60 =
                            // 360, which becomes the order, the total and the amount to pay.
                            double dp = dayNum * allPriceDetail;
                            double di = dayNum * dInsurance;
                            double myPrice = dp + di;
                            mOrderDiscount.setText("订单￥" + Tools.getStringForNumber(myPrice) + "-优惠￥" + Tools.getStringForNumber(iPrice));
                            mTotalPrice.setText("总计￥" + myPrice + "元");
                            mNeed_pay.setText(Tools.getStringForNumber(myPrice) + "元");//实付
                            mAllTime.setText("总计\t" + dayNum + "天");
                            // Both texts use the same range and fee, because delivery and pickup
                            // share dDistance and dAmount.
                            mDescribeFee.setText("送车费用：" + dDistance + "公里内" + dAmount + "元，" + dDistance + "公里以外不送不接");
                            mDescribeFee2.setText("取车费用：" + dDistance + "公里内" + dAmount + "元，" + dDistance + "公里以外不送不接");
                            mPreferenceHelper.putValue("dDistance", dDistance + "");
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            showToast(response.getMsg());
                            Bundle bundle = new Bundle();
                            bundle.putString("BaseActivity", "SubmitOrderActivity");
                            startAty(bundle, VerifyPhoneActivity.class, false);
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }
            });
        }
    }
}
