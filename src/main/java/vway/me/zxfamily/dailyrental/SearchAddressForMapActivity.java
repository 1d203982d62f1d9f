/*
 * Two-stage address search. Each text change asks SuggestionSearch for suggestions, which fill a
 * RecyclerView whose adapter is given eBus. A MyEvent with source SearchAdapter then runs a city
 * POI search using its command as the keyword, and the results fill the place list. Picking a
 * place returns its name, its coordinates and a distance from a one-shot location fix, with the
 * caller's userMsg as the result code. The location client and both searches are released in
 * onDestroy.
 */
package vway.me.zxfamily.dailyrental;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.adapter.MapSearchAdapter;
import vway.me.zxfamily.adapter.SearchRecyclerAdapter;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.Tools;

/**
 * 搜索送取车地址：输入关键字列出联想词，点联想词列出地点，点地点返回（resultCode 为传入的 userMsg）
 * key 地点、latitude、longitudes、distance（距我的公里数，超出送车范围 dDistance 时为 "-1"）
 */
public class SearchAddressForMapActivity extends BaseActivity {

    private final List<SuggestionResult.SuggestionInfo> mSuggestions = new ArrayList<>();
    private final List<PoiInfo> mPlaces = new ArrayList<>();
    private SearchRecyclerAdapter mSuggestionAdapter;
    private MapSearchAdapter mPlaceAdapter;
    private SuggestionSearch mSuggestionSearch;
    private PoiSearch mPoiSearch;
    private LocationClient mLocClient;
    /**
     * Null until the first fix arrives. While it is null, choose reports the distance as "0".
     */
    private LatLng myLatLng;

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.search_address);
        showView(mCenterTitleTxt);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Stopping after one callback keeps the first fix as the reference point for all
                // distances.
                mLocClient.stop();
            }
        });
        mLocClient.start();

        RecyclerView suggestionView = (RecyclerView) findViewById(R.id.rv_search_suggest);
        suggestionView.setLayoutManager(new LinearLayoutManager(this));
        mSuggestionAdapter = new SearchRecyclerAdapter(this, mSuggestions, eBus);
        suggestionView.setAdapter(mSuggestionAdapter);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                mSuggestions.clear();
                // Each result replaces the whole suggestion list.
                mSuggestions.addAll(result.getAllSuggestions());
                mSuggestionAdapter.notifyDataSetChanged();
            }
        });
        ((EditText) findViewById(R.id.et_search_key)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including the one that leaves the field empty.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString().trim()));
            }
        });

        ListView placeView = (ListView) findViewById(R.id.lv_search_place);
        mPlaceAdapter = new MapSearchAdapter(this, mPlaces);
        placeView.setAdapter(mPlaceAdapter);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                mPlaces.clear();
                mPlaces.addAll(result.getAllPoi());
                mPlaceAdapter.notifyDataSetChanged();
            }
        });
        placeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the place adapter's items to be PoiInfo.
                choose((PoiInfo) parent.getItemAtPosition(position));
            }
        });
    }

    private void choose(PoiInfo place) {
        String distance = "0";
        if (myLatLng != null) {
            // DistanceUtil returns metres, so dividing by 1000 gives kilometres; 3500 m becomes
            // 3.5.
            double km = DistanceUtil.getDistance(myLatLng, place.location) / 1000;
            String range = mPreferenceHelper.getValue("dDistance");
            // With dDistance "3", a place 3.5 km away gives "-1", while one 2.5 km away gives the
            // formatted number. An empty or missing dDistance never marks a place as out of range.
            distance = !TextUtils.isEmpty(range) && km > Double.parseDouble(range) ? "-1" : Tools.getStringForNumber(km);
        }
        Intent intent = new Intent();
        intent.putExtra("key", place.name);
        intent.putExtra("latitude", place.location.latitude + "");
        // The key is longitudes, with the s, and callers must read that exact name.
        intent.putExtra("longitudes", place.location.longitude + "");
        intent.putExtra("distance", distance);
        // When the userMsg extra is absent, the result code is 0.
        setResult(getIntent().getIntExtra("userMsg", 0), intent);
        finish();
    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof MyEvent && "SearchAdapter".equals(((MyEvent) event).getSource())) {
            // The event's command is the keyword for the city POI search.
            mPoiSearch.searchInCity(new PoiCitySearchOption().keyword(((MyEvent) event).getCommand()));
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first, so EventBus is unregistered before the searches are destroyed and no
        // event can start a search on a destroyed PoiSearch.
        super.onDestroy();
        mLocClient.stop();
        mSuggestionSearch.destroy();
        mPoiSearch.destroy();
    }
}
