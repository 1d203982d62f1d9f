/*
 * Lists rental cars as cards priced per day. Each card shows the car's picture, name, plate, star
 * rating, body design and battery range, plus a special price beside a struck-through original
 * price. Tapping a card opens DailtrentMessageActivity with the car's id in the bundle under
 * "carId". Views are located through ButterKnife's Bind fields when each holder is created, so
 * binding only fills in values.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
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

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {


    private Context mContext;

    private List<CarListBean.DataBean.CarsBean> carList;

    /**
     * The list is kept by reference and may be null, which getItemCount treats as empty.
     */
    public RecyclerViewAdapter(Context mContext, List<CarListBean.DataBean.CarsBean> carLists) {
        this.mContext = mContext;
        carList = carLists;
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dailtrent, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {
        View view = holder.mView;
        // Each bind replaces the listener, so a reused card opens the car that was bound to it
        // last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is read from the list when the tap happens, at the position fixed at bind
                // time.
                bundle.putString("carId", carList.get(position).getId());
                CommonUtil.startActivity(mContext, bundle, DailtrentMessageActivity.class, false);
            }
        });

        // Strike-through is added to the paint's flags, so the original price is drawn struck through.
        holder.tvIntrduce.getPaint().setFlags(holder.tvIntrduce.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_name.setText(carList.get(position).getName());
        // E.g. price 99 and market price 128 give "特价 99.0元/天" and "原价：128.0元/天".
        holder.tv_special_offer.setText("特价" + " " + carList.get(position).getPrice() + "元/天");
        holder.tvIntrduce.setText("原价：" + carList.get(position).getMkt_price() + "元/天");
        holder.tv_car_number.setText(carList.get(position).getLicense());
        holder.mrbrComment.setRating(carList.get(position).getComment_star());
        holder.tv_introduction.setText(carList.get(position).getBody_design());
        // For example, a range of 300 shows as "纯电动/可持续里程：300km".
        holder.tv_distence.setText("纯电动/可持续里程：" + carList.get(position).getBattery_distance() + "km");

        // SdUtil.loadingImg fills the SimpleDraweeView from the car's gallery value.
        SdUtil.loadingImg(holder.iv_icon, mContext, carList.get(position).getGallerys());

    }


    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * The whole card view, kept so that onBindViewHolder can attach the card's click listener.
         */
        public final View mView;
        /**
         * The adapter that created this holder, passed in by onCreateViewHolder.
         */
        RecyclerViewAdapter rAdapter;

        public ViewHolder(View view, RecyclerViewAdapter rAdapters) {
            super(view);
            ButterKnife.bind(this, view);
            rAdapter = rAdapters;
            mView = view;
        }

    }


}
