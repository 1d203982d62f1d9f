/*
 * Lists the connectors of one charging station, each row showing id, name, parking-space number, a
 * status label, the connector type with its power, and a fast or slow icon. Rows are recycled
 * through a MyViewHolder kept as the view's tag, and each bind rewrites the fields from the
 * connector at that position. Tapping a row starts TerminalDetailActivity with the connector's id
 * in a Bundle under "connectorid".
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coco_sh.cocolib.utils.CommonUtil;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.charge.TerminalDetailActivity;
import vway.me.zxfamily.model.bean.ChargeStationDetailBean;

public class ChargingMessageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChargeStationDetailBean.DataBean.ConnectorsBean> mConnectorList;
    private LayoutInflater mInflater;

    public ChargingMessageListAdapter(Context context, List<ChargeStationDetailBean.DataBean.ConnectorsBean> datas, String strStations) {
        this.mContext = context;
        // The caller's list is kept by reference, so changes to it show up at the next redraw.
        this.mConnectorList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mConnectorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mConnectorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and stop matching a connector once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_charging_message_list, parent, false);
            viewHolder = new MyViewHolder();

            viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.adapter_tv_number);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.adapter_tv_name);
            viewHolder.tvCarNumber = (TextView) convertView.findViewById(R.id.adapter_tv_car_number);
            viewHolder.tvStation = (TextView) convertView.findViewById(R.id.adapter_tv_station);
            viewHolder.mDistance = (TextView) convertView.findViewById(R.id.adapter_tv_distance);
            viewHolder.icon_free = (ImageView) convertView.findViewById(R.id.icon_free);
            viewHolder.charge_list= (RelativeLayout) convertView.findViewById(R.id.layout_charge_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        viewHolder.tvNumber.setText("编号:" + mConnectorList.get(position).getConnectorID());
        viewHolder.tvName.setText("名称:" + mConnectorList.get(position).getConnectorName());
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed
        // placeholder instead of a park number.
        if (TextUtils.isEmpty(mConnectorList.get(position).getParkNo())) {
            viewHolder.tvCarNumber.setText("车位号:无");
        } else {
            viewHolder.tvCarNumber.setText("车位号:" + mConnectorList.get(position).getParkNo());
        }
        // Status codes 0 to 4 and 255 each map to a label; no other code changes the text, so such
        // a row keeps whatever the view already showed.
        int status = mConnectorList.get(position).getStatus();

        if (status == 0) {
            viewHolder.mDistance.setText("离网");
        } else if (status == 1) {
            viewHolder.mDistance.setText("空闲");
        } else if (status == 2) {
            viewHolder.mDistance.setText("占用(未充电)");
        } else if (status == 3) {
            viewHolder.mDistance.setText("占用(充电中)");
        } else if (status == 4) {
            viewHolder.mDistance.setText("占用(预约锁定)");
        } else if (status == 255) {
            viewHolder.mDistance.setText("故障");
        }


        // Connector types 1 to 4 map to labels; any other type leaves the label empty, so the text
        // starts with two spaces and then the power.
        int connectorType = mConnectorList.get(position).getConnectorType();
        String strConnector = "";
        if (connectorType == 1) {
            strConnector = "家电插座";
        } else if (connectorType == 2) {
            strConnector = "交流接口插座";
        } else if (connectorType == 3) {
            strConnector = "交流接口插头";
        } else if (connectorType == 4) {
            strConnector = "直流接口枪头";
        }

        double power = mConnectorList.get(position).getPower();
        viewHolder.tvStation.setText(strConnector + "  " + power + "kw");
        // Power below 30 counts as slow: 7.0 shows the slow icon, while 30.0 or 60.0 shows the
        // quick one.
        if (power < 30) {
            viewHolder.icon_free.setImageResource(R.drawable.icon_slow);
        } else {
            viewHolder.icon_free.setImageResource(R.drawable.icon_quick);
        }
        // The listener is replaced on every bind, so a recycled row never opens the connector it
        // showed before; the connector is looked up when the tap happens, from the list as it is
        // at that moment.
        viewHolder.charge_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("connectorid",mConnectorList.get(position).getConnectorID());
                CommonUtil.startActivity(mContext,bundle,TerminalDetailActivity.class,false);
            }
        });
        return convertView;
    }

    static class MyViewHolder {
        TextView tvNumber;
        TextView tvName;
        TextView tvCarNumber;
        TextView tvStation;
        TextView mDistance;
        ImageView icon_free;
        RelativeLayout charge_list;
    }
}
