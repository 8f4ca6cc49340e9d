// Stand-in for Android-PickerView 4.x (not the library's code), written from the app's calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** What a builder collected, handed to the picker view it builds. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm;   // null: android.R.string.ok
    public String textContentCancel;    // null: android.R.string.cancel
    public String textContentTitle = "";
    public int textSizeSubmitCancel = 17; // sp
    public int textSizeTitle = 18;        // sp
    public int textSizeContent = 18;      // sp (used where the platform allows)
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public String label1 = "", label2 = "", label3 = "";
    public boolean isCenterLabel = true;
    public boolean cyclic1, cyclic2, cyclic3;
    public int option1;
    public boolean cancelable = true;
    public boolean isDialog;
    public boolean isRestoreItem;
}
