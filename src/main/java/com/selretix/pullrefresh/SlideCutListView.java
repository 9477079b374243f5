/*
 * Puts the pull-to-refresh base around a swipe-to-dismiss SlideListview and, when the styled flag
 * allows, builds a second pair of loading layouts that live inside the list. The header copy is
 * added to the list at once. The footer copy is left in footerContainer, which SlideListview adds
 * when its adapter is set. While refreshing, onRefreshing hides the wrapper's own header or footer
 * layout and shows the in-list copy at the same end, scrolling so it stays in view. onReset swaps
 * the two back before the base resets. The loading-layout proxy also includes the in-list copies,
 * so text and icon updates reach both.
 */
package com.selretix.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideCutListView extends PullToRefreshAdapterViewBase<ListView>
{
    /**
     * Read once from the styled attributes. When false, the in-list layouts are never created and
     * every override here falls straight through to the base.
     */
    private boolean showLoadingLayouts;
    private LoadingLayout headerLoadingLayout;
    private LoadingLayout footerLoadingLayout;
    /**
     * Public so SlideListview can add it as a list footer in setAdapter; it stays null when the
     * in-list layouts are off.
     */
    public FrameLayout footerContainer;
    public SlideListview listView;
    

    @Override
    public final Orientation getPullToRefreshScrollDirection()
    {
        return Orientation.VERTICAL;
    }

    @Override
    public final Style getStyle()
    {
        return Style.ANIMA_AND_TEXT;
    }

    @Override
    protected final SlideListview createRefreshableView(Context context, AttributeSet attrs)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            // On Gingerbread and later the list subclass is given this wrapper. The chosen list is
            // also kept in the public listView field.
            listView = new CompatSlideListview(this, context, attrs);
        } else
        {
            listView = new SlideListview(context, attrs);
        }

        // The standard list id is applied to whichever list class was built.
        listView.setId(android.R.id.list);
        return listView;
    }
    public SlideCutListView(Context context)
    {
        super(context);
    }

    public SlideCutListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void onRefreshing(boolean doScroll)
    {
        ListAdapter adapter = refreshableView.getAdapter();

        // Falls back to the base when the in-list layouts are off, the base hides views while
        // refreshing, or the list has no adapter or no rows to scroll to.
        if (!showLoadingLayouts || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty())
        {
            super.onRefreshing(doScroll);
            return;
        }

        // The base is told not to scroll, because this method does its own scrolling below.
        super.onRefreshing(false);

        final int selection, scrollToY;
        final LoadingLayout originalLoadingLayout, orignalLoadingLayoutVisible, oppositeLoadingLayout;

        // Manual-only refresh is handled like a pull from the end; every other mode uses the
        // header side.
        switch (getCurrentMode())
        {
        case MANUAL_REFRESH_ONLY:
        case PULL_FROM_END:
            originalLoadingLayout = getFooterLayout();
            orignalLoadingLayoutVisible = footerLoadingLayout;
            oppositeLoadingLayout = headerLoadingLayout;
            // ListView counts header and footer views, so this is the last list row, which is the
            // footer container once it has been added.
            selection = refreshableView.getCount() - 1;
            // E.g. wrapper scrollY 0 with a 120 px footer gives −120; with a 120 px header the
            // start branch gives +120. That offset is applied before the animated return.
            scrollToY = getScrollY() - getFooterSize();
            break;
        case PULL_FROM_START:
        default:
            originalLoadingLayout = getHeaderLayout();
            orignalLoadingLayoutVisible = headerLoadingLayout;
            oppositeLoadingLayout = footerLoadingLayout;
            selection = 0;
            scrollToY = getScrollY() + getHeaderSize();
            break;
        }

        // Call LoadingLayout callbacks
        originalLoadingLayout.reset();
        // The wrapper's own layout is reset and blanked so that only the in-list copy shows the
        // refreshing state.
        originalLoadingLayout.hideAllViews();

        // Only one in-list layout is visible at a time, the one at the end being refreshed.
        oppositeLoadingLayout.setVisibility(View.GONE);
        orignalLoadingLayoutVisible.setVisibility(View.VISIBLE);
        orignalLoadingLayoutVisible.refreshing();

        if (doScroll)
        {
            // The order matters: visibility changes are frozen, the wrapper is offset, the list
            // jumps to its edge row, then the wrapper animates back to rest.
            disableLoadingLayoutVisibilityChanges();
            setHeaderScroll(scrollToY);
            refreshableView.setSelection(selection);
            smoothScrollToStart();
        }
    }
    
    @Override
    protected final void onReset()
    {
        // Nothing was swapped in onRefreshing when the in-list layouts are off, so the base reset
        // is enough.
        if (!showLoadingLayouts)
        {
            super.onReset();
            return;
        }

        final int selection, scrollToHeight;
        final LoadingLayout originalLoadingLayout, originalLoadingLayoutVisible;
        boolean scrollLvToEdge;

        switch (getCurrentMode())
        {
        case MANUAL_REFRESH_ONLY:
        case PULL_FROM_END:
            originalLoadingLayout = getFooterLayout();
            originalLoadingLayoutVisible = footerLoadingLayout;
            selection = refreshableView.getCount() - 1;
            scrollToHeight = getFooterSize();
            // True when the last visible row is within one of the last row; e.g. with 20 rows
            // (selection 19), last visible 18 counts and 17 does not.
            scrollLvToEdge = Math.abs(refreshableView.getLastVisiblePosition() - selection) <= 1;
            break;
        case PULL_FROM_START:
        default:
            originalLoadingLayout = getHeaderLayout();
            originalLoadingLayoutVisible = headerLoadingLayout;
            // The signs mirror onRefreshing: minus the header size for the start and plus the
            // footer size for the end, so the wrapper's layout is pulled back into view.
            scrollToHeight = -getHeaderSize();
            selection = 0;
            scrollLvToEdge = Math.abs(refreshableView.getFirstVisiblePosition() - selection) <= 1;
            break;
        }

        // If the ListView header loading layout is showing, then we need to
        // flip so that the original one is showing instead
        if (originalLoadingLayoutVisible.getVisibility() == View.VISIBLE)
        {

            // Call LoadingLayout callback
            originalLoadingLayout.showInvisibleViews();
            // The in-list copy is hidden after the wrapper's own views are shown again, which
            // undoes the swap made in onRefreshing.
            originalLoadingLayoutVisible.setVisibility(View.GONE);

            // Make sure the ListView is scrolled to show the loading
            // header/footer
            if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING)
            {
                // Only when the list is already near that edge and this is not a manual refresh:
                // it jumps to the edge row and offsets the wrapper so the restored layout shows
                // where the hidden one was.
                refreshableView.setSelection(selection);
                setHeaderScroll(scrollToHeight);
            }
        }
        // The base reset runs last, after the layouts have been swapped back.
        super.onReset();
    }

    @Override
    protected final LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart,
            final boolean includeEnd)
    {
        // The in-list layouts are added only if they exist and the current mode shows that end.
        // Label changes made through the proxy then reach both copies.
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);
        if (showLoadingLayouts)
        {
            Mode mode = getMode();
            if (includeStart && mode.showHeaderLoadingLayout())
            {
                proxy.addLayout(headerLoadingLayout);
            }
            if (includeEnd && mode.showFooterLoadingLayout())
            {
                proxy.addLayout(footerLoadingLayout);
            }
        }

        return proxy;
    }

    @Override
    protected final void handleStyledAttributes(TypedArray a)
    {
        super.handleStyledAttributes(a);
        // Boolean at styled-attribute index 14, true when absent.
        showLoadingLayouts = a.getBoolean(14, true);
        if (showLoadingLayouts)
        {
            // One LayoutParams instance, full width and centred, is shared by the header and
            // footer copies.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            FrameLayout headerLayout = new FrameLayout(getContext());
            headerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
            headerLoadingLayout.setVisibility(View.GONE);
            headerLayout.addView(headerLoadingLayout, layoutParams);
            // Added as a header the user cannot select. It starts GONE until onRefreshing reveals
            // it.
            refreshableView.addHeaderView(headerLayout, null, false);
            
            //footer
            footerContainer = new FrameLayout(getContext());

            footerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
            footerLoadingLayout.setVisibility(View.GONE);
            // The footer is only placed in its container here; SlideListview.setAdapter attaches
            // the container to the list one time only.
            footerContainer.addView(footerLoadingLayout, layoutParams);

            // Enable scrolling while refreshing unless the attribute is set
            if (!a.hasValue(13))
            {
                // Scrolling while refreshing is forced on only when attribute index 13 was not
                // supplied, so an explicit value is kept.
                setScrollingWhileRefreshingEnabled(true);
            }
        }

    }

}
