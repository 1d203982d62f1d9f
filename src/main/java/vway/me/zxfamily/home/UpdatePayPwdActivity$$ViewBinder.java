/*
 * Binds the pay-password screen's views and click handlers to an UpdatePayPwdActivity. bind looks
 * up each required view in source, assigns the input fields and the send button to the target, and
 * routes both buttons to the same onClickView. unbind clears those fields afterwards.
 */
package vway.me.zxfamily.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class UpdatePayPwdActivity$$ViewBinder<T extends UpdatePayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_input_phone, "field 'mInputPhone'");
    target.mInputPhone = finder.castView(view, R.id.tv_input_phone, "field 'mInputPhone'");
    view = finder.findRequiredView(source, R.id.tv_input_verify, "field 'mInputVerify'");
    target.mInputVerify = finder.castView(view, R.id.tv_input_verify, "field 'mInputVerify'");
    view = finder.findRequiredView(source, R.id.tv_input_pay_pwd, "field 'mInputPayPwd'");
    target.mInputPayPwd = finder.castView(view, R.id.tv_input_pay_pwd, "field 'mInputPayPwd'");
    view = finder.findRequiredView(source, R.id.tv_adain_input_pay_pwd, "field 'mAgainInputPayPwd'");
    target.mAgainInputPayPwd = finder.castView(view, R.id.tv_adain_input_pay_pwd, "field 'mAgainInputPayPwd'");
    // The send-code button is both stored in a field and wired to onClickView, so this one lookup
    // serves both purposes.
    view = finder.findRequiredView(source, R.id.btn_verify_send, "field 'mVerifySend' and method 'onClickView'");
    target.mVerifySend = finder.castView(view, R.id.btn_verify_send, "field 'mVerifySend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    // The update button is only looked up to attach its listener; no field holds it, so it has
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_update_pwd, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
  }

  /**
   * Only the five bound fields are nulled here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mInputPhone = null;
    target.mInputVerify = null;
    target.mInputPayPwd = null;
    target.mAgainInputPayPwd = null;
    target.mVerifySend = null;
  }
}
