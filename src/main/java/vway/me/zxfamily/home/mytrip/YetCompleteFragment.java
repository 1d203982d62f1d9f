/*
 * Shows the user's trip orders for one fixed status in a pull-to-refresh list, which it requests
 * page by page. Pulling down, init and a matching MyEvent each reset to page 1 and replace the
 * rows; pulling up asks for the next page and appends its rows. submitOrder signs each request
 * with an MD5 summary of a fixed prefix, the session token and the current time. Its callback
 * reads the shared isRefresh and mPageNo fields to decide whether to clear the list or roll the
 * page back.
 */
package vway.me.zxfamily.home.mytrip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.base.BaseToolbarFragment;
import vway.me.zxfamily.model.bean.MyTripBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.quick.BaseAdapterHelper;
import vway.me.zxfamily.quick.QuickAdapter;
import vway.me.zxfamily.utils.SystemUtil;

public class YetCompleteFragment extends BaseToolbarFragment {

	/**
	 * Backing list shared with mAdapter; after init it is only cleared and refilled in place, so
	 * the adapter always sees the same list object.
	 */
	private List<MyTripBean.DataBean.ListBean> mList = null;
	private QuickAdapter<MyTripBean.DataBean.ListBean> mAdapter;
	@Bind(R.id.pull_list_view)
    PullToRefreshListView mPListView;
	private ListView mListView;
	/**
	 * True when the pending request reloads page 1 and replaces the rows, false for a pull-up that
	 * appends rows; every caller sets it right before calling submitOrder.
	 */
	private boolean isRefresh = true;
	private boolean isFirst = true;
	private int mPageNo = 1;
	
	@Override
	protected int getBodyLayoutResId() {
		return R.layout.fragment_yetcomplete;
	}

	@Override
	protected int getMenuLayoutResId() {
		return 0;
	}

	@Override
	public void onEventMainThread(Object obj) {
		// Only events from this fragment or from DelayActivity trigger a reload from page 1; any
		// other event is ignored.
		if (obj instanceof MyEvent) {
			MyEvent event = (MyEvent) obj;
			String source = event.getSource();
			if ("YetCompleteFragment".equals(source) || "DelayActivity".equals(source)) {
				mPageNo = 1;
				isRefresh = true;
				submitOrder(mPageNo);
			}
		}
	}

	@Override
	protected void init() {
		goneView(mToolbar);
		mList = new ArrayList<>();
		mPageNo = 1;
		isRefresh = true;
		// For item type 0 the row shows the rent days and the car name; any other type shows the
		// rent minutes and a fixed label instead of a name. A pay status of 0 shows the unpaid
		// label, and any other value shows the paid label.
		mAdapter = new QuickAdapter<MyTripBean.DataBean.ListBean>(mContext,R.layout.item_my_trip,mList) {
			@Override
			protected void convert(BaseAdapterHelper helper, MyTripBean.DataBean.ListBean item,int position) {
				helper.setText(R.id.tv_account_time,item.getCreate_date());
				helper.setText(R.id.tv_mytrip_complete,item.getOrder_status());
				helper.setText(R.id.iv_account_numberforcar,item.getCar_license());
				if (item.getPay_status() == 0) {
					helper.setText(R.id.tv_mytrip_pay_status,"待支付");
				}else{
					helper.setText(R.id.tv_mytrip_pay_status,"已支付");
				}
				if (item.getType() == 0) {
					helper.setText(R.id.iv_account_money,item.getRent_days()+"天");
					helper.setText(R.id.iv_account_name,item.getCar_name());
				}else{
					helper.setText(R.id.iv_account_money,item.getRent_minutes()+"分钟");
					helper.setText(R.id.iv_account_name,"时租车辆");
				}
			}
		};

		mListView = mPListView.getRefreshableView();
		// BOTH enables pull-down reload and pull-up paging; the proxy is requested with (false,
		// true), so the three labels below change only the footer loading layout.
		mPListView.setMode(PullToRefreshBase.Mode.BOTH);

		mPListView.getLoadingLayoutProxy(false, true)
				.setPullLabel(getString(R.string.pull_to_load));
		mPListView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.data_loading));
		mPListView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(getString(R.string.release_to_load));

		mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The mode is set back to BOTH on every reload.
				mPListView.setMode(PullToRefreshBase.Mode.BOTH);
				mPageNo = 1;
				isRefresh = true;
				submitOrder(mPageNo);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page advances before the request is sent; a failed pull-up or one with no rows
				// takes it back.
				mPageNo++;
				isRefresh = false;
				submitOrder(mPageNo);
			}
		});
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyTripBean.DataBean.ListBean mtResult = (MyTripBean.DataBean.ListBean) parent.getItemAtPosition(position);

				Bundle bundle = new Bundle();
				// The detail screen receives only the clicked order's id and car name, plus the
				// marker extra below.
				bundle.putString("id",mtResult.getId());
				bundle.putString("name",mtResult.getCar_name());

                // mytrip跳转到详情页面。
                bundle.putString("mytrip","mytrip");
				startAty(bundle,LeaseMessageActivity.class,false);
			}
		});

		// Loads page 1 only after the adapter and listeners are in place, so the response has a
		// list to fill.
		submitOrder(mPageNo);
	}

	@Override
	protected void onClickView(View v) {
	}

	/**
	 * 获取订单列表 order/list
	 * @param pageNo
	 */
	private void submitOrder(final int pageNo) {
		String sessionToken = mPreferenceHelper.getValue("sessionToken");

		// With no token the user is sent to phone verification and no request is made;
		// onRefreshComplete still runs so that the pull indicator stops.
		if (TextUtils.isEmpty(sessionToken)) {
			startAty(null, VerifyPhoneActivity.class, false);
			mPListView.onRefreshComplete();
		} else {

		String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
		// The summary is the MD5 hex of a fixed prefix, the token and the same timestamp sent as
		// timeStamp, so both values must come from one currentTime reading.
		String summaryKey = "YOUR_SUMMARY_SALT" + sessionToken + currentTime;
		String summary = DigestUtils.md5Hex(summaryKey);
		String url = "https://app.example/api/order/list";

		showProgress();
		Map<String, String> mapParams = new HashMap<>();
		mapParams.put("credential", sessionToken);
		mapParams.put("pageNo",pageNo+"");
		// status 1 picks the set of orders this list shows; it is the same for every request from
		// this fragment.
		mapParams.put("status","1");
		mapParams.put("timeStamp",currentTime);
		mapParams.put("summary",summary);

		OkHttpUtils.post()
				.params(mapParams)
				.url(url)
				.build()
				.execute(new Callback() {
					@Override
					public Object parseNetworkResponse(Response response, int id) throws Exception {
						// Reads the whole body as a String, which is the object onResponse
						// receives.
						String responseValue = response.body().string();
						return responseValue;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// Only a pull-up is rolled back: for example, if page 3 fails, mPageNo
						// goes back to 2, so the next pull-up asks for page 3 again.
						if (!isRefresh) {
							mPageNo--;
						}
						// unbind sets mPListView to null, so this callback can arrive after the
						// view is gone.
						if (mPListView != null) {
							mPListView.onRefreshComplete();
						}
						showToast("请求失败！");
						hideProgress();
					}

					@Override
					public void onResponse(Object response, int id) {
						String res = response.toString();
						hideProgress();
						try {
							MyTripBean mrResult = new Gson().fromJson(res, MyTripBean.class);
							// A pull-up that gets a non-zero code or a null or empty list undoes
							// its increment; for example, an empty page 4 puts mPageNo back to 3.
							// A refresh keeps page 1.
							if (!isRefresh && (!"0".equals(mrResult.getCode())
									|| mrResult.getData().getList() == null || mrResult.getData().getList().isEmpty())) {
								mPageNo--;
							}
							// Code 0 with rows: a refresh clears the list and then adds them, and
							// a pull-up appends them; a null list leaves the rows as they are.
							// Code 1 only shows the message, and -1 shows it and opens phone
							// verification with this fragment named as the source.
							if ("0".equals(mrResult.getCode())) {
								List<MyTripBean.DataBean.ListBean> mrList = mrResult.getData().getList();
								if (mrList != null) {
									if (isRefresh){
										mList.clear();
									}
									mList.addAll(mrList);
									mAdapter.notifyDataSetChanged();
								}
							}else if ("1".equals(mrResult.getCode()))
							{
								showToast(mrResult.getMsg());
							}else if ("-1".equals(mrResult.getCode())){
								showToast(mrResult.getMsg());
								Bundle bundle = new Bundle();
								bundle.putString("BaseActivity","YetCompleteFragment");
								startAty(bundle, VerifyPhoneActivity.class, false);
							}
						} catch (JsonSyntaxException e) {
							e.getStackTrace();
							// Malformed JSON counts as a failure for paging, so a pull-up is
							// rolled back.
							if (!isRefresh) {
								mPageNo--;
							}
						}

					}
					@Override
					public void onAfter(int id) {
						super.onAfter(id);
						if (mPListView != null) {
							mPListView.onRefreshComplete();
						}
					}
				});

		}
	}
}
