/*
 * Connects BondActivity to its layout. bind looks up the amount text view and stores it in
 * mBondTxt, then gives the recharge and return layouts debouncing listeners that both call
 * onClickView, where the view id picks the branch. unbind clears only mBondTxt, leaving the
 * listeners attached.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class BondActivity$$ViewBinder<T extends BondActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_bond_money, "field 'mBondTxt'");
		target.mBondTxt = finder.castView(view, R.id.tv_bond_money, "field 'mBondTxt'");
		view = finder.findRequiredView(source, R.id.layout_recharge_bond, "method 'onClickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_return_bond, "method 'onClickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mBondTxt = null;
	}
}
