/*
 * Binds WebViewUploadActivity's web view and close icon from the layout by id and sends debounced
 * clicks on the close icon to onClickView; unbind nulls both fields.
 */
package vway.me.zxfamily;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WebViewUploadActivity$$ViewBinder<T extends vway.me.zxfamily.WebViewUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_shortrent, "field 'mWbShortrent'");
    target.mWbShortrent = finder.castView(view, R.id.wb_shortrent, "field 'mWbShortrent'");
    // The close icon is both a field and the click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClickView'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWbShortrent = null;
    target.mIvDelete = null;
  }
}
