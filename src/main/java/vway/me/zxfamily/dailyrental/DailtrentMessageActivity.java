/*
 * Shows one rental car's details and reviews, lets the user choose a quantity, and leads on to
 * ordering. init reads the car id from the intent, fills the pickup times from preferences and
 * starts location updates. Each location fix stores latitude and longitude and, when an id is
 * known, calls carDetail. A detail response stops location updates, and on success setDetail fills
 * the views and records price, insurance, car id and rent status. The comment tab loads reviews
 * into the shared mList behind the list adapter, the plus and minus buttons recompute prices from
 * the stored values, and the order button acts only once rentStatues is 0.
 */
package vway.me.zxfamily.dailyrental;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.coco_sh.cocolib.utils.CommonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.adapter.CommentAdapter;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.CarDetailBean;
import vway.me.zxfamily.model.bean.CarsCommentBean;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Tools;
import vway.me.zxfamily.view.MaxListView;

/**
 * 日租车详情页
 */
public class DailtrentMessageActivity extends BaseActivity {

    /**
     * Struck through in init so this market price reads as crossed out next to the discounted one.
     */
    @Bind(R.id.tv_original_price)
    TextView mOriginalPrice;
    @Bind(R.id.layout_message)
    RelativeLayout layoutMessage;
    /**
     * Started in init and stopped by the first detail response or by onDestroy; until then every
     * fix issues another detail request.
     */
    LocationClient mLocClient;

    /**
     * Adds the two tab labels to mCenterContainter and sets up the comment list and location
     * client; the detail request itself waits for the first location fix.
     */
    @Override
    protected void init() {
        final View view = mInflater.inflate(R.layout.top_lable, null);
        final TextView mMessage = (TextView) view.findViewById(R.id.lable_tv_msg);
        final TextView mComment = (TextView) view.findViewById(R.id.lable_tv_comment);
        final TextView mline1 = (TextView) view.findViewById(R.id.lable_tv_line);
        final TextView mline2 = (TextView) view.findViewById(R.id.lable_tv_comment_line);
        mCenterContainter.addView(view);
        mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mline1.setVisibility(View.VISIBLE);
                mline2.setVisibility(View.GONE);
                layoutMessage.setVisibility(View.VISIBLE);
                layoutEvalute.setVisibility(View.GONE);
                // Details are re-requested on returning to the info tab only when both id and
                // latitude are set, that is, after at least one fix; longitude is written together
                // with latitude in the listener.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(latitude))
                    carDetail(id, latitude, longitude);
            }
        });
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mline2.setVisibility(View.VISIBLE);
                mline1.setVisibility(View.GONE);
                layoutMessage.setVisibility(View.GONE);
                layoutEvalute.setVisibility(View.VISIBLE);
                // pageNo stays 1 in this class, so each tap on the comment tab fetches page 1 and
                // replaces the list contents.
                carComment(id, pageNo);

            }
        });

        //原价价格中间加上一根线
        mOriginalPrice.getPaint().setFlags(mOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // The adapter is built over this same list object, so the clear, addAll and
        // notifyDataSetChanged calls in carComment refresh the view; assigning a new list to mList
        // would detach it from the adapter.
        mList = new ArrayList<>();
        gelListMsg(mList);
        //拿过来车的id
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id field keeps the intent's car id for requests; it is separate from the carId
            // field, which is later set from the detail response.
            id = bundle.getString("carId");
        }
        // startTime and endTime hold display text, while startTimes and endTimes, read in
        // carDetail, hold millisecond values.
        mTakeTheCarime.setText(mPreferenceHelper.getValue("startTime"));
        mTakeTheCar.setText(mPreferenceHelper.getValue("endTime"));
        //初始化百度定位
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        //设置相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Selects the coordinate type the client reports in; the resulting latitude and longitude
        // are sent unchanged in carDetail.
        option.setCoorType("bd09ll");
        // 1000 ms between fixes, so a detail request can go out about once a second until a
        // response stops the client.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick({R.id.tv_original_carforimmediately,R.id.txt_reduce,R.id.txt_add})
    @Override
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_original_carforimmediately:
                //车辆可租时才能下单，未登录先去登录
                if (rentStatues == 0) {
                    String sessionToken = mPreferenceHelper.getValue("sessionToken");
                    if (TextUtils.isEmpty(sessionToken)) {
                        //判断是否为登陆状态，不是就去手机号登陆
                        Bundle bundle = new Bundle();
                        bundle.putString("BaseActivity", "SubmitOrderActivity");
                        startAty(bundle, VerifyPhoneActivity.class, false);
                    } else {
                        Bundle bundle = new Bundle();
                        // carId and amount are both set in setDetail; if either is empty, an empty
                        // carId is sent, while amount, quantity and carDetailMsg go out in both
                        // branches.
                        if (!TextUtils.isEmpty(carId) && !TextUtils.isEmpty(amount)) {
                            bundle.putString("amount", amount);
                            bundle.putString("carId", carId);
                            bundle.putString("qtyNum", mQtyTxt.getText().toString().trim());
                            bundle.putSerializable("carDetailMsg", carDetailMsg);
                        } else {
                            bundle.putString("carId", "");
                            bundle.putString("amount", amount);
                            bundle.putString("qtyNum", mQtyTxt.getText().toString().trim());
                            bundle.putSerializable("carDetailMsg", carDetailMsg);
                        }
                        //加载则跳转
                        startAty(bundle, SubmitOrderActivity.class, false);
                    }
                }
                break;
            case R.id.txt_reduce:
                String sQty = mQtyTxt.getText().toString().trim();
                // The quantity lives only in mQtyTxt's text and is parsed back on every tap; there
                // is no separate counter.
                int qty = Integer.valueOf(sQty);
                // Pre-decrement then clamp: 3 becomes 2, while 1 becomes 0 and is reset to 1, so
                // the quantity never drops below 1.
                if (--qty <= 0) {
                    qty = 1;
                }
                mQtyTxt.setText(qty + "");
                calculationNum(qty);
                break;
            case R.id.txt_add:
                sQty = mQtyTxt.getText().toString().trim();
                qty = Integer.valueOf(sQty);
                // No upper bound: 2 becomes 3 and calculationNum(3) follows.
                ++qty;
                mQtyTxt.setText(qty + "");
                calculationNum(qty);
                break;
        }
    }

    /**
     * Multiplies the per-day insurance by the quantity and adds the result to the car's price; for
     * insurance 20, price 150 and quantity 3 it shows ￥60 and 210元/天. It does nothing while
     * insuranceNum is still -1, that is, before setDetail has run.
     */
    public void calculationNum(int qtyNum) {
        if (insuranceNum != -1) {
            double price = insuranceNum * qtyNum;
            mDailyAccidentInsurance.setText("￥" + Tools.getStringForNumber(price));
            mSpecialOffer.setText(Tools.getStringForNumber(specialPrivce + price) + "元" + "/天");
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_dailyrent_car_message;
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

    private CommentAdapter cAdapter = null;
    private List<CarsCommentBean.DataBean.CommentsBean> mList;

    private void gelListMsg(List<CarsCommentBean.DataBean.CommentsBean> mList) {
        cAdapter = new CommentAdapter(mContext, mList);
        mListView.setAdapter(cAdapter);
    }

    /**
     * Signs the request with the MD5 hex digest of a fixed prefix joined to the current time
     * string, sending that time as timeStamp and the digest as summary.
     */
    private void carDetail(String id, String latitude, String longitude) {
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String summaryKey = "SUMMARY_SALT_PLACEHOLDER" + currentTime;
        String token = DigestUtils.md5Hex(summaryKey);
        String url = "https://www.carrental.example/api/car/detail";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", id);
        // The stored millisecond value is formatted as yyyy-MM-dd HH:mm in the default time zone,
        // and ':00' is appended as the seconds field.
        String startTimes = getStringDate(Long.parseLong(mPreferenceHelper.getValue("startTimes"))) + ":00";
        mapParams.put("startDate", startTimes);
        String endTimes = getStringDate(Long.parseLong(mPreferenceHelper.getValue("endTimes"))) + ":00";
        mapParams.put("endDate", endTimes);
        // These are the strings last stored by the location listener.
        mapParams.put("longitude", longitude + "");
        mapParams.put("latitude", latitude + "");
        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", token);
        showProgress();
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                return string;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                hideProgress();
            }

            @Override
            public void onResponse(Object o, int i) {
                String string = o.toString();
                // Any delivered response, whatever its code, stops location updates and so ends
                // the repeated detail requests; onError leaves the client running, so the next fix
                // tries again.
                mLocClient.stop();
                hideProgress();
                CarDetailBean response = null;
                try {
                    response = new Gson().fromJson(string, CarDetailBean.class);
                    // Code 0 fills the details; 1 shows the server message; -1 shows it and opens
                    // phone verification; any other code changes nothing.
                    if ("0".equals(response.getCode())) {
                        if (response != null)
                            setDetail(response);
                    } else if ("1".equals(response.getCode())) {
                        showToast(response.getMsg());
                    } else if ("-1".equals(response.getCode())) {
                        showToast(response.getMsg());
                        startAty(null, VerifyPhoneActivity.class, false);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
    }

    /**
     * The gallery image is decoded at screen width with an 85:149 height ratio; width 1080 gives
     * 1080*85/149 = 616 after integer division.
     */
    private void setDetail(CarDetailBean response) {
        int screenWidth = CommonUtil.getDisplayProperty(mContext).getWidth();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(response.getData().getCar().getGallerys())
                ).setResizeOptions(new ResizeOptions(screenWidth, screenWidth * 85 / 149))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();
        mIvMsg.setController(controller);
        // Kept whole so the order button can pass it to SubmitOrderActivity.
        carDetailMsg = response;
        CarDetailBean.DataBean.CarBean carDetail = response.getData().getCar();
        CarDetailBean.DataBean.ParkBean parkDetail = response.getData().getPark();
        mTvName.setText(carDetail.getName());
        mNameCarNumber.setText(carDetail.getLicense());
        mIntrduceAddress.setText(parkDetail.getAddress());
        mDistances.setText(parkDetail.getDistances() + "km");
        mOriginalPrice.setText("原价" + Tools.getStringForNumber(carDetail.getMkt_price()) + "元/天");
        mSpecialOffer.setText(Tools.getStringForNumber(carDetail.getPrice()) + "元" + "/天");
        // specialPrivce and amount both come from getPrice; calculationNum adds insurance on top
        // of specialPrivce, while amount stays the bare price.
        specialPrivce = carDetail.getPrice();
        carId = carDetail.getId();
        amount = carDetail.getPrice() + "";
        mDailyIntrduce.setText(carDetail.getBody_design());
        mDailyIntrduceCapacitance.setText("电池容量：" + carDetail.getBattery_distance() + "%");
        mDailyMileage.setText("可续航里程：" + carDetail.getBattery_distance() + "km");
        mDailyAllMileage.setText(carDetail.getTotal_distance() + "km");
        // substring(0, 7) keeps the first seven characters, such as year and month from a
        // yyyy-MM-dd value.
        mDailyYear.setText("年份：" + carDetail.getExfactory_date().substring(0, 7));
        mDailyBond.setText("￥" + carDetail.getDeposit());
        // Setting insuranceNum enables calculationNum; the text set below shows the one-day figure
        // whatever the current quantity.
        insuranceNum = response.getData().getInsurance();
        mDailyAccidentInsurance.setText("￥" + Tools.getStringForNumber(response.getData().getInsurance()) + "元/天");
        // Status 0 keeps the order text and only restyles the button; any other status relabels
        // and greys it, and onClickView then ignores taps.
        rentStatues = carDetail.getRent_status();
        if (rentStatues == 0) {
            mOriginalCarforimmediately.setBackgroundResource(R.drawable.item_btn_immediately_selector);
        } else {
            mOriginalCarforimmediately.setText("已预订");
            mOriginalCarforimmediately.setBackgroundResource(R.drawable.daily_button_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks isStarted because a detail response may already have stopped the client.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    public void onReceivePoi(BDLocation poiLocation) {
        return;
    }

    private String id;
    private String carId;
    private String amount;
    /**
     * -1 marks the insurance as not yet loaded, which calculationNum checks.
     */
    private double insuranceNum = -1;
    private int rentStatues = -1;
    //车的原始价格，除去保险
    private double specialPrivce;
    /**
     * Created during field initialization, so it exists before init registers it with mLocClient.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates are stored as strings first, so the info tab can reuse them; a detail
            // request follows only when the intent supplied a car id.
            if (location != null) {
                latitude = "" + location.getLatitude();
                longitude = "" + location.getLongitude();
                if (!TextUtils.isEmpty(id)) {
                    carDetail(id, latitude, longitude);
                }
            }
        }
    }

    private int pageNo = 1;
    /**
     * Null until setDetail runs; onClickView puts whatever it holds into the order bundle.
     */
    private CarDetailBean carDetailMsg;

    /**
     * 获取评论的list
     *
     * @param id
     * @param pageNo
     */
    private void carComment(String id, int pageNo) {
        // Uses the same time-and-digest signing as carDetail but sends only the car id and page
        // number.
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String summaryKey = "SUMMARY_SALT_PLACEHOLDER" + currentTime;
        String token = DigestUtils.md5Hex(summaryKey);
        String url = "https://www.carrental.example/api/comment";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", id);
        mapParams.put("pageNo", pageNo + "");
        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", token);
        showProgress();
        OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                return string;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                hideProgress();
            }

            @Override
            public void onResponse(Object o, int i) {
                String string = o.toString();
                hideProgress();
                CarsCommentBean response = null;
                try {
                    response = new Gson().fromJson(string, CarsCommentBean.class);
                    if ("0".equals(response.getCode())) {
                        List<CarsCommentBean.DataBean.CommentsBean> comList = response.getData().getComments();
                        // The average feeds the rating bar, and the total is shown in full-width
                        // parentheses.
                        float dAvg = (float) response.getData().getAvg();
                        int dTotal = response.getData().getTotal();
                        mRbComment.setRating(dAvg);
                        mTotalNum.setText("（" + dTotal + "）");
                        // A null comment list leaves the previous entries in place; a non-null one
                        // replaces them entirely.
                        if (comList != null) {
                            mList.clear();
                            mList.addAll(comList);
                            cAdapter.notifyDataSetChanged();
                        }
                    } else if ("1".equals(response.getCode())) {
                        showToast(response.getMsg());
                    } else if ("-1".equals(response.getCode())) {
                        showToast(response.getMsg());
                        startAty(null, VerifyPhoneActivity.class, false);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
    }

    /**
     * Format.format takes the boxed Long as a Number of epoch milliseconds and renders it to the
     * minute in the default time zone.
     */
    public static String getStringDate(Long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Null until the first location fix; only the listener writes it.
     */
    private String latitude;
    private String longitude;

    @Bind(R.id.mListView)
    MaxListView mListView;
    @Bind(R.id.adapter_tv_name)
    TextView mTvName;
    @Bind(R.id.adapter_tv_name_car_number)
    TextView mNameCarNumber;
    @Bind(R.id.layout_evalute)
    RelativeLayout layoutEvalute;
    @Bind(R.id.daily_iv_msg)
    SimpleDraweeView mIvMsg;
    /**
     * 选择的开始时间和结束时间
     */
    @Bind(R.id.edt_take_the_car_time)
    TextView mTakeTheCarime;
    @Bind(R.id.edt_take_the_car)
    TextView mTakeTheCar;
    /**
     * 停车场地址
     */
    @Bind(R.id.tv_intrduce_address)
    TextView mIntrduceAddress;
    /**
     * 距离
     */
    @Bind(R.id.tv_distances)
    TextView mDistances;
    /**
     * 租车的特惠价格
     */
    @Bind(R.id.tv_special_offer)
    TextView mSpecialOffer;
    /**
     * 车型介绍
     */
    @Bind(R.id.daily_intrduce)
    TextView mDailyIntrduce;
    /**
     * 车型的电池容量
     */
    @Bind(R.id.daily_intrduce_capacitance)
    TextView mDailyIntrduceCapacitance;
    /**
     * 可续航里程
     */
    @Bind(R.id.daily_tv_mileage)
    TextView mDailyMileage;
    /**
     * 总里程数
     */
    @Bind(R.id.daily_tv_all_mileage)
    TextView mDailyAllMileage;
    /**
     * 年份
     */
    @Bind(R.id.daily_tv_year)
    TextView mDailyYear;
    /**
     * 单日意外险
     */
    @Bind(R.id.daily_accident_insurance)
    TextView mDailyAccidentInsurance;
    @Bind(R.id.rb_comment)
    RatingBar mRbComment;
    /**
     * 评论总数量
     */
    @Bind(R.id.tv_total_num)
    TextView mTotalNum;
    /**
     * Holds the rental quantity as text, which onClickView parses, rewrites and sends as qtyNum.
     */
    @Bind(R.id.txt_qty)
    TextView mQtyTxt;
    /**
     * Order button; setDetail sets its text and background from the rent status.
     */
    @Bind(R.id.tv_original_carforimmediately)
    TextView mOriginalCarforimmediately;
    /**
     * 保证金
     */
    @Bind(R.id.daily_tv_bond)
    TextView mDailyBond;

}
