/*
 * Binds the balance-shortfall screen's fee, balance and shortfall text views to fields named
 * mNeedBond, mYetPayBond and mNeedPayBond. Clicks on both the pay button and the amount key view
 * go to the one onClickView, which tells them apart by view id. Each listener ignores rapid repeat
 * taps, and unbind clears only the three fields.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class OrderProblemForBalanceActivity$$ViewBinder<T extends vway.me.zxfamily.dailyrental.OrderProblemForBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_need_fee, "field 'mNeedBond'");
    target.mNeedBond = finder.castView(view, R.id.txt_need_fee, "field 'mNeedBond'");
    view = finder.findRequiredView(source, R.id.txt_acctount_balance_price, "field 'mYetPayBond'");
    target.mYetPayBond = finder.castView(view, R.id.txt_acctount_balance_price, "field 'mYetPayBond'");
    view = finder.findRequiredView(source, R.id.txt_need_pay_price, "field 'mNeedPayBond'");
    target.mNeedPayBond = finder.castView(view, R.id.txt_need_pay_price, "field 'mNeedPayBond'");
    view = finder.findRequiredView(source, R.id.btn_pay_bond, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The second clickable view reuses the same view variable and handler; if it is absent from
    // the layout, binding fails and the error names 'onClickView'.
    view = finder.findRequiredView(source, R.id.tv_ammount_key, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNeedBond = null;
    target.mYetPayBond = null;
    target.mNeedPayBond = null;
  }
}
