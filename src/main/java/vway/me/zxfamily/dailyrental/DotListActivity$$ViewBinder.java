/*
 * Binds the pull-to-refresh list view in the activity's layout to its mPListView field, and clears
 * that field again on unbind; if the view is absent from the layout, findRequiredView fails while
 * binding.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;

import butterknife.ButterKnife;

import vway.me.zxfamily.R;

public class DotListActivity$$ViewBinder<T extends vway.me.zxfamily.dailyrental.DotListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_list_view, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.pull_list_view, "field 'mPListView'");
  }

  @Override public void unbind(T target) {
    target.mPListView = null;
  }
}
