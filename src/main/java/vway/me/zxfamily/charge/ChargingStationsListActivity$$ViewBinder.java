/*
 * Generated ButterKnife binder that looks up five views by id on the given source and casts them
 * into the activity's package-visible fields. It also hooks three clickable ids to the activity's
 * onClickView. bind must run after the layout exists so the ids resolve, and unbind only clears
 * the view fields; the click listeners stay attached to their views.
 */
package vway.me.zxfamily.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

/**
 * @ClassName: ChargingStationsListActivity$$ViewBinder
 */
public class ChargingStationsListActivity$$ViewBinder<T extends ChargingStationsListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'mSort'");
    target.mSort = finder.castView(view, R.id.iv_sort, "field 'mSort'");
    view = finder.findRequiredView(source, R.id.iv_screen, "field 'mScreen'");
    target.mScreen = finder.castView(view, R.id.iv_screen, "field 'mScreen'");
    view = finder.findRequiredView(source, R.id.tv_no_have, "field 'mNoHave'");
    target.mNoHave = finder.castView(view, R.id.tv_no_have, "field 'mNoHave'");
    view = finder.findRequiredView(source, R.id.lv_charge, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.lv_charge, "field 'mPListView'");
    view = finder.findRequiredView(source, R.id.edt_search_charging, "field 'mSearchCharging'");
    target.mSearchCharging = finder.castView(view, R.id.edt_search_charging, "field 'mSearchCharging'");
    view = finder.findRequiredView(source, R.id.rl_fm_screen_message, "method 'onClickView'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fm_sort, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_charge, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the views be collected after the activity tears down; any later access
   * to mSort and the others will hit null.
   */
  @Override public void unbind(T target) {
    target.mSort = null;
    target.mScreen = null;
    target.mNoHave = null;
    target.mPListView = null;
    target.mSearchCharging = null;
  }
}
