/*
 * Shares one Baidu LocationClient across the app, set up for device-sensor positioning with bd09ll
 * coordinates, address and direction. getInstants builds the instance on first use. One main
 * listener can be swapped with setLocationListener, and extra listeners are added with
 * addLocationListener. start must come before requestLocation or requestOfflineLocation, which
 * otherwise only log. convertGcj02ToBd09ll stands apart as a pure coordinate conversion.
 */
package com.selretix.utils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.library.AndroidApplication;
import com.selretix.listener.MapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
	private static final String TAG = "MapUtils";
	/**
	 * Static, so every caller uses the one client built by the first getInstants call.
	 */
	private static LocationClient mLocationClient = null;
	private static BDLocationListener mMapListener = new MapLocationListener();
	private static MapUtils mMapUtils = null;
	private List<BDLocationListener> mListenerList = new ArrayList<BDLocationListener>();// 附加的定位监听

	private MapUtils() {
		initMapClient();
	}

	public static MapUtils getInstants() {
		if (mMapUtils == null)
			mMapUtils = new MapUtils();
		return mMapUtils;
	}

	private void initMapClient() {
		// Built on the application context, so the client holds no activity.
		mLocationClient = new LocationClient(AndroidApplication.Instance());
		mLocationClient.registerLocationListener(mMapListener);
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式（高精度、低功耗、仅设备）之一
		option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
		// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setCoorType("bd09ll");
		// 可选，设置是否需要地址信息，默认不需要
		option.setIsNeedAddress(true);
		// 可选，设置是否需要设备方向结果
		option.setNeedDeviceDirect(true);

		// 将配置好的LocationClientOption对象传递给LocationClient对象使用
		mLocationClient.setLocOption(option);

	}

	public void setLocationListener(BDLocationListener listener) {
		// The old main listener is unregistered first so it stops receiving results.
		mLocationClient.unRegisterLocationListener(mMapListener);// 先移除
		mMapListener = listener;
		// 注册定位监听
		mLocationClient.registerLocationListener(mMapListener);// 再注册
	}

	public void addLocationListener(BDLocationListener listener) {
		mLocationClient.registerLocationListener(listener);
		// Kept in the list so start can register it again after stop.
		mListenerList.add(listener);
	}

	// 调用mLocationClient.start()时，请保证配置正确，如包名，存储，权限，key等，保证定位正常工作
	public void start() {
		// stop unregisters every listener but keeps mListenerList, so this loop restores them all
		// before the client starts again.
		mLocationClient.unRegisterLocationListener(mMapListener);
		mLocationClient.registerLocationListener(mMapListener);
		for (int i = 0; i < mListenerList.size(); i++) {
			mLocationClient.unRegisterLocationListener(mListenerList.get(i));
			mLocationClient.registerLocationListener(mListenerList.get(i));
		}
		mLocationClient.start();
	}

	// 该接口可以发起一次定位请求，请求是异步的
	public void requestLocation() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			LogUtils.i("mLocationClient is null or not started");
		}
	}

	// 该接口可以发起一次离线定位请求，请求是异步的
	public void requestOfflineLocation() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestOfflineLocation();
		} else {
			LogUtils.i("mLocationClient is null or not started");
		}
	}

	// 调用mLocationClient.stop()时，请保证已经调用start()
	public void stop() {
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(mMapListener);
			for (int i = 0; i < mListenerList.size(); i++) {
				mLocationClient.unRegisterLocationListener(mListenerList.get(i));
			}
			mLocationClient.stop();
		}
	}

	public void setOptioin(LocationClientOption option) {
		mLocationClient.setLocOption(option);
	}

	/**
	 * 国测局座标转百度地图座标
	 * @param gcj02 火星座标系 (GCJ-02)
	 */
	public static LatLng convertGcj02ToBd09ll(LatLng gcj02) {
		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		// x is longitude and y latitude. The point goes to polar form, radius and angle are
		// perturbed, fixed offsets are added, and the result is built latitude first as LatLng
		// expects.
		double x = gcj02.longitude, y = gcj02.latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lon = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;

		LatLng bd09ll = new LatLng(bd_lat, bd_lon);
		return bd09ll;
	}
}
