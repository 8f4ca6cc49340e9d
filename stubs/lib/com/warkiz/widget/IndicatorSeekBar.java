// Stand-in for IndicatorSeekBar 2.x (not the library's code), written from the app's calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar in whole steps from min to max, with an indicator text above the thumb.
 * <ul>
 * <li>The indicator shows the text last given to {@link #setFormatProgress(String)}, or the progress
 * number until one is given. The app keeps it equal to the value the position stands for (speed
 * "1".."n", pressure "30", "45", ...). The same text is the view's content description.</li>
 * <li>Dragging (when enabled) and {@link #setProgress(float)} report each change of progress to the
 * listener's onSeeking; a drag also reports its start and stop.</li>
 * </ul>
 * Range from XML attributes read by name when the app declares them: isb_min (default 0), isb_max
 * (default 100), isb_progress.
 */
public class IndicatorSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private final float trackHeight;

    private int min = 0;
    private int max = 100;
    private int progress;
    private String formatText;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        trackHeight = 3 * density;
        int accent = 0xFF3F51B5;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            accent = tv.data;
        }
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(accent);
        progressPaint.setStrokeWidth(trackHeight);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Integer initial = null;
        // Only isb_min, isb_max and isb_progress are read, and any other isb attribute, such as
        // tick marks, indicator style or colors, is ignored here, unlike the library, which
        // applies them.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                Integer value = number(attrs.getAttributeValue(i));
                if (value == null) continue;
                if ("isb_min".equals(name)) min = value;
                else if ("isb_max".equals(name)) max = value;
                else if ("isb_progress".equals(name)) initial = value;
            }
        }
        if (max < min) max = min;
        progress = clamp(initial != null ? initial : min);
        setClickable(true);
        updateDescription();
    }

    private static Integer number(String s) {
        try {
            return s == null ? null : Math.round(Float.parseFloat(s));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    /** Sets the text the indicator shows for the current position. */
    public void setFormatProgress(String text) {
        formatText = text;
        updateDescription();
        invalidate();
    }

    /** Moves the thumb to the nearest whole step; a change is reported to onSeeking (fromUser false). */
    public void setProgress(float value) {
        changeProgress(clamp(Math.round(value)), false);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private void changeProgress(int value, boolean fromUser) {
        if (value == progress) return;
        progress = value;
        updateDescription();
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(progress, fromUser));
    }

    private String indicatorText() {
        return formatText != null ? formatText : String.valueOf(progress);
    }

    private void updateDescription() {
        setContentDescription(indicatorText());
    }

    // ---- geometry ----

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return Math.max(trackLeft(), getWidth() - getPaddingRight() - thumbRadius);
    }

    private float thumbX() {
        float f = max == min ? 0 : (progress - min) / (float) (max - min);
        return trackLeft() + f * (trackRight() - trackLeft());
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantW = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) (textHeight() + 4 * density + 2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = isEnabled() ? 255 : 150;
        trackPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        float top = getPaddingTop();
        float trackY = top + textHeight() + 4 * density + thumbRadius;
        float x = thumbX();
        canvas.drawLine(trackLeft(), trackY, trackRight(), trackY, trackPaint);
        canvas.drawLine(trackLeft(), trackY, x, trackY, progressPaint);
        canvas.drawCircle(x, trackY, thumbRadius, progressPaint);
        String text = indicatorText();
        float half = textPaint.measureText(text) / 2;
        float tx = Math.max(half, Math.min(getWidth() - half, x));
        canvas.drawText(text, tx, top - textPaint.getFontMetrics().ascent, textPaint);
    }

    // ---- dragging ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                seekTo(event.getX());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float f = width <= 0 ? 0 : (x - trackLeft()) / width;
        f = Math.max(0f, Math.min(1f, f));
        changeProgress(clamp(min + Math.round(f * (max - min))), true);
    }
}
