/*
 * Shows the detail page for one charging station. init reads the station name, coordinates and ID
 * from the fragment arguments, inflates a header into the list and posts a signed detail request.
 * When the reply's code is "0", setMessageForDetail fills the header views, and the connector list
 * is copied into mList and handed to a new ChargingMessageListAdapter. The phone and map header
 * rows read sTel, strLatitude and strLongitude, which only that reply sets, so both clicks do
 * nothing until a successful reply has arrived. A code of "1" shows the server message as a toast;
 * other codes and request errors leave the page unfilled.
 */
package vway.me.zxfamily.charge.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.coco_sh.cocolib.utils.CommonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.adapter.ChargingMessageListAdapter;
import vway.me.zxfamily.base.BaseToolbarFragment;
import vway.me.zxfamily.charge.MapLocationForFindActivity;
import vway.me.zxfamily.model.bean.ChargeStationDetailBean;
import vway.me.zxfamily.utils.SystemUtil;

public class ChargingDetailFragment extends BaseToolbarFragment {

    @Bind(R.id.lv_charge_message)
    ListView lv_charge;
    private ChargingMessageListAdapter adapter;

    SimpleDraweeView mDetailCharge;
    RatingBar rmRbretail;
    TextView mCompanyName;
    TextView mAddress;
    TextView mDistance;
    TextView mSightseeingMessage;
    TextView mChargerice;
    TextView mBusiness;
    TextView mDetailTel;
    TextView mChargePaystyle;
    TextView mChargeTerminal;
    TextView mChargeQuickFree1;
    TextView mChargeSlowree2;
    TextView mParkingFee;


    /**
     * Connector rows shown below the header. The same list instance goes to the adapter, so
     * replies clear and refill it rather than replace it.
     */
    private List<ChargeStationDetailBean.DataBean.ConnectorsBean> mList = null;

    /**
     * These four are filled from the detail reply and read by the header click listeners; they
     * stay null until then.
     */
    private String sTel;
    private String strLatitude;
    private String strLongitude;
    private String strStation;

    /**
     * Request parameters taken from the fragment arguments. If no arguments were given they stay
     * null, and the request then sends the text "null" for each.
     */
    private String latitude;
    private String longitude;
    private String stationID;



    @Override

    protected void init() {
        goneView(mToolbar);
        mList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("name");
            latitude = bundle.getString("latitude");
            longitude = bundle.getString("longitude");
            stationID = bundle.getString("stationID");

            mCenterTitleTxt.setText(name);
        }

        View mHeaderView = View.inflate(getContext(), R.layout.include_charge_detail, null);
        // The header is added only if the list has none yet, so running init again on the same
        // list does not stack a second header.
        final int number = lv_charge.getHeaderViewsCount();
        if (number == 0) {
            lv_charge.addHeaderView(mHeaderView);
            lv_charge.requestFocus();
        }

        mDetailCharge = (SimpleDraweeView) mHeaderView.findViewById(R.id.icon_detail_charge);
        rmRbretail = (RatingBar) mHeaderView.findViewById(R.id.rbr_detail);
        mCompanyName = (TextView) mHeaderView.findViewById(R.id.tv_company_name);
        mAddress = (TextView) mHeaderView.findViewById(R.id.txt_address);
        mDistance = (TextView) mHeaderView.findViewById(R.id.txt_distance);
        mSightseeingMessage = (TextView) mHeaderView.findViewById(R.id.tv_sightseeing_message);
        mChargerice = (TextView) mHeaderView.findViewById(R.id.tv_charge_price);
        mBusiness = (TextView) mHeaderView.findViewById(R.id.tv_business);
        mDetailTel = (TextView) mHeaderView.findViewById(R.id.tv_detail_tel);
        mChargeTerminal = (TextView) mHeaderView.findViewById(R.id.tv_charge_terminal);
        mChargeQuickFree1 = (TextView) mHeaderView.findViewById(R.id.tv_charge_free1);
        mParkingFee = (TextView) mHeaderView.findViewById(R.id.tv_parking_fee);


        RelativeLayout mLayoutel = (RelativeLayout) mHeaderView.findViewById(R.id.layout_tel);
        mLayoutel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing needs a number from the reply. ACTION_DIAL only opens the dialer with
                // the number filled in; it does not place the call.
                if (!TextUtils.isEmpty(sTel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        });

        RelativeLayout mLayoutMap = (RelativeLayout) mHeaderView.findViewById(R.id.layout_map);
        mLayoutMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only latitude is checked because both coordinates are set together from the same
                // reply.
                if (!TextUtils.isEmpty(strLatitude)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", "" + strLatitude);
                    bundle.putString("longitude", "" + strLongitude);
                    startAty(bundle, MapLocationForFindActivity.class, false);
                }
            }
        });


        // The company name is blank until a reply has filled the header, so the request is sent
        // only while the header is still empty.
        String strCompanyName = mCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(strCompanyName)) {
            chargeStationdetail();
        }

        mChargeSlowree2 = (TextView) mHeaderView.findViewById(R.id.tv_charge_free2);
        mChargePaystyle = (TextView) mHeaderView.findViewById(R.id.tv_charge_paystyle);


    }

    /**
     * Builds a fresh adapter over mList each time a reply arrives and attaches it to the list.
     */
    private void getSpecKindImagesMsg(String strStations) {
        adapter = new ChargingMessageListAdapter(mContext, mList, strStations);
        lv_charge.setAdapter(adapter);
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_charge_detail;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object obj) {

    }

    //充电站详收信息
    private void chargeStationdetail() {
        // request signature: MD5 of the shared key plus the timestamp
        String timeStamp = SystemUtil.getCurrentTime(System.currentTimeMillis());
        // The summary is the MD5 hex digest of the key text followed by the same timeStamp that is
        // sent as a parameter, so both must use this one value.
        String strsummary = "YOUR_SUMMARY_KEY" + timeStamp;
        String summary = DigestUtils.md5Hex(strsummary);

        String url = "https://www.appserver.example/api/charge/stationDetail";
        // Both onError and onResponse hide this progress indicator again.
        showProgress();

        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("latitude", "" + latitude);
        mapParams.put("longitude", "" + longitude);
        mapParams.put("id", "" + stationID);
        mapParams.put("timeStamp", timeStamp);
        mapParams.put("summary", summary);

        OkHttpUtils.post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs off the main thread and hands the raw body text to onResponse.
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        String json = response.toString();
                        hideProgress();
                        try {
                            ChargeStationDetailBean mlData;
                            Gson gson = new Gson();
                            mlData = gson.fromJson(json, ChargeStationDetailBean.class);

                            // Codes are compared as strings, and "0" means success.
                            if ("0".equals(mlData.getCode())) {
                                ChargeStationDetailBean.DataBean.StationBean stationMsg = mlData.getData().getStation();
                                // Stored as text for the map click handler.
                                strLatitude = "" + stationMsg.getStationLat();
                                strLongitude = "" + stationMsg.getStationLng();
                                setMessageForDetail(mlData);

                                List<ChargeStationDetailBean.DataBean.ConnectorsBean> resList = mlData.getData().getConnectors();
                                // A null connector list leaves the previous rows and adapter in
                                // place.
                                if (resList != null) {
                                    mList.clear();
                                    mList.addAll(resList);
                                    getSpecKindImagesMsg(strStation);
                                }

                            } else if ("1".equals(mlData.getCode())) {
                                showToast(mlData.getMsg());
                            } else if ("-1".equals(mlData.getCode())) {
                            }
                        } catch (JsonSyntaxException e) {
                            e.getStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the station fields into the header views. An empty site guide hides its row, and a
     * zero electricity price or an empty parking fee is shown as free.
     */
    private void setMessageForDetail(ChargeStationDetailBean mlData) {
        ChargeStationDetailBean.DataBean.StationBean stationMsg = mlData.getData().getStation();
        final int width = CommonUtil.getDisplayProperty(mContext).getWidth();
        // The image is decoded at 30% of the display width on each side. For example, a
        // 1080-pixel-wide screen gives 1080*3/10 = 324, so the resize is 324x324.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(stationMsg.getPictures()))
                .setResizeOptions(new ResizeOptions(width * 3 / 10, width * 3 / 10))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        mDetailCharge.setController(controller);



        mCompanyName.setText(stationMsg.getStationName());
        mAddress.setText(stationMsg.getAddress());
        // For example, a distance of 2.5 shows as 距离:2.5km.
        mDistance.setText("距离:" + stationMsg.getDistances() + "km");

        if (TextUtils.isEmpty(stationMsg.getSiteGuide())) {
            mSightseeingMessage.setVisibility(View.GONE);
        } else {
            mSightseeingMessage.setText(stationMsg.getSiteGuide());
        }
        // Only a price of exactly zero shows as free. Otherwise the number is followed by the
        // per-kWh unit, so 1.2 gives 1.2元/度电.
        if (stationMsg.getElePrice() == 0.00 || stationMsg.getElePrice() == 0.00) {
            mChargerice.setText("充电单价:免费");
        } else {
            mChargerice.setText(stationMsg.getElePrice() + "元/度电");
        }
        mChargePaystyle.setText("支付方式:" + stationMsg.getPayment());
        if (TextUtils.isEmpty(stationMsg.getParkFee())) {
            mParkingFee.setText("停车费:免费");
        } else {
            mParkingFee.setText("停车费:" + stationMsg.getParkFee());
        }
        mBusiness.setText("营业时间:周一至周日:" + stationMsg.getBusineHours());
        mDetailTel.setText(stationMsg.getStationTel());


        sTel = stationMsg.getStationTel();
        // These counts come from the data level, not from the station. For example, 2 free of 4
        // quick connectors shows 空闲2/总数4.
        mChargeTerminal.setText("充电终端(" + mlData.getData().getTotalNum() + ")");
        mChargeQuickFree1.setText("空闲" + mlData.getData().getFreeQuickNum() + "/总数" + mlData.getData().getTotalQuickNum());
        mChargeSlowree2.setText("空闲" + mlData.getData().getFreeSlowNum() + "/总数" + mlData.getData().getTotalSlowNum());


    }


}
