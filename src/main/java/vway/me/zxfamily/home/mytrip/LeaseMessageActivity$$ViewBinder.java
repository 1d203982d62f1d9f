/*
 * Connects the views of LeaseMessageActivity's layout to its fields and sends clicks on five of
 * them to onClickView. bind looks up each required view by resource id in source, casts it to the
 * field's type and stores it on target. The re-lease, cancel, delay, pay and dispatcher-row views
 * also get a debouncing listener that passes the clicked view to target.onClickView. unbind sets
 * the same fields back to null. The activity must not read these fields before bind has run, and
 * after unbind they are null again.
 */
package vway.me.zxfamily.home.mytrip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

/**
 * The type bound lets one binder serve LeaseMessageActivity or any subclass of it. It writes the
 * target's package-private fields directly, which works only because both classes share a package.
 */
public class LeaseMessageActivity$$ViewBinder<T extends LeaseMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails at once when the layout lacks an id, and a cast fails when the view is not
   * of the field's type. The quoted description strings name the field, and the method where there
   * is one, so the resulting error points at the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener attaches to the view found
    // just before it, so a lookup, its cast and its listener must stay together and in this order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_lease_complete, "field 'mLeaseComplete'");
    target.mLeaseComplete = finder.castView(view, R.id.tv_lease_complete, "field 'mLeaseComplete'");
    view = finder.findRequiredView(source, R.id.tv_again_lease, "field 'mAgainLease' and method 'onClickView'");
    target.mAgainLease = finder.castView(view, R.id.tv_again_lease, "field 'mAgainLease'");
    // The debouncing listener drops a second tap that arrives before the first has been handled on
    // the main thread. A double tap on re-lease therefore calls onClickView once and opens
    // DelayActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the tapped view. onClickView switches on its id, so all five listeners share one
        // handler and are told apart only by the view's id.
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_again_lease_complaint, "field 'mAgainLeaseComplaint' and method 'onClickView'");
    target.mAgainLeaseComplaint = finder.castView(view, R.id.tv_again_lease_complaint, "field 'mAgainLeaseComplaint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delay, "field 'mDelay' and method 'onClickView'");
    target.mDelay = finder.castView(view, R.id.tv_delay, "field 'mDelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'mCar_name'");
    target.mCar_name = finder.castView(view, R.id.tv_car_name, "field 'mCar_name'");
    view = finder.findRequiredView(source, R.id.tv_car_license_plate_number, "field 'mCarLicensePlateNumber'");
    target.mCarLicensePlateNumber = finder.castView(view, R.id.tv_car_license_plate_number, "field 'mCarLicensePlateNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_wisdom_price, "field 'mOrderWisdomPrice'");
    target.mOrderWisdomPrice = finder.castView(view, R.id.tv_order_wisdom_price, "field 'mOrderWisdomPrice'");
    view = finder.findRequiredView(source, R.id.tv_long_price, "field 'mLongPrice'");
    target.mLongPrice = finder.castView(view, R.id.tv_long_price, "field 'mLongPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_car_remark_message, "field 'mCarRemarkMessage'");
    target.mCarRemarkMessage = finder.castView(view, R.id.tv_car_remark_message, "field 'mCarRemarkMessage'");
    view = finder.findRequiredView(source, R.id.tv_lease_time, "field 'mLeaseTime'");
    target.mLeaseTime = finder.castView(view, R.id.tv_lease_time, "field 'mLeaseTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    // btn_pay is bound to a TextView field. getDate later shows or hides it according to the
    // order's payment state.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClickView'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    // The identity-price row only has its visibility changed, so it gets no listener.
    view = finder.findRequiredView(source, R.id.layout_identity_price, "field 'mIdentityPrice'");
    target.mIdentityPrice = finder.castView(view, R.id.layout_identity_price, "field 'mIdentityPrice'");
    // The whole dispatcher row takes the tap, while the number itself sits in
    // tv_lease_dispatcher_mobile, bound further down. onClickView reads the number from that text
    // view.
    view = finder.findRequiredView(source, R.id.layout_dispatcher_mobile, "field 'mDispatcherMobile' and method 'onClickView'");
    target.mDispatcherMobile = finder.castView(view, R.id.layout_dispatcher_mobile, "field 'mDispatcherMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'");
    target.mLayoutRemark = finder.castView(view, R.id.layout_remark, "field 'mLayoutRemark'");
    view = finder.findRequiredView(source, R.id.tv_user_wisdom_tocket_price, "field 'mUserWisdomTocketPrice'");
    target.mUserWisdomTocketPrice = finder.castView(view, R.id.tv_user_wisdom_tocket_price, "field 'mUserWisdomTocketPrice'");
    view = finder.findRequiredView(source, R.id.tv_lease_the_car_price, "field 'mLeaseTheCarPrice'");
    target.mLeaseTheCarPrice = finder.castView(view, R.id.tv_lease_the_car_price, "field 'mLeaseTheCarPrice'");
    view = finder.findRequiredView(source, R.id.tv_lease_take_car_price, "field 'mLeaseTakeCarPrice'");
    target.mLeaseTakeCarPrice = finder.castView(view, R.id.tv_lease_take_car_price, "field 'mLeaseTakeCarPrice'");
    view = finder.findRequiredView(source, R.id.tv_lease_the_car_address, "field 'mLease_the_car_address'");
    target.mLease_the_car_address = finder.castView(view, R.id.tv_lease_the_car_address, "field 'mLease_the_car_address'");
    view = finder.findRequiredView(source, R.id.tv_lease_take_car_address, "field 'mLease_take_car_address'");
    target.mLease_take_car_address = finder.castView(view, R.id.tv_lease_take_car_address, "field 'mLease_take_car_address'");
    view = finder.findRequiredView(source, R.id.tv_lease_dispatcher_name, "field 'mDispatcherName'");
    target.mDispatcherName = finder.castView(view, R.id.tv_lease_dispatcher_name, "field 'mDispatcherName'");
    view = finder.findRequiredView(source, R.id.tv_lease_dispatcher_mobile, "field 'mtvDispatcherMobile'");
    target.mtvDispatcherMobile = finder.castView(view, R.id.tv_lease_dispatcher_mobile, "field 'mtvDispatcherMobile'");
    view = finder.findRequiredView(source, R.id.tv_car_damage_price, "field 'mCarDamagePrice'");
    target.mCarDamagePrice = finder.castView(view, R.id.tv_car_damage_price, "field 'mCarDamagePrice'");
    view = finder.findRequiredView(source, R.id.tv_illegal_price, "field 'mIllegalPrice'");
    target.mIllegalPrice = finder.castView(view, R.id.tv_illegal_price, "field 'mIllegalPrice'");
    view = finder.findRequiredView(source, R.id.tv_else_price, "field 'mElsePrice'");
    target.mElsePrice = finder.castView(view, R.id.tv_else_price, "field 'mElsePrice'");
    view = finder.findRequiredView(source, R.id.layout_lease_choose, "field 'mLeaseChoose'");
    target.mLeaseChoose = finder.castView(view, R.id.layout_lease_choose, "field 'mLeaseChoose'");
  }

  /**
   * Clears the 29 fields that bind set, one for one, so the activity stops referencing the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLeaseComplete = null;
    target.mAgainLease = null;
    target.mAgainLeaseComplaint = null;
    target.mDelay = null;
    target.mCar_name = null;
    target.mCarLicensePlateNumber = null;
    target.mOrderWisdomPrice = null;
    target.mLongPrice = null;
    target.mTotalPrice = null;
    target.mOrderNumber = null;
    target.mPayPrice = null;
    target.mCarRemarkMessage = null;
    target.mLeaseTime = null;
    target.mTime = null;
    target.mBtnPay = null;
    target.mIdentityPrice = null;
    target.mDispatcherMobile = null;
    target.mLayoutRemark = null;
    target.mUserWisdomTocketPrice = null;
    target.mLeaseTheCarPrice = null;
    target.mLeaseTakeCarPrice = null;
    target.mLease_the_car_address = null;
    target.mLease_take_car_address = null;
    target.mDispatcherName = null;
    target.mtvDispatcherMobile = null;
    target.mCarDamagePrice = null;
    target.mIllegalPrice = null;
    target.mElsePrice = null;
    target.mLeaseChoose = null;
  }
}
