/*
 * Shows the signed-in user's messages in a pull-to-refresh list with paging, plus an edit mode for
 * deleting several at once. init creates the list, adapter and refresh listener, then loads page
 * 1. messageCenter posts a signed request and either replaces or appends the returned messages
 * depending on isRefresh. The edit toggle flips per-item edit flags that the adapter turns into
 * selection icons, and taps on those icons set selected flags. The delete button joins the
 * selected ids into strAllId for deleteMessage, which reloads page 1 on success, and leaving by
 * the back icon or the back key posts an isReader event first.
 */
package vway.me.zxfamily.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.bean.MessageCenterBean;
import vway.me.zxfamily.model.bean.UpdateOrderBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;

public class MessageCenterActivity extends BaseActivity {

    @Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;
    @Bind(R.id.btn_select_close)
    Button mSelectClose;
    @Bind(R.id.tv_message_center)
    TextView mMessageCenter;
    @Bind(R.id.layout_message_center)
    RelativeLayout layoutMessageCenter;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_all_selsct)
    TextView mAllSelsct;
    @Bind(R.id.tv_center_right)
    TextView mCenmCenterRight;

    private QuickAdapter<MessageCenterBean.DataBean.MessagesBean> mAdapter;
    /**
     * Backing list shared with the adapter; it is created in init before the first load and
     * afterwards only cleared or appended to in place, so the adapter keeps seeing the same
     * instance.
     */
    private List<MessageCenterBean.DataBean.MessagesBean> mList = null;
    private ListView mListView;
    /**
     * True when the next successful load should replace mList (first load, pull down, after a
     * delete) and false when it should append (pull up); it also decides whether a failed load
     * rolls pageNo back.
     */
    private boolean isRefresh = true;
    /**
     * Checked before each list load; the progress indicator is shown only when this is false.
     */
    private boolean isFirst = true;
    /**
     * Page number of the most recent list request, starting at 1.
     */
    private int pageNo = 1;
    /**
     * Edit-mode state for the right title button: -1 means the normal view and -2 means editing;
     * any value other than -1 takes the leave-edit branch.
     */
    private int index = -1;

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected void init() {
        //初始化title
        goneView(mToolbar);
        mCenterTitleTxt.setText(R.string.message_center);
        showView(mCenterTitleTxt);
        // The list must exist before messageCenter runs, because its response handler writes into
        // mList.
        mList = new ArrayList<MessageCenterBean.DataBean.MessagesBean>();
        messageCenter(pageNo);
        // Each row's selection icon is visible only while the item is in edit mode and shows
        // select_have or select_null from the item's selected flag. Tapping the icon toggles that
        // flag and redraws the whole list.
        mAdapter = new QuickAdapter<MessageCenterBean.DataBean.MessagesBean>(mContext, R.layout.item_message_center, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, final MessageCenterBean.DataBean.MessagesBean item, int position) {
                if (item.isEdit()) {
                    helper.setVisible(R.id.iv_message_edit, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.iv_message_edit, View.GONE);
                }
                if (item.isSelected()) {
                    helper.setImageResource(R.id.iv_message_edit, R.drawable.select_have);
                } else {
                    helper.setImageResource(R.id.iv_message_edit, R.drawable.select_null);
                }
                helper.setOnClickListener(R.id.iv_message_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelected()) {
                            item.setSelected(false);
                        } else {
                            item.setSelected(true);
                        }
                        // Any previously collected id string is discarded; the delete button
                        // rebuilds it from the selected flags before every request.
                        strAllId = "";
                        mAdapter.notifyDataSetChanged();
                    }
                });
                helper.setText(R.id.account_tv_msg, item.getTitle());
                helper.setText(R.id.sidebar_tv_state, item.getContent());
                helper.setText(R.id.account_tv_time, item.getCreate_date());
            }
        };
        // BOTH enables pull-down refresh and pull-up loading; the (false, true) arguments select
        // only the bottom loading layout, so the labels set next apply to pull-up, not pull-down.
        mPListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.data_loading));
        mPListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
//刷新监听事件
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPListView.setMode(PullToRefreshBase.Mode.BOTH);           //每次进行上下拉刷新时，都重新设置刷新模式
                pageNo = 1;                             //每次刷新重新置为第一页
                isRefresh = true;
                isFirst = true;
                messageCenter(pageNo);

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 2 has loaded, a pull-up asks for page 3 and appends it; if
                // that request fails, onError sets pageNo back to 2, so the next pull-up retries
                // page 3.
                pageNo = pageNo + 1;
                isRefresh = false;
                isFirst = true;
                messageCenter(pageNo);
            }
        });
//拿到实际的ListView
        mListView = mPListView.getRefreshableView();
        // The adapter is set on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        mListView.setAdapter(mAdapter);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_all_selsct, R.id.tv_center_right, R.id.btn_select_close})
    protected void onClickView(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // The isReader event is posted before finishing; onKeyDown does the same, so both
                // exits notify listeners.
                eBus.post(new MyEvent("isReader", "isReader"));
                finish();
                break;
            case R.id.tv_all_selsct:
                // Marks every loaded message selected, including ones whose edit flag is off, and
                // only redraws; nothing is sent until the delete button is pressed.
                strAllId = "";
                for (int i = 0; i < mList.size(); i++) {
                    MessageCenterBean.DataBean.MessagesBean mDate = mList.get(i);
                    mDate.setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_center_right:
                // Entering edit mode switches the button text to cancel, shows select-all in place
                // of the back icon, sets every item's edit flag so rows show selection icons, and
                // reveals the bottom delete bar. The else branch undoes each of these and returns
                // index to -1.
                if (index == -1) {
                    index = -2;
                    mCenmCenterRight.setText("取消");
                    mAllSelsct.setVisibility(View.VISIBLE);
                    mBack.setVisibility(View.GONE);
                    for (int i = 0; i < mList.size(); i++) {
                        MessageCenterBean.DataBean.MessagesBean msg = mList.get(i);
                        msg.setEdit(true);
                    }
                    layoutMessageCenter.setVisibility(View.VISIBLE);
                    strAllId = "";
                    mAdapter.notifyDataSetChanged();
                } else {
                    strAllId = "";
                    for (int i = 0; i < mList.size(); i++) {
                        MessageCenterBean.DataBean.MessagesBean msg = mList.get(i);
                        // Selected flags are left as they were; only the edit flags are cleared.
                        msg.setEdit(false);
                    }
                    layoutMessageCenter.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    index = -1;
                    mCenmCenterRight.setText("编辑");
                    mAllSelsct.setVisibility(View.GONE);
                    mBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_select_close:
                strAllId = "";
                // Joins the selected ids with commas; for example, items 5 and 8 selected give
                // "5,8". With nothing selected, the request is still sent with an empty id.
                for (MessageCenterBean.DataBean.MessagesBean msg : mList) {
                    if (msg.isSelected()) {
                        strAllId = TextUtils.isEmpty(strAllId) ? msg.getId() : strAllId + "," + msg.getId();
                    }
                }
                deleteMessage(strAllId);
                break;
        }
    }

    @Override
    public void onEventMainThread(Object eventCenter) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item ids are handled; returning false leaves the menu item unconsumed.
        switch (item.getItemId()) {

        }
        return false;
    }

    /**
     * 选中消息的id，以逗号分隔
     */
    private String strAllId = "";

    /**
     * Posts the comma-separated ids with the same credential, timeStamp and summary fields as
     * messageCenter. Without a stored sessionToken, no request is made and the phone verification
     * screen opens instead.
     */
    private void deleteMessage(String strId) {
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            // summary is the MD5 hex of a fixed prefix, the session token and the current time,
            // concatenated in that order. The token and time are also sent as credential and
            // timeStamp, so all three must come from this same call.
            String summaryKey = new StringBuffer("SUMMARY_SALT_PLACEHOLDER").append(sessionToken).append(currentTime).toString();
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.server.example/api/member/messageDel";
            Map<String, String> mapParams = new HashMap();
            mapParams.put("id", strId);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            showProgress();
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // The whole body is read here as a string and handed to onResponse, which
                    // parses it with Gson.
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    hideProgress();
                    mPListView.onRefreshComplete();
                }

                @Override
                public void onResponse(Object o, int i) {
                    // onRefreshComplete is called on both success and error, so the list's refresh
                    // indicator stops whatever the outcome.
                    mPListView.onRefreshComplete();
                    String s = o.toString();
                    hideProgress();
                    try {
                        UpdateOrderBean response = new Gson().fromJson(s, UpdateOrderBean.class);
                        // Code "0" reloads page 1 with isRefresh true so deleted rows disappear,
                        // "1" only shows the server message, and "-1" shows it and opens phone
                        // verification; any other code is ignored.
                        if ("0".equals(response.getCode())) {
                            mAllSelsct.setVisibility(View.GONE);
                            mBack.setVisibility(View.VISIBLE);
                            showToast("删除成功！");
                            pageNo = 1;
                            isRefresh = true;
                            messageCenter(pageNo);
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            showToast(response.getMsg());
                            startAty(null, VerifyPhoneActivity.class, false);
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }
            });
        }
    }

    /**
     * 消息列表
     */
    private void messageCenter(int pagerNo) {
        // The parameter only fills the request's pageNo field; the callbacks read the pageNo field
        // and isRefresh as they are when the response arrives.
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)) {
            startAty(null, VerifyPhoneActivity.class, false);
        } else {
            String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
            String summaryKey = new StringBuffer("SUMMARY_SALT_PLACEHOLDER").append(sessionToken).append(currentTime).toString();
            String token = DigestUtils.md5Hex(summaryKey);
            String url = "https://www.server.example/api/member/messageList";
            Map<String, String> mapParams = new HashMap();
            mapParams.put("pageNo", "" + pagerNo);
            mapParams.put("credential", sessionToken);
            mapParams.put("timeStamp", currentTime);
            mapParams.put("summary", token);
            if (!isFirst) {
                showProgress();
            }
            OkHttpUtils.post().params(mapParams).url(url).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    hideProgress();
                    mPListView.onRefreshComplete();
                    // Only a failed pull-up rolls the page counter back; a failed refresh keeps
                    // pageNo at 1.
                    if (!isRefresh) {
                        pageNo = pageNo - 1;
                    }
                }

                @Override
                public void onResponse(Object o, int i) {
                    mPListView.onRefreshComplete();
                    String s = o.toString();
                    hideProgress();
                    try {
                        MessageCenterBean response = new Gson().fromJson(s, MessageCenterBean.class);
                        if ("0".equals(response.getCode())) {
                            if (response != null) {
                                // A null messages list leaves mList untouched, but the empty-state
                                // check below still runs.
                                List<MessageCenterBean.DataBean.MessagesBean> dList = response.getData().getMessages();
                                if (dList != null) {
                                    // Example: with 10 messages loaded and 10 returned, a
                                    // pull-down clears the list first and ends with 10, while a
                                    // pull-up ends with 20.
                                    if (isRefresh) {
                                        mList.clear();                //如果是刷新的话需要重新重置数据，或者可以在列表初始化时也进行重置
                                    }
                                    strAllId = "";
                                    mList.addAll(dList);
                                    mAdapter.notifyDataSetChanged();
                                }

                                // The empty-state text is shown only while no messages are loaded,
                                // for example after a refresh that returns an empty list.
                                if (mList.size() == 0) {
                                    mMessageCenter.setVisibility(View.VISIBLE);
                                } else {
                                    mMessageCenter.setVisibility(View.GONE);
                                }
                            }
                        } else if ("1".equals(response.getCode())) {
                            showToast(response.getMsg());
                        } else if ("-1".equals(response.getCode())) {
                            showToast(response.getMsg());
                            startAty(null, VerifyPhoneActivity.class, false);
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, returning true, after posting the same isReader event as the
        // back icon; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            eBus.post(new MyEvent("isReader", "isReader"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
