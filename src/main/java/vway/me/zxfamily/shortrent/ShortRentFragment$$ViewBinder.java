/*
 * Binds the fragment's WebView: bind looks up the required wb_shortrent view in the source, casts
 * it and stores it in mWbShortrent, and unbind sets that field back to null.
 */
package vway.me.zxfamily.shortrent;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import vway.me.zxfamily.R;

public class ShortRentFragment$$ViewBinder<T extends vway.me.zxfamily.shortrent.ShortRentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_shortrent, "field 'mWbShortrent'");
    target.mWbShortrent = finder.castView(view, R.id.wb_shortrent, "field 'mWbShortrent'");
  }

  @Override
  public void unbind(T target) {
    target.mWbShortrent = null;
  }
}
