/*
 * Shows a paged, pull-to-refresh list of rental cars for the stored dot, filterable by brand tabs
 * and sortable by price or rating. init shows the start and end times, genDataModel sets up the
 * list and adapter, then initViewPager sends the first request. Every request goes through the
 * carList method, which signs the POST with an MD5 summary and fills the carList field, the
 * adapter's backing list. The first successful response also builds the brand tabs. Pull gestures,
 * tab taps and sort taps change the shared pageNo, strBrand, orderField, orderDirection, isRefresh
 * and isFirst before calling it.
 */
package vway.me.zxfamily.dailyrental;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import vway.me.zxfamily.adapter.DailtrentCarAdapter;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.constants.Constants;
import vway.me.zxfamily.model.bean.CarListBean;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.view.SizeHelper;

public class DailtrentCarListActivity extends BaseActivity{
    @Bind(R.id.edt_take_the_car_time)
    TextView                        mTake_the_car_time;
    @Bind(R.id.edt_take_the_car)
    TextView                        mTake_the_car;
    @Bind(R.id.hs_activity_tabbar)
    HorizontalScrollView            hs_activity_tabbar;
    @Bind(R.id.ll_activity_tabbar_content)
    LinearLayout                    ll_activity_tabbar_content;
    @Bind(R.id.pull_list_view)
    PullToRefreshListView           mPListView;
    @Bind(R.id.iv_car_list_price)
    ImageView                       mCarListPrice;
    @Bind(R.id.iv_car_list_comment)
    ImageView                       mCarListComment;
    private   ListView              mListView;
    private   List<CarListBean.DataBean.CarsBean> mTopics = new ArrayList<>();

    private DailtrentCarAdapter     mAdapter;
    private float                   mCurrentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离
    /**
     * Tab model: index 0 is a name-only 全部 entry, followed by the server's brands in order, so a
     * tab's index equals its position here.
     */
    private List<CarListBean.DataBean.BrandsBean>   brandsList;
    /**
     * Backing list for mAdapter; it is cleared and refilled in place and then notifyDataSetChanged
     * is called, never reassigned.
     */
    private List<CarListBean.DataBean.CarsBean>     carList;
    /**
     * True makes the next successful response replace the list; false appends the response as the
     * next page.
     */
    private boolean                 isRefresh = true;
    /**
     * While true, carList skips showProgress, and carList sets it back to false on every call. So
     * only the first load and pull gestures, which set it to true again, run without the progress
     * dialog.
     */
    private boolean                 isFirst = true;
    private int                     pageNo = 1;// 第几页
    /**
     * -1 until the first successful response has built the brand tabs; any other value stops them
     * from being built again.
     */
    private int                     FIRST_INTO = -1;
    /**
     * Brand id of the selected tab, empty for 全部; pull gestures and sort taps reuse it, so they
     * keep the filter.
     */
    private String                  strBrand = "";
    /**
     * orderField and orderDirection stay null until a sort tap, and carList leaves null or empty
     * values out of the request.
     */
    private String                  orderField;
    private String                  orderDirection;
    /**
     * True means the next price tap sorts ascending and shows the up icon, and each tap flips it;
     * isUpOrDownComment does the same for comment_star.
     */
    private boolean                 isUpOrDownPrice = true;
    private boolean                 isUpOrDownComment = true;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.dailyrcent_car_list);
        showView(mCenterTitleTxt);

        // getExtras must be non-null and carry startTime and endTime; both are shown as-is in the
        // two time fields.
        Bundle bundle = getIntent().getExtras();
        String startTime = bundle.getString("startTime");
        String endTime = bundle.getString("endTime");

        mTake_the_car_time.setText(startTime);
        mTake_the_car.setText(endTime);

        // 存车辆开车，还车时间
        mPreferenceHelper.putValue("startTime", startTime);
        mPreferenceHelper.putValue("endTime", endTime);

        brandsList = new ArrayList<>();
        carList = new ArrayList<>();

        // genDataModel must run first, because it creates mAdapter, which the response callback
        // and sort taps notify.
        genDataModel();
        initViewPager();
    }


    private void initViewPager(){
        // Initial load: page 1, empty brand_id and null sort fields; isFirst is still true, so no
        // progress dialog appears.
        carList(pageNo, "", orderField, orderDirection);
    }

    /**
     * Builds one horizontal RadioGroup of 80 dp-wide buttons from bList and appends it to the tab
     * container; a second call would add a second row, which FIRST_INTO prevents.
     */
    private void initGroup(List<CarListBean.DataBean.BrandsBean> bList){
        RadioGroup myRadioGroup = new RadioGroup(getApplicationContext());
        myRadioGroup.clearCheck();
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);// 设置成横向
        ll_activity_tabbar_content.addView(myRadioGroup);// LinearLayout容器加载RadioGroup

		/*循环创建RadioButton*/
        String channel = "";
        for (int i = 0; i < bList.size(); i++) {
            channel = bList.get(i).getName();

            RadioButton radio = new RadioButton(getApplicationContext());
            radio.setButtonDrawable(android.R.color.transparent);//注意此处，将RadioButton的默认外形去掉
            radio.setBackgroundResource(R.drawable.radiobtn_selector);//用选择器替换RadioButton的默认背景
            ColorStateList csl = getResources().getColorStateList(R.color.radiobtn_text_color);
            radio.setTextColor(csl);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams((int) SizeHelper.dp2px(DailtrentCarListActivity.this, 80),
                    LinearLayout.LayoutParams.MATCH_PARENT, 17);
            radio.setLayoutParams(l);
            radio.setTextSize(15);
            radio.setGravity(Gravity.CENTER);
            radio.setText(channel); //设置RadioButton的文字
            radio.setTag(channel);
            myRadioGroup.addView(radio); //将RadioButton加载RadioGroup里
            // Each button gets its own ROnClick carrying its index, which maps back into
            // brandsList.
            radio.setOnClickListener(new ROnClick(i));
        }

        // Checks the first button (全部) only visually; no request is sent, since ROnClick fires
        // only on clicks.
        if (!bList.isEmpty()) {
            myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
        }

    }


    private void genDataModel(){

        // BOTH enables pull-down refresh and pull-up paging; getLoadingLayoutProxy(false, true)
        // selects only the end layout, so the labels below change only the pull-up footer.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 with isRefresh true, so the response replaces the
                // list, and isFirst true keeps the progress dialog hidden.
                pageNo = 1;
                isRefresh = true;
                isFirst = true;
                carList(pageNo, strBrand, orderField, orderDirection);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page and appends it; if the request fails, onError
                // moves pageNo back.
                pageNo++;
                isRefresh = false;
                isFirst = true;
                carList(pageNo, strBrand, orderField, orderDirection);
            }
        });


        // Created once and bound to the carList field, so later loads only need to notify it.
        if(mAdapter == null) {
            mAdapter = new DailtrentCarAdapter(mContext, carList);
            mListView = mPListView.getRefreshableView();
            mListView.setDividerHeight(0);  //设置ListView分割线高度 0
            mListView.setAdapter(mAdapter);
        }

    }

    /**
     * Click handler for one brand tab; index is the button's position, which equals its index in
     * brandsList.
     */
    public class ROnClick implements View.OnClickListener{
        private int index=0;
        public ROnClick(int i) {
            index=i;
        }

        @Override
        public void onClick(View v) {

            mCurrentCheckedRadioLeft = v.getLeft();//获取当前被点击按钮距离左侧的距离
            // hs_activity_tabbar.smoothScrollTo为将组件移动到指定位置
            // 此处让选中的RadioButton尽量靠中间显示
            int width = (int) SizeHelper.dp2px(mContext, 140);
            // Puts the tapped button's left edge 140 dp from the bar's left; with a left of 600 px
            // and 140 dp equal to 280 px, the bar scrolls to 320 px.
            hs_activity_tabbar.smoothScrollTo((int) mCurrentCheckedRadioLeft - width  ,0);

            // A new brand starts from page 1 and replaces the list; isFirst is left false here, so
            // the progress dialog shows.
            pageNo = 1;
            isRefresh = true;

            // Index 0 is the 全部 entry, which has no id, so it sends an empty brand_id instead of
            // reading brandsList.
            if (index == 0){
                strBrand = "";
                carList(pageNo, "", orderField, orderDirection);
            }else{
                strBrand = brandsList.get(index).getId();
                carList(pageNo, brandsList.get(index).getId(), orderField, orderDirection);
            }

        }

    }



    @Override
    @OnClick({ R.id.layout_car_list_price, R.id.layout_car_list_comment })
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_car_list_price:{

                // Each sort tap clears the visible rows at once, resets to page 1 and requests
                // with the new field and direction, keeping strBrand. The first price tap sends
                // asc with the up icon, the second sends desc with the down icon, and then the
                // cycle repeats.
                if (isUpOrDownPrice) {
                    isUpOrDownPrice = false;
                    mCarListPrice.setImageResource(R.drawable.up);

                    carList.clear();
                    mAdapter.notifyDataSetChanged();

                    orderField = "price";
                    orderDirection = "asc";
                    pageNo = 1;

                    carList(pageNo, strBrand, orderField, orderDirection);

                } else {    // 向上箭头

                    carList.clear();
                    mAdapter.notifyDataSetChanged();

                    orderField = "price";
                    orderDirection = "desc";
                    pageNo = 1;
                    isUpOrDownPrice = true;

                    mCarListPrice.setImageResource(R.drawable.down);

                    carList(pageNo, strBrand, orderField, orderDirection);
                }

                break;
            }

            case R.id.layout_car_list_comment:{

                // Same toggle for rating using comment_star; the price and rating flags are
                // independent, so switching field does not reset the other's flag or icon.
                if (isUpOrDownComment) {
                    carList.clear();
                    mAdapter.notifyDataSetChanged();

                    orderField = "comment_star";
                    orderDirection = "asc";
                    pageNo = 1;
                    isUpOrDownComment = false;

                    mCarListComment.setImageResource(R.drawable.up);

                    carList(pageNo, strBrand, orderField, orderDirection);
                } else {
                    carList.clear();
                    mAdapter.notifyDataSetChanged();

                    orderField = "comment_star";
                    orderDirection = "desc";
                    pageNo = 1;
                    isUpOrDownComment = true;

                    mCarListComment.setImageResource(R.drawable.down);

                    carList(pageNo, strBrand, orderField, orderDirection);
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_dailyrent_car_list;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    /**
     * Builds and posts one page request, then applies the result. pagerNo is the requested page,
     * brand is an id or empty for all brands, and oField and oDirection are sent only when
     * non-empty. The callback reads the pageNo and isRefresh fields as they stand when the
     * response arrives.
     */
    private void carList(int pagerNo, String brand, String oField, String oDirection){

        String dotId = mPreferenceHelper.getValue("dotId");

        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        String summaryKey = Constants.SECRET_KEY + currentTime;
        // summary is the MD5 hex of SECRET_KEY followed by currentTime, and the same currentTime
        // goes out as timeStamp, so both must come from this one call.
        String token = DigestUtils.md5Hex(summaryKey);

        // USER_CAR_LIST is a bare path, so it needs the base URL prefix here.
        String url = Constants.API_BASE_URL + Constants.USER_CAR_LIST;

        Map<String, String> mapParams = new HashMap<String, String>();

        mapParams.put("pageNo", ""+pagerNo);
        if (!TextUtils.isEmpty(oField)) {
            mapParams.put("orderField", oField);
        }
        if (!TextUtils.isEmpty(oDirection)) {
            mapParams.put("orderDirection", oDirection);
        }
        mapParams.put("dot_id", dotId);
        // brand_id is always sent, as an empty string when no brand is selected.
        mapParams.put("brand_id", brand);

        // startTimes and endTimes, distinct from the startTime and endTime keys stored in init,
        // hold epoch milliseconds as text. Each is formatted to minutes and padded with :00
        // seconds, and a non-numeric value makes Long.parseLong throw.
        if (!TextUtils.isEmpty(mPreferenceHelper.getValue("startTimes"))){
            String startTimes =
                    getStringDate(Long.parseLong(mPreferenceHelper.getValue("startTimes"))) + ":00";
            mapParams.put("startDate", startTimes);
        }

        if (!TextUtils.isEmpty(mPreferenceHelper.getValue("endTimes"))){
            String endTimes =
                    getStringDate(Long.parseLong(mPreferenceHelper.getValue("endTimes"))) + ":00";
            mapParams.put("endDate", endTimes);
        }

        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", token);

        // 是否首次请求
        if (!isFirst) {
            showProgress();
        }
        isFirst = false;

        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        // Reads the body as a String off the main thread; onResponse receives that
                        // String as Object.
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideProgress();
                        mPListView.onRefreshComplete();
                        // A failed page beyond the first moves pageNo back, so the next pull-up
                        // retries that page; page 1 is never decremented to 0.
                        if (pagerNo > 1) {
                            pageNo--;
                        }

                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        String string = o.toString();
                        hideProgress();

                        try {
                            CarListBean response = new Gson().fromJson(string, CarListBean.class);
                            // Codes match CodeValue. 0 is success, 1 shows the message, and -1
                            // shows the message and opens VerifyPhoneActivity. Any other code only
                            // ends the refresh.
                            if ("0".equals(response.getCode())) {

                                CarListBean.DataBean dList = response.getData();
                                List<CarListBean.DataBean.CarsBean> carLists = dList.getCars();

                                // Brand tabs come from the first successful response only,
                                // whichever call produced it.
                                if (FIRST_INTO == -1) {

                                    FIRST_INTO = 4;

                                    List<CarListBean.DataBean.BrandsBean> bList = dList.getBrands();
                                    // bResult carries only a name, which is why ROnClick
                                    // special-cases index 0.
                                    CarListBean.DataBean.BrandsBean bResult = new CarListBean.DataBean.BrandsBean();
                                    bResult.setName("全部");

                                    brandsList.add(bResult);
                                    brandsList.addAll(bList);

                                    initGroup(brandsList);

                                }

                                // A null cars list leaves the current rows untouched, even on a
                                // refresh.
                                if (carLists != null) {

                                    if (isRefresh){
                                        carList.clear();
                                    }

                                    carList.addAll(carLists);
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else if("1".equals(response.getCode())){
                                showToast(response.getMsg());
                            } else if ("-1".equals(response.getCode())){
                                showToast(response.getMsg());
                                startAty(null, VerifyPhoneActivity.class, false);
                            }

                            // onRefreshComplete runs after every parsed response and in the catch,
                            // so the pull indicator stops whatever the code or parse outcome.
                            mPListView.onRefreshComplete();

                        } catch (Exception e) {
                            e.getStackTrace();
                            mPListView.onRefreshComplete();
                        }

                    }
                });
    }

    /*
	 * 将时间戳转换为时间字符串
	 */
    public static String getStringDate(Long date) {
        // Formats epoch milliseconds in the default time zone as yyyy-MM-dd HH:mm; the formatter
        // is local to each call, so no instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

}
