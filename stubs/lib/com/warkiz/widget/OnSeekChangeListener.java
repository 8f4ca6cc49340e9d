// Stand-in for IndicatorSeekBar 2.x (not the library's code), written from the app's calls.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The progress changed, by a drag ({@link SeekParams#fromUser}) or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
