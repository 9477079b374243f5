/*
 * A TextView that can paint a translucent filled circle over itself and extend its accessibility
 * description while marked. The constructor sets up the circle paint from resources,
 * setShowIndicator toggles the mark, and onDraw and getContentDescription both read that flag.
 */
package com.selretix.common.date;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selretix.R;

/**
 * Draws text with a circular indicator around it.
 */
public class TextViewWithCircularIndicator extends TextView {
    private boolean showIndicator;   // 控制指示标识的画绘
    private final int indicatorColor;
    private final int indicatorOffset;
    private final String descriptionFormat;

    private Paint indicatorPaint = new Paint();

    public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources res = context.getResources();

        indicatorColor = res.getColor(R.color.datepicker_dayIndicator);
        indicatorOffset = res.getDimensionPixelOffset(R.dimen.datepicker_dayIndicatorOffset);
        descriptionFormat = context.getResources().getString(R.string.selected_date_description);

        indicatorPaint.setFakeBoldText(true);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setStyle(Paint.Style.FILL);
        // Alpha comes after setColor, because setColor replaces the alpha too; here it gives a
        // translucent circle.
        indicatorPaint.setAlpha(60);
    }

    /**
     * 控制指示标识的画绘
     */
    public final void setShowIndicator(boolean show) {
        // This only stores the flag, so the circle appears or disappears on the next draw.
        showIndicator = show;
    }

    @Override
    public CharSequence getContentDescription() {
        final CharSequence text = getText();
        // When marked, the visible text is placed into the selected-date format string.
        if (showIndicator)
            return String.format(descriptionFormat, text);
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circle is drawn after the text, so it lies over it.
        super.onDraw(canvas);

        if (showIndicator) {
            final int width = getWidth();
            final int height = getHeight();
            // Half the shorter side keeps the circle inside the view, e.g. a 40x30 view gives
            // radius 15 centred at (20, 15).
            final int radius = (Math.min(width, height) / 2);
            canvas.drawCircle(width / 2, height / 2, radius, indicatorPaint);
        }
    }
}
