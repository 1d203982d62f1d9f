/*
 * Fills the view fields of DailtrentCarAdapter.ViewHolder from a row view and clears them again.
 * bind looks up each id in the source through the Finder and then casts the view to the field's
 * type. Both steps pass a string naming the field, which appears in the error when a view is
 * missing or of the wrong type. unbind sets the same ten fields back to null so the holder no
 * longer keeps the views.
 */
package vway.me.zxfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import vway.me.zxfamily.R;

public class DailtrentCarAdapter$ViewHolder$$ViewBinder<T extends DailtrentCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ten ids fails here when the
   * holder is built, not later in getView; castView takes its return type from the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.adapter_iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.adapter_tv_price, "field 'tvIntrduce'");
    target.tvIntrduce = finder.castView(view, R.id.adapter_tv_price, "field 'tvIntrduce'");
    view = finder.findRequiredView(source, R.id.adapter_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.adapter_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.adapter_tv_special_offer, "field 'tv_special_offer'");
    target.tv_special_offer = finder.castView(view, R.id.adapter_tv_special_offer, "field 'tv_special_offer'");
    view = finder.findRequiredView(source, R.id.adapter_tv_name_car_number, "field 'tv_car_number'");
    target.tv_car_number = finder.castView(view, R.id.adapter_tv_name_car_number, "field 'tv_car_number'");
    view = finder.findRequiredView(source, R.id.rbr_comment, "field 'mrbrComment'");
    target.mrbrComment = finder.castView(view, R.id.rbr_comment, "field 'mrbrComment'");
    view = finder.findRequiredView(source, R.id.adapter_tv_introduction, "field 'tv_introduction'");
    target.tv_introduction = finder.castView(view, R.id.adapter_tv_introduction, "field 'tv_introduction'");
    view = finder.findRequiredView(source, R.id.adapter_tv_distence, "field 'tv_distence'");
    target.tv_distence = finder.castView(view, R.id.adapter_tv_distence, "field 'tv_distence'");
    view = finder.findRequiredView(source, R.id.iv_list_use, "field 'mListUse'");
    target.mListUse = finder.castView(view, R.id.iv_list_use, "field 'mListUse'");
    view = finder.findRequiredView(source, R.id.adapter_layout_list, "field 'layoutList'");
    target.layoutList = finder.castView(view, R.id.adapter_layout_list, "field 'layoutList'");
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tvIntrduce = null;
    target.tv_name = null;
    target.tv_special_offer = null;
    target.tv_car_number = null;
    target.mrbrComment = null;
    target.tv_introduction = null;
    target.tv_distence = null;
    target.mListUse = null;
    target.layoutList = null;
  }
}
