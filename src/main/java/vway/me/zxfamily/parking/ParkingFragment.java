/*
 * Shows the parking screen as a fragment whose body layout is fragment_parking. init sets the
 * toolbar item color to white and the centre title to the parking string, then calls goneView on
 * the toolbar. The lifecycle overrides only call super, and clicks and events are ignored.
 */
package vway.me.zxfamily.parking;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseToolbarFragment;

public class ParkingFragment extends BaseToolbarFragment {

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override protected void init() {
        // Color.parseColor reads #RRGGBB, so #FFFFFF gives opaque white.
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.parking);
        goneView(mToolbar);


    }

    @Override protected void onClickView(View view) {
        switch (view.getId()) {

        }
    }

    @Override public void onEventMainThread(Object event) {
    }

    @Override protected int getBodyLayoutResId() {
        return R.layout.fragment_parking;
    }

    @Override protected int getMenuLayoutResId() {
        return 0;
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();

    }
}
