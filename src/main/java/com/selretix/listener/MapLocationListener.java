package com.selretix.listener;

import com.baidu.location.BDLocationListener;

/**
 * 定位结果监听
 */
public class MapLocationListener implements BDLocationListener {
}
