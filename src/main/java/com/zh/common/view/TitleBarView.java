/*
 * Builds the title bar by inflating common_title_bar into itself, keeping its four child views,
 * then applying the XML attributes through the same setters callers use later. Construction sets a
 * default background colour and a 48 dp minimum height, and wires the left image to finish the
 * nearest Activity found by unwrapping the context. The public setters then change texts, the
 * right image and listeners on the kept views.
 */
package com.zh.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.common.R;

/**
 * The title bar at the top of the screens: a back image on the left (title_bar_left_image; a tap
 * finishes the screen unless another listener is set), a centred title, and on the right an
 * optional text and an optional image.
 * <p>
 * XML attributes (app namespace): tbv_centerText, tbv_rightText, tbv_rightImage,
 * tbv_leftImage, tbv_showLeftImage (default true). Without android:background the bar takes
 * the common title colour.
 */
public class TitleBarView extends RelativeLayout {

    private ImageView leftImage;
    private TextView centerText;
    private TextView rightText;
    private ImageView rightImage;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's views children of this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftImage = findViewById(R.id.title_bar_left_image);
        centerText = findViewById(R.id.title_bar_center_text);
        rightText = findViewById(R.id.title_bar_right_text);
        rightImage = findViewById(R.id.title_bar_right_image);

        // The super constructor has already applied any android:background from attrs, so null
        // here means none was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.common_title_bar_bg));
        }
        // 48 dp converted with the display density, e.g. 144 px at density 3.0.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));

        // Attributes missing from the XML read as null strings and drawables; the array must be
        // recycled, hence the finally block.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        try {
            // Going through setRightText hides the right text when its attribute is missing, as
            // null counts as empty.
            setCenterText(a.getString(R.styleable.TitleBarView_tbv_centerText));
            setRightText(a.getString(R.styleable.TitleBarView_tbv_rightText));
            Drawable right = a.getDrawable(R.styleable.TitleBarView_tbv_rightImage);
            if (right != null) {
                rightImage.setImageDrawable(right);
                rightImage.setVisibility(VISIBLE);
            }
            Drawable left = a.getDrawable(R.styleable.TitleBarView_tbv_leftImage);
            if (left != null) {
                leftImage.setImageDrawable(left);
            }
            // Applied after any custom left drawable, so tbv_showLeftImage false hides even a set
            // image.
            leftImage.setVisibility(a.getBoolean(R.styleable.TitleBarView_tbv_showLeftImage, true) ? VISIBLE : GONE);
        } finally {
            a.recycle();
        }

        // getContext is read at tap time; with no Activity in the wrapper chain the tap does
        // nothing.
        leftImage.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    /**
     * Sets the right-hand text; an empty text hides it.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Sets the right-hand image; it shows once setRightImageVisibility(View.VISIBLE) is called.
     */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the constructor only makes the image visible when
     * tbv_rightImage is given.
     */
    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * Follows getBaseContext through ContextWrappers until an Activity turns up; returns null once
     * the chain reaches a context that is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
