/*
 * Displays a help center page whose body comes entirely from its layout; init only sets the
 * inherited center title from the help_center string resource and shows it, and clicks and events
 * are ignored.
 */
package vway.me.zxfamily.home;

import android.view.View;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;

public class HelpCenterContentActivity extends BaseActivity {

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_help_center_content;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected void init() {
        //初始化title
        mCenterTitleTxt.setText(R.string.help_center);
        showView(mCenterTitleTxt);
    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    public void onEventMainThread(Object eventCenter) {

    }
}
