/*
 * Binds the detail screen's views to the activity's fields and routes three of them to its click
 * handler. bind looks up each view by resource id in the source, casts it to the field's type and
 * stores it on the target. It also attaches debouncing listeners that forward clicks to
 * onClickView. unbind nulls every field that bind assigned, so the target no longer refers to
 * these views once it is torn down. The quoted description passed with each lookup only names the
 * field or method in the error ButterKnife raises when the id is absent or the view has the wrong
 * type.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to the activity so the binder can write its package-visible view fields and call
 * its onClickView directly.
 */
public class DailtrentMessageActivity$$ViewBinder<T extends vway.me.zxfamily.dailyrental.DailtrentMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each value is consumed by the cast or listener
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so a layout missing any of these ids fails here at bind time rather than later
    // through a null field.
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.tv_original_price, "field 'mOriginalPrice'");
    target.mOriginalPrice = finder.castView(view, vway.me.zxfamily.R.id.tv_original_price, "field 'mOriginalPrice'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.layout_message, "field 'layoutMessage'");
    target.layoutMessage = finder.castView(view, vway.me.zxfamily.R.id.layout_message, "field 'layoutMessage'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.layout_evalute, "field 'layoutEvalute'");
    target.layoutEvalute = finder.castView(view, vway.me.zxfamily.R.id.layout_evalute, "field 'layoutEvalute'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, vway.me.zxfamily.R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_iv_msg, "field 'mIvMsg'");
    target.mIvMsg = finder.castView(view, vway.me.zxfamily.R.id.daily_iv_msg, "field 'mIvMsg'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.edt_take_the_car_time, "field 'mTakeTheCarime'");
    target.mTakeTheCarime = finder.castView(view, vway.me.zxfamily.R.id.edt_take_the_car_time, "field 'mTakeTheCarime'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.edt_take_the_car, "field 'mTakeTheCar'");
    target.mTakeTheCar = finder.castView(view, vway.me.zxfamily.R.id.edt_take_the_car, "field 'mTakeTheCar'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.adapter_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, vway.me.zxfamily.R.id.adapter_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.adapter_tv_name_car_number, "field 'mNameCarNumber'");
    target.mNameCarNumber = finder.castView(view, vway.me.zxfamily.R.id.adapter_tv_name_car_number, "field 'mNameCarNumber'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.tv_intrduce_address, "field 'mIntrduceAddress'");
    target.mIntrduceAddress = finder.castView(view, vway.me.zxfamily.R.id.tv_intrduce_address, "field 'mIntrduceAddress'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.tv_distances, "field 'mDistances'");
    target.mDistances = finder.castView(view, vway.me.zxfamily.R.id.tv_distances, "field 'mDistances'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.tv_special_offer, "field 'mSpecialOffer'");
    target.mSpecialOffer = finder.castView(view, vway.me.zxfamily.R.id.tv_special_offer, "field 'mSpecialOffer'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_intrduce, "field 'mDailyIntrduce'");
    target.mDailyIntrduce = finder.castView(view, vway.me.zxfamily.R.id.daily_intrduce, "field 'mDailyIntrduce'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_intrduce_capacitance, "field 'mDailyIntrduceCapacitance'");
    target.mDailyIntrduceCapacitance = finder.castView(view, vway.me.zxfamily.R.id.daily_intrduce_capacitance, "field 'mDailyIntrduceCapacitance'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_tv_mileage, "field 'mDailyMileage'");
    target.mDailyMileage = finder.castView(view, vway.me.zxfamily.R.id.daily_tv_mileage, "field 'mDailyMileage'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_tv_all_mileage, "field 'mDailyAllMileage'");
    target.mDailyAllMileage = finder.castView(view, vway.me.zxfamily.R.id.daily_tv_all_mileage, "field 'mDailyAllMileage'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_tv_year, "field 'mDailyYear'");
    target.mDailyYear = finder.castView(view, vway.me.zxfamily.R.id.daily_tv_year, "field 'mDailyYear'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_accident_insurance, "field 'mDailyAccidentInsurance'");
    target.mDailyAccidentInsurance = finder.castView(view, vway.me.zxfamily.R.id.daily_accident_insurance, "field 'mDailyAccidentInsurance'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.rb_comment, "field 'mRbComment'");
    target.mRbComment = finder.castView(view, vway.me.zxfamily.R.id.rb_comment, "field 'mRbComment'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.tv_total_num, "field 'mTotalNum'");
    target.mTotalNum = finder.castView(view, vway.me.zxfamily.R.id.tv_total_num, "field 'mTotalNum'");
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.txt_qty, "field 'mQtyTxt'");
    target.mQtyTxt = finder.castView(view, vway.me.zxfamily.R.id.txt_qty, "field 'mQtyTxt'");
    // This view is both a field and a click source, so one lookup feeds the cast and the listener
    // below, and the description names both uses.
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.tv_original_carforimmediately, "field 'mOriginalCarforimmediately' and method 'onClickView'");
    target.mOriginalCarforimmediately = finder.castView(view, vway.me.zxfamily.R.id.tv_original_carforimmediately, "field 'mOriginalCarforimmediately'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // reset it posts after the previous one, so a fast double tap on the order button reaches
    // onClickView once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.daily_tv_bond, "field 'mDailyBond'");
    target.mDailyBond = finder.castView(view, vway.me.zxfamily.R.id.daily_tv_bond, "field 'mDailyBond'");
    // txt_reduce and txt_add are bound only for clicks and have no field, so unbind has nothing to
    // clear for them; all three click ids share onClickView, which tells them apart by view id.
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.txt_reduce, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, vway.me.zxfamily.R.id.txt_add, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
  }

  /**
   * Clears exactly the 23 fields bind assigned; the click listeners set in bind are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mOriginalPrice = null;
    target.layoutMessage = null;
    target.layoutEvalute = null;
    target.mListView = null;
    target.mIvMsg = null;
    target.mTakeTheCarime = null;
    target.mTakeTheCar = null;
    target.mTvName = null;
    target.mNameCarNumber = null;
    target.mIntrduceAddress = null;
    target.mDistances = null;
    target.mSpecialOffer = null;
    target.mDailyIntrduce = null;
    target.mDailyIntrduceCapacitance = null;
    target.mDailyMileage = null;
    target.mDailyAllMileage = null;
    target.mDailyYear = null;
    target.mDailyAccidentInsurance = null;
    target.mRbComment = null;
    target.mTotalNum = null;
    target.mQtyTxt = null;
    target.mOriginalCarforimmediately = null;
    target.mDailyBond = null;
  }
}
