/*
 * Lists map search results as rows that show each point's name above its address. Each row's two
 * text views are cached in a MyViewHolder kept in the row's tag, so a recycled row skips the
 * inflate and the lookups and only has its texts replaced.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import vway.me.zxfamily.R;

/**
 * 地址适配器
 */
public class MapSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfo> mPlaceList;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, so later changes to it appear after notifyDataSetChanged. It
     * must be non-null because getCount reads its size.
     */
    public MapSearchAdapter(Context context, List<PoiInfo> datas) {
        this.mContext = context;
        this.mPlaceList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mPlaceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlaceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_search_map, parent, false);
            viewHolder = new MyViewHolder();
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.adapter_tv_name_addess);
            viewHolder.tvDetailAddress = (TextView) convertView.findViewById(R.id.adapter_tv_detail_msg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, since a recycled row still holds the previous point's
        // name and address.
        viewHolder.tvAddress.setText(mPlaceList.get(position).name);
        viewHolder.tvDetailAddress.setText(mPlaceList.get(position).address);
        return convertView;
    }

    static class MyViewHolder {
        //地址
        TextView tvAddress;
        //细节地址
        TextView tvDetailAddress;
    }
}
