/*
 * Binds six TextView fields of MyAccountActivity to views found by resource id in the given
 * source, and routes clicks on the recharge view to the activity's onClickView through a
 * debouncing listener. unbind clears the same six fields. bind has to run before the activity
 * reads any of these fields, and after unbind they are all null.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description text when the id is absent, so a layout missing
    // any of these views stops binding at that view rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.txt_acc_money, "field 'mAccMoney'");
    target.mAccMoney = finder.castView(view, R.id.txt_acc_money, "field 'mAccMoney'");
    view = finder.findRequiredView(source, R.id.txt_symbol, "field 'mSymbol'");
    target.mSymbol = finder.castView(view, R.id.txt_symbol, "field 'mSymbol'");
    view = finder.findRequiredView(source, R.id.txt_spot, "field 'mSpot'");
    target.mSpot = finder.castView(view, R.id.txt_spot, "field 'mSpot'");
    view = finder.findRequiredView(source, R.id.txt_current_account, "field 'mCurrentAccount'");
    target.mCurrentAccount = finder.castView(view, R.id.txt_current_account, "field 'mCurrentAccount'");
    view = finder.findRequiredView(source, R.id.txt_reharge, "field 'mRecharge' and method 'onClickView'");
    target.mRecharge = finder.castView(view, R.id.txt_reharge, "field 'mRecharge'");
    // The listener goes on the view just found for mRecharge. DebouncingOnClickListener drops
    // repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_business_cooperation, "field 'mBusinessCooperation'");
    target.mBusinessCooperation = finder.castView(view, R.id.txt_business_cooperation, "field 'mBusinessCooperation'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the recharge view.
   */
  @Override public void unbind(T target) {
    target.mAccMoney = null;
    target.mSymbol = null;
    target.mSpot = null;
    target.mCurrentAccount = null;
    target.mRecharge = null;
    target.mBusinessCooperation = null;
  }
}
