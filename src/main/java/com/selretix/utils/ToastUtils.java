package com.selretix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selretix.ConfigManager;
import com.selretix.common.IconDrawable;
import com.selretix.common.NumberProgressBar;
import com.selretix.library.AndroidApplication;
import com.selretix.ApplicationMain;
import com.selretix.vo.UrlMappingVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 新版本的通用工具：提示、尺寸换算、图片显示选项、图片尺寸地址、网址映射与跳转
 */
public class ToastUtils {

	private static long lastClickTime;

	public static void showToast(String msg) {
		Toast.makeText(AndroidApplication.Instance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(String msg) {
		showToast(msg);
	}

	public static void showError(String msg) {
		Toast.makeText(AndroidApplication.Instance(), msg, Toast.LENGTH_LONG).show();
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasSdcard() {
		return hasSdCard();
	}

	public static boolean isSdcardMounted() {
		return hasSdCard();
	}

	/** Image options with the drawable shown while loading, on failure and for no address. */
	public static DisplayImageOptions getDisplayOptions(int drawableId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(drawableId).showImageOnFail(drawableId)
				.showImageForEmptyUri(drawableId).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static DisplayImageOptions getImageOptions(int drawableId) {
		return getDisplayOptions(drawableId);
	}

	public static DisplayImageOptions createDisplayOptions(int drawableId) {
		return getDisplayOptions(drawableId);
	}

	public static DisplayImageOptions buildDisplayOptions(int drawableId) {
		return getDisplayOptions(drawableId);
	}

	/** The screen's own progress bar takes the place of the header's (see ApiClient). */
	public static void setProgressBar(NumberProgressBar progressBar) {
		ConfigManager.progressBar = progressBar;
		if (progressBar != null) {
			progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
			progressBar.setVisibility(View.GONE);
		}
	}

	public static void initProgressBar(NumberProgressBar progressBar) {
		setProgressBar(progressBar);
	}

	/**
	 * A picture address for the given size: the "_WxH" before the extension is replaced, or
	 * added when there is none.
	 */
	public static String formatUrl(String url, int width, int height) {
		if (url == null || url.length() == 0 || width <= 0 || height <= 0) {
			return url;
		}
		String size = "_" + width + "x" + height;
		String sized = url.replaceFirst("_\\d+x\\d+(\\.[A-Za-z]+)$", size + "$1");
		if (!sized.equals(url)) {
			return sized;
		}
		return url.replaceFirst("(\\.[A-Za-z]+)$", size + "$1");
	}

	public static String getSizedImageUrl(String url, int width, int height) {
		return formatUrl(url, width, height);
	}

	public static String getImageUrl(String url, int width, int height) {
		return formatUrl(url, width, height);
	}

	public static String resizeImageUrl(String url, int width, int height) {
		return formatUrl(url, width, height);
	}

	/** The first rule whose pattern matches the whole URL rewrites it; null when none does. */
	public static String resolveUrl(List<UrlMappingVo> mappings, String url) {
		if (mappings == null || url == null) {
			return null;
		}
		for (UrlMappingVo mapping : mappings) {
			try {
				if (mapping.getPattern() != null && url.matches(mapping.getPattern())) {
					return url.replaceAll(mapping.getPattern(), mapping.getReplacement());
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String findUrlMapping(List<UrlMappingVo> mappings, String url) {
		return resolveUrl(mappings, url);
	}

	public static String getMappedUrl(List<UrlMappingVo> mappings, String url) {
		return resolveUrl(mappings, url);
	}

	public static String matchUrl(List<UrlMappingVo> mappings, String url) {
		return resolveUrl(mappings, url);
	}

	/**
	 * Opens a link: the mapped address when there is one (an app page "function:…" or a web page),
	 * else the original one. inApp false opens web pages in the browser.
	 */
	public static void openUrl(Activity activity, String oldUrl, String newUrl, boolean inApp) {
		String url = newUrl != null && newUrl.length() > 0 ? newUrl : oldUrl;
		if (url == null || url.length() == 0) {
			return;
		}
		if (!inApp && url.startsWith("http")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			SysUtils.jumpToOtherPage(activity, url, null, null);
		}
	}

	public static void openMappedUrl(Activity activity, String oldUrl, String newUrl, boolean inApp) {
		openUrl(activity, oldUrl, newUrl, inApp);
	}

	public static IconDrawable createIconDrawable(Context context, int stringId, int size, int colorId) {
		IconDrawable drawable = new IconDrawable(context);
		drawable.setTypeface(ApplicationMain.typeface);
		drawable.setText(context.getString(stringId));
		drawable.setTextSize(size);
		drawable.setTextColor(context.getResources().getColorStateList(colorId));
		return drawable;
	}

	/** true for a second click within a second of the last one. */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	/** The device's first IPv4 address that is not the loopback, "" when there is none. */
	public static String getIpAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String formatPrice(String price) {
		return StringUtils.formatMoney(price);
	}

	/** Two decimals, rounded down (never more than was typed). */
	public static String formatAmount(String amount) {
		try {
			return new BigDecimal(amount.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
		} catch (RuntimeException e) {
			return "0.00";
		}
	}

	public static String formatDate(Date date, String pattern) {
		return DateUtils.dateToString(date, pattern);
	}
}
