/*
 * Shows place suggestions from a Baidu map search as rows, with the keyword above the city and
 * district. A tap on a row does not return a value to the caller. Instead it posts a MyEvent
 * tagged "SearchAdapter" and carrying the suggestion's keyword on the EventBus passed to the
 * constructor, and subscribers on that bus act on it.
 */
package vway.me.zxfamily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;

import de.greenrobot.event.EventBus;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.model.respomse.MyEvent;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private Context mContext;

    private List<SuggestionResult.SuggestionInfo> suggestionList;
    private EventBus eBus;

    /**
     * The suggestion list and the bus are both kept by reference. A null list counts as no rows.
     */
    public SearchRecyclerAdapter(Context mContext, List<SuggestionResult.SuggestionInfo> suggestions, EventBus eBus) {
        this.mContext = mContext;
        suggestionList = suggestions;
        this.eBus = eBus;
    }

    @Override
    public SearchRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search_map, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(SearchRecyclerAdapter.ViewHolder holder, final int position) {
        View mView = holder.mView;
        holder.tvAddress.setText(suggestionList.get(position).key);
        // City and district are joined with no separator, so "北京" and "海淀区" give "北京海淀区".
        holder.tvDetailAddress.setText(suggestionList.get(position).city + suggestionList.get(position).district);
        holder.rayoutSearchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the keyword into a String, and a null keyword
                // becomes the text "null".
                eBus.post(new MyEvent("SearchAdapter", suggestionList.get(position).key + ""));

            }
        });

    }


    @Override
    public int getItemCount() {
        return suggestionList == null ? 0 : suggestionList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.adapter_tv_name_addess)
        TextView tvAddress;
        @Bind(R.id.adapter_tv_detail_msg)
        TextView tvDetailAddress;

        @Bind(R.id.rayout_search_map)
        RelativeLayout rayoutSearchMap;

        /**
         * The whole row view, kept on the holder. Taps are listened for on rayoutSearchMap.
         */
        public final View mView;
        SearchRecyclerAdapter rAdapter;

        public ViewHolder(View view, SearchRecyclerAdapter rAdapters) {
            super(view);
            ButterKnife.bind(this, view);
            rAdapter = rAdapters;
            mView = view;
        }

    }


}
