/*
 * Update-prompt dialog built through its Builder: the setters only record the title, message,
 * button texts and listeners, and create inflates the layout, fills the texts and wires both
 * buttons through button. A button whose listener is null is hidden, and the dialog can be
 * dismissed with back or an outside tap only when a negative listener was given.
 */
package vway.me.zxfamily.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import vway.me.zxfamily.R;

/**
 * 版本升级对话框：标题、说明、"升级"与"取消"；没有取消按钮时不能关闭
 */
public class CustomDialogUpd extends Dialog {

    public CustomDialogUpd(Context context) {
        super(context, R.style.dlg_style);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialogUpd create() {
            final CustomDialogUpd dialog = new CustomDialogUpd(context);
            dialog.setContentView(R.layout.dialog_update);
            ((TextView) dialog.findViewById(R.id.tv_update_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_update_message)).setText(message);
            button(dialog, R.id.tv_update_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.tv_update_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // With no negative listener the user cannot cancel, so passing only a positive
            // listener makes the upgrade forced.
            dialog.setCancelable(negativeListener != null);
            return dialog;
        }

        private static void button(final CustomDialogUpd dialog, int id, String text,
                                   final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // Text alone is not enough: a button shows only when its listener is non-null,
            // whatever text was set.
            if (listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, as with
                    // a standard AlertDialog; nothing here dismisses the dialog, so the listener
                    // has to close it.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
