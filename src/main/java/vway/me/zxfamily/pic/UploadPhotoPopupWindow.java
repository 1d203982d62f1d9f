/*
 * Bottom popup offering take photo, pick from the phone and cancel: the caller's listener handles
 * the first two items, while cancel only dismisses the window.
 */
package vway.me.zxfamily.pic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import vway.me.zxfamily.R;

/**
 * 上传照片弹出框：拍照、相册、取消
 */
public class UploadPhotoPopupWindow extends PopupWindow {

	public UploadPhotoPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(R.layout.popup_upload_photo, null);
		// Both items share one listener, so the caller tells them apart by the clicked view's id.
		menuView.findViewById(R.id.tv_take_pic).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.tv_from_phone).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.tv_cancel_pic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(menuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup receive key events, such as back, while it is showing.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
