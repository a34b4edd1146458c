/*
 * A dialog built through its Builder. The setters only record the title, message, optional content
 * view, button texts and listeners, and create() inflates a new layout, hides what was not
 * supplied, and wires each button to call its listener and then dismiss. Every dialog uses the
 * DialogStyle theme.
 */
package com.evvovio.appplatform.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;

/**
 * 通用对话框：标题、内容文字或自定义视图、确定与取消按钮。点击按钮后执行其回调并关闭。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // The overloads that take a resource id resolve the text at once through the builder's
            // context.
            return setTitle(context.getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // The layout is inflated with no parent, so the root's own layout_ attributes are not
            // applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            TextView messageView = (TextView) layout.findViewById(R.id.dialog_message);
            // A null title only leaves the title view empty; the title is never hidden. A missing
            // message, though, hides its view so it takes no space.
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            // The content view is added to the new layout each time create() runs. A view that
            // already has a parent makes addView throw, so a builder with a content view can
            // create only one dialog.
            if (contentView != null) {
                ((FrameLayout) layout.findViewById(R.id.dialog_content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // which is passed to the listener as BUTTON_POSITIVE or BUTTON_NEGATIVE, the standard
            // DialogInterface values.
            bindButton(dialog, (Button) layout.findViewById(R.id.dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.dialog_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            // A null text is the signal to hide the button, even when a listener was given.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so the dialog is still showing while it
                    // runs. With no listener, the button just closes the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
