/*
 * Wires the scan-code terminal detail screen's layout views into the activity's fields and routes
 * the charge button's clicks to the activity's handler. Bind must run on an inflated layout, and
 * unbind releases the field references afterwards.
 */
package vway.me.zxfamily.charge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in the message, if the id is absent from the
    // inflated layout, so every bound id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_charge_detail_company, "field 'mChargeDetailCompany'");
    // castView casts to the field's declared type, TextView here, and fails with the same
    // description if the view has another type.
    target.mChargeDetailCompany = finder.castView(view, R.id.tv_charge_detail_company, "field 'mChargeDetailCompany'");
    view = finder.findRequiredView(source, R.id.tv_terminal_num, "field 'mTerminalNum'");
    target.mTerminalNum = finder.castView(view, R.id.tv_terminal_num, "field 'mTerminalNum'");
    view = finder.findRequiredView(source, R.id.txt_terminal_name, "field 'mTerminalName'");
    target.mTerminalName = finder.castView(view, R.id.txt_terminal_name, "field 'mTerminalName'");
    view = finder.findRequiredView(source, R.id.tv_car_park_num, "field 'mCarParkNum'");
    target.mCarParkNum = finder.castView(view, R.id.tv_car_park_num, "field 'mCarParkNum'");
    view = finder.findRequiredView(source, R.id.txt_charge_interface, "field 'mChargeInterface'");
    target.mChargeInterface = finder.castView(view, R.id.txt_charge_interface, "field 'mChargeInterface'");
    view = finder.findRequiredView(source, R.id.txt_terminal_type, "field 'mTerminalType'");
    target.mTerminalType = finder.castView(view, R.id.txt_terminal_type, "field 'mTerminalType'");
    view = finder.findRequiredView(source, R.id.txt_terminal_status, "field 'mTerminalStatus'");
    target.mTerminalStatus = finder.castView(view, R.id.txt_terminal_status, "field 'mTerminalStatus'");
    view = finder.findRequiredView(source, R.id.btn_immediately_charge, "method 'onClickView'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so a fast double
    // tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once it is unbound.
    target.mChargeDetailCompany = null;
    target.mTerminalNum = null;
    target.mTerminalName = null;
    target.mCarParkNum = null;
    target.mChargeInterface = null;
    target.mTerminalType = null;
    target.mTerminalStatus = null;
  }
}
