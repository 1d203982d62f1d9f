/*
 * Binds the company profile activity's single TextView for ButterKnife: bind looks up the required
 * view by id, casts it and stores it on the target, and unbind clears that field again.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vway.me.zxfamily.R;

public class CompanyProfileActivity$$ViewBinder<T extends vway.me.zxfamily.home.CompanyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_profile, "field 'mCompany_profile'");
    target.mCompany_profile = finder.castView(view, R.id.tv_company_profile, "field 'mCompany_profile'");
  }

  @Override
  public void unbind(T target) {
    target.mCompany_profile = null;
  }
}
