package com.selretix.base;

import android.widget.BaseAdapter;

/**
 * 旧版列表适配器基类
 */
public abstract class BasicAdapter extends BaseAdapter {
}
