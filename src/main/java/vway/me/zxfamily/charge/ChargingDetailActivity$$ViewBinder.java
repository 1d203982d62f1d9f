/*
 * Binds the charging-detail screen's views into the activity's fields, wires the pay button's
 * click, and clears those fields again on unbind. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's declared type and stores it on the target. The pay
 * button also gets a click listener that forwards to the activity's onClickView. unbind nulls
 * every field that bind assigned, so it belongs after bind, once the views are no longer used.
 */
package vway.me.zxfamily.charge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;
import vway.me.zxfamily.view.MaxListView;

/**
 * T is bounded by the activity type, so the same binder also serves subclasses of that activity.
 */
public class ChargingDetailActivity$$ViewBinder<T extends vway.me.zxfamily.charge.ChargingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is stored on the target right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.lv_charge_immediately, "field 'lv_charge'");
    // castView checks that the found view fits the field type; here the list must be a
    // MaxListView, not just any View.
    target.lv_charge = (MaxListView) finder.castView(view, R.id.lv_charge_immediately, "field 'lv_charge'");
    view = finder.findRequiredView(source, R.id.tv_dicount_price, "field 'mDicountrice'");
    target.mDicountrice = (TextView) finder.castView(view, R.id.tv_dicount_price, "field 'mDicountrice'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mNeedPay'");
    target.mNeedPay = (TextView) finder.castView(view, R.id.tv_need_pay, "field 'mNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_charge_name, "field 'mChargeName'");
    target.mChargeName = (TextView) finder.castView(view, R.id.tv_charge_name, "field 'mChargeName'");
    view = finder.findRequiredView(source, R.id.tv_terminal_num, "field 'mTerminalNum'");
    target.mTerminalNum = (TextView) finder.castView(view, R.id.tv_terminal_num, "field 'mTerminalNum'");
    view = finder.findRequiredView(source, R.id.txt_terminal_name, "field 'mTerminalName'");
    target.mTerminalName = (TextView) finder.castView(view, R.id.txt_terminal_name, "field 'mTerminalName'");
    view = finder.findRequiredView(source, R.id.tv_car_park_num, "field 'mCarParkNum'");
    target.mCarParkNum = (TextView) finder.castView(view, R.id.tv_car_park_num, "field 'mCarParkNum'");
    view = finder.findRequiredView(source, R.id.txt_charge_interface, "field 'mChargeInterface'");
    target.mChargeInterface = (TextView) finder.castView(view, R.id.txt_charge_interface, "field 'mChargeInterface'");
    view = finder.findRequiredView(source, R.id.tv_charge_fee, "field 'mChargeFee'");
    target.mChargeFee = (TextView) finder.castView(view, R.id.tv_charge_fee, "field 'mChargeFee'");
    view = finder.findRequiredView(source, R.id.tv_use_electricity, "field 'mUseElectricity'");
    target.mUseElectricity = (TextView) finder.castView(view, R.id.tv_use_electricity, "field 'mUseElectricity'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'mChargeTime'");
    target.mChargeTime = (TextView) finder.castView(view, R.id.tv_charge_time, "field 'mChargeTime'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'mPower'");
    target.mPower = (TextView) finder.castView(view, R.id.tv_power, "field 'mPower'");
    view = finder.findRequiredView(source, R.id.txt_power_price, "field 'mPowerrice'");
    target.mPowerrice = (TextView) finder.castView(view, R.id.txt_power_price, "field 'mPowerrice'");
    view = finder.findRequiredView(source, R.id.txt_cash_coupon_price, "field 'mCashCouponPrice'");
    target.mCashCouponPrice = (TextView) finder.castView(view, R.id.txt_cash_coupon_price, "field 'mCashCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_fee_explain, "field 'mFeeExplain'");
    target.mFeeExplain = (TextView) finder.castView(view, R.id.tv_fee_explain, "field 'mFeeExplain'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_terminal_number, "field 'tvTerminalNumber'");
    target.tvTerminalNumber = (TextView) finder.castView(view, R.id.tv_terminal_number, "field 'tvTerminalNumber'");
    view = finder.findRequiredView(source, R.id.tv_terminal_name, "field 'tvTerminalName'");
    target.tvTerminalName = (TextView) finder.castView(view, R.id.tv_terminal_name, "field 'tvTerminalName'");
    view = finder.findRequiredView(source, R.id.tv_car_park, "field 'tvCarPark'");
    target.tvCarPark = (TextView) finder.castView(view, R.id.tv_car_park, "field 'tvCarPark'");
    view = finder.findRequiredView(source, R.id.tv_charge_interface, "field 'tvChargeInterface'");
    target.tvChargeInterface = (TextView) finder.castView(view, R.id.tv_charge_interface, "field 'tvChargeInterface'");
    view = finder.findRequiredView(source, R.id.tv_cash_coupon, "field 'tvCashCoupon'");
    target.tvCashCoupon = (TextView) finder.castView(view, R.id.tv_cash_coupon, "field 'tvCashCoupon'");
    view = finder.findRequiredView(source, R.id.layout_fee_explain, "field 'layoutFeeExplain'");
    target.layoutFeeExplain = (LinearLayout) finder.castView(view, R.id.layout_fee_explain, "field 'layoutFeeExplain'");
    // The description names both the field and the method because this one view is stored and also
    // receives the click handler.
    view = finder.findRequiredView(source, R.id.tv_immediately_pay, "field 'tvImmediatelyPay' and method 'onClickView'");
    target.tvImmediatelyPay = (TextView) finder.castView(view, R.id.tv_immediately_pay, "field 'tvImmediatelyPay'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap cannot start
    // the payment screen twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in bind, which lets the anonymous listener capture it and call the
        // activity's handler with the clicked view.
        target.onClickView(p0);
      }
    });
    // The bottom bar is bound last; the activity later shows or hides it depending on the order's
    // payment state.
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = (RelativeLayout) finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
  }

  @Override
  public void unbind(T target) {
    target.lv_charge = null;
    target.mDicountrice = null;
    target.mNeedPay = null;
    target.mChargeName = null;
    target.mTerminalNum = null;
    target.mTerminalName = null;
    target.mCarParkNum = null;
    target.mChargeInterface = null;
    target.mChargeFee = null;
    target.mUseElectricity = null;
    target.mChargeTime = null;
    target.mPower = null;
    target.mPowerrice = null;
    target.mCashCouponPrice = null;
    target.mFeeExplain = null;
    target.tvName = null;
    target.tvTerminalNumber = null;
    target.tvTerminalName = null;
    target.tvCarPark = null;
    target.tvChargeInterface = null;
    target.tvCashCoupon = null;
    target.layoutFeeExplain = null;
    target.tvImmediatelyPay = null;
    target.layoutBottom = null;
  }
}
