/*
 * Comments tab of a station's details. init hides the fragment's own toolbar, reads stationID from
 * the arguments, and wires up the rating bar, the total, the list and the add button; then it
 * loads page 1. The request is signed with an MD5 of the secret key plus the timestamp. Code "0"
 * sets the bar to the average, the total in full-width brackets and the list; other codes toast
 * the server message. A MyEvent from SubmitCommentActivity or ChargingCommentFragment reloads the
 * list, and the add button opens the submit page with the same stationID.
 */
package vway.me.zxfamily.charge.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import vway.me.zxfamily.R;
import vway.me.zxfamily.adapter.ChargeCommentListAdapter;
import vway.me.zxfamily.base.BaseToolbarFragment;
import vway.me.zxfamily.charge.SubmitCommentActivity;
import vway.me.zxfamily.constants.Constants;
import vway.me.zxfamily.model.bean.ChargeCommentListBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 充电站详情的评价 Tab：评分、评价列表，"我要评价"进入评价页，评价成功后刷新
 */
public class ChargingCommentFragment extends BaseToolbarFragment {

    /**
     * Final list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps its reference.
     */
    private final List<ChargeCommentListBean.DataBean.CommentsBean> mList = new ArrayList<>();
    private ChargeCommentListAdapter mAdapter;
    private RatingBar mRbComment;
    private TextView mTotal;
    /**
     * Station id from the arguments key stationID. It is sent as station_id and passed on to the
     * submit page.
     */
    private String stationID;

    @Override
    protected void init() {
        goneView(mToolbar);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stationID = bundle.getString("stationID");
        }
        // init runs before the fragment's view is handed back, so the views are found from the inflated root
        View root = mToolbar.getRootView();
        mRbComment = (RatingBar) root.findViewById(R.id.rb_charge_comment);
        mTotal = (TextView) root.findViewById(R.id.tv_charge_comment_total);
        mAdapter = new ChargeCommentListAdapter(mContext, mList);
        ((ListView) root.findViewById(R.id.lv_charge_comment)).setAdapter(mAdapter);
        // The click goes through onClickView, which opens the submit page whichever view was
        // clicked.
        root.findViewById(R.id.tv_charge_comment_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(v);
            }
        });
        stationComments();
    }

    @Override
    protected void onClickView(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("stationID", stationID);
        startAty(bundle, SubmitCommentActivity.class, false);
    }

    private void stationComments() {
        // The timestamp is both sent as timeStamp and hashed into summary as md5Hex(SECRET_KEY +
        // currentTime), so both fields must use this one string.
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("station_id", "" + stationID);
        // Only the first page is requested, here and on every reload.
        mapParams.put("pageNo", "1");
        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", DigestUtils.md5Hex(Constants.SECRET_KEY + currentTime));
        // The dialog is always closed: both onError and onResponse call hideProgress first.
        showProgress();
        OkHttpUtils.post().params(mapParams).url(Constants.COMMENT_STATIONLIST).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The raw body string is what reaches onResponse as object.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
            }

            @Override
            public void onResponse(Object object, int id) {
                hideProgress();
                try {
                    ChargeCommentListBean response = new Gson().fromJson(object.toString(), ChargeCommentListBean.class);
                    // Code "0" means success. For avg 4.5 and total 12, the bar is set to 4.5 and
                    // the label reads （12）. The list is replaced, not appended to.
                    if ("0".equals(response.getCode())) {
                        mRbComment.setRating((float) response.getData().getAvg());
                        mTotal.setText("（" + response.getData().getTotal() + "）");
                        mList.clear();
                        mList.addAll(response.getData().getComments());
                        mAdapter.notifyDataSetChanged();
                    } else if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.getStackTrace();
                }
            }
        });
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_charge_comment;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
        // Either source reloads page 1 and replaces what is shown.
        if (event instanceof MyEvent && ("SubmitCommentActivity".equals(((MyEvent) event).getSource())
                || "ChargingCommentFragment".equals(((MyEvent) event).getSource()))) {
            stationComments();
        }
    }
}
