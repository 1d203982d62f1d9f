/*
 * Turns a list of charging-station records into rows showing type and operator, name, address, a
 * connector count, price, distance, a fast or slow icon and a thumbnail loaded through Fresco.
 * getView inflates a row once and keeps its child views in a MyViewHolder stored as the view's
 * tag. On each bind it reads the station at the given position and writes its values into those
 * views.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.coco_sh.cocolib.utils.CommonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.model.bean.ChargingStationsListBean;

public class ChargingListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChargingStationsListBean.DataBean.StationsBean> mStationList;
    private LayoutInflater mInflater;

    public ChargingListAdapter(Context context, List<ChargingStationsListBean.DataBean.StationsBean> datas) {
        this.mContext = context;
        this.mStationList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mStationList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and stop matching a station once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_charging_list, parent, false);
            viewHolder = new MyViewHolder();

            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.adapter_tv_name_addess);
            viewHolder.iconCharge = (SimpleDraweeView) convertView.findViewById(R.id.icon_charge);
            viewHolder.mAddress = (TextView) convertView.findViewById(R.id.adapter_tv_address);
            viewHolder.itemive = (TextView) convertView.findViewById(R.id.adapter_tv_live);
            viewHolder.mFree = (TextView) convertView.findViewById(R.id.adapter_tv_free);
            viewHolder.mPower = (TextView) convertView.findViewById(R.id.adapter_tv_power);
            viewHolder.mDistance = (TextView) convertView.findViewById(R.id.adapter_tv_distance);
            viewHolder.mItemQuickorlow= (ImageView) convertView.findViewById(R.id.item_quickorlow);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // Station type codes map to fixed labels; a code outside the seven listed keeps the empty
        // string, so the label becomes two spaces followed by the operator name.
        int stationType = mStationList.get(position).getStationType();
        String strStation="";
        if (stationType ==1){
            strStation="公共";
        }else if (stationType==50){
            strStation="个人";
        }else if (stationType==100){
            strStation="公交";
        }else if(stationType==101){
            strStation="环卫";
        }else if(stationType==102){
            strStation="物流";
        }else if(stationType==103){
            strStation="出租车";
        }else if (stationType ==255){
            strStation="其他";
        }

        viewHolder.itemive.setText(strStation+"  "+mStationList.get(position).getOperatorName());
        viewHolder.tvAddress.setText(mStationList.get(position).getStationName());
        viewHolder.mAddress.setText(mStationList.get(position).getAddress());
        viewHolder.mFree.setText("空闲 "+mStationList.get(position).getTotalConnNum());
        // The thumbnail is decoded at 30% of the screen width on both sides; on a 1080-pixel-wide
        // screen 1080*3/10 gives 324, and multiplying before dividing keeps integer math from
        // truncating the ratio 3/10 to zero.
        int screenWidth = CommonUtil.getDisplayProperty(mContext).getWidth();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mStationList.get(position).getPictures()))
                .setResizeOptions(new ResizeOptions(screenWidth*3/10, screenWidth*3/10))
                .build();

        // A new controller is built on each bind and replaces the one on the recycled drawee, so
        // the view switches to this station's picture rather than keeping the last one shown.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();

        viewHolder.iconCharge.setController(controller);
        // The quick-connector count arrives as a string; only the exact text "0" picks the slow
        // icon, and any other value, null included, picks the quick icon.
        if ("0".equals(mStationList.get(position).getQuickConnNum())){
            viewHolder.mItemQuickorlow.setImageResource(R.drawable.icon_slow);
        }else {
            viewHolder.mItemQuickorlow.setImageResource(R.drawable.icon_quick);
        }
        // A price of exactly 0.0 shows the free label; any other price is printed followed by the
        // per-kWh unit, so 1.2 becomes "1.2元/度电".
        if (mStationList.get(position).getElePrice() == 0.0||mStationList.get(position).getElePrice() ==0.0){
            viewHolder.mPower.setText("免费");
        }else {
            viewHolder.mPower.setVisibility(View.VISIBLE);
            viewHolder.mPower.setText(mStationList.get(position).getElePrice()+"元/度电");
        }
        // A distance of 0.0 hides the field; the other branch must set VISIBLE again because a
        // recycled row may have been hidden by an earlier bind.
        if (mStationList.get(position).getDistances() == 0.0||mStationList.get(position).getDistances() ==0.0){
            viewHolder.mDistance.setVisibility(View.GONE);
        }else {
            viewHolder.mDistance.setVisibility(View.VISIBLE);

            viewHolder.mDistance.setText(mStationList.get(position).getDistances()+"km");
        }




        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    static class MyViewHolder {
        TextView tvAddress;
        SimpleDraweeView iconCharge;
        TextView mAddress;
        TextView itemive;
        TextView mFree;
        TextView mPower;
        TextView mDistance;
        ImageView mItemQuickorlow;
    }
}
