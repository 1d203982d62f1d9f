/*
 * Shows either caller-supplied HTML or the remote service agreement in a WebView. When the intent
 * has extras, the title bar is hidden, the close icon is shown, and the "backChangeRule" string is
 * wrapped in a small HTML page and loaded as data. Without extras, the title is set and the
 * agreement page loads from the server. Tapping the close icon finishes the activity.
 */
package vway.me.zxfamily;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import vway.me.zxfamily.base.BaseActivity;

/***
 * 服务协议
 */
public class WebViewUploadActivity extends BaseActivity {

    @Bind(R.id.wb_shortrent)
    WebView mWbShortrent;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;

    @Override
    protected void init() {

        Bundle extras = getIntent().getExtras();

        // The branch depends only on whether any extras exist, not on whether "backChangeRule" is
        // among them.
        if (null != extras) {
            goneView(mToolbar);
            mIvDelete.setVisibility(View.VISIBLE);
            String strChangerule = extras.getString("backChangeRule");
            String strBackChangeRule = getHtmlData(strChangerule);

            // The charset in the MIME type makes UTF-8 text decode correctly; a null encoding
            // means the data is not base64.
            mWbShortrent.loadData(strBackChangeRule, "text/html; charset=UTF-8", null);
        } else {
            mIvDelete.setVisibility(View.GONE);
            showView(mToolbar);
            showView(mCenterTitleTxt);
            mCenterTitleTxt.setText(R.string.service_agree);

            String strUrl = "https://www.app-host.example/api/sms/agreement";
            mWbShortrent.loadUrl(strUrl);
        }
    }

    /**
     * Adds a viewport fitted to device width and caps images at 100% width, so wide pictures stay
     * on screen. For example, "<p>x</p>" becomes
     * "<html><head>…</head><body><p>x</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    @Override
    @OnClick(R.id.iv_delete)
    protected void onClickView(View view) {
        int i = view.getId();
        switch (i) {
            case R.id.iv_delete:
                finish();
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }


}
