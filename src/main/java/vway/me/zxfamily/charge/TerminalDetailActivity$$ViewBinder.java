/*
 * Wires the terminal detail screen's layout views onto the activity's fields and routes four
 * clickable views to its single click handler, onClickView, which tells them apart by view id. The
 * bind method runs once per screen, looking up each id in the source, casting the view to the
 * field's declared type and assigning it. The unbind method later clears those field references.
 * Each lookup must find its view, so any layout used with this activity has to contain all fifteen
 * ids.
 */
package vway.me.zxfamily.charge;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class TerminalDetailActivity$$ViewBinder<T extends TerminalDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up and assigns the views in a fixed order. A missing id or a wrong view type fails
   * during binding, not later when the field is first used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field so that a failed lookup or cast reports which
    // binding broke.
    view = finder.findRequiredView(source, R.id.layout_fee_explain, "field 'mLayoutFeeExplain'");
    target.mLayoutFeeExplain = finder.castView(view, R.id.layout_fee_explain, "field 'mLayoutFeeExplain'");
    view = finder.findRequiredView(source, R.id.tv_charge_detail_company, "field 'mChargeDetailCompany'");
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
    view = finder.findRequiredView(source, R.id.tv_power_message, "field 'mPoweressage'");
    target.mPoweressage = finder.castView(view, R.id.tv_power_message, "field 'mPoweressage'");
    view = finder.findRequiredView(source, R.id.tv_power_service_message, "field 'mPowerService'");
    target.mPowerService = finder.castView(view, R.id.tv_power_service_message, "field 'mPowerService'");
    // The charge button is both a field and a click target, so one lookup serves both. That is why
    // its description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_immediately_charge, "field 'mImmediatelyCharge' and method 'onClickView'");
    target.mImmediatelyCharge = finder.castView(view, R.id.btn_immediately_charge, "field 'mImmediatelyCharge'");
    // ButterKnife's debouncing listener drops a second click that arrives while an earlier click
    // is still being handled. This keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The two info icons and the map button bind only to the handler, so the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.iv_charge_explain_info, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_explain_info, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_map, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Clears the eleven bound fields. The click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutFeeExplain = null;
    target.mChargeDetailCompany = null;
    target.mTerminalNum = null;
    target.mTerminalName = null;
    target.mCarParkNum = null;
    target.mChargeInterface = null;
    target.mTerminalType = null;
    target.mTerminalStatus = null;
    target.mPoweressage = null;
    target.mPowerService = null;
    target.mImmediatelyCharge = null;
  }
}
