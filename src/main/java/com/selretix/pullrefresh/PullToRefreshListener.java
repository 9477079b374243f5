package com.selretix.pullrefresh;

import android.view.View;

/**
 * Refresh listener the list screens implement: pull from the start (down) or from the end (up).
 */
public interface PullToRefreshListener<V extends View> extends PullToRefreshBase.OnRefreshListener<V> {
}
