/*
 * Builds a full-screen, translucent popup that lists five sort options. The caller supplies the
 * item-click listener and the position to mark. The constructor inflates dialog_sort, binds a
 * SortAdapter to its ListView, then sets size, focus, animation and background. Lifting a finger
 * above the layout_popup_top view dismisses it.
 */
package vway.me.zxfamily.charge.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import vway.me.zxfamily.R;
import vway.me.zxfamily.adapter.SortAdapter;

/**
 * 排序弹出框
 */
public class SortPopupWindow extends PopupWindow {

	private View mMenuView;
	private ListView mListSort;

	/**
	 * Labels in display order; the position reported to the caller's OnItemClickListener is the
	 * index into this array.
	 */
	private String[] arraySort = {"综合排序", "距离最近", "价格最低", "价格最高",
			"评级最好"};

	public SortPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick,
			int iPos) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_sort, null);
		mListSort = (ListView) mMenuView.findViewById(R.id.pop_sort_message);
		SortAdapter sortAdapter = new SortAdapter(context, arraySort, iPos);
		mListSort.setAdapter(sortAdapter);
		mListSort.setOnItemClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 点击弹出框上方空白处时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Y of the top content block inside mMenuView; a finger lifted above it lands on
				// the dimmed backdrop and closes the popup.
				int height = mMenuView.findViewById(R.id.layout_popup_top)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch that reaches the root view is consumed, whether or not it dismisses.
				return true;
			}
		});

	}
}
