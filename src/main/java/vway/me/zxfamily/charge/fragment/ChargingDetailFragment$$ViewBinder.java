/*
 * Looks up the view with the message-list ID in the bound source and casts it into the fragment's
 * lv_charge field. unbind clears that field again.
 */
package vway.me.zxfamily.charge.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import vway.me.zxfamily.R;

public class ChargingDetailFragment$$ViewBinder<T extends ChargingDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_charge_message, "field 'lv_charge'");
    target.lv_charge = finder.castView(view, R.id.lv_charge_message, "field 'lv_charge'");
  }

  @Override public void unbind(T target) {
    target.lv_charge = null;
  }
}
