/*
 * Connects the deposit screen's three amount text views to their fields and routes clicks on the
 * pay button to onClickView through a DebouncingOnClickListener, which ignores rapid repeat taps.
 * unbind clears the three fields but leaves the listener on the button.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class OrderProblemActivity$$ViewBinder<T extends vway.me.zxfamily.dailyrental.OrderProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup needs the id to exist in the layout; otherwise binding fails with the quoted
    // field or method name in the error.
    view = finder.findRequiredView(source, R.id.txt_need_bond, "field 'mNeedBond'");
    target.mNeedBond = finder.castView(view, R.id.txt_need_bond, "field 'mNeedBond'");
    view = finder.findRequiredView(source, R.id.txt_yet_pay_bond, "field 'mYetPayBond'");
    target.mYetPayBond = finder.castView(view, R.id.txt_yet_pay_bond, "field 'mYetPayBond'");
    view = finder.findRequiredView(source, R.id.txt_need_pay_bond, "field 'mNeedPayBond'");
    target.mNeedPayBond = finder.castView(view, R.id.txt_need_pay_bond, "field 'mNeedPayBond'");
    view = finder.findRequiredView(source, R.id.btn_pay_bond, "method 'onClickView'");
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
