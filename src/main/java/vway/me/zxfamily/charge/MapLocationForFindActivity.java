/*
 * Guides the user on foot from the current GPS fix to a destination passed in the launching
 * intent, and records the position history on a Baidu map. Fixes arrive through the listener
 * registered in onCreate; the first one triggers StartRoutePlan, whose asynchronous walking-search
 * result fills pointList with route waypoints. Later fixes advance routeIndex along those
 * waypoints, append distances to a log file through save, and offer a replanning dialog when the
 * user is more than 100 m from the tracked waypoint. After the menu action clears the route, fixes
 * go through showRealtimeTrack and IsMove instead, which reuse pointList as a recorded track drawn
 * as a red polyline. saveArray writes pointList to preferences when the activity is destroyed.
 */
package vway.me.zxfamily.charge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.charge.map.Acc;
import vway.me.zxfamily.charge.map.PowerReceiver;

public class MapLocationForFindActivity extends Activity {
    private MapView map_v = null;
    private LocationClient locationClient = null;
    /**
     * Location request interval in milliseconds, passed to setScanSpan in init.
     */
    private final int time = 9000;
    private BaiduMap BaiDuMap;
    /**
     * Last fix handled by showRealtimeTrack, overwritten on each call.
     */
    private LatLng latLng;
    /**
     * True only until the first fix is handled; together with isGetRoute it decides which branch
     * the location listener takes.
     */
    private boolean isFirstLoc = true;
    /**
     * Set true by StartRoutePlan and false by the menu action; while true, every fix is matched
     * against the planned waypoints instead of being recorded by IsMove.
     */
    private boolean isGetRoute = false;//是否开始添加路线
    /**
     * Cleared as soon as the deviation dialog is shown and set again only when a new walking
     * result arrives, so the dialog appears at most once per planned route.
     */
    private boolean isGetNewRoute = true;//是否允许开启路线偏移回调
    private BitmapDescriptor bitmap;
    protected OverlayOptions overlay;
    /**
     * Holds the planned route's waypoints while guiding, or the recorded track after the menu
     * action; drawRealtimePoint draws whichever it holds.
     */
    private List<LatLng> pointList = new ArrayList<LatLng>();
    protected MapStatusUpdate msUpdate = null;
    private PolylineOptions polyline = null;
    /**
     * Latest raw fix from the listener, used by StartRoutePlan as the start node.
     */
    private LatLng ll;
    private Toolbar mapToolbar;
    private TextView mTitleCenter;
    private ProgressDialog progressDialog;
    private BitmapDescriptor StartBitmap;
    private BitmapDescriptor EndBitmap;
    protected OverlayOptions StartOverlay;
    protected OverlayOptions EndOverlay;
    /**
     * Stays null when the intent carries no extras.
     */
    private LatLng EndLL;//终点坐标
    private RoutePlanSearch mSearch;    // 搜索模块，也可去掉地图模块独立使用

    private SensorManager sm = null;
    private Acc acc = new Acc();
    private final Double MaxDistance = 90.0;
    /**
     * IsMove rejects fixes this many metres or less from the last stored point.
     */
    private final Double MinDistance = 2.0;
    private PowerReceiver powerReceiver = new PowerReceiver();
    /**
     * Static, so one lock object exists per process, created lazily in acquireWakeLock and
     * reachable from other classes.
     */
    public static PowerManager.WakeLock wakeLock = null;
    private int LostLoc = 0;
    /**
     * Counts the first IsMove calls for a start-up check; the value 11 ends that check.
     */
    private int FLostLoc = 0;
    /**
     * Passed to the location options as the product name.
     */
    private final String APP_FOLDER_NAME  = "LocationDemo";
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册传感器
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
//for baidu
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_road);
        mapToolbar = (Toolbar) findViewById(R.id.tool_map_toolbar);
        mTitleCenter = (TextView) findViewById(R.id.sidebar_title_center);
        mapToolbar.setNavigationIcon(R.drawable.icon_back);
        mapToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mapToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mTitleCenter.setText("导航");
        // init must run before the listener and the route-plan listener are registered, because it
        // creates locationClient, mSearch and progressDialog.
        init();// 初始化LocationClient类
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                ll = new LatLng(location.getLatitude(), location.getLongitude());
                // The progress dialog shown by StartRoutePlan or the menu action stays up until
                // the next fix arrives here.
                progressDialog.dismiss();
                // The first fix has isFirstLoc true, and once planning starts isGetRoute is true,
                // so both take the else branch; only after the menu action clears isGetRoute does
                // a fix reach showRealtimeTrack.
                if (isFirstLoc == false && isGetRoute == false) {
                    showRealtimeTrack(location);
                } else {
                    // 第一次定位时，将地图位置移动到当前位置
                    if (!isGetRoute) {
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                        BaiDuMap.animateMapStatus(u);
                    }
                    isFirstLoc = false;
                    // routeIndex is the index of the route point the user is currently at. The bound
                    // check keeps routeIndex + 1 inside pointList. When the next point is closer
                    // than the current one, the index advances by one per fix.
                    if (routeIndex + 1 < pointList.size()) {
                        if ((DistanceUtil.getDistance(pointList.get(routeIndex), ll) > DistanceUtil.getDistance(pointList.get(routeIndex + 1), ll))) {
                            // Each fix appends the distance, the time and the index to Log.log.
                            save("距离: " + DistanceUtil.getDistance(pointList.get(routeIndex + 1), ll)+" 时间: " + getStringDate() + " 点数: " + routeIndex);
                            // Example: routeIndex 3, with the fix 40 m from point 3 and 25 m from
                            // point 4, moves the index to 4; the dialog appears only when the
                            // closer point is over 100 m away and none was shown for this route
                            // yet.
                            if (DistanceUtil.getDistance(pointList.get(routeIndex + 1), ll) > 100 && isGetNewRoute) {
                                IsGetNewRoute();
                            }
                            routeIndex++;
                        } else {
                            save("距离: " + DistanceUtil.getDistance(pointList.get(routeIndex), ll) + " 时间: " + getStringDate() + " 点数: " + routeIndex);
                            if (DistanceUtil.getDistance(pointList.get(routeIndex), ll) > 100 && isGetNewRoute) {
                                IsGetNewRoute();
                            }
                        }
                    }
                    // Redraws on every fix in this branch, so the marker follows the user even
                    // before the route result arrives.
                    drawRealtimePoint(ll);
                    // isYetRoad is never reset in this class, so automatic planning happens once
                    // per activity; later plans come only from the deviation dialog.
                    if (ll != null && isYetRoad == false) {
                        StartRoutePlan();
                    }
                }
            }
        });
        // Started after the listener is registered, so the first fix already has a receiver.
        locationClient.start();

        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult WalkingRoute) {
                // Only the first route line is used, and its steps' waypoints are appended in
                // order; StartRoutePlan cleared pointList beforehand, so the list holds just this
                // route.
                if (WalkingRoute.getRouteLines() != null) {
                    // Restarts matching at the route's first point and re-enables the deviation
                    // dialog for the new route.
                    routeIndex=0;
                    isGetNewRoute = true;
                    //添加所有走路点到list集合
                    for (int i = 0; i < WalkingRoute.getRouteLines().get(0).getAllStep().size(); i++) {
                        pointList.addAll(WalkingRoute.getRouteLines().get(0).getAllStep().get(i).getWayPoints());
                    }
                    save("时间: " + getStringDate() + " 总点数: " + pointList.size());

                } else {
                    // With no route lines nothing changes: pointList stays empty, so the listener
                    // skips waypoint matching while isGetRoute stays true.
                    System.out.println("ccccccccccccccccccc");
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRoute) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRoute) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRoute) {
            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);

        Toast.makeText(this, "正在定位....", Toast.LENGTH_LONG).show();

    }

    protected void init() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // parseDouble throws when either extra is missing or not decimal text, so callers must
            // pass both as strings.
            double latitude = Double.parseDouble(bundle.getString("latitude"));
            double longitude = Double.parseDouble(bundle.getString("longitude"));
            EndLL = new LatLng(latitude, longitude);
        }
        map_v = (MapView) findViewById(R.id.map);

        /**
         * 构造Marker图标
         */
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.daily_map);
        StartBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        EndBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);


        BaiDuMap = map_v.getMap();
        // 定位初始化
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes are requested in bd09ll, the coordinate system the Baidu map draws in, so they can
        // be plotted without conversion.
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setProdName(APP_FOLDER_NAME);
        option.setScanSpan(time);
        /**
         * 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
         */
        locationClient.setLocOption(option);

        /**
         * 卫星图普通图对应代码
         */
        BaiDuMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//此行代码使地图变成普通图像
        BaiDuMap.setTrafficEnabled(false);// 关闭交通图
        map_v.showZoomControls(false);//缩放控件
        // Zoom 18 is also the maximum set below, so the map starts fully zoomed in.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18f);
        BaiDuMap.animateMapStatus(mapStatusUpdate);
        BaiDuMap.setMyLocationEnabled(true);
        // 设置地图缩放级别时的样式
        BaiDuMap.setMaxAndMinZoomLevel(18f, 1);

        // 初始化搜索模块
        mSearch = RoutePlanSearch.newInstance();
        // Created here but shown only by StartRoutePlan and the menu action; the listener
        // dismisses it.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭定位图层
        map_v.onDestroy();
        BaiDuMap.setMyLocationEnabled(false);
        locationClient.stop();
        map_v = null;
        // Only unregisters the screen on/off receiver that acquireWakeLock registered.
        releaseWakeLock();
        sm.unregisterListener(acc);
        mSearch.destroy();//注销路线规划资源
        // Persists whatever pointList holds at this point, either route waypoints or the recorded
        // track.
        saveArray();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_v.onPause();
    }


    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Clearing isGetRoute sends later fixes to showRealtimeTrack, and nulling the overlays
        // stops addMarker from drawing start and end markers; since isYetRoad stays true, no new
        // route is planned automatically.
        if (item.getItemId() == R.id.dl_main_drawer) {
            progressDialog.setTitle("路线规划");
            progressDialog.setMessage("正在清除路线请稍后。。");
            progressDialog.show();
            isGetRoute = false;
            if (pointList != null || pointList.size() > 0) {
                pointList.clear();
            }
            if (StartOverlay != null) {
                StartOverlay = null;
            }
            if (EndOverlay != null) {
                EndOverlay = null;
            }
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    //保存pointList
    private boolean saveArray() {
        // Writes pointList into the "lat" preferences as strings, for example 3 points give
        // Status_size=3, lat_0..lat_2 and lon_0..lon_2. The editor clears the old keys, so keys
        // from a longer earlier list do not remain.
        deleteXML();
        // Writing under the name "lat" ties this to the file that deleteXML removes.
        SharedPreferences sp = getSharedPreferences("lat", MODE_APPEND);
        SharedPreferences.Editor mEdit1 = sp.edit().clear();
        mEdit1.remove("Status_size");
        mEdit1.putInt("Status_size", pointList.size());

        for (int i = 0; i < pointList.size(); i++) {
            mEdit1.remove("lat_" + i);
            mEdit1.putString("lat_" + i, "" + pointList.get(i).latitude);
            mEdit1.remove("lon_" + i);
            mEdit1.putString("lon_" + i, "" + pointList.get(i).longitude);

        }

        return mEdit1.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_v.onResume();
        sm.registerListener(acc, SensorManager.SENSOR_ACCELEROMETER,
                SensorManager.SENSOR_DELAY_NORMAL);
        acquireWakeLock();
    }

    //删除之前存好的坐标文件
    private void deleteXML() {
        // Removes the preferences file at the app's usual data path before saveArray rewrites it.
        File file = new File("/data/data/" + getPackageName().toString()
                + "/shared_prefs", "lat.xml");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 展示实时轨迹
     */
    protected void showRealtimeTrack(BDLocation location) {
        final double latitude = location.getLatitude();
        final double longtitude = location.getLongitude();
        // A fix within 0.000001 degrees of (0, 0) is treated as having no position and is reported
        // with a toast instead of drawn.
        if ((Math.abs(latitude - 0.0) < 0.000001)
                && (Math.abs(longtitude - 0.0) < 0.000001)) {

            Toast.makeText(MapLocationForFindActivity.this, "当前无轨迹点", Toast.LENGTH_LONG).show();
        } else {
            latLng = new LatLng(latitude, longtitude);
            boolean isMove = true;
            // IsMove both filters and records the fix; the map is redrawn only when it appended a
            // point.
            isMove = IsMove(latLng, location);
            if (isMove) {
                drawRealtimePoint(latLng);
            }
        }
    }

    private void drawRealtimePoint(LatLng point) {
        // clear removes every overlay, so addMarker has to add the polyline and all markers again
        // on each redraw.
        BaiDuMap.clear();
        polyline = null;
        MapStatus mMapStatus = new MapStatus.Builder().target(point).build();// 定义地图状态
        // 给地图设置状态
        msUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        overlay = new MarkerOptions().position(point).icon(bitmap).zIndex(9)
                .draggable(true);

        // A polyline needs at least two points; lists above 100000 points are drawn without one.
        if (pointList.size() >= 2 && pointList.size() <= 100000) {
            polyline = new PolylineOptions().width(10).color(Color.RED).points(pointList);
        }

        addMarker();// 根据点集合和Markers集合添加覆盖物
    }

    protected void addMarker() {
        // Centres the map first, then adds overlays in the order polyline, user marker, start
        // marker, end marker.
        if (msUpdate != null) {
            BaiDuMap.setMapStatus(msUpdate);
        }
        if (polyline != null) {
            BaiDuMap.addOverlay(polyline);
        }
        if (overlay != null) {
            BaiDuMap.addOverlay(overlay);
        }
        if (StartOverlay != null) {
            BaiDuMap.addOverlay(StartOverlay);
        }
        if (EndOverlay != null) {
            BaiDuMap.addOverlay(EndOverlay);
        }

    }

    private void save(String text) {
        // Opens, appends and closes the private file Log.log on each call; errors are only
        // printed, so a failed write never interrupts location handling.
        try {
            String line = text + "\n";
            //context: 上下文对象Context
            //name: 文件名称
            //mode: 操作模式
            FileOutputStream outputStream = openFileOutput("Log" + ".log",
                    MODE_APPEND);
            outputStream.write(line.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getStringDate() {
        Date currentTime = new Date();
        // Formats the current local time as, for example, 2000-01-02 13:04:05 for log lines.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Returns whether latLng was appended to pointList; an empty list always accepts the first
     * fix.
     */
    private boolean IsMove(LatLng latLng, BDLocation location) {
        if (pointList.size() >= 1) {
            //取两点距离
            Double dis = DistanceUtil.getDistance(pointList.get(pointList.size() - 1), latLng);

            // When acc reports is_Acc false and IsRun true, IsRun is cleared and the fix is
            // dropped before any counter changes.
            if (!acc.is_Acc && acc.IsRun) {
                acc.IsRun = false;
                return false;
            }
            // For the first ten calls FLostLoc counts up; while it is 1 to 5, a jump over 10 m
            // replaces the whole list with the new point and drops the fix, for example count 3
            // with 15 m. From count 6, a fix under 10 m away sets it to 11, ending the check
            // early.
            if (FLostLoc<10){
                FLostLoc++;
                if (dis>10&&FLostLoc<6){
                    pointList.clear();
                    pointList.add(latLng);
                    return false;
                }else if (dis>0&&dis<10&&FLostLoc>=6){
                    FLostLoc = 11;
                }
            }

            //取的点离的小于等于最小距离则不回调drawRealtimePoint
            if (dis <= MinDistance) {
                if (dis <= MinDistance || dis >= MaxDistance) {
                    return false;
                }
                if (LostLoc < 4) {
                    LostLoc++;
                    return false;
                }
                Double newlatitude = (latLng.latitude + pointList.get(pointList.size() - 1).latitude) / 2;
                Double newlongitude = (latLng.longitude + pointList.get(pointList.size() - 1).longitude) / 2;
                latLng = new LatLng(newlatitude, newlongitude);
            }
            //取的点离的大于最小距离则pointList添加这条数据
            LostLoc = 0;
            // Reached by each fix farther than 2 m that passed the checks above: LostLoc resets
            // and acc.is_Acc is cleared before the point is appended.
            acc.is_Acc = false;
        }
        pointList.add(latLng);
        return true;
    }

    /**
     * Needs ll and EndLL set; ll comes from the first fix and EndLL from the intent extras.
     */
    private void StartRoutePlan() {
        progressDialog.setTitle("路线规划");
        progressDialog.setMessage("正在规划路线请稍后。。");
        progressDialog.show();
        // Clears the old route or track so the walking result does not mix with it.
        if (pointList != null || pointList.size() > 0) {
            pointList.clear();
        }
        // 设置起终点信息
        PlanNode stNode = PlanNode.withLocation(ll);
        StartOverlay = new MarkerOptions().position(ll).icon(StartBitmap).zIndex(9);
        PlanNode enNode = PlanNode.withLocation(EndLL);
        EndOverlay = new MarkerOptions().position(EndLL).icon(EndBitmap).zIndex(9);
        // The search runs asynchronously; its result arrives in onGetWalkingRouteResult, which
        // fills pointList.
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        // Set before the result arrives, so fixes in between take the guiding branch, where an
        // empty pointList skips matching.
        isGetRoute = true;
        isYetRoad = true;
    }

    /**
     * routeIndex holds the index of the current route point within pointList.
     */
    private int routeIndex = 0;


    /**
     * Asks whether to replan; the positive button replans from the latest fix ll, the negative one
     * keeps the current route with the dialog disabled until a new route arrives.
     */
    private void IsGetNewRoute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您已偏移路线,是否重新规划路线？");
        builder.setTitle("路线偏移");
        builder.setPositiveButton("重新规划", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartRoutePlan();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("按原规划", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        isGetNewRoute = false;
    }

    /**
     * Set true by StartRoutePlan and never reset in this class; the listener plans automatically
     * only while it is false.
     */
    private boolean isYetRoad = false;

    //创建唤醒锁并监听屏幕开关
    private void acquireWakeLock() {
        // The lock is created only once, and the static field lets later instances reuse it.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // 参数 PowerManager.PARTIAL_WAKE_LOCK 保持CPU运行 参
            // 数PowerManager.ON_AFTER_RELEASE 当释放锁定后，仍保持屏幕点亮一段时间
            wakeLock = pm
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                                    | PowerManager.ON_AFTER_RELEASE,
                            getClass().getName());
        }
        //开启监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on each onResume; releaseWakeLock unregisters it in onDestroy.
        registerReceiver(powerReceiver, filter);
    }

    private void releaseWakeLock() {
        // 注销屏幕开关监听
        unregisterReceiver(powerReceiver);
    }

}
