/*
 * Lists daily-rental cars, each row showing name, sale price and struck-through list price, plate,
 * comment stars, body description, battery range, an in-use marker and a picture loaded by SdUtil.
 * Rows are recycled through a ViewHolder whose fields ButterKnife fills in its constructor, and
 * the holder is kept as the view's tag. Tapping a row opens DailtrentMessageActivity with the
 * car's id under "carId".
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.coco_sh.cocolib.utils.CommonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.dailyrental.DailtrentMessageActivity;
import vway.me.zxfamily.model.bean.CarListBean;
import vway.me.zxfamily.utils.SdUtil;
import vway.me.zxfamily.utils.Tools;

public class DailtrentCarAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CarListBean.DataBean.CarsBean> carList;

    public DailtrentCarAdapter(Context context, List<CarListBean.DataBean.CarsBean> datas) {
        this.mContext = context;
        this.carList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and do not stay with a car when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_dailtrent, parent, false);
            // Inflating and binding happen only for new rows; a recycled row already carries a
            // bound holder in its tag.
            holder = new ViewHolder(convertView, this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture it; the listener is set again on each
        // bind, so a recycled row opens the car it now shows.
        final CarListBean.DataBean.CarsBean car = carList.get(position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("carId", car.getId());
                CommonUtil.startActivity(mContext, bundle, DailtrentMessageActivity.class, false);
            }
        });
        // Any nonzero rent status shows the in-use marker; both branches set visibility because
        // the row may have been recycled from another car.
        if (car.getRent_status() != 0) {
            holder.mListUse.setVisibility(View.VISIBLE);
        } else {
            holder.mListUse.setVisibility(View.GONE);
        }
        // The strike-through bit is OR-ed into the paint flags, so repeating this on every bind
        // leaves the flags unchanged after the first time.
        holder.tvIntrduce.getPaint().setFlags(holder.tvIntrduce.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_name.setText(car.getName());
        // Both prices go through Tools.getStringForNumber before the per-day unit is added.
        holder.tv_special_offer.setText("特价 " + Tools.getStringForNumber(car.getPrice()) + "元/天");
        holder.tvIntrduce.setText("原价：" + Tools.getStringForNumber(car.getMkt_price()) + "元/天");
        holder.tv_car_number.setText(car.getLicense());
        holder.mrbrComment.setRating(car.getComment_star());
        holder.tv_introduction.setText(car.getBody_design());
        holder.tv_distence.setText("纯电动/可持续里程：" + car.getBattery_distance()+"km");

        SdUtil.loadingImg(holder.iv_icon, mContext, car.getGallerys());
        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.adapter_iv_icon)
        SimpleDraweeView iv_icon;
        @Bind(R.id.adapter_tv_price)
        TextView tvIntrduce;
        @Bind(R.id.adapter_tv_name)
        TextView tv_name;
        @Bind(R.id.adapter_tv_special_offer)
        TextView tv_special_offer;
        @Bind(R.id.adapter_tv_name_car_number)
        TextView tv_car_number;
        @Bind(R.id.rbr_comment)
        RatingBar mrbrComment;
        @Bind(R.id.adapter_tv_introduction)
        TextView tv_introduction;
        @Bind(R.id.adapter_tv_distence)
        TextView tv_distence;
        @Bind(R.id.iv_list_use)
        ImageView mListUse;
        @Bind(R.id.adapter_layout_list)
        RelativeLayout layoutList;

        DailtrentCarAdapter rAdapter;
        public final View mView;

        public ViewHolder(View view, DailtrentCarAdapter rAdapters) {
            ButterKnife.bind(this, view);
            rAdapter = rAdapters;
            mView = view;
        }
    }
}
