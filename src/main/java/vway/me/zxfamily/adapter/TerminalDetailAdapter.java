/*
 * Lists the parts of a charging session, one row per detail entry, each showing its start and end
 * time, its electricity charge and its service charge. Rows are cached through MyViewHolder in the
 * view tag. Every getView call refills all three texts, so a recycled row shows only the current
 * entry.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.model.bean.ChargingDetailBean;
import vway.me.zxfamily.utils.Tools;

/**
 * 充电明细适配器
 */
public class TerminalDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChargingDetailBean.DataBean.DetailsBean> mDetailList;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference and must be non-null, since getCount reads its size.
     */
    public TerminalDetailAdapter(Context context, List<ChargingDetailBean.DataBean.DetailsBean> datas) {
        this.mContext = context;
        this.mDetailList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_terminal_detail, parent, false);
            viewHolder = new MyViewHolder();
            //充电时间
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.adapter_tv_time);
            //服务费
            viewHolder.tvService = (TextView) convertView.findViewById(R.id.adapter_tv_service);
            // 电费
            viewHolder.tvElectricity = (TextView) convertView.findViewById(R.id.adapter_tv_electricity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        //充电开始时间
        String startTime = mDetailList.get(position).getDetailStartTime();
        String sTime = Tools.toForTime(startTime);
        //充电结束时间
        String endTime = mDetailList.get(position).getDetailEndTime();
        String eTime = Tools.toForTime(endTime);

        // The start time goes on the first line and the end time on the second, each as returned
        // by Tools.toForTime.
        viewHolder.tvTime.setText(sTime + "\n" + eTime);
        // Each amount is shown as its getter returns it, after a ￥ sign, so 12.5 shows as "￥12.5".
        // No rounding is done here.
        viewHolder.tvElectricity.setText("￥" + mDetailList.get(position).getDetailElecMoney());
        viewHolder.tvService.setText("￥" + mDetailList.get(position).getDetailSeviceMoney());
        return convertView;
    }

    static class MyViewHolder {
        //时间
        TextView tvTime;
        //服务费
        TextView tvService;
        //电费
        TextView tvElectricity;
    }
}
