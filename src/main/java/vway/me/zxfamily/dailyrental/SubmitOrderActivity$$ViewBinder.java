/*
 * Connects the submit-order screen's layout views to fields of SubmitOrderActivity and sends its
 * clickable views to a single handler. bind looks up 22 views by resource id, casts each one into
 * its field and attaches a debouncing click listener to 8 views, each calling target.onClickView.
 * unbind sets the same 22 fields back to null but leaves the listeners on the views. bind must run
 * after the activity's layout is in place, because every lookup is required.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

/**
 * Because the type is generic over T extending SubmitOrderActivity, the same binder also serves
 * subclasses of the activity.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view by id in source and casts it to the declared field type.
   * findRequiredView throws when the id is missing from the layout, so a layout without any of
   * these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to build the error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.adapter_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.adapter_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.adapter_tv_name_car_number, "field 'mNameCarNumber'");
    target.mNameCarNumber = finder.castView(view, R.id.adapter_tv_name_car_number, "field 'mNameCarNumber'");
    view = finder.findRequiredView(source, R.id.edt_take_the_car_time, "field 'mTake_the_car_time'");
    target.mTake_the_car_time = finder.castView(view, R.id.edt_take_the_car_time, "field 'mTake_the_car_time'");
    view = finder.findRequiredView(source, R.id.edt_take_the_car, "field 'mTake_the_car'");
    target.mTake_the_car = finder.castView(view, R.id.edt_take_the_car, "field 'mTake_the_car'");
    view = finder.findRequiredView(source, R.id.tv_submit_original_price, "field 'mSubmitOriginalPrice'");
    target.mSubmitOriginalPrice = finder.castView(view, R.id.tv_submit_original_price, "field 'mSubmitOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_special_price, "field 'mSpecialPrice'");
    target.mSpecialPrice = finder.castView(view, R.id.tv_special_price, "field 'mSpecialPrice'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mNeed_pay'");
    target.mNeed_pay = finder.castView(view, R.id.tv_need_pay, "field 'mNeed_pay'");
    view = finder.findRequiredView(source, R.id.tv_dicount_price, "field 'mDicountPrice'");
    target.mDicountPrice = finder.castView(view, R.id.tv_dicount_price, "field 'mDicountPrice'");
    view = finder.findRequiredView(source, R.id.edt_input_remarks, "field 'mInputRemark'");
    target.mInputRemark = finder.castView(view, R.id.edt_input_remarks, "field 'mInputRemark'");
    view = finder.findRequiredView(source, R.id.tv_accident_price, "field 'mAccidentPrice'");
    target.mAccidentPrice = finder.castView(view, R.id.tv_accident_price, "field 'mAccidentPrice'");
    // The description names both the field and onClickView because this view is bound to a field
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.fg_daily_iv_give_okoroff, "field 'slipButtonGive' and method 'onClickView'");
    target.slipButtonGive = finder.castView(view, R.id.fg_daily_iv_give_okoroff, "field 'slipButtonGive'");
    // DebouncingOnClickListener passes only one click through until the next frame, so a quick
    // double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_daily_iv_give_offorok, "field 'slipButtonTake' and method 'onClickView'");
    target.slipButtonTake = finder.castView(view, R.id.fg_daily_iv_give_offorok, "field 'slipButtonTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order_give_address, "field 'mSubmitOrderGiveAddress' and method 'onClickView'");
    target.mSubmitOrderGiveAddress = finder.castView(view, R.id.submit_order_give_address, "field 'mSubmitOrderGiveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order_give_price, "field 'mSubmitOrderGivePrice'");
    target.mSubmitOrderGivePrice = finder.castView(view, R.id.submit_order_give_price, "field 'mSubmitOrderGivePrice'");
    view = finder.findRequiredView(source, R.id.submit_order_take_address, "field 'mSubmitOrderTakeAddress' and method 'onClickView'");
    target.mSubmitOrderTakeAddress = finder.castView(view, R.id.submit_order_take_address, "field 'mSubmitOrderTakeAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order_take_price, "field 'mSubmitOrderTakePrice'");
    target.mSubmitOrderTakePrice = finder.castView(view, R.id.submit_order_take_price, "field 'mSubmitOrderTakePrice'");
    view = finder.findRequiredView(source, R.id.tv_order_wisdom_price, "field 'mOrderWisdomPrice'");
    target.mOrderWisdomPrice = finder.castView(view, R.id.tv_order_wisdom_price, "field 'mOrderWisdomPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_discount, "field 'mOrderDiscount'");
    target.mOrderDiscount = finder.castView(view, R.id.tv_order_discount, "field 'mOrderDiscount'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_time, "field 'mAllTime'");
    target.mAllTime = finder.castView(view, R.id.tv_all_time, "field 'mAllTime'");
    view = finder.findRequiredView(source, R.id.tv_describe_fee, "field 'mDescribeFee'");
    target.mDescribeFee = finder.castView(view, R.id.tv_describe_fee, "field 'mDescribeFee'");
    view = finder.findRequiredView(source, R.id.tv_describe_fee2, "field 'mDescribeFee2'");
    target.mDescribeFee2 = finder.castView(view, R.id.tv_describe_fee2, "field 'mDescribeFee2'");
    // These four views get a click listener but no field. Their only role is to route clicks into
    // onClickView, where the view id picks the action.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wisdom_ticket, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_submit_bond, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the views. The click listeners set in
   * bind stay attached, and they still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mNameCarNumber = null;
    target.mTake_the_car_time = null;
    target.mTake_the_car = null;
    target.mSubmitOriginalPrice = null;
    target.mSpecialPrice = null;
    target.mNeed_pay = null;
    target.mDicountPrice = null;
    target.mInputRemark = null;
    target.mAccidentPrice = null;
    target.slipButtonGive = null;
    target.slipButtonTake = null;
    target.mSubmitOrderGiveAddress = null;
    target.mSubmitOrderGivePrice = null;
    target.mSubmitOrderTakeAddress = null;
    target.mSubmitOrderTakePrice = null;
    target.mOrderWisdomPrice = null;
    target.mOrderDiscount = null;
    target.mTotalPrice = null;
    target.mAllTime = null;
    target.mDescribeFee = null;
    target.mDescribeFee2 = null;
  }
}
