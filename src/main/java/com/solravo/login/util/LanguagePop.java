/*
 * Shows a drop-down language menu under a given view and applies the chosen language. onLayout
 * inflates the menu into a separate PopupWindow held in popupWindow, wires the three language
 * entries and shows the menu. Each entry saves a language tag under the key language, switches the
 * app locale, notifies the listener and closes the menu. Every close goes through the dismiss
 * listener, so OnPopChose follows each close, while OnConfirmData comes only from a choice and
 * fires before OnPopChose.
 */
package com.solravo.login.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.login.R;
import com.zh.common.utils.ScreenUtils;
import com.zh.common.utils.SpUtil;
import com.zh.config.LanguageUtil;

import java.util.Locale;

public class LanguagePop extends PopupWindow {
    public Context context;
    /**
     * The window actually shown; set by onLayout and set back to null by dismissPopwindow.
     */
    private PopupWindow popupWindow;

    public LanguagePop(Context context) {
        this.context = context;
    }
    private OnPopChoseListener onPopChoseListener;

    public void onLayout(View view) {
        if (view == null) {
            return;
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_language, null);
        // The width is 100 passed through ScreenUtils.dip2px with the application context; the
        // height wraps the three entries.
        popupWindow = new PopupWindow(popView, ScreenUtils.dip2px(context.getApplicationContext(), 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        // A touch that reaches popView itself closes the menu; returning false leaves the event
        // unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopwindow();
                return false;
            }
        });
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(onPopChoseListener!=null){
                    onPopChoseListener.OnPopChose();
                }
            }
        });
    }

    public void backgroundAlpha(float alpha) {
        // The context must be an Activity, or this cast throws a ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismissPopwindow() {
        // Does nothing when no menu is showing, so repeated calls have no further effect.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView(View view) {
        TextView tvZh = view.findViewById(R.id.tvZh);
        TextView tvEn = view.findViewById(R.id.tvEn);
        TextView tvIt = view.findViewById(R.id.tvIt);

        tvZh.setOnClickListener(v -> {
            SpUtil.setStringSF("language", "zh_CN");
            LanguageUtil.changeAppLanguage(context, Locale.SIMPLIFIED_CHINESE, true);
            if (onPopChoseListener != null) {
                onPopChoseListener.OnConfirmData();
            }
            dismissPopwindow();
        });
        tvEn.setOnClickListener(v -> {
            SpUtil.setStringSF("language", "en");
            LanguageUtil.changeAppLanguage(context, Locale.ENGLISH, true);
            if (onPopChoseListener != null) {
                onPopChoseListener.OnConfirmData();
            }
            dismissPopwindow();
        });
        tvIt.setOnClickListener(v -> {
            SpUtil.setStringSF("language", "it_IT");
            LanguageUtil.changeAppLanguage(context, Locale.ITALY, true);
            if (onPopChoseListener != null) {
                onPopChoseListener.OnConfirmData();
            }
            dismissPopwindow();
        });
    }

    // 设置语言选择及弹窗关闭的监听
    public void setOnPopChoseListener(OnPopChoseListener onPopChoseListener) {
        this.onPopChoseListener = onPopChoseListener;
    }

    /**
     * OnConfirmData fires after a language has been stored and applied; OnPopChose fires on every
     * dismissal, including an outside tap.
     */
    public interface OnPopChoseListener {
        void OnConfirmData();
        void OnPopChose();
    }
}
