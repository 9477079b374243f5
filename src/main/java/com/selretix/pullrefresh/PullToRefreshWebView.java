/*
 * Wraps a WebView in the pull-to-refresh base so that pulling down from the top reloads the page
 * and pulling up does nothing. Both constructors attach one shared static refresh listener and a
 * ProgressChromeClient built on this wrapper. Pull readiness comes from the WebView's scroll
 * position: zero for the start, and the scaled content height minus the view height for the end.
 * Saved and restored state is passed to the base first and then to the WebView's own history.
 */
package com.selretix.pullrefresh;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selretix.R;

public class PullToRefreshWebView extends PullToRefreshBase<WebView>
{
    /**
     * Static and shared by every instance; it holds no per-view state because it reaches the
     * WebView through the refreshView argument.
     */
    private static final OnRefreshListener<WebView> webViewRefreshListener = new OnRefreshListener<WebView>()
    {

        @Override
        public void onPullDownToRefresh(
            PullToRefreshBase<WebView> refreshView)
        {
            refreshView.getRefreshableView().reload();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<WebView> refreshView)
        {
            // Do nothing
        }
    };

    /**
     * Field initialisers run after super(...) returns and before the rest of the constructor body,
     * so this is non-null when the constructors attach it.
     */
    private final WebChromeClient chromeClient = new ProgressChromeClient(this);
    
    public PullToRefreshWebView(Context context)
    {
        super(context);
        setOnRefreshListener(webViewRefreshListener);
        refreshableView.setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnRefreshListener(webViewRefreshListener);
        refreshableView.setWebChromeClient(chromeClient);
    }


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
    protected final boolean isReadyForPullStart()
    {
        // A pull from the start is allowed only when the page is scrolled exactly to its top.
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected final boolean isReadyForPullEnd()
    {
        // Content height is in unscaled units, so it is multiplied by the zoom scale; e.g. 1000 ×
        // 1.5 = 1500, and with an 800 px view the end is reached once scrollY ≥ 700.
        float exactContentHeight = (float) Math.floor(
            refreshableView.getContentHeight() * refreshableView.getScale());
        return this.refreshableView.getScrollY() >=
               (exactContentHeight - refreshableView.getHeight());
    }

    @Override
    protected final WebView createRefreshableView(Context context, AttributeSet attrs)
    {
        WebView webView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            // On Gingerbread and later the WebView subclass is given this wrapper; older releases
            // get a plain WebView.
            webView = new CompatWebView(this,context, attrs);
        }
        else
        {
            webView = new WebView(context, attrs);
        }
        webView.setId(R.id.webview);
        return webView;
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The base restores first, then the WebView restores its back/forward list from the same
        // bundle that onSaveInstanceState filled.
        refreshableView.restoreState(savedInstanceState);
    }

    @Override
    protected final void onSaveInstanceState(Bundle saveState)
    {
        super.onSaveInstanceState(saveState);
        refreshableView.saveState(saveState);
    }
    ProgressChangeListener progressChangeListener;
    public void setmIProgressChange(ProgressChangeListener progressChangeListener)
    {
        this.progressChangeListener = progressChangeListener;
    }
}
