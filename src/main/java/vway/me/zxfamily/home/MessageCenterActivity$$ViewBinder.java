/*
 * Wires the message center activity's views for ButterKnife. bind resolves seven required views by
 * id and casts each into its target field. For the back icon, the select-all text, the edit toggle
 * and the delete button, it also installs a debouncing click listener that forwards to the
 * target's onClickView, so one switch on the view id handles all four. unbind nulls every field.
 */
package vway.me.zxfamily.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class MessageCenterActivity$$ViewBinder<T extends vway.me.zxfamily.home.MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so renaming a
    // field or an id needs this string, the layout and the activity kept in step.
    view = finder.findRequiredView(source, R.id.pull_list_view, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.pull_list_view, "field 'mPListView'");
    view = finder.findRequiredView(source, R.id.btn_select_close, "field 'mSelectClose' and method 'onClickView'");
    target.mSelectClose = finder.castView(view, R.id.btn_select_close, "field 'mSelectClose'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has finished being
    // processed, so a fast double tap does not run onClickView twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message_center, "field 'mMessageCenter'");
    target.mMessageCenter = finder.castView(view, R.id.tv_message_center, "field 'mMessageCenter'");
    view = finder.findRequiredView(source, R.id.layout_message_center, "field 'layoutMessageCenter'");
    target.layoutMessageCenter = finder.castView(view, R.id.layout_message_center, "field 'layoutMessageCenter'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClickView'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_selsct, "field 'mAllSelsct' and method 'onClickView'");
    target.mAllSelsct = finder.castView(view, R.id.tv_all_selsct, "field 'mAllSelsct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center_right, "field 'mCenmCenterRight' and method 'onClickView'");
    target.mCenmCenterRight = finder.castView(view, R.id.tv_center_right, "field 'mCenmCenterRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners created in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mPListView = null;
    target.mSelectClose = null;
    target.mMessageCenter = null;
    target.layoutMessageCenter = null;
    target.mBack = null;
    target.mAllSelsct = null;
    target.mCenmCenterRight = null;
  }
}
