// Stand-in for IndicatorSeekBar 2.x (not the library's code), written from the app's calls.
package com.warkiz.widget;

/** What {@link OnSeekChangeListener#onSeeking} reports. */
public class SeekParams {
    /** The new progress, a whole step between the bar's min and max. */
    public int progress;
    /** True for a change made by dragging, false for setProgress. */
    public boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
