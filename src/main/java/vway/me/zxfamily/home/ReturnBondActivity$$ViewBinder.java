/*
 * Binds ReturnBondActivity's two balance TextViews and its amount EditText to their layout ids,
 * and sends submit-button clicks to onClickView through a debouncing listener. unbind clears the
 * three fields. A missing id fails while binding, and the quoted field name appears in the error.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class ReturnBondActivity$$ViewBinder<T extends vway.me.zxfamily.home.ReturnBondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_acctount_balance, "field 'mAcctountBalance'");
    target.mAcctountBalance = finder.castView(view, R.id.tv_acctount_balance, "field 'mAcctountBalance'");
    view = finder.findRequiredView(source, R.id.txt_acctount_balance, "field 'mABalance'");
    target.mABalance = finder.castView(view, R.id.txt_acctount_balance, "field 'mABalance'");
    view = finder.findRequiredView(source, R.id.edt_input_bond_money, "field 'mInputMoney'");
    target.mInputMoney = finder.castView(view, R.id.edt_input_bond_money, "field 'mInputMoney'");
    // The submit button is the only click target on this screen, so onClickView only has to handle
    // btn_submit.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.mAcctountBalance = null;
    target.mABalance = null;
    target.mInputMoney = null;
  }
}
