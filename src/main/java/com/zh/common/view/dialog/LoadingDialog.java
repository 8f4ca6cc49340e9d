/*
 * Shows the viewstatus_loading layout through BaseDialog with no background dim until a message is
 * set. It can dismiss itself shortly after a request through a Handler tied to the creating
 * thread's looper.
 */
package com.zh.common.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.zh.common.R;

public class LoadingDialog extends BaseDialog {

	private TextView tvMessage;

	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				dismiss();
			} catch (Exception e) {
			}
		}
	};

	public LoadingDialog(Context context) {
		super(context, R.layout.viewstatus_loading);
		dialogWindow.setDimAmount(0);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
	}

	public void dismissDelayed() {
		if (!isShowing()) {
			return;
		}
		// Each call posts another dismiss 100 ms later. The runnable swallows any exception
		// dismiss() throws.
		handler.postDelayed(runnable, 100L);
	}

	public void setMessage(String message) {
		if (tvMessage != null) {
			tvMessage.setText(message);
			// Once a message is shown, outside touches stop cancelling and the background dims to
			// 0.1.
			this.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams wl = getWindow().getAttributes();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			wl.dimAmount = 0.1f;
			getWindow().setAttributes(wl);
		}
	}
}
