/*
 * Wires DailtrentCarListActivity's annotated fields and click handler to views found in source.
 * bind fetches each view by id with findRequiredView, which fails with the quoted field or method
 * description when the id is absent. It then casts the view to the field's type and stores it on
 * target. The price and comment layouts get DebouncingOnClickListener wrappers that forward to
 * onClickView. unbind clears the same seven fields, so the activity holds no view references
 * afterwards.
 */
package vway.me.zxfamily.dailyrental;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vway.me.zxfamily.R;

public class DailtrentCarListActivity$$ViewBinder<T extends DailtrentCarListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same id and description go to castView, so a type mismatch error names both the id
        // and the field.
        view = finder.findRequiredView(source, R.id.edt_take_the_car_time, "field 'mTake_the_car_time'");
        target.mTake_the_car_time = finder.castView(view, R.id.edt_take_the_car_time, "field 'mTake_the_car_time'");
        view = finder.findRequiredView(source, R.id.edt_take_the_car, "field 'mTake_the_car'");
        target.mTake_the_car = finder.castView(view, R.id.edt_take_the_car, "field 'mTake_the_car'");
        view = finder.findRequiredView(source, R.id.hs_activity_tabbar, "field 'hs_activity_tabbar'");
        target.hs_activity_tabbar = finder.castView(view, R.id.hs_activity_tabbar, "field 'hs_activity_tabbar'");
        view = finder.findRequiredView(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'");
        target.ll_activity_tabbar_content = finder.castView(view, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'");
        view = finder.findRequiredView(source, R.id.pull_list_view, "field 'mPListView'");
        target.mPListView = finder.castView(view, R.id.pull_list_view, "field 'mPListView'");
        view = finder.findRequiredView(source, R.id.iv_car_list_price, "field 'mCarListPrice'");
        target.mCarListPrice = finder.castView(view, R.id.iv_car_list_price, "field 'mCarListPrice'");
        view = finder.findRequiredView(source, R.id.iv_car_list_comment, "field 'mCarListComment'");
        target.mCarListComment = finder.castView(view, R.id.iv_car_list_comment, "field 'mCarListComment'");
        // The id of this view is what onClickView switches on to choose price sorting; the comment
        // layout below works the same way for rating.
        view = finder.findRequiredView(source, R.id.layout_car_list_price, "method 'onClickView'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // two sort requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_car_list_comment, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Only fields are cleared; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.mTake_the_car_time = null;
        target.mTake_the_car = null;
        target.hs_activity_tabbar = null;
        target.ll_activity_tabbar_content = null;
        target.mPListView = null;
        target.mCarListPrice = null;
        target.mCarListComment = null;
    }
}
