/*
 * Screen that shows the app version and four tappable rows. getBodyLayoutResId names the body
 * layout, and init sets the centred title and the version text. onClickView, reached through the
 * ButterKnife binder, either opens the dialer with a preset number or starts
 * CompanyProfileActivity.
 */
package vway.me.zxfamily.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.utils.SystemUtil;

/**
 * 关于我们
 */
public class AboutOurActivity extends BaseActivity {

    @Bind(R.id.tv_version)
    TextView mVersion;

    @Override
    protected int getMenuLayoutResId() {
        // 0 is not a valid resource id, so no menu layout is named.
        return 0;
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_aboutour;
    }

    @Override
    protected void init() {
        mCenterTitleTxt.setText(R.string.aboutour);
        showView(mCenterTitleTxt);
        // The version name is read from SystemUtil's app info for mContext and shown after the
        // label "版本号：" (version number).
        String versionName=SystemUtil.getAppInfo(mContext).getVersionName();
        mVersion.setText("版本号："+versionName);
    }

    @OnClick({R.id.layout_mobile, R.id.layout_recipientaddress, R.id.layout_urgent_contact_phone , R.id.layout_company_profile})
    @Override
    protected void onClickView(View v) {
        // Each dial case builds an ACTION_DIAL intent, which opens the dialer with the number
        // filled in but does not place the call.
        Intent intent;
        switch (v.getId()){
            //联系电話
            case R.id.layout_mobile:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in a task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            //紧急联系人电話
            case R.id.layout_urgent_contact_phone:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13800000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // This row dials the same number as layout_mobile.
            case R.id.layout_recipientaddress:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.layout_company_profile:
                startAty(null, CompanyProfileActivity.class, false);
                break;
        }
    }

    @Override
    public void onEventMainThread(Object event) {

    }
}
