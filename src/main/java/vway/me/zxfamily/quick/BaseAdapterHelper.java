/*
 * Row holder for the list adapter: get either inflates a new row and tags it with a fresh helper,
 * or reuses the helper tagged on a recycled row. Each setter looks up its view through
 * retrieveView, which caches findViewById results per id, and returns this so calls chain.
 */
package vway.me.zxfamily.quick;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of a {@link QuickAdapter}: finds the row's views once and sets them by id.
 */
public class BaseAdapterHelper {

    private final View mView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private BaseAdapterHelper(View view) {
        mView = view;
        // Storing the helper as the view's tag is what lets get recover it when the list hands
        // this row back as convertView.
        view.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutResId) {
        if (convertView == null) {
            return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        }
        // Every recycled row must have come from this class, since the tag is cast straight to
        // BaseAdapterHelper.
        return (BaseAdapterHelper) convertView.getTag();
    }

    public View getView() {
        return mView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V retrieveView(int viewId) {
        // The first lookup for an id searches the row's view tree; later lookups for the same id
        // come from the cache.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView view = retrieveView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        retrieveView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        retrieveView(viewId).setOnClickListener(listener);
        return this;
    }
}
