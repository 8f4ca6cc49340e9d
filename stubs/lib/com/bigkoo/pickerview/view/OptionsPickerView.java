// Stand-in for Android-PickerView 4.x (not the library's code), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel option picker (a NumberPicker tagged "options1" over the items' toString()). Submit
 * reports the wheel's position as options1 (options2 and options3 are 0); with no items, submit
 * reports nothing.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        if (optionsItems != null) items.addAll(optionsItems);
        if (wheel != null) fillWheel();
    }

    @Override
    protected View createWheels() {
        wheel = new NumberPicker(context);
        wheel.setTag("options1");
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setPadding(0, dp(8), 0, dp(8));
        fillWheel();
        return wheel;
    }

    private void fillWheel() {
        String label = mPickerOptions.label1 == null ? "" : mPickerOptions.label1;
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i)) + label;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic1);
        wheel.setValue(Math.max(0, Math.min(texts.length - 1, mPickerOptions.option1)));
        wheel.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void returnData(View submit) {
        if (items.isEmpty() || mPickerOptions.optionsSelectListener == null) return;
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
    }
}
