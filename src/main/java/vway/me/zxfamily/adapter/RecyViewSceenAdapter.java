/*
 * Shows filter groups, one row per group, with the group's title above a nested three-column grid
 * of its options. Each bind builds a fresh RecyViewSceenChildAdapter over that group's own option
 * list. The child adapter records choices in the select flags of those same option objects, so
 * whoever holds the group list can read the selections from it.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.model.bean.SceenMessageBean;
import vway.me.zxfamily.view.FullyGridLayoutManager;

/**
 * 筛选的adapter
 */
public class RecyViewSceenAdapter extends RecyclerView.Adapter<RecyViewSceenAdapter.ViewHolder> {


    private int width;

    private Context mContext;

    private List<SceenMessageBean.DataBean> mFilterList;

    private LayoutInflater mInflater;

    /**
     * The list may be null, in which case getItemCount reports zero rows.
     */
    public RecyViewSceenAdapter(Context mContext, List<SceenMessageBean.DataBean> sList) {
        this.mContext = mContext;
        this.mFilterList = sList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvTitle.setText(mFilterList.get(position).getValue());

        List<SceenMessageBean.DataBean.DataBeanBean> dataBeanBean = mFilterList.get(position).getData();
        // A group whose option list is null or empty gets no layout manager or adapter in this
        // bind, so only its title is set.
        if (dataBeanBean != null && dataBeanBean.size() != 0) {
            // FullyGridLayoutManager with span 3 places options three to a line, so seven options
            // take three lines.
            holder.lvScreen.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
            RecyViewSceenChildAdapter skiAdapter = new RecyViewSceenChildAdapter(mContext, dataBeanBean);
            holder.lvScreen.setAdapter(skiAdapter);
        }


    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //实例化展示的view
        View itemView = mInflater.inflate(R.layout.adapter_item_charge_sceen, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView lvScreen;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.item_pop_title);
            lvScreen = (RecyclerView) itemView.findViewById(R.id.recycler_pop_screen);
        }
    }


}
