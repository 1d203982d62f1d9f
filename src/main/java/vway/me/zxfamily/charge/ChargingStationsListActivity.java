/*
 * Shows a paged, pull-to-refresh list of charging stations near a location passed in the intent
 * extras. The list is fed by two near-identical POSTs to the station-list endpoint: one for the
 * default, search and sort paths, and one that sends the filter map built in the filter popup. A
 * third request fetches the filter groups once. The shared fields pageNo, isRefresh and inValue
 * decide which page is fetched, whether results replace or extend mList, and which request the
 * pull gestures repeat. Both popups anchor below the ll_fm_header view.
 */
package vway.me.zxfamily.charge;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import vway.me.zxfamily.adapter.ChargingListAdapter;
import vway.me.zxfamily.adapter.RecyViewSceenAdapter;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.charge.popup.ScreenPopupWindow;
import vway.me.zxfamily.charge.popup.SortPopupWindow;
import vway.me.zxfamily.model.bean.ChargingStationsListBean;
import vway.me.zxfamily.model.bean.SceenMessageBean;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.view.FullyGridLayoutManager;

/**
 * -充电站列表
 */
public class ChargingStationsListActivity extends BaseActivity  {


	@Bind(R.id.iv_sort)
	ImageView mSort;
	@Bind(R.id.iv_screen)
	ImageView mScreen;
	@Bind(R.id.tv_no_have)
	TextView mNoHave;

	@Bind(R.id.lv_charge)
	PullToRefreshListView mPListView;
	/**
	 * True when the next response should replace mList (page 1), false when it should append
	 * (pull-up paging).
	 */
	private boolean isRefresh = true;
	private boolean isFirst = true;
	private int pageNo = 1;// 当前页数
	/**
	 * Selects the request mode: 2 initial load, 3 keyword search, 1 sorted, 4 filtered. loadPage
	 * only checks for 4, and chargeStationList only sends order fields for 1.
	 */
	private int inValue = -2;
	private List<ChargingStationsListBean.DataBean.StationsBean> mList = new ArrayList<ChargingStationsListBean.DataBean.StationsBean>();
	private ChargingListAdapter srdapter;
	private String longitude;
	private String latitude;
	@Bind(R.id.edt_search_charging)
	EditText mSearchCharging;
	private String orderField = "";//排序字段
	private String orderDirection = "";//排序方式
	private ListView mListView;
	private SceenMessageBean response = null;
	private List<SceenMessageBean.DataBean> sceenList = null;
	private RecyViewSceenAdapter skiAdapter = null;
	private String strSearch = "";
	/**
	 * Index of the last chosen sort row, handed to each new SortPopupWindow.
	 */
	private int iPosition = 0;
	private SortPopupWindow sortWindow;
	private ScreenPopupWindow screenWindow;
	/**
	 * Filter parameters chosen in the filter popup; chargeStationLists also writes paging and
	 * signing keys into this same map, so it is cleared before each new filter submit.
	 */
	private Map<String, String> hashMap = new HashMap<>();
	private String strValue = "";

	

	@Override
	protected void init() {
		// Runs after the layout is bound, because it touches mSearchCharging and mPListView
		// directly.
		showView(mCenterTitleTxt);
		mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
		mCenterTitleTxt.setText(R.string.charge_stations);
		Bundle bundle = getIntent().getExtras();
		// Without extras latitude and longitude stay null, and the requests then send the text
		// "null" because they build the values with "" + latitude.
		if (bundle != null) {
			latitude = bundle.getString("latitude");
			longitude = bundle.getString("longitude");
		}
		mSearchCharging.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the ACTION_DOWN of Enter triggers a search, so one key press does not fire
				// twice through its ACTION_UP.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					isRefresh = true;
					pageNo = 1;
					strSearch = mSearchCharging.getText().toString().trim();
					// A search drops any sort or filter mode, so later pulls go through
					// chargeStationList with the current keyword and no order fields.
					inValue = 3;
					chargeStationList(pageNo, inValue, "", "");
				}
				// Returning false lets the EditText still handle the Enter key itself.
				return false;
			}
		});
		
		// The refresh listener and adapter must be set up before the first request, because its
		// callback calls srdapter.notifyDataSetChanged().
		genDataModel();
		inValue = 2;
		chargeStationList(pageNo, inValue, "", "");
		// Prefetches the filter groups so the first tap on the filter button can open the popup
		// directly.
		chargeStation();
	}

	@Override
	@OnClick({ R.id.rl_fm_sort, R.id.rl_fm_screen_message, R.id.iv_delete_charge })
	protected void onClickView(View v)
	{

		switch (v.getId())
		{
		case R.id.rl_fm_sort://
			sortWindow = new SortPopupWindow(this, new onItemImageLoading(), iPosition);
			sortWindow.showAsDropDown(findViewById(R.id.ll_fm_header));
			break;
		case R.id.rl_fm_screen_message://
			// If the filter groups are not loaded yet, this tap only requests them and the user
			// must tap again; if the server returned a non-zero code, sceenList stays null and
			// nothing opens.
			if (response == null) {
				chargeStation();
			} else {
				if (sceenList != null) {
					LayoutInflater inflater = (LayoutInflater) getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					View mMenuView  = inflater.inflate(R.layout.dialog_screen_down, null);
					RecyclerView recyclerView = (RecyclerView) mMenuView.findViewById(R.id.recycler_pop_charge);
					TextView mComplete = (TextView) mMenuView.findViewById(R.id.txt_complete);
					TextView mCleanScreen = (TextView) mMenuView.findViewById(R.id.txt_clean_screen);
					recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 1));
					// A fresh adapter is built each time over the same sceenList, so selections
					// made earlier persist between openings.
					skiAdapter = new RecyViewSceenAdapter(this, sceenList);
					recyclerView.setAdapter(skiAdapter);
					mComplete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hashMap.clear();
							isRefresh = true;
							pageNo = 1;
							inValue = 4;// 筛选：上拉、下拉沿用筛选条件
							if (screenWindow != null) {
								screenWindow.dismiss();
							}
							// For each group the selected option keys are joined with commas, e.g.
							// options a and b selected give "a,b". A group whose result is exactly
							// "quanbu", the synthetic first option added in chargeStation, is left
							// out of hashMap; a group with nothing selected is sent with an empty
							// value.
							for (int i = 0; i < sceenList.size(); i++) {
								strValue = "";
								String strKey = sceenList.get(i).getKey();

								List<SceenMessageBean.DataBean.DataBeanBean> dataBeanList = sceenList.get(i).getData();
								for (int j = 0; j < dataBeanList.size(); j++) {
									if (dataBeanList.get(j).isSelect()) {
										if ("".equals(strValue)) {
											strValue = dataBeanList.get(j).getKey();
										} else {
											strValue = strValue + "," + dataBeanList.get(j).getKey();
										}
									}
								}
								String strValueM = strValue;
								if ("quanbu".equals(strValueM)) {

								} else {
									hashMap.put(strKey, strValueM);
								}
							}

							chargeStationLists(pageNo, hashMap);
						}
					});
					mCleanScreen.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Resets every group to just its first option selected and redraws the
							// popup; the station list is not reloaded until the user presses
							// complete.
							for (int i = 0; i < sceenList.size(); i++) {
								List<SceenMessageBean.DataBean.DataBeanBean> dataBeanList = sceenList.get(i).getData();
								for (int j = 0; j < dataBeanList.size(); j++) {
									if (j == 0) {
										dataBeanList.get(j).setSelect(true);
									} else {
										dataBeanList.get(j).setSelect(false);
									}
								}
							}
							skiAdapter.notifyDataSetChanged();
						}
					});
					screenWindow = new ScreenPopupWindow(this, new ScreenOnClick(), mMenuView);
					screenWindow.showAsDropDown(findViewById(R.id.ll_fm_header));

				}
			}
			break;
		case R.id.iv_delete_charge://
			mSearchCharging.setText("");
			break;
		}

	}

	@Override
	protected int getBodyLayoutResId() {
		return R.layout.activity_charge_station_list;
	}

	@Override
	protected int getMenuLayoutResId() {
		return 0;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void genDataModel() {

		// BOTH enables pull-down for a reload from page 1 and pull-up for the next page.
		mPListView.setMode(PullToRefreshBase.Mode.BOTH);// 设置可以上拉和下拉刷新
		mPListView.getLoadingLayoutProxy(false, true)// 设置上拉时的提示
				.setPullLabel(getString(R.string.pull_to_load));
		mPListView.getLoadingLayoutProxy(false, true)// 设置加载时的提示
				.setRefreshingLabel(getString(R.string.data_loading));
		mPListView.getLoadingLayoutProxy(false, true)// 设置释放加载更多时的提示
				.setReleaseLabel(getString(R.string.release_to_load));


		mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1 and replaces the list, keeping whichever mode
				// inValue holds.
				pageNo = 1;
				isRefresh = true;
				isFirst = true;
				loadPage();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the following page and appends; if the request fails, onError
				// steps pageNo back so the next pull-up retries the same page.
				pageNo = pageNo + 1;
				isRefresh = false;
				isFirst = true;
				loadPage();
			}
		});
		// The adapter wraps mList itself, so clearing or adding to mList followed by
		// notifyDataSetChanged is how the list is redrawn.
		if (srdapter == null) {
			srdapter = new ChargingListAdapter(mContext, mList);
			mListView = mPListView.getRefreshableView();
			mListView.setDividerHeight(0);// 去掉分隔线
			mListView.setAdapter(srdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item is read through the parent rather than by index into mList, because
					// the pull-to-refresh ListView may shift positions with a header.
					ChargingStationsListBean.DataBean.StationsBean sttionBean = (ChargingStationsListBean.DataBean.StationsBean) parent.getItemAtPosition(position);
					String name = sttionBean.getStationName();
					Bundle bundle = new Bundle();
					bundle.putString("name", name);
					bundle.putString("latitude", "" + latitude);
					bundle.putString("longitude", "" + longitude);
					bundle.putString("stationID", "" + sttionBean.getStationID());
					startAty(bundle, ChargingStationsListDetailActivity.class, false);
				}
			});
		}
	}

	/** 列表的第 pageNo 页：筛选后沿用筛选条件，否则按所选排序 */
	private void loadPage() {
		// Filtered mode resends the saved filter map; every other mode resends the current sort
		// fields, which chargeStationList only uses when inValue is 1.
		if (inValue == 4) {
			chargeStationLists(pageNo, hashMap);
		} else {
			chargeStationList(pageNo, inValue, orderField, orderDirection);
		}
	}

	/**
	 * 获取充电
	 */
	private void chargeStationLists(int pageNo, Map<String, String> params) {

		// Every request is signed the same way: the MD5 hex of a fixed prefix followed by the
		// formatted current time, sent with that same time as timeStamp.
		String registerTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
		String information = "YOUR_SUMMARY_KEY" + registerTime;
		String summary = DigestUtils.md5Hex(information);
		String url = "https://www.charging.example/api/charge/stationList";
		// The keyword is only added when not empty, unlike chargeStationList, which always sends
		// it.
		if (!"".equals(strSearch)) {
			params.put("keywords", strSearch);// 关键字
		}
		params.put("latitude", "" + latitude);// 纬度
		params.put("longitude", "" + longitude);// 经度
		params.put("pageNo", "" + pageNo);// 页面数
		params.put("timeStamp", registerTime);
		params.put("summary", summary);
		if (!isFirst) {
			showProgress();
		}
		// The callback's parseNetworkResponse turns the body into a String, and onResponse then
		// parses that String as JSON.
		OkHttpUtils.post().params(params).url(url).build().execute(new Callback() {

			@Override
			public Object parseNetworkResponse(Response response, int id)
					throws Exception {
				String string = response.body().string();
				return string;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				hideProgress();
				mPListView.onRefreshComplete();
				// Only a failed pull-up changes paging: e.g. pageNo went 2 to 3, the request
				// fails, pageNo returns to 2.
				if (!isRefresh) {
					ChargingStationsListActivity.this.pageNo--;
				}
			}

			@Override
			public void onResponse(Object response, int id) {

				String results = response.toString();
				hideProgress();
				try {
					ChargingStationsListBean result = new Gson().fromJson(results, ChargingStationsListBean.class);
					if ("0".equals(result.getCode())) {
						List<ChargingStationsListBean.DataBean.StationsBean> stationList = result.getData().getStations();
						if (stationList != null) {
							// The empty notice shows only when the new page is empty and either
							// replaces the list or the list has nothing yet; e.g. an empty page 3
							// after 20 loaded stations keeps the notice hidden.
							if (stationList.size() == 0 && (isRefresh || mList.isEmpty())) {
								mNoHave.setVisibility(View.VISIBLE);
							} else {
								mNoHave.setVisibility(View.GONE);
							}
							// Clearing happens after the response arrives, so the old rows stay
							// visible while page 1 reloads.
							if (isRefresh) {
								mList.clear();
							}
							mList.addAll(stationList);
							srdapter.notifyDataSetChanged();
						}

					} else if ("1".equals(result.getCode())) {
						showToast(result.getMsg());
					} else if ("-1".equals(result.getCode())) {
					}

					// onRefreshComplete is needed on every outcome so the pull indicator stops
					// spinning; a non-zero code leaves mList as it was.
					mPListView.onRefreshComplete();

				} catch (JsonSyntaxException e) {
					e.getStackTrace();
					mPListView.onRefreshComplete();
				}
			}


		});
	}


	/**
	 * 获取充电站
	 */
	private void chargeStationList(int pageNo, int inValue, String orderField, String orderDirection) {

		String registerTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
		String information = "YOUR_SUMMARY_KEY" + registerTime;
		String summary = DigestUtils.md5Hex(information);
		String url = "https://www.charging.example/api/charge/stationList";
		Map<String, String> params = new HashMap<String, String>();
		// Sort fields are sent only in sort mode, so the default and search paths get server
		// ordering.
		if (inValue == 1) {
			params.put("orderField", orderField);
			params.put("orderDirection", orderDirection);
		}
		// keywords is always sent here, empty string when no search is active.
		params.put("keywords", strSearch);// 关键字
		params.put("latitude", "" + latitude);// 纬度
		params.put("longitude", "" + longitude);// 经度
		params.put("pageNo", "" + pageNo);// 页面数
		params.put("timeStamp", registerTime);
		params.put("summary", summary);
		if (!isFirst) {
			showProgress();
		}
		OkHttpUtils.post().params(params).url(url).build().execute(new Callback() {

			@Override
			public Object parseNetworkResponse(Response response, int id)
					throws Exception {
				String string = response.body().string();
				return string;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				hideProgress();
				mPListView.onRefreshComplete();
				if (!isRefresh) {
					ChargingStationsListActivity.this.pageNo--;
				}
			}

			@Override
			public void onResponse(Object response, int id) {

				String results = response.toString();
				hideProgress();
				try {
					// The response handling matches chargeStationLists: code "0" fills or extends
					// mList, code "1" shows the server message.
					ChargingStationsListBean result = new Gson().fromJson(results, ChargingStationsListBean.class);
					if ("0".equals(result.getCode())) {
						List<ChargingStationsListBean.DataBean.StationsBean> stationList = result.getData().getStations();
						if (stationList != null) {
							if (stationList.size() == 0 && (isRefresh || mList.isEmpty())) {
								mNoHave.setVisibility(View.VISIBLE);
							} else {
								mNoHave.setVisibility(View.GONE);
							}
							if (isRefresh) {
								mList.clear();
							}
							mList.addAll(stationList);
							srdapter.notifyDataSetChanged();
						}

					} else if ("1".equals(result.getCode())) {
						showToast(result.getMsg());
					} else if ("-1".equals(result.getCode())) {
					}

					mPListView.onRefreshComplete();

				} catch (JsonSyntaxException e) {
					e.getStackTrace();
					mPListView.onRefreshComplete();
				}
			}


		});
	}


	/**
	 * 充电站筛选
	 */
	private void chargeStation() {
		String registerTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
		String information = "YOUR_SUMMARY_KEY" + registerTime;
		String summary = DigestUtils.md5Hex(information);
		String url = "https://www.charging.example/api/charge/stationCondition";
		Map<String, String> params = new HashMap<String, String>();
		params.put("timeStamp", registerTime);
		params.put("summary", summary);
		// Unlike the list requests, the progress indicator here is shown unconditionally.
		showProgress();
		OkHttpUtils.post().params(params).url(url).build().execute(new Callback() {

			@Override
			public Object parseNetworkResponse(Response response, int id)
					throws Exception {
				String string = response.body().string();
				return string;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				hideProgress();
				mPListView.onRefreshComplete();
			}

			@Override
			public void onResponse(Object o, int id) {

				String results = o.toString();
				hideProgress();
				try {
					// The parsed result is kept in the response field; onClickView uses its being
					// non-null to tell whether the groups were loaded.
					response = new Gson().fromJson(results, SceenMessageBean.class);
					if ("0".equals(response.getCode())) {
						sceenList = new ArrayList<SceenMessageBean.DataBean>();
						// 全部
						List<SceenMessageBean.DataBean> sceenBeanList = response.getData();
						// First pass builds a copy of each group whose option list starts with one
						// synthetic option keyed "quanbu", already selected.
						for (int j = 0; j < sceenBeanList.size(); j++) {
							SceenMessageBean.DataBean sceenBean = new SceenMessageBean.DataBean();
							sceenBean.setKey(sceenBeanList.get(j).getKey());
							sceenBean.setValue(sceenBeanList.get(j).getValue());
							List<SceenMessageBean.DataBean.DataBeanBean> sceenLists = new ArrayList<SceenMessageBean.DataBean.DataBeanBean>();
							SceenMessageBean.DataBean.DataBeanBean dataBean = new SceenMessageBean.DataBean.DataBeanBean();
							dataBean.setSelect(true);
							dataBean.setKey("quanbu");
							dataBean.setValue("全部");
							sceenLists.add(dataBean);
							sceenBean.setData(sceenLists);
							sceenList.add(sceenBean);
						}
						// Second pass appends the server's own options behind it by matching index
						// j, giving each group [synthetic option, server options...].
						for (int j = 0; j < sceenBeanList.size(); j++) {
							SceenMessageBean.DataBean sceenBean = sceenBeanList.get(j);
							List<SceenMessageBean.DataBean.DataBeanBean> dataBeanList = sceenBean.getData();
							// 剩余的
							for (int m = 0; m < dataBeanList.size(); m++) {
								SceenMessageBean.DataBean.DataBeanBean dBean = dataBeanList.get(m);
								sceenList.get(j).getData().add(dBean);
							}
						}

					} else if ("1".equals(response.getCode())) {
						showToast(response.getMsg());
					} else if ("-1".equals(response.getCode())) {
					}

				} catch (JsonSyntaxException e) {
					e.getStackTrace();
				}
			}


		});
	}

	public class onItemImageLoading implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Each row sets a sort field and direction (none, distances asc, elePrice asc,
			// elePrice desc, comment_star desc) and reloads from page 1 in sort mode 1; rows 2 to
			// 4 also grey the tapped row.
			switch (position) {
				case 0:
					iPosition = 0;
					sortWindow.dismiss();
					orderField = "";
					orderDirection = "";
					inValue = 1;
					isRefresh = true;
					pageNo = 1;
					chargeStationList(pageNo, inValue, orderField, orderDirection);
					break;
				case 1:
					iPosition = 1;
					sortWindow.dismiss();
					orderField = "distances";
					orderDirection = "asc";
					inValue = 1;
					isRefresh = true;
					pageNo = 1;
					chargeStationList(pageNo, inValue, orderField, orderDirection);
					break;
				case 2:
					iPosition = 2;
					sortWindow.dismiss();
					orderField = "elePrice";
					orderDirection = "asc";
					inValue = 1;
					isRefresh = true;
					pageNo = 1;
					view.setBackgroundResource(R.color.gray);
					chargeStationList(pageNo, inValue, orderField, orderDirection);
					break;
				case 3:
					iPosition = 3;
					sortWindow.dismiss();
					orderField = "elePrice";
					orderDirection = "desc";
					inValue = 1;
					isRefresh = true;
					pageNo = 1;
					view.setBackgroundResource(R.color.gray);
					chargeStationList(pageNo, inValue, orderField, orderDirection);
					break;
				case 4:
					iPosition = 4;
					sortWindow.dismiss();
					orderField = "comment_star";
					orderDirection = "desc";
					inValue = 1;
					isRefresh = true;
					pageNo = 1;
					view.setBackgroundResource(R.color.gray);
					chargeStationList(pageNo, inValue, orderField, orderDirection);
					break;
			}
		}
	}

	public class ScreenOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			}
		}
	}

	@Override
	public void onEventMainThread(Object message) {

	}
}
