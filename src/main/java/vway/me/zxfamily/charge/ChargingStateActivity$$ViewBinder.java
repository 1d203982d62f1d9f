/*
 * Binds the charging-state screen's views into ChargingStateActivity's fields and routes its two
 * clickable views to onClickView, then clears those fields again on unbind. bind looks up each
 * view by resource id in the given source through the Finder, casts it to the field's type and
 * stores it on the target. unbind sets the same eighteen fields back to null. The fields must not
 * be private, and the target's layout must already be in place when bind runs, because every
 * lookup is a required one.
 */
package vway.me.zxfamily.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vway.me.zxfamily.R;

/**
 * The type parameter lets this binder serve ChargingStateActivity or any subclass of it. The
 * description string passed with each lookup only names the field in the error text when a view is
 * missing or has the wrong type.
 */
public class ChargingStateActivity$$ViewBinder<T extends ChargingStateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each castView result goes into the field, while
        // the raw view is kept long enough to attach a listener where one is needed.
        View view;
        // findRequiredView fails rather than returning null when the id is absent. A layout that
        // drops any of these ids therefore stops binding at that point and leaves the later fields
        // unset.
        view = finder.findRequiredView(source, R.id.tv_start_charge_name, "field 'mStartChargeName'");
        target.mStartChargeName = finder.castView(view, R.id.tv_start_charge_name, "field 'mStartChargeName'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_direct, "field 'mStartChargeDirect'");
        target.mStartChargeDirect = finder.castView(view, R.id.tv_start_charge_direct, "field 'mStartChargeDirect'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_name_voltage, "field 'mStartChargeNameVoltage'");
        target.mStartChargeNameVoltage = finder.castView(view, R.id.tv_start_charge_name_voltage, "field 'mStartChargeNameVoltage'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_mdirect, "field 'mStartChargeMdirect'");
        target.mStartChargeMdirect = finder.castView(view, R.id.tv_start_charge_mdirect, "field 'mStartChargeMdirect'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_mpower, "field 'mStartChargepower'");
        target.mStartChargepower = finder.castView(view, R.id.tv_start_charge_yet_mpower, "field 'mStartChargepower'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_power, "field 'tvStartChargeYetPower'");
        target.tvStartChargeYetPower = finder.castView(view, R.id.tv_start_charge_yet_power, "field 'tvStartChargeYetPower'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_degrees, "field 'tvStartChargeYetDegrees'");
        target.tvStartChargeYetDegrees = finder.castView(view, R.id.tv_start_charge_yet_degrees, "field 'tvStartChargeYetDegrees'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_time, "field 'tvStartChargeYetTime'");
        target.tvStartChargeYetTime = finder.castView(view, R.id.tv_start_charge_yet_time, "field 'tvStartChargeYetTime'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_time_show, "field 'tvStartChargeYetTimeShow'");
        target.tvStartChargeYetTimeShow = finder.castView(view, R.id.tv_start_charge_yet_time_show, "field 'tvStartChargeYetTimeShow'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_cost, "field 'tvStartChargeYetCost'");
        target.tvStartChargeYetCost = finder.castView(view, R.id.tv_start_charge_yet_cost, "field 'tvStartChargeYetCost'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_yet_cost_show, "field 'tvStartChargeYetCostShow'");
        target.tvStartChargeYetCostShow = finder.castView(view, R.id.tv_start_charge_yet_cost_show, "field 'tvStartChargeYetCostShow'");
        // The description names both the field and the method because this view fills both roles.
        // The listener below must be set on the same view object that was just found.
        view = finder.findRequiredView(source, R.id.iv_end_charge, "field 'ivEndCharge' and method 'onClickView'");
        target.ivEndCharge = finder.castView(view, R.id.iv_end_charge, "field 'ivEndCharge'");
        // DebouncingOnClickListener suppresses a second click that arrives right after the first.
        // A quick double tap on the end-charge image therefore reaches onClickView once instead of
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_charge, "field 'tvEndCharge'");
        target.tvEndCharge = finder.castView(view, R.id.tv_end_charge, "field 'tvEndCharge'");
        // The pay-fee text follows the same pattern: its click also goes to onClickView, which
        // tells the two views apart by their id.
        view = finder.findRequiredView(source, R.id.tv_end_charge_pay_fee, "field 'tvEndChargePayFee' and method 'onClickView'");
        target.tvEndChargePayFee = finder.castView(view, R.id.tv_end_charge_pay_fee, "field 'tvEndChargePayFee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_charge_oltage, "field 'tvStartChargeOltage'");
        target.tvStartChargeOltage = finder.castView(view, R.id.tv_start_charge_oltage, "field 'tvStartChargeOltage'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_electricity, "field 'tvStartChargeElectricity'");
        target.tvStartChargeElectricity = finder.castView(view, R.id.tv_start_charge_electricity, "field 'tvStartChargeElectricity'");
        view = finder.findRequiredView(source, R.id.tv_start_charge_mpower, "field 'tvStartChargeMpower'");
        target.tvStartChargeMpower = finder.castView(view, R.id.tv_start_charge_mpower, "field 'tvStartChargeMpower'");
        // layoutPowerMessage is cast to LinearLayout, so the view with this id must be a
        // LinearLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.layout_power_message, "field 'layoutPowerMessage'");
        target.layoutPowerMessage = finder.castView(view, R.id.layout_power_message, "field 'layoutPowerMessage'");
    }

    @Override
    public void unbind(T target) {
        target.mStartChargeName = null;
        target.mStartChargeDirect = null;
        target.mStartChargeNameVoltage = null;
        target.mStartChargeMdirect = null;
        target.mStartChargepower = null;
        target.tvStartChargeYetPower = null;
        target.tvStartChargeYetDegrees = null;
        target.tvStartChargeYetTime = null;
        target.tvStartChargeYetTimeShow = null;
        target.tvStartChargeYetCost = null;
        target.tvStartChargeYetCostShow = null;
        target.ivEndCharge = null;
        target.tvEndCharge = null;
        target.tvEndChargePayFee = null;
        target.tvStartChargeOltage = null;
        target.tvStartChargeElectricity = null;
        target.tvStartChargeMpower = null;
        target.layoutPowerMessage = null;
    }
}
