/*
 * Binds an AboutOurActivity to its views through ButterKnife. bind stores the version TextView in
 * mVersion and puts a debouncing click listener on four row layouts. Each listener forwards the
 * clicked view to onClickView, which tells the rows apart by id. unbind clears only mVersion and
 * leaves the listeners in place.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class AboutOurActivity$$ViewBinder<T extends AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.tv_version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.layout_company_profile, "method 'onClickView'");
    // DebouncingOnClickListener drops a click that comes while an earlier one is still pending, so
    // a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mobile, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_urgent_contact_phone, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recipientaddress, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is nulled, so the row listeners keep their reference to target.
    target.mVersion = null;
  }
}
