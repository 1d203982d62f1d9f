/*
 * Wires DelayActivity's layout to its fields and click handler. bind finds four text views by id,
 * casts each one and stores it in the target's field. It then attaches click listeners to the
 * return-time row and the submit button. Both listeners pass the clicked view to onClickView,
 * which tells them apart by id. unbind clears the four fields, but the listeners stay on the
 * views.
 */
package vway.me.zxfamily.home.mytrip;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class DelayActivity$$ViewBinder<T extends DelayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in source, so
    // a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.tv_the_time, "field 'mTheTime'");
    target.mTheTime = finder.castView(view, R.id.tv_the_time, "field 'mTheTime'");
    view = finder.findRequiredView(source, R.id.fg_daily_tv_period, "field 'mDailyPeriod'");
    target.mDailyPeriod = finder.castView(view, R.id.fg_daily_tv_period, "field 'mDailyPeriod'");
    view = finder.findRequiredView(source, R.id.fg_daily_tv_give_price, "field 'mDailyGivePrice'");
    target.mDailyGivePrice = finder.castView(view, R.id.fg_daily_tv_give_price, "field 'mDailyGivePrice'");
    view = finder.findRequiredView(source, R.id.delay_pay, "field 'mDelayPay'");
    target.mDelayPay = finder.castView(view, R.id.delay_pay, "field 'mDelayPay'");
    view = finder.findRequiredView(source, R.id.layout_the_car_time, "method 'onClickView'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_daily_select_car, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTheTime = null;
    target.mDailyPeriod = null;
    target.mDailyGivePrice = null;
    target.mDelayPay = null;
  }
}
