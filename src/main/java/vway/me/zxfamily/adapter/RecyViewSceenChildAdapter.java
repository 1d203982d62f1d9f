/*
 * Shows one filter group's options as tappable frames and keeps the selection in each option's
 * select flag. Item 0 stands apart from the rest: choosing it clears every other option, and
 * choosing any other option clears item 0. Several non-zero options may be on at the same time. A
 * tap only changes flags and then calls notifyDataSetChanged, and the rebind redraws the colors
 * and attaches new listeners that match the new state.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.model.bean.SceenMessageBean;

/**
 * 筛选的adapter
 */
public class RecyViewSceenChildAdapter extends RecyclerView.Adapter<RecyViewSceenChildAdapter.ViewHolder> {


    private int width;

    private Context mContext;

    private List<SceenMessageBean.DataBean.DataBeanBean> mOptionList;

    private LayoutInflater mInflater;

    public RecyViewSceenChildAdapter(Context mContext, List<SceenMessageBean.DataBean.DataBeanBean> sList) {
        this.mContext = mContext;
        this.mOptionList = sList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SceenMessageBean.DataBean.DataBeanBean dataBean = mOptionList.get(position);
        holder.tvTitle.setText(mOptionList.get(position).getValue());

        // Selected options get the selected frame and the logo color, and unselected ones get the
        // plain frame and the word color. Both cases are set on every bind because holders are
        // reused.
        if (mOptionList.get(position).isSelect()) {
            holder.mLayoutFragme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_frame_select));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorLogo));

            holder.mLayoutFragme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the options that are currently selected. The tapped option is one of
                    // them, so the count is at least 1.
                    int iValue = 0;
                    for (int i = 0; i < mOptionList.size(); i++) {
                        if (mOptionList.get(i).isSelect()) {
                            iValue++;
                        }
                    }
                    // The last selected option cannot be turned off. With only B selected, a tap
                    // on B does nothing. With B and C selected, a tap on B leaves just C.
                    if (iValue != 1) {
                        dataBean.setSelect(false);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {

            holder.mLayoutFragme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_edit_sceen_shape));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.word_color));
            holder.mLayoutFragme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with items 0, 2 and 3 where only 0 is on, tapping 2 turns 0 off
                    // and 2 on, and 3 keeps its state.
                    if (position != 0) {

                        mOptionList.get(0).setSelect(false);
                        dataBean.setSelect(true);

                    } else {
                        // Here the tapped item is item 0, so dataBean is item 0. The loop turns it
                        // on and every other option off, so if 2 and 3 were on, only 0 is on
                        // afterwards.
                        for (int i = 0; i < mOptionList.size(); i++) {

                            if (i == 0) {

                                dataBean.setSelect(true);
                            } else {
                                mOptionList.get(i).setSelect(false);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mOptionList == null ? 0 : mOptionList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //实例化展示的view
        View itemView = mInflater.inflate(R.layout.adapter_item_child_sceen, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout mLayoutFragme;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_special_all);
            mLayoutFragme = (RelativeLayout) itemView.findViewById(R.id.layout_fragme);
        }
    }


}
