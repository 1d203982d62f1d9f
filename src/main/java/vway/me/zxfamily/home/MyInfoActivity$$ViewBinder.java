/*
 * Connects MyInfoActivity's layout views to its fields and sends row clicks to its onClickView
 * method. bind looks up each id in source, casts the view to the field's type, and for clickable
 * rows attaches a listener that passes the clicked view to target.onClickView. unbind later clears
 * the same fields, so the activity's view fields are only usable between the two calls. The label
 * with id txt_membertype is stored in mBirthTxt, and personCenter writes the membership type into
 * it.
 */
package vway.me.zxfamily.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class MyInfoActivity$$ViewBinder<T extends vway.me.zxfamily.home.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted description
   * names the field or method in that failure. A layout without any one of these ids therefore
   * stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached before the next lookup
    // overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.txt_membertype, "field 'mBirthTxt'");
    target.mBirthTxt = finder.castView(view, R.id.txt_membertype, "field 'mBirthTxt'");
    view = finder.findRequiredView(source, R.id.txt_nick_name, "field 'mNickNameTxt'");
    target.mNickNameTxt = finder.castView(view, R.id.txt_nick_name, "field 'mNickNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'mMobileTxt'");
    target.mMobileTxt = finder.castView(view, R.id.txt_mobile, "field 'mMobileTxt'");
    view = finder.findRequiredView(source, R.id.txt_recipient_address, "field 'mAddressxt'");
    target.mAddressxt = finder.castView(view, R.id.txt_recipient_address, "field 'mAddressxt'");
    view = finder.findRequiredView(source, R.id.txt_identity_info, "field 'mIdentityTxt'");
    target.mIdentityTxt = finder.castView(view, R.id.txt_identity_info, "field 'mIdentityTxt'");
    view = finder.findRequiredView(source, R.id.txt_driverslicense_ifor, "field 'mriverslicenseTxt'");
    target.mriverslicenseTxt = finder.castView(view, R.id.txt_driverslicense_ifor, "field 'mriverslicenseTxt'");
    // These three rows are both stored as fields, so personCenter can toggle their visibility, and
    // wired as click targets. The listener goes on the same view that was cast into the field.
    view = finder.findRequiredView(source, R.id.layout_identity, "field 'mLayoutIdentity' and method 'onClickView'");
    target.mLayoutIdentity = finder.castView(view, R.id.layout_identity, "field 'mLayoutIdentity'");
    // The debouncing listener ignores extra clicks until the current one has been handled, so a
    // quick double tap starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_driverslicense, "field 'mLayoutDriverslicense' and method 'onClickView'");
    target.mLayoutDriverslicense = finder.castView(view, R.id.layout_driverslicense, "field 'mLayoutDriverslicense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_line11, "field 'mLayoutLine'");
    target.mLayoutLine = finder.castView(view, R.id.layout_line11, "field 'mLayoutLine'");
    view = finder.findRequiredView(source, R.id.layout_line12, "field 'mLayoutLine2'");
    target.mLayoutLine2 = finder.castView(view, R.id.layout_line12, "field 'mLayoutLine2'");
    view = finder.findRequiredView(source, R.id.layout_authentication, "field 'mAuthentication' and method 'onClickView'");
    target.mAuthentication = finder.castView(view, R.id.layout_authentication, "field 'mAuthentication'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    // From here on, the ids only get click listeners and are never stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_menber, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_nickname, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mobile, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_recipientaddress, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_info_btn_back_login, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_update_payPwd, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
  }

  /**
   * Nulls all eleven fields assigned in bind. The click listeners stay on the views and still
   * point at target.
   */
  @Override public void unbind(T target) {
    target.mBirthTxt = null;
    target.mNickNameTxt = null;
    target.mMobileTxt = null;
    target.mAddressxt = null;
    target.mIdentityTxt = null;
    target.mriverslicenseTxt = null;
    target.mLayoutIdentity = null;
    target.mLayoutDriverslicense = null;
    target.mLayoutLine = null;
    target.mLayoutLine2 = null;
    target.mAuthentication = null;
  }
}
