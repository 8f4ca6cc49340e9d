/*
 * Builds a themed input dialog from the custom_dialog_input layout. Callers chain Builder setters
 * to record texts, colors, listeners and flags, then call create(), which applies them to the
 * inflated view. The edit field's text reaches the caller only through the Affirm callback, which
 * runs after the positive listener when the confirm view is clicked. A button whose text was never
 * set is hidden. The click handlers never dismiss the dialog themselves, so the listeners must do
 * that.
 */
package com.zh.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.common.R;

public class InputDialog extends Dialog {
	public InputDialog(Context context) {
		super(context);
	}

	public InputDialog(Context context, int theme) {
		super(context, theme);
	}

	protected InputDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Most fields are read once, when create() runs. The click handlers, however, read the
	 * listener and affirm fields at click time, so setAffirm still takes effect if called after
	 * create().
	 */
	public static class Builder {
		private String message;
		private String title;
		private View contentView;
		private String hint;
		private String positiveBtnText;
		private String negativeBtnText;
		private int positiveBtnTextColor;
		private int negativeBtnTextColor;
		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private SpannableString contentSpannableString;
		/**
		 * Defaults to true and is passed to Dialog.setCancelable in create().
		 */
		private boolean canCancel = true;
		/**
		 * Boxed so that null means the width set by the CustomDialog style is left untouched.
		 */
		private Float widthPercent;
		/**
		 * Only setVisibilityBottom changes this; there is no setter that turns it back off.
		 */
		private boolean visibilityBottom = false;
		private Affirm affirm;

		public Builder(Context context) {
			this.context = context;
		}
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		public Builder setHint(String hint) {
			this.hint = hint;
			return this;
		}

		/**
		 * The resource is resolved through the context at call time, not in create().
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(String positiveBtnText, OnClickListener listener) {
			this.positiveBtnText = positiveBtnText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveBtnTextColor(int color) {
			this.positiveBtnTextColor = color;
			return this;
		}

		public Builder setNegativeBtnTextColor(int color) {
			this.negativeBtnTextColor = color;
			return this;
		}

		public Builder setPositiveButton(int positiveBtnTextId, OnClickListener listener) {
			this.positiveBtnText = (String) context.getText(positiveBtnTextId);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeBtnText, OnClickListener listener) {
			this.negativeBtnText = negativeBtnText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeBtnTextId, OnClickListener listener) {
			this.negativeBtnText = (String) context.getText(negativeBtnTextId);
			this.negativeButtonClickListener = listener;
			return this;
		}
		public Builder setContentForegroundColorSpan(SpannableString foregroundColorSpan){
			this.contentSpannableString=foregroundColorSpan;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.canCancel = cancelable;
			return this;
		}

		/**
		 * @param widthPercent 宽度占屏幕比例,0~1
		 */
		public Builder setWidthPercent(float widthPercent) {
			this.widthPercent = widthPercent;
			return this;
		}

		/**
		 * Hides the bottom bar, but any button texts and listeners are still applied to the hidden
		 * views.
		 */
		public Builder setVisibilityBottom() {
			this.visibilityBottom = true;
			return this;
		}

        public InputDialog create() {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final InputDialog dialog = new InputDialog(context, R.style.CustomDialog);

			View v = inflater.inflate(R.layout.custom_dialog_input, null);
			// The inflated view is added with full width and wrapped height, then set again as the
			// content view at the end of create().
			dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			if (widthPercent != null) {
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				int screenWidth = dm.widthPixels;
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// The window width is a fraction of the screen width: 0.8 on a 1080-pixel-wide
				// screen gives 864 pixels. The value is not range-checked.
				lp.width = (int) (screenWidth * widthPercent);
				dialogWindow.setAttributes(lp);
			}
			dialog.setCancelable(canCancel);
			// 设置Title
			TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
			// The title view is made visible only for a non-null, non-empty title.
			if (!TextUtils.isEmpty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			}
			final AppCompatEditText tvMessage = (AppCompatEditText) v.findViewById(R.id.tvMessage);
			// The hint goes to the separate tv_hint label, not to the edit field.
			if (!TextUtils.isEmpty(hint)) {
				AppCompatTextView tvHint = (AppCompatTextView) v.findViewById(R.id.tv_hint);
				tvHint.setText(hint);
			}
			// A message takes priority over a custom content view, which replaces the children of
			// llContent only when no message was set. With a span set, the span becomes the
			// editable text and the message itself is never shown. Otherwise the message serves as
			// the edit field's hint.
			if (message != null) {
				if (contentSpannableString!=null){
					tvMessage.setText(contentSpannableString);
				}else {
					tvMessage.setHint(message);
				}
			} else if (contentView != null) {
				((LinearLayout) v.findViewById(R.id.llContent)).removeAllViews();
				((LinearLayout) v.findViewById(R.id.llContent))
						.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			if (visibilityBottom) {
				View view = v.findViewById(R.id.line);
				LinearLayout llBottom = (LinearLayout) v.findViewById(R.id.llBottom);
				view.setVisibility(View.GONE);
				llBottom.setVisibility(View.GONE);
			}
			if (positiveBtnText != null) {
				TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfrim);
				tvConfirm.setText(positiveBtnText);
				// The Affirm call is nested in this listener, so it never fires unless a positive
				// listener was supplied.
				if (positiveButtonClickListener != null) {
					tvConfirm.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							if (affirm!=null){
								// The text is trimmed, so "  abc " is reported as "abc".
								affirm.affirmEnd(tvMessage.getText().toString().trim());
							}
						}
					});
				}
				// A color of 0 counts as unset and keeps the layout's color.
				if (positiveBtnTextColor != 0) {
					tvConfirm.setTextColor(positiveBtnTextColor);
				}
			} else {
				v.findViewById(R.id.tvConfrim).setVisibility(View.GONE);
			}
			if (negativeBtnText != null) {
				TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
				((TextView) v.findViewById(R.id.tvCancel)).setText(negativeBtnText);
				if (negativeButtonClickListener != null) {
					((TextView) v.findViewById(R.id.tvCancel))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
				if (negativeBtnTextColor != 0) {
					tvCancel.setTextColor(negativeBtnTextColor);
				}
			} else {
				// The divider line2 is hidden together with the cancel view.
				v.findViewById(R.id.tvCancel).setVisibility(View.GONE);
				v.findViewById(R.id.line2).setVisibility(View.GONE);
			}
			dialog.setContentView(v);
			return dialog;
		}

		public Builder setAffirm(Affirm affirm){
			this.affirm = affirm;
			return this;
		}
		/**
		 * Receives the trimmed text of the edit field when the confirm view is clicked.
		 */
		public interface Affirm{
			void affirmEnd(String content);
		}
	}
}
