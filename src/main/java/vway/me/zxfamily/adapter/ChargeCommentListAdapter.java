/*
 * Binds a list of charge-station comments to rows of the shared evaluate layout, one row per
 * comment, showing name, text, date and star rating. The list is kept by reference, so the count
 * and rows follow whatever the caller has put in it by the time the list redraws.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.model.bean.ChargeCommentListBean;

public class ChargeCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ChargeCommentListBean.DataBean.CommentsBean> commentList;

    public ChargeCommentListAdapter(Context context, List<ChargeCommentListBean.DataBean.CommentsBean> datas) {
        this.mContext = context;
        this.commentList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not identify a comment once the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses CommentAdapter's holder type, which works because both adapters inflate the same
        // layout and share this package; the tag on any recycled row is that type, so the cast on
        // the reuse branch holds.
        CommentAdapter.MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_evaluate, parent, false);
            viewHolder = new CommentAdapter.MyViewHolder();
            viewHolder.rbComment = (RatingBar) convertView.findViewById(R.id.rb_comment_rating);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.adapter_tv_name);
            viewHolder.tvIntroduce = (TextView) convertView.findViewById(R.id.adapter_tv_introduct_messsage);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.adapter_tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentAdapter.MyViewHolder) convertView.getTag();
        }

        // Every field is set on every bind, so a recycled row shows nothing from the comment it
        // held before.
        ChargeCommentListBean.DataBean.CommentsBean commentsMsg = commentList.get(position);
        viewHolder.tvName.setText(commentsMsg.getMem_name());
        viewHolder.tvIntroduce.setText(commentsMsg.getContent());
        viewHolder.tvTime.setText(commentsMsg.getCreate_date());
        viewHolder.rbComment.setRating(commentsMsg.getStar());

        return convertView;
    }

    static class MyViewHolder {
        public TextView tvName;
        public TextView tvIntroduce;
        public RatingBar rbComment;
        public TextView tvTime;
    }
}
