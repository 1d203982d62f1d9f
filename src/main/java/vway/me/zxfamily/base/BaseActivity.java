/*
 * Template for each page. onCreate sets the layout_base shell with its CustomToolbar, inflates the
 * subclass body into base_body, binds ButterKnife and registers with the default EventBus. Only
 * after all of that does it call init, so subclasses can use every field and bound view inside
 * init. Subclasses supply a body id and a menu id (0 means none), a click handler and an EventBus
 * handler; onDestroy reverses the registration and binding. Helpers keep one reusable progress
 * dialog and one toast at a time, open pages, route view clicks to onClickView and build tab
 * hosts.
 */
package vway.me.zxfamily.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.coco_sh.cocolib.utils.CommonUtil;
import com.coco_sh.cocolib.utils.SharedPreferenceHelper;

import de.greenrobot.event.EventBus;

import vway.me.zxfamily.R;
import vway.me.zxfamily.constants.Constants;
import vway.me.zxfamily.view.CustomToolbar;

/**
 * 页面基类：标题栏 + 内容布局，ButterKnife 绑定，EventBus 注册
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Toolbar, centered title and its container come from layout_base and are set before init
     * runs.
     */
    protected CustomToolbar mToolbar;
    protected TextView mCenterTitleTxt;
    protected ViewGroup mCenterContainter;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Preferences in the file named by Constants.PREFERENCE_FILE_NAME. BaseToolbarFragment reuses
     * this same instance.
     */
    protected SharedPreferenceHelper mPreferenceHelper;
    protected EventBus eBus;
    /**
     * Created on the first showProgress and then reused.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The last toast shown, kept so that the next showToast can cancel it.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        mPreferenceHelper = new SharedPreferenceHelper(this, Constants.PREFERENCE_FILE_NAME);
        eBus = EventBus.getDefault();
        setContentView(R.layout.layout_base);
        mToolbar = (CustomToolbar) findViewById(R.id.base_toolbar);
        mCenterContainter = (ViewGroup) findViewById(R.id.base_center_container);
        mCenterTitleTxt = (TextView) findViewById(R.id.base_center_title);
        setSupportActionBar(mToolbar);
        // The toolbar's built-in title is turned off; pages write to mCenterTitleTxt instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflating with base_body as root attaches the body as its child. An id of 0 leaves
        // base_body empty.
        if (getBodyLayoutResId() != 0) {
            mInflater.inflate(getBodyLayoutResId(), (ViewGroup) findViewById(R.id.base_body));
        }
        // Binding must follow the body inflation so ButterKnife can find the body's views, and it
        // must precede init, which uses them.
        ButterKnife.bind(this);
        // Registering before init lets events posted during init reach this page. Every subclass
        // has onEventMainThread because it is declared abstract here.
        eBus.register(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An id of 0 adds no items to the menu.
        if (getMenuLayoutResId() != 0) {
            getMenuInflater().inflate(getMenuLayoutResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first because a dialog still showing when its activity is
        // destroyed is reported as a leaked window. Unregistering stops events from reaching a
        // destroyed page.
        hideProgress();
        eBus.unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /** 取得数据、设置控件 */
    protected abstract void init();

    /** 点击事件 */
    protected abstract void onClickView(View v);

    /** 内容布局，0 为没有 */
    protected abstract int getBodyLayoutResId();

    /** 菜单，0 为没有 */
    protected abstract int getMenuLayoutResId();

    /** EventBus 消息 */
    public abstract void onEventMainThread(Object event);

    protected void showProgress() {
        // Built once with a fixed loading message; later calls only show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    protected void hideProgress() {
        // Does nothing when no dialog exists or it is already hidden, so onError, onResponse and
        // onDestroy can all call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        // Cancelling first replaces a toast still on screen instead of queueing the new one behind
        // it.
        cancelToast();
        mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 打开页面
     *
     * @param bundle   传递的数据，可为 null
     * @param cls      目标页面
     * @param isFinish 是否关闭当前页面
     */
    protected void startAty(Bundle bundle, Class<?> cls, boolean isFinish) {
        CommonUtil.startActivity(this, bundle, cls, isFinish);
    }

    /** 这些控件的点击交给 onClickView，与 @OnClick 绑定相同 */
    protected void clickViews(int... ids) {
        // One listener is shared by all the ids, and onClickView tells them apart by v.getId().
        // Each id must exist in this page's layout, otherwise findViewById returns null and
        // setOnClickListener throws.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(v);
            }
        };
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /** Sets up the tab host: one tab_mytrip_item indicator a fragment, its tag the fragment's simple name. */
    protected void setupTabs(FragmentTabHost tabHost, int containerId, Class<?>[] fragments, String[] titles) {
        // setup must run before any addTab. containerId is the view that receives the selected
        // tab's fragment.
        tabHost.setup(mContext, getSupportFragmentManager(), containerId);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < fragments.length; i++) {
            // Each tab gets its own freshly inflated indicator. The null root leaves layout params
            // to the tab widget.
            View tab = mInflater.inflate(R.layout.tab_mytrip_item, null);
            tab.findViewById(R.id.tv_imageview).setBackgroundResource(R.drawable.tab_select);
            ((TextView) tab.findViewById(R.id.textview)).setText(titles[i]);
            // The tag is the class's simple name. A fragment array longer than titles throws
            // ArrayIndexOutOfBoundsException.
            tabHost.addTab(tabHost.newTabSpec(fragments[i].getSimpleName()).setIndicator(tab), fragments[i], null);
        }
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void goneView(View view) {
        view.setVisibility(View.GONE);
    }
}
