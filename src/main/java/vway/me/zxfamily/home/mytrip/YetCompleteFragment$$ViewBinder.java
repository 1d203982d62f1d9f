/*
 * Connects the fragment's view field to its layout: bind finds the required pull_list_view in the
 * source view, casts it and stores it in mPListView, and unbind sets that field back to null.
 */
package vway.me.zxfamily.home.mytrip;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

public class YetCompleteFragment$$ViewBinder<T extends YetCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_list_view, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.pull_list_view, "field 'mPListView'");
  }

  @Override
  public void unbind(T target) {
    target.mPListView = null;
  }
}
