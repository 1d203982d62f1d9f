/*
 * Shows one of three account screens, chosen by the "name" extra. "myaccount" and "mybond" show
 * the parsed "account" amount with a symbol, a recharge button and a row of fragment tabs. Any
 * other name shows a fixed points value and no tabs, and a missing extras bundle leaves the views
 * as the layout defines them. init fills four parallel arrays, then adds one tab per fragment
 * class, passing the name to each fragment as "bondOraccount". onClickView reuses strName and
 * account to choose how AccountRechargeActivity is opened.
 */
package vway.me.zxfamily.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.home.myaccount.AllFragment;
import vway.me.zxfamily.home.myaccount.ChargeForMyAccountFragment;
import vway.me.zxfamily.home.myaccount.ConsumeFragment;
import vway.me.zxfamily.home.myaccount.ReturnMoneyFragment;
import vway.me.zxfamily.utils.Tools;

/**
 * 我的账户 ( 账户余额/保证金/积分 )，由传入的 name 决定显示内容
 */
public class MyAccountActivity extends BaseActivity {

	@Bind(R.id.txt_acc_money) TextView mAccMoney;
	@Bind(R.id.txt_symbol) TextView mSymbol;
	@Bind(R.id.txt_spot) TextView mSpot;
	@Bind(R.id.txt_current_account) TextView mCurrentAccount;
	@Bind(R.id.txt_reharge)
	TextView mRecharge;
	@Bind(R.id.txt_business_cooperation) TextView mBusinessCooperation;

	/**
	 * Looked up in init through the framework id android.R.id.tabhost.
	 */
	public FragmentTabHost mTabHost;

    /**
     * Tab背景图片id数组
     */
    private int[] mTabImages;

	/**
	 * Tab fragment classes; index i pairs with mTabImages[i], mTabTags[i] and mTabTitles[i]. It
	 * stays null on the points screen, and the tab loop checks for that.
	 */
	private Class<?>[] mFragments;

	private String[] mTabTags;

	private String[] mTabTitles;
	private String strName;
	/**
	 * Raw amount string from the extras: parsed in init, and forwarded as "deposit" when
	 * recharging the bond.
	 */
	private String account;

	@Override
	protected void init() {
		showView(mCenterTitleTxt);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			strName = bundle.getString("name"); // 名称
			account = bundle.getString("account"); //数值
			if ("myaccount".equals(strName)) {
				// Double.parseDouble fails if the "account" extra is missing or not numeric.
				mAccMoney.setText(Tools.getStringForNumber(Double.parseDouble(account)));
				mSpot.setVisibility(View.GONE);
				mSymbol.setVisibility(View.VISIBLE);
				mRecharge.setVisibility(View.VISIBLE);

				mCurrentAccount.setText("当前账号余额");
				mCenterTitleTxt.setText(R.string.myaccount);
				mBusinessCooperation.setText("支出明细");

				// Four tabs, so the myaccount_tab_titles array must hold at least four entries,
				// because getTabItemView indexes it by tab position.
				mFragments = new Class[]{AllFragment.class, ChargeForMyAccountFragment.class,
						ConsumeFragment.class, ReturnMoneyFragment.class};
				mTabImages = new int[]{R.drawable.tab_select, R.drawable.tab_select,
						R.drawable.tab_select, R.drawable.tab_select};
				mTabTags = new String[]{"allaccount","recharge", "consumption", "returnmoney"};
				mTabTitles = getResources().getStringArray(R.array.myaccount_tab_titles);
			} else if ("mybond".equals(strName)) {
				mAccMoney.setText(Tools.getStringForNumber(Double.parseDouble(account)));
				mSpot.setVisibility(View.GONE);
				mSymbol.setVisibility(View.VISIBLE);
				mRecharge.setVisibility(View.VISIBLE);

				mCurrentAccount.setText(R.string.mybond);
				mCenterTitleTxt.setText(R.string.mybond);
				mBusinessCooperation.setText("保证金明细");

				// Three tabs, so mybond_tab_titles must hold at least three entries.
				mFragments = new Class[]{AllFragment.class, ChargeForMyAccountFragment.class,
						ConsumeFragment.class};
				mTabImages = new int[]{R.drawable.tab_select, R.drawable.tab_select,
						R.drawable.tab_select};
				mTabTags = new String[]{"allaccount", "recharge", "consumption"};
				mTabTitles = getResources().getStringArray(R.array.mybond_tab_titles);
			} else {
				// The points screen shows fixed text instead of the "account" extra. It leaves
				// mFragments null, so no tabs are added.
				mAccMoney.setText("2400");
				mSpot.setVisibility(View.VISIBLE);
				mSymbol.setVisibility(View.GONE);
				mRecharge.setVisibility(View.GONE);

				mCurrentAccount.setText("当前累计积分");
				mCenterTitleTxt.setText(R.string.myintegral);
				mBusinessCooperation.setText("积分明细");
			}
        }
        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must run before any addTab call. The selected tab's fragment is shown in the
        // mytrip_fragment_container view.
        mTabHost.setup(mContext, getSupportFragmentManager(), R.id.mytrip_fragment_container);

        // A null divider drawable removes the separators between tab indicators.
        mTabHost.getTabWidget().setDividerDrawable(null);

        // 积分页面没有Tab
        if (mFragments != null) {
            for (int i = 0; i < mFragments.length; i++) {
                TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabTags[i]).setIndicator(getTabItemView(i));

				Bundle bun = new Bundle();
				// The loop runs only for "myaccount" or "mybond", so the name passed here is one
				// of those two.
				bun.putString("bondOraccount", ""+strName);
                mTabHost.addTab(tabSpec, mFragments[i], bun);
            }
        }

	}

	@OnClick(R.id.txt_reharge)
	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.txt_reharge:
				// Bond recharge passes "1" together with the current amount. Every other name,
				// including "myaccount", passes "2" and no amount. The points screen hides this
				// view.
				if("mybond".equals(strName)){
					Bundle bundle = new Bundle();
					bundle.putString("balanceOrbond","1");
					bundle.putString("deposit",account);
					startAty(bundle,AccountRechargeActivity.class,true);
				} else{
					Bundle bundle = new Bundle();
					bundle.putString("balanceOrbond","2");
					startAty(bundle,AccountRechargeActivity.class,true);
				}
			break;

		default:
			break;
		}
	}

	@Override
	public void onEventMainThread(Object obj) {
	}

	@Override
	protected int getBodyLayoutResId() {
		// The layout must contain every id bound in the ViewBinder, plus the tab host and the
		// fragment container.
		return R.layout.activity_myaccount;
	}
	
	/**
     * 获取Tab Item的视图
     * @param index 下标索引
     * @return Tab item视图
     */
    private View getTabItemView(int index){
        // Inflates a fresh indicator view for each tab, because one view cannot be shared between
        // tabs.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_mytrip_item, null);
        TextView imageView = (TextView)view.findViewById(R.id.tv_imageview);
        // index must be valid in both mTabImages and mTabTitles, so callers pass only positions
        // below mFragments.length.
        imageView.setBackgroundResource(mTabImages[index]);

        TextView textView = (TextView)view.findViewById(R.id.textview);
        textView.setText(mTabTitles[index]);

        return view;
    }
	@Override
	protected int getMenuLayoutResId() {
		return 0;
	}

}
