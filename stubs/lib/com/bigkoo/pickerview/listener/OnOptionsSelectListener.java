// Stand-in for Android-PickerView 4.x (not the library's code), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The positions chosen in the (up to three) option lists; v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
