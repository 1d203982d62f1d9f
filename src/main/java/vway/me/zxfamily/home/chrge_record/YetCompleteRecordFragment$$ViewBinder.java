/*
 * Binds the pull-to-refresh list of a YetCompleteRecordFragment: bind assigns the required view
 * with id pull_list_view to mPListView, and unbind sets that field back to null.
 */
package vway.me.zxfamily.home.chrge_record;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

public class YetCompleteRecordFragment$$ViewBinder<T extends vway.me.zxfamily.home.chrge_record.YetCompleteRecordFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // failure message.
    view = finder.findRequiredView(source, R.id.pull_list_view, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.pull_list_view, "field 'mPListView'");
  }

  @Override public void unbind(T target) {
    target.mPListView = null;
  }
}
