/*
 * Lists sort options from a string array and marks one of them: the row whose index equals iPos
 * gets the background color, and every other row is white. iPos is set only in the constructor, so
 * showing a different choice needs a new adapter.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import vway.me.zxfamily.R;

/**
 * 列表排序适配器
 */
public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mOptionList;
    private LayoutInflater mInflater;
    private int iPos;

    /**
     * The array must be non-null because getCount reads its length. An iPos outside 0 to length-1
     * leaves no row marked.
     */
    public SortAdapter(Context context, String[] datas, int iPosition) {
        this.mContext = context;
        this.mOptionList = datas;
        iPos = iPosition;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mOptionList.length;
    }

    @Override
    public Object getItem(int position) {
        return mOptionList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_sort, parent, false);
            viewHolder = new MyViewHolder();
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_txt_price_low);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // Both branches set the background because a recycled row may still carry the mark. For
        // example, with iPos 1 and three options, only row 1 gets the background color.
        if (iPos == position) {
            viewHolder.tvTime.setBackgroundResource(R.color.background);
        } else {
            viewHolder.tvTime.setBackgroundResource(R.color.white);
        }
        viewHolder.tvTime.setText(mOptionList[position]);
        return convertView;
    }

    static class MyViewHolder {
        public TextView tvTime;
    }
}
