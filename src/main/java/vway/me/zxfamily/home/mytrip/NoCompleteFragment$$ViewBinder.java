/*
 * Finds the pull-to-refresh list by id for NoCompleteFragment, casts it and stores it in
 * mPListView, failing with the quoted field name if the id is missing. unbind sets the field back
 * to null.
 */
package vway.me.zxfamily.home.mytrip;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

public class NoCompleteFragment$$ViewBinder<T extends NoCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_list_view, "field 'mPListView'");
    target.mPListView = finder.<PullToRefreshListView>castView(view, R.id.pull_list_view, "field 'mPListView'");
  }

  @Override public void unbind(T target) {
    target.mPListView = null;
  }
}
