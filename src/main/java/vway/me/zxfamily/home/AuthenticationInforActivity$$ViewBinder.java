/*
 * Connects AuthenticationInforActivity to its inflated layout. bind finds each required view
 * inside source, casts it to the target's field type and stores it. It also attaches click
 * listeners that all forward to target.onClickView, which branches on the view id. unbind clears
 * the same nine view fields so the activity no longer holds them after teardown. bind must run
 * once the layout exists and before any bound field is read.
 */
package vway.me.zxfamily.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

public class AuthenticationInforActivity$$ViewBinder<T extends AuthenticationInforActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// source, so every id used here must exist in the layout; the quoted text serves only that
		// message.
		view = finder.findRequiredView(source, R.id.txt_identity, "field 'mIdentityTxt'");
		target.mIdentityTxt = finder.castView(view, R.id.txt_identity, "field 'mIdentityTxt'");
		view = finder.findRequiredView(source, R.id.txt_driverslicense, "field 'mriverslicenseTxt'");
		target.mriverslicenseTxt = finder.castView(view, R.id.txt_driverslicense, "field 'mriverslicenseTxt'");
		view = finder.findRequiredView(source, R.id.iv_my_identity_front, "field 'mIdentityFront' and method 'onClickView'");
		target.mIdentityFront = finder.castView(view, R.id.iv_my_identity_front, "field 'mIdentityFront'");
		// The debouncing listener drops a rapid repeat tap, so a double tap opens the photo menu
		// once; every clickable view below gets the same forwarding listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_my_identity_back, "field 'mIdentityBack' and method 'onClickView'");
		target.mIdentityBack = finder.castView(view, R.id.iv_my_identity_back, "field 'mIdentityBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_my_driverslicense, "field 'mDriverslicense' and method 'onClickView'");
		target.mDriverslicense = finder.castView(view, R.id.iv_my_driverslicense, "field 'mDriverslicense'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_my_drivers_back, "field 'mDriversBack' and method 'onClickView'");
		target.mDriversBack = finder.castView(view, R.id.iv_my_drivers_back, "field 'mDriversBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.txt_identity_down, "field 'mIdentityDown'");
		target.mIdentityDown = finder.castView(view, R.id.txt_identity_down, "field 'mIdentityDown'");
		view = finder.findRequiredView(source, R.id.txt_identity_up, "field 'mIdentityUp'");
		target.mIdentityUp = finder.castView(view, R.id.txt_identity_up, "field 'mIdentityUp'");
		view = finder.findRequiredView(source, R.id.et_nick_name, "field 'mEditNickName'");
		target.mEditNickName = finder.castView(view, R.id.et_nick_name, "field 'mEditNickName'");
		// The three layout rows and the submit button get only a listener and no field, so unbind
		// has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.layout_nickname, "method 'onClickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_identity, "method 'onClickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_driverslicense, "method 'onClickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_submit_audit, "method 'onClickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields assigned in bind are cleared; the click listeners stay attached to the
		// views, and a new bound field in the activity needs its own null here.
		target.mIdentityTxt = null;
		target.mriverslicenseTxt = null;
		target.mIdentityFront = null;
		target.mIdentityBack = null;
		target.mDriverslicense = null;
		target.mDriversBack = null;
		target.mIdentityDown = null;
		target.mIdentityUp = null;
		target.mEditNickName = null;
	}
}
