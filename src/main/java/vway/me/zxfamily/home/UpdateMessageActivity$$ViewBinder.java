/*
 * Binds UpdateMessageActivity's input EditText and its label TextView, and sends clicks on
 * btn_select_car to onClickView through a debouncing listener. unbind clears both fields. Because
 * findRequiredView is used, a layout missing either id fails while binding.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class UpdateMessageActivity$$ViewBinder<T extends vway.me.zxfamily.home.UpdateMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.edt_real_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mTvRealName'");
    target.mTvRealName = finder.castView(view, R.id.tv_real_name, "field 'mTvRealName'");
    view = finder.findRequiredView(source, R.id.btn_select_car, "method 'onClickView'");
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
    target.mRealName = null;
    target.mTvRealName = null;
  }
}
