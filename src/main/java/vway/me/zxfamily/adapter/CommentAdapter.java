/*
 * Shows a list of car comments, one row per comment with the commenter's name, text, creation date
 * and star rating, using the evaluate row layout. Each row's child views are found once when it is
 * inflated and kept in a MyViewHolder set as the view's tag. Later binds of a recycled row take
 * the holder from the tag and overwrite all four fields.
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
import vway.me.zxfamily.model.bean.CarsCommentBean;

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarsCommentBean.DataBean.CommentsBean> mCommentList;
    private LayoutInflater mInflater;

    public CommentAdapter(Context context, List<CarsCommentBean.DataBean.CommentsBean> datas) {
        this.mContext = context;
        this.mCommentList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a comment when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_evaluate, parent, false);
            viewHolder = new MyViewHolder();
            viewHolder.rbComment= (RatingBar) convertView.findViewById(R.id.rb_comment_rating);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.adapter_tv_name);
            viewHolder.tvIntroduce = (TextView) convertView.findViewById(R.id.adapter_tv_introduct_messsage);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.adapter_tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        CarsCommentBean.DataBean.CommentsBean commentsMsg=mCommentList.get(position);
        viewHolder.tvName.setText(commentsMsg.getMem_name());
        viewHolder.tvIntroduce.setText(commentsMsg.getContent());
        viewHolder.tvTime.setText(commentsMsg.getCreate_date());
        viewHolder.rbComment.setRating(commentsMsg.getStar());

        return convertView;
    }

    /**
     * This holder is package-visible and is also used by ChargeCommentListAdapter on the same
     * layout, so its four fields must stay in step with that layout's ids for both adapters.
     */
    static class MyViewHolder {
        public TextView tvName;
        public TextView tvIntroduce;
        public RatingBar rbComment;
        public TextView tvTime;
    }
}
