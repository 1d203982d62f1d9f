/*
 * Fills SearchRecyclerAdapter.ViewHolder's address field, detail field and row layout field from
 * an item view, and nulls them on unbind. Every lookup uses findRequiredView, so a layout that
 * lacks any of the three ids fails at bind and names that field. castView gives each view its
 * field's own type.
 */
package vway.me.zxfamily.adapter;

import android.view.View;

import butterknife.ButterKnife;

import vway.me.zxfamily.R;

public class SearchRecyclerAdapter$ViewHolder$$ViewBinder<T extends SearchRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_tv_name_addess, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.adapter_tv_name_addess, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.adapter_tv_detail_msg, "field 'tvDetailAddress'");
    target.tvDetailAddress = finder.castView(view, R.id.adapter_tv_detail_msg, "field 'tvDetailAddress'");
    view = finder.findRequiredView(source, R.id.rayout_search_map, "field 'rayoutSearchMap'");
    target.rayoutSearchMap = finder.castView(view, R.id.rayout_search_map, "field 'rayoutSearchMap'");
  }

  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvDetailAddress = null;
    target.rayoutSearchMap = null;
  }
}
