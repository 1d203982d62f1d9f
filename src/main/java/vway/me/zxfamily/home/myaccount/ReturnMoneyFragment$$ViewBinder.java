/*
 * Attaches the fragment's pull-to-refresh list field to the layout view with id
 * pull_list_myaccount when bind runs, and sets that field back to null on unbind.
 */
package vway.me.zxfamily.home.myaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

public class ReturnMoneyFragment$$ViewBinder<T extends vway.me.zxfamily.home.myaccount.ReturnMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_list_myaccount, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.pull_list_myaccount, "field 'mPListView'");
  }

  @Override public void unbind(T target) {
    target.mPListView = null;
  }
}
