/*
 * Fragment counterpart of BaseActivity. onCreateView takes the context, preferences and EventBus
 * from the host BaseActivity and inflates the same layout_base shell with the body inside it. It
 * then binds ButterKnife to that view, registers with EventBus and calls init before returning the
 * view. The progress, toast, navigation and visibility helpers delegate to the host, so a fragment
 * shares one dialog and one toast with its page. onDestroyView undoes the registration and
 * binding.
 */
package vway.me.zxfamily.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coco_sh.cocolib.utils.SharedPreferenceHelper;

import de.greenrobot.event.EventBus;

import vway.me.zxfamily.R;
import vway.me.zxfamily.view.CustomToolbar;

/**
 * Fragment 基类：自带标题栏（在宿主页面里隐藏），提示、进度与跳转交给宿主页面
 */
public abstract class BaseToolbarFragment extends Fragment {

    protected CustomToolbar mToolbar;
    protected TextView mCenterTitleTxt;
    protected Context mContext;
    protected SharedPreferenceHelper mPreferenceHelper;
    protected EventBus eBus;
    private BaseActivity mHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the hosting activity to extend BaseActivity; any other host throws
        // ClassCastException.
        mHost = (BaseActivity) getActivity();
        mContext = mHost;
        // These are read from the host's fields, which BaseActivity.onCreate has already filled.
        mPreferenceHelper = mHost.mPreferenceHelper;
        eBus = mHost.eBus;
        View view = inflater.inflate(R.layout.layout_base, container, false);
        mToolbar = (CustomToolbar) view.findViewById(R.id.base_toolbar);
        mCenterTitleTxt = (TextView) view.findViewById(R.id.base_center_title);
        if (getBodyLayoutResId() != 0) {
            inflater.inflate(getBodyLayoutResId(), (ViewGroup) view.findViewById(R.id.base_body));
        }
        // init runs before the view is returned, so getView() is still null inside it. Subclasses
        // must reach their views through bound fields or the inflated root.
        ButterKnife.bind(this, view);
        eBus.register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Registration lasts from view creation to view destruction, so a fragment without a view
        // receives no events.
        eBus.unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    protected abstract void init();

    protected abstract void onClickView(View v);

    protected abstract int getBodyLayoutResId();

    protected abstract int getMenuLayoutResId();

    public abstract void onEventMainThread(Object event);

    protected void showProgress() {
        mHost.showProgress();
    }

    protected void hideProgress() {
        mHost.hideProgress();
    }

    protected void showToast(String msg) {
        mHost.showToast(msg);
    }

    public void cancelToast() {
        mHost.cancelToast();
    }

    protected void startAty(Bundle bundle, Class<?> cls, boolean isFinish) {
        mHost.startAty(bundle, cls, isFinish);
    }

    protected void goneView(View view) {
        mHost.goneView(view);
    }
}
