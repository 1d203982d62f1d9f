/*
 * Binds MyWalletActivity's four amount TextViews to their layout ids. It also sends clicks on four
 * row layouts to the activity's onClickView, and unbind clears the fields again. Every lookup goes
 * through findRequiredView, so a layout that lacks any of these ids fails while binding, and the
 * quoted field or method name appears in the error.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class MyWalletActivity$$ViewBinder<T extends vway.me.zxfamily.home.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than handing back null when the id is absent, and castView
    // then casts the found view to the TextView field type.
    view = finder.findRequiredView(source, R.id.txt_bond, "field 'mBondTxt'");
    target.mBondTxt = finder.castView(view, R.id.txt_bond, "field 'mBondTxt'");
    view = finder.findRequiredView(source, R.id.txt_myaccount, "field 'mAccountTxt'");
    target.mAccountTxt = finder.castView(view, R.id.txt_myaccount, "field 'mAccountTxt'");
    view = finder.findRequiredView(source, R.id.txt_wisdomticket, "field 'mWisdomticket'");
    target.mWisdomticket = finder.castView(view, R.id.txt_wisdomticket, "field 'mWisdomticket'");
    view = finder.findRequiredView(source, R.id.txt_intelligentintegral, "field 'mIntelligentintegralTxt'");
    target.mIntelligentintegralTxt = finder.castView(view, R.id.txt_intelligentintegral, "field 'mIntelligentintegralTxt'");
    // All four row layouts share one handler, and onClickView tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_bond, "method 'onClickView'");
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the next screen
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layout_myaccount, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wisdomticket, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layout_intelligentintegral, "method 'onClickView'");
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

  /**
   * Only the four view fields are cleared here, and the click listeners are left on their views.
   */
  @Override public void unbind(T target) {
    target.mBondTxt = null;
    target.mAccountTxt = null;
    target.mWisdomticket = null;
    target.mIntelligentintegralTxt = null;
  }
}
