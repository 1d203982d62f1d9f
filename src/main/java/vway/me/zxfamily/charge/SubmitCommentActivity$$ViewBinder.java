/*
 * Binds the comment screen's rating bar and comment text field to the activity's fields and
 * forwards debounced submit-button clicks to onClickView. Unbind clears only the two field
 * references.
 */
package vway.me.zxfamily.charge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class SubmitCommentActivity$$ViewBinder<T extends SubmitCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes bind throw with this description, which names
    // the field mRatingar.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingar'");
    target.mRatingar = finder.castView(view, R.id.rating_bar, "field 'mRatingar'");
    view = finder.findRequiredView(source, R.id.edt_submit_comment, "field 'mSubmitComment'");
    target.mSubmitComment = finder.castView(view, R.id.edt_submit_comment, "field 'mSubmitComment'");
    view = finder.findRequiredView(source, R.id.btn_submit_comment, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRatingar = null;
    target.mSubmitComment = null;
  }
}
