package com.solravo.phonefilm2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring whose coloured arc follows the progress, with a text in its centre. The pairing screen
 * counts down on it: progress 359..1 while searching, then 0 with the "search again" text.
 */
public class CircleProgressBar extends View {

    /** Progress that fills the whole ring (one step per degree). */
    private static final int MAX = 360;

    private static final int RING_COLOR = 0xFFE8F1FB;     // pale brand blue
    private static final int PROGRESS_COLOR = 0xFF1A73C9; // brand blue
    private static final int TEXT_COLOR = 0xFF212121;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress = 0;
    private String text = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = dp(6);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(RING_COLOR);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);

        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets the progress (0..360, clamped) and the centre text, and redraws.
     */
    public void update(int progress, String text) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * The text shown in the centre ("" before the first update).
     */
    public String getTextString() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) dp(160);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        // A wrap_content side takes the other side's size, so the ring stays round.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            width = resolveSize(height, widthMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            height = resolveSize(width, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float half = ringPaint.getStrokeWidth() / 2f;
        float radius = Math.min(contentWidth, contentHeight) / 2f - half;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (progress > 0) {
            // from twelve o'clock, clockwise
            canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        }

        if (text.length() > 0) {
            // shrink the text if it is wider than the inside of the ring
            float size = textPaint.getTextSize();
            float room = (radius - half) * 1.6f;
            float textWidth = textPaint.measureText(text);
            if (textWidth > room && textWidth > 0) {
                textPaint.setTextSize(size * room / textWidth);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = cy - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
            textPaint.setTextSize(size);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
