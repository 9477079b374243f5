/*
 * A ListView that adds horizontal swipe-to-dismiss for single rows. dispatchTouchEvent records the
 * row under each fresh press and flags a swipe once the finger moves sideways past the touch slop
 * while staying within it vertically, or once horizontal speed exceeds 600 px/s. After that,
 * onTouchEvent takes over: each move and the final release are handed to runnables that receive
 * this list and run on the activity's UI thread, and the release picks a dismiss direction or a
 * reset. setCurrentView_ must supply the activity before any swipe or computeScroll.
 * setSlideListView must supply the wrapper before setAdapter or setEmptyView is called.
 */
package com.selretix.pullrefresh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class SlideListview extends ListView implements SlideGestureHandler
{
    /**
     * Package-visible, like the other unmarked fields, so the runnables built with this list can
     * share the gesture state.
     */
    int downX;
    private int downY;
    /**
     * Adapter position of the pressed row, or INVALID_POSITION when the press landed on no row.
     */
    int touchedPosition;
    private int touchSlop;
    View touchedView;
    /**
     * Set in dispatchTouchEvent during a move and cleared only in onTouchEvent on up or cancel.
     */
    private boolean swiping = false;
    /**
     * Guards setAdapter so the footer container is added only once.
     */
    private boolean footerAdded = false;
    /**
     * Full display width in pixels, taken once at construction rather than from this view's width.
     */
    int screenWidth;
    /**
     * Null until setCurrentView_ is called; every runOnUiThread call here depends on it.
     */
    private Activity activity;
    RemoveDirection removeDirection;
    RemoveListener removeListener;
    Scroller scroller;
    private VelocityTracker velocityTracker;
    private SlideCutListView cutListView;
  
    public static enum RemoveDirection {
        RIGHT, LEFT;
    }
    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
    public SlideListview(Context context) {
        this(context, null);
    }
    public SlideListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SlideListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Shared with the runnables. While it is still animating, new presses are not taken as
        // swipe starts.
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    /**
            * 剪切动作分发事件
            * */
           @Override
           public boolean dispatchTouchEvent(MotionEvent ev) {
               switch(ev.getAction()) {
               
               case MotionEvent.ACTION_DOWN:
                   // The tracker is fed on every press, even during an animation, so
                   // getScrollVelocity always has a tracker after a down event.
                   trackVelocity(ev);
                   // A press during a running animation leaves downX, touchedPosition and
                   // touchedView as they were, so the animated row stays the target.
                   if (!scroller.isFinished()) {
                       return super.dispatchTouchEvent(ev);
                   }
                   downX = (int) ev.getX();
                   downY = (int) ev.getY();
                   touchedPosition = pointToPosition(downX, downY);
                   
                   if (touchedPosition == AdapterView.INVALID_POSITION) {
                       return super.dispatchTouchEvent(ev);
                   }
                   // The child index is relative to the first visible row; e.g. position 12 with
                   // first visible 10 gives child 2.
                   touchedView = getChildAt(touchedPosition - getFirstVisiblePosition());
                   
               
                   
                   break;
               case MotionEvent.ACTION_MOVE:
                       // The tracker gets no move events here before swiping starts, so early
                       // velocity is near zero and the slope test decides. With a slop of 16 px,
                       // dx 30 and dy 5 starts a swipe, while dx 30 and dy 20 does not.
                       if (Math.abs(getScrollVelocity()) > 600 || (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop) ) {
                           swiping = true;
                       }
                   
                   break;
               case MotionEvent.ACTION_UP:
                   // The event is dispatched before the tracker is recycled, because onTouchEvent
                   // reads the velocity on ACTION_UP.
                   boolean handled = super.dispatchTouchEvent(ev);
                   recycleVelocityTracker();
                   return handled;
               }   
               return super.dispatchTouchEvent(ev);
           }
    /**
           * 剪切动画执行 向右移动
           * */
          private void scrollToRightDismiss() {
              activity.runOnUiThread(new DismissRightRunnable(this));
          }
      /**
            * 剪切动画执行 向左移动
            * */
           private void scrollToLeftDismiss() {
               activity.runOnUiThread(new DismissLeftRunnable(this));
           }
           /**
             * 剪切事件处理
             * */
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // Gestures that are not swipes keep normal ListView scrolling and clicks.
                if (!swiping || touchedPosition == AdapterView.INVALID_POSITION) {
                    return super.onTouchEvent(ev);
                }
                trackVelocity(ev);
                int action = ev.getAction();
                int x = (int) ev.getX();
                switch(action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    
                    // Each move posts a runnable carrying the current x so the row follows the
                    // finger.
                    activity.runOnUiThread(new SwipeMoveRunnable(this, x));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    activity.runOnUiThread(new ResetSwipeRunnable(this));
                    recycleVelocityTracker();
                    swiping = false;
                    
                    break;
                case MotionEvent.ACTION_UP:
                    
                    int scrollVelocity = getScrollVelocity();
                    // Velocity is in px/s and is positive when moving right; 800 dismisses to the
                    // right and −800 to the left.
                    if (scrollVelocity > 600) {
                        scrollToRightDismiss();
                    } else if (scrollVelocity < - 600) {
                        scrollToLeftDismiss();
                    } else {
                        // For slow releases the row's offset decides. With a 1080 px screen the
                        // threshold is 216, so scrollX 250 (content shifted left) dismisses left,
                        // and anything within ±216 resets.
                        if (touchedView.getScrollX() >= screenWidth / 5) {
                            scrollToLeftDismiss();
                        } else if (touchedView.getScrollX() <= - screenWidth / 5) {
                            scrollToRightDismiss();
                        } else {
                            activity.runOnUiThread(new ResetSwipeRunnable(this));
                        }
                    }
                    recycleVelocityTracker();
                    swiping = false;
                    break;
                }
                // Every event is consumed while swiping, so the list does not scroll underneath.
                return true;
            }
            /**
             * 剪切 computeScroll
             * */
            @Override
            public void computeScroll() {
                // Called by the framework during drawing; it fails if the activity has not been
                // set yet.
                activity.runOnUiThread(new ScrollComputeRunnable(this));
            }
    /**
             * adapter剪切事件处理
             * */
            @Override
            public void setAdapter(ListAdapter adapter) {
                // The footer must be added before super.setAdapter. footerContainer is non-null
                // only when the wrapper created the in-list loading layouts.
                if (cutListView.footerContainer != null && !footerAdded) {
                  addFooterView(cutListView.footerContainer, null, false);
                  footerAdded = true;
                }
                super.setAdapter(adapter);
            }
          /**
             * 剪切事件处理
             * */
            private void trackVelocity(MotionEvent event) {
                // Created on demand and released by recycleVelocityTracker at the end of each
                // gesture.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
            }
           /**
             * Recycle Velocity tracker
             * */
            private void recycleVelocityTracker() {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            /**
             * 剪切 获取速度
             * */
            private int getScrollVelocity() {
                // Units of 1000 give pixels per second, the scale used by the ±600 thresholds.
                velocityTracker.computeCurrentVelocity(1000);
                return (int) velocityTracker.getXVelocity();
            }
    @Override
    public void setEmptyView(View emptyView) {
        // Empty views are routed to the wrapper; setEmptyViewInternal is the path that reaches
        // ListView's own handling.
        cutListView.setEmptyView(emptyView);
    }
    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
    public SlideCutListView getSlideCutListView() {
        return cutListView;
    }
    public void setSlideListView(SlideCutListView listview) {
        this.cutListView = listview;
    }
    public Activity getCurrentView_() {
        return activity;
    }
    public void setCurrentView_(Activity currentView) {
        this.activity = currentView;
    }
}
