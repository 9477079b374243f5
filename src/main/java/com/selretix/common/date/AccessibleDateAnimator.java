package com.selretix.common.date;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

/**
 * ViewAnimator that announces the current date for accessibility.
 */
public class AccessibleDateAnimator extends ViewAnimator {

    private long dateMillis;

    public AccessibleDateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is set the value is 0, the epoch.
     */
    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Only window-state changes are rewritten; other events keep the default handling.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Clear the event's current text so that only the current date will be spoken.
            event.getText().clear();

            // Format the new date and add it as the sole text entry for the event.
            final int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_WEEKDAY;
            final String dateString = DateUtils.formatDateTime(getContext(), dateMillis, flags);
            event.getText().add(dateString);

            // Returning true reports the event as populated, so child views add no text of their
            // own.
            return true;
        }

        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
