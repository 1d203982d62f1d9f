/*
 * Full-width popup whose height fits a view built by the caller. Clicks on that view go to the
 * caller's listener.
 */
package vway.me.zxfamily.charge.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 筛选弹出框：内容由调用方填好（条件列表、清空、完成）
 */
public class ScreenPopupWindow extends PopupWindow {

	public ScreenPopupWindow(Activity context, View.OnClickListener itemsOnClick, View contentView) {
		super(context);
		contentView.setOnClickListener(itemsOnClick);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes key input while shown. The background fills it with
		// translucent black.
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
