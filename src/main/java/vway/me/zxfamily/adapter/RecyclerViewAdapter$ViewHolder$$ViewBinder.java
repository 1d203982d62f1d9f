/*
 * Fills the eight view fields of RecyclerViewAdapter.ViewHolder from one item view and clears them
 * again. bind looks up each id with findRequiredView, which fails and names the quoted field if
 * that view is missing, and castView converts the view to the field's declared type. unbind sets
 * every one of those fields back to null.
 */
package vway.me.zxfamily.adapter;

import android.view.View;

import butterknife.ButterKnife;

import vway.me.zxfamily.R;

public class RecyclerViewAdapter$ViewHolder$$ViewBinder<T extends RecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder's constructor, with source being
   * the card's item view. Each lookup is independent of the others.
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
  }

  /**
   * After unbind the holder's view fields are null, so the holder must be bound again before
   * onBindViewHolder can use it.
   */
  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tvIntrduce = null;
    target.tv_name = null;
    target.tv_special_offer = null;
    target.tv_car_number = null;
    target.mrbrComment = null;
    target.tv_introduction = null;
    target.tv_distence = null;
  }
}
