/*
 * Connects VerifyPhoneActivity's annotated view fields and click handler to the inflated layout.
 * bind looks up each required view by id and casts it into its field. It also attaches debounced
 * click listeners to the verify button, the start button and the agreement text, and all three
 * route to onClickView. unbind clears the four view fields.
 */
package vway.me.zxfamily;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VerifyPhoneActivity$$ViewBinder<T extends vway.me.zxfamily.VerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_information_hide, "field 'mInformationHide'");
    target.mInformationHide = finder.castView(view, R.id.txt_information_hide, "field 'mInformationHide'");
    view = finder.findRequiredView(source, R.id.tv_input_username, "field 'mInputUsername'");
    target.mInputUsername = finder.castView(view, R.id.tv_input_username, "field 'mInputUsername'");
    view = finder.findRequiredView(source, R.id.tv_input_verify, "field 'mInputVerify'");
    target.mInputVerify = finder.castView(view, R.id.tv_input_verify, "field 'mInputVerify'");
    // The verify button is both stored in a field and used as a click source, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_verify_phone, "field 'mVerifyPhone' and method 'onClickView'");
    target.mVerifyPhone = finder.castView(view, R.id.btn_verify_phone, "field 'mVerifyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The start button and agreement text have no fields; they are looked up only to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_information_agreement, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mInformationHide = null;
    target.mInputUsername = null;
    target.mInputVerify = null;
    target.mVerifyPhone = null;
  }
}
