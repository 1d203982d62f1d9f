/*
 * Connects the views of a DailyRentalFragment's layout to its fields and its click handler. bind
 * looks up each view by id in the source, casts seven of them into the target's fields, and gives
 * seven views a debouncing listener that forwards every click to the target's onClickView, which
 * tells them apart by view id. unbind clears the seven fields again, so the fragment may only
 * touch those fields between a bind and the following unbind.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class DailyRentalFragment$$ViewBinder<T extends vway.me.zxfamily.dailyrental.DailyRentalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is absent
   * from the source, so every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_daily_tv_give_address, "field 'mDailyGiveAddress'");
    // castView converts the found view to the field's declared type, a TextView for this field.
    target.mDailyGiveAddress = finder.castView(view, R.id.fg_daily_tv_give_address, "field 'mDailyGiveAddress'");
    view = finder.findRequiredView(source, R.id.fg_daily_tv_give_time, "field 'medTheCarTime' and method 'onClickView'");
    target.medTheCarTime = finder.castView(view, R.id.fg_daily_tv_give_time, "field 'medTheCarTime'");
    // The debouncing wrapper suppresses a second click that arrives right after the first, so
    // rapid taps reach onClickView once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_daily_tv_take_address, "field 'mDailytakeAddress'");
    target.mDailytakeAddress = finder.castView(view, R.id.fg_daily_tv_take_address, "field 'mDailytakeAddress'");
    view = finder.findRequiredView(source, R.id.fg_daily_tv_take_time, "field 'mTheCar' and method 'onClickView'");
    target.mTheCar = finder.castView(view, R.id.fg_daily_tv_take_time, "field 'mTheCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_daily_iv_give_okoroff, "field 'slipButtonGive' and method 'onClickView'");
    target.slipButtonGive = finder.castView(view, R.id.fg_daily_iv_give_okoroff, "field 'slipButtonGive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_daily_iv_give_offorok, "field 'slipButtonTake' and method 'onClickView'");
    target.slipButtonTake = finder.castView(view, R.id.fg_daily_iv_give_offorok, "field 'slipButtonTake'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_daily_tv_period, "field 'mDailyPeriod'");
    target.mDailyPeriod = finder.castView(view, R.id.fg_daily_tv_period, "field 'mDailyPeriod'");
    // The select button and the two address rows get no field; only their clicks are routed to the
    // target.
    view = finder.findRequiredView(source, R.id.btn_daily_select_car, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_daily_layout_give_address, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_daily_layout_take_address, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to their views and
   * still capture the target.
   */
  @Override public void unbind(T target) {
    target.mDailyGiveAddress = null;
    target.medTheCarTime = null;
    target.mDailytakeAddress = null;
    target.mTheCar = null;
    target.slipButtonGive = null;
    target.slipButtonTake = null;
    target.mDailyPeriod = null;
  }
}
