/*
 * Shows a short-rent web page inside a WebView, loaded from a URL the server supplies. On setup,
 * on a tap of the host activity's refresh icon, or on a matching MyEvent, the fragment loads the
 * cached h5Url preference; without one, it calls the version endpoint, which returns both the page
 * URL and any app update. A member-init request stores the member record in preferences and posts
 * the event that triggers a reload. Update responses lead to a dialog, a background APK download
 * and a hand-off to the system installer.
 */
package vway.me.zxfamily.shortrent;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseToolbarFragment;
import vway.me.zxfamily.model.bean.LoginBean;
import vway.me.zxfamily.model.bean.VerSionBean;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.CustomDialogUpd;
import vway.me.zxfamily.utils.SystemUtil;
import vway.me.zxfamily.utils.Update;

public class ShortRentFragment extends BaseToolbarFragment {



    @Bind(R.id.wb_shortrent)
    WebView mWbShortrent;

    /**
     * Download link from the last version response with code "0", handed to the update dialog.
     */
    private String newVersionApkUrl;
    /**
     * Holds the "memberPhone" preference as read in init; memberInit writes that preference but
     * never this field.
     */
    private String memberPhone;


    @Override
    protected void init() {
        goneView(mToolbar);

        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.shortrent);
        // The refresh icon is looked up in the host activity's layout, not this fragment's, so the
        // activity layout must contain main_img_fresh.
        ImageView imgFresh= (ImageView) getActivity().findViewById(R.id.main_img_fresh);
        imgFresh.setVisibility(View.VISIBLE);
        imgFresh.setImageResource(R.drawable.fresh);
        imgFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cached page URL only the page reloads; otherwise the version request
                // fetches a URL, and memberInit also runs if no member data has been read.
                String h5Url = mPreferenceHelper.getValue("h5Url");
                if (!TextUtils.isEmpty(h5Url)) {
                    showMapMessage(h5Url);
                }else{
                    versionCenter();

                    if (TextUtils.isEmpty(memberPhone)){
                        memberInit();
                    }
                }
            }
        });
        // Both branches act the same: whether or not a session token is stored, missing member
        // data triggers memberInit.
        String stoken = mPreferenceHelper.getValue("sessionToken");
        if (!TextUtils.isEmpty(stoken)) {
            memberPhone = mPreferenceHelper.getValue("memberPhone");
            if ( TextUtils.isEmpty(memberPhone)){
                memberInit();
            }
        }else{
            memberPhone = mPreferenceHelper.getValue("memberPhone");
            if (TextUtils.isEmpty(memberPhone)){
                memberInit();
            }
        }

        // The cached URL shows the page at once, and versionCenter still runs every time,
        // reloading with any fresh URL and checking for updates.
        String h5Url = mPreferenceHelper.getValue("h5Url");
        if (!TextUtils.isEmpty(h5Url)) {
            showMapMessage(h5Url);
        }
        versionCenter();
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_shortrent;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }
    @Override
    public void onEventMainThread(Object object) {
        // Only events whose source is "ShortRentFragment" act here; memberInit posts one such
        // event, so its completion reruns the same reload logic as the refresh icon.
        if (object instanceof MyEvent) {
            MyEvent event = (MyEvent) object;
            String source = event.getSource();
            if ("ShortRentFragment".equals(source)) {
                String h5Url = mPreferenceHelper.getValue("h5Url");
                if (!TextUtils.isEmpty(h5Url)) {
                    showMapMessage(h5Url);
                }else{
                    versionCenter();

                    if (TextUtils.isEmpty(memberPhone)){
                        memberInit();
                    }
                }

                return;

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is process-wide, pausing JavaScript timers and layout for every WebView, and
        // resumeTimers in onResume undoes it.
        mWbShortrent.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWbShortrent.resumeTimers();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends the query string to sUrl: with no token it adds "?appkey=...&hidemenu=1", and with
     * token "abc" it adds "?token=abc&appkey=...&hidemenu=1". The WebView is reconfigured in full
     * on each call before loading.
     */
    public void showMapMessage(String sUrl){

        String url ;
        String sessionToken = mPreferenceHelper.getValue("sessionToken");
        if (TextUtils.isEmpty(sessionToken)){

           url = sUrl+"?appkey=YOUR_APP_KEY&hidemenu=1";
        }else{

             url = sUrl+"?token="+sessionToken+"&appkey=YOUR_APP_KEY&hidemenu=1";

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of WebView contents is on only when the app is built debuggable;
            // the method exists from KitKat, hence the version check.
            WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (mWbShortrent != null) {
            mWbShortrent.requestFocus();
            // 允许JS自动打开窗口
            mWbShortrent.getSettings()
                    .setJavaScriptCanOpenWindowsAutomatically(true);

            // 自动加载图片
            mWbShortrent.getSettings().setLoadsImagesAutomatically(true);
            // 设置布局大小
            mWbShortrent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 缩放内容以适应屏幕
            mWbShortrent.getSettings().setLoadWithOverviewMode(true);
            //设置是否使用缩放控制
            mWbShortrent.getSettings().setBuiltInZoomControls(true);
            //是否启用本地存储
            mWbShortrent.getSettings().setDomStorageEnabled(true);
            // These clients keep link navigation inside this WebView and route geolocation prompts
            // to a dialog; the page's geolocation needs both JavaScript and setGeolocationEnabled.
            mWbShortrent.setWebViewClient(new GeoWebViewClient());

            mWbShortrent.getSettings().setJavaScriptEnabled(true);
            mWbShortrent.getSettings().setGeolocationEnabled(true);
            mWbShortrent.setWebChromeClient(new GeoWebChromeClient());

            mWbShortrent.loadUrl(url);

        }
    }
//======== 开启定位 ========
    public class GeoWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            };
            new AlertDialog.Builder(mContext).setMessage(origin + " 请求获取您的位置").setCancelable(false)
                    .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }


    public class GeoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Calls the version endpoint with the app's version name, type "0" and a summary that is the
     * MD5 hex of the fixed key followed by the current time string, which is also sent as
     * timeStamp.
     */
    private void versionCenter() {
        String versionCode = SystemUtil.getAppInfo(mContext).getVersionName();
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        // 请求签名
        String summaryKey = "YOUR_SUMMARY_KEY" + currentTime;
        String token = DigestUtils.md5Hex(summaryKey);
        String url = "https://www.app.example/api/sms/version";
        showProgress();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("version", ""+versionCode);
        mapParams.put("type", "0");
        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", token);
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The whole body text becomes the result handed to onResponse, which turns
                        // it back into a string.
                        String string = response.body().string();

                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure only the progress indicator is hidden, and the page and
                        // cached URL stay as they were.
                        hideProgress();
                    }

                    @Override
                    public void onResponse(Object result, int id) {
                        String string = result.toString();
                        hideProgress();
                        VerSionBean response;
                        try {
                            Gson gson = new Gson();
                            response = gson.fromJson(string, VerSionBean.class);
                            if (response != null) {
                                // The page URL is loaded and cached whenever data is present,
                                // whatever the response code; that cache then lets later refreshes
                                // skip this request.
                                if (response.getData()!=null){
                                    String h5Url = response.getData().getH5_url();
                                    showMapMessage(h5Url);
                                    mPreferenceHelper.putValue("h5Url",h5Url);
                                }

                            }
                            if (response == null) {
                                return;
                            }
                            // Code "0" reports an update: must 1 shows a forced dialog and must 0
                            // an optional one, while any other value or an empty URL shows
                            // nothing. Codes "1" and "-1" do nothing here.
                            if ("0".equals(response.getCode())) {
                                newVersionApkUrl = response.getData().getUrl();
                                if (response.getData().getMust() == 1) {
                                    if (!TextUtils.isEmpty(newVersionApkUrl)) {
                                        showUpdataDialog(newVersionApkUrl, 1);
                                    }
                                } else if (response.getData().getMust() == 0) {
                                    if (!TextUtils.isEmpty(newVersionApkUrl)) {
                                        showUpdataDialog(newVersionApkUrl, 0);
                                    }
                                }
                            } else if ("1".equals(response.getCode())) {
                            } else if ("-1".equals(response.getCode())) {
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed body ends here, with no page load and no dialog.
                            e.getStackTrace();
                        }
                    }
                });
    }
    /**
     * 显示对话框
     *
     * @param link
     * @param index
     */
    protected void showUpdataDialog(final String link, int index) {
        CustomDialogUpd.Builder builder = new CustomDialogUpd.Builder(mContext);
        // Index 1 means a forced update, with its own message and no cancel button; any other
        // value gives the optional form.
        if (index != 1) {
            builder.setMessage("检测到新版本，是否升级？");
        } else {
            builder.setMessage("发现新版本，请更新！");
        }
        builder.setTitle("版本升级");
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download starts before the dismiss and is not stopped by it, since it runs
                // on its own thread.
                downLoadApk(link);
                dialog.dismiss();
            }
        });
        if (index != 1) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * 下载APK服务
     *
     * @param link
     */
    protected void downLoadApk(final String link) {
        final ProgressDialog pd; // 进度条对话框
        pd = new ProgressDialog(mContext);
        // A horizontal bar is shown and the dialog is passed to Update.getFileFromServer, and
        // setCancelable(false) keeps the back key from closing it during the download.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        // Network and file work run off the main thread; any exception only closes the dialog, and
        // no install is attempted.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = Update.getFileFromServer(link, pd);
                    // Waits 3000 ms after the download returns before launching the installer.
                    sleep(3000);
                    installApk(file);
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss();
                }
            }
        }.start();
    }

    // 安装apk
    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_VIEW with the package-archive MIME type on a file Uri opens the system package
        // installer, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }
    /**
     * Posts the stored session token as credential, with timeStamp and a summary that is the MD5
     * hex of the fixed key, the credential and the time, joined in that order.
     */
    private void memberInit() {
        String credential = mPreferenceHelper.getValue("sessionToken");
        String currentTime = SystemUtil.getCurrentTime(System.currentTimeMillis());
        // 请求签名
        String summaryKey = "YOUR_SUMMARY_KEY"  + credential  + currentTime;
        String token = DigestUtils.md5Hex(summaryKey);
        String url ="https://www.app.example/api/member/init";
        showProgress();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("credential",credential);
        mapParams.put("timeStamp", currentTime);
        mapParams.put("summary", token);
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();

                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        hideProgress();
                    }

                    @Override
                    public void onResponse(Object result, int id) {
                        String string = result.toString();
                        hideProgress();

                        LoginBean response;
                        try {
                            Gson gson = new Gson();
                            response = gson.fromJson(string, LoginBean.class);
                            if ("0".equals(response.getCode())) {

                                LoginBean.DataBean.MemberBean member = response.getData().getMember();
                                Gson gson1 = new Gson();
                                // Despite the key name, the whole member object is stored as JSON;
                                // this local variable shadows the field, which keeps its old
                                // value.
                                String memberPhone = gson1.toJson(member);
                                mPreferenceHelper.putValue("memberPhone", memberPhone);
                                // By case: no credential gives the not-logged-in toast, review
                                // other than 1 the pending-review toast, and review 1 with enabled
                                // other than 0 the invalid-user toast; only review 1 with enabled
                                // 0 shows nothing.
                                if (!TextUtils.isEmpty(member.getCredential())){
                                    if (member.getReview()==1){
                                        if (member.getEnabled()==0){
                                        }else{
                                            showToast("用户无效,以游客身份浏览车辆,不能订车");
                                        }

                                    }else{
                                        showToast("身份审核暂未通过,以游客身份浏览车辆,不能订车");

                                    }

                                }else{
                                    showToast("未发现登陆,以游客身份浏览车辆,不能订车");

                                }

                                // Posted for every code "0" result; its source matches
                                // onEventMainThread, which then reloads the page or reruns the
                                // version request.
                                eBus.post(new MyEvent("ShortRentFragment", "ShortRentFragment" + "_" + "memberInit"));

                            } else if ("1".equals(response.getCode())) {
                                // Code "1" shows the server's message and posts no event.
                                showToast(response.getMsg());

                            } else if ("-1".equals(response.getCode())) {
                                // Code "-1" calls clearAll on the preference helper; no toast or
                                // event follows.
                                mPreferenceHelper.clearAll();

                            }

                        } catch (JsonSyntaxException e) {
                            e.getStackTrace();
                        }
                    }
                });
    }
}
