/*
 * Binds the pull-to-refresh list view with id pull_list_myaccount to the target's mPListView
 * field, failing with a message that names that field if the view is missing or of another type,
 * and nulls the field on unbind.
 */
package vway.me.zxfamily.home.myaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

public class ChargeForMyAccountFragment$$ViewBinder<T extends ChargeForMyAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pull_list_myaccount, "field 'mPListView'");
    target.mPListView = (PullToRefreshListView) finder.castView(view, R.id.pull_list_myaccount, "field 'mPListView'");
  }

  @Override public void unbind(T target) {
    target.mPListView = null;
  }
}
