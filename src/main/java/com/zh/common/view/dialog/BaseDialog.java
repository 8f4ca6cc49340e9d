package com.zh.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zh.common.R;

/**
 * Dialog with the common dialog theme (no title, transparent frame) whose content is the given
 * layout. Subclasses find their views right after super(...) and adjust dialogWindow.
 */
public class BaseDialog extends Dialog {

    protected Window dialogWindow;

    public BaseDialog(Context context, int layoutResId) {
        super(context, R.style.CustomDialog);
        setContentView(layoutResId);
        dialogWindow = getWindow();
    }
}
