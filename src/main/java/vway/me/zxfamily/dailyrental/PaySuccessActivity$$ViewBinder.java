/*
 * Binds the payment-success screen's two amount text views to their fields and sends debounced
 * clicks on the complete button to onClickView; unbind clears both fields but not the button's
 * listener.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class PaySuccessActivity$$ViewBinder<T extends vway.me.zxfamily.dailyrental.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finger_money, "field 'mFingerMoney'");
    target.mFingerMoney = finder.castView(view, R.id.tv_finger_money, "field 'mFingerMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_ammount_for_money, "field 'mPayAmmountForMoney'");
    target.mPayAmmountForMoney = finder.castView(view, R.id.tv_pay_ammount_for_money, "field 'mPayAmmountForMoney'");
    view = finder.findRequiredView(source, R.id.btn_pay_commplete, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFingerMoney = null;
    target.mPayAmmountForMoney = null;
  }
}
