/*
 * Static helpers that Android screens call for common UI and device chores: opening a confirm
 * dialog and other screens, showing toasts, wiring the shared title bar and read-only pick fields,
 * reading and setting screen brightness, converting dp and px, picking a storage path, reading
 * JSON fields with defaults, zipping logs, reading the last known location, and routing link
 * strings. The methods keep no state between calls; each works only on its arguments, the
 * application instance and system services. Many of them cast the given Context to Activity, so
 * they must be called with an Activity. jumpToOtherPage is the main router: it sends web links to
 * WebViewActivity, adding a token only for hosts isAppPage accepts, and sends "function:name:args"
 * strings to native screens.
 */
package com.selretix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.PaySuccessDialogActivity;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.activity.account.MyAccountActivity;
import com.selretix.activity.account.StoreCouponActivity;
import com.selretix.activity.customermg.CustomerActivity;
import com.selretix.activity.dialog.ConfirmFormActivity;
import com.selretix.activity.game.GameFlashSaleActivity;
import com.selretix.activity.game.GameNewSpeedActivity;
import com.selretix.activity.game.GameNewTryOutActivity;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.store.MyStoreActivity;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.activity.tradeservice.TradeServiceActivity;
import com.selretix.cenum.TimeInterval;
import com.selretix.common.GlobalVal;
import com.selretix.library.AndroidApplication;
import com.selretix.view.BadgeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统公共工具类
 */
public class SysUtils {
	private static String TAG = "SysUtils";

	/**
	 * Opens ConfirmFormActivity with the message and retFlag under the BundleConfigDialog keys,
	 * using request code 1, so the caller's onActivityResult sees code 1; the context must be an
	 * Activity or the cast throws ClassCastException.
	 */
	public static void confirmMessageBox(Context _context, String msg,
			int retFlag) {
		Bundle bundle = new Bundle();
		bundle.putString("BundleConfigDialogDefaultText", msg);
		bundle.putInt("BundleConfigDialogReturnFlag", retFlag);
		Intent intent = new Intent(_context, ConfirmFormActivity.class);
		intent.putExtras(bundle);
		((Activity) _context).startActivityForResult(
				intent,
				1);
	}

	/**
	 * Same as the three-argument form, but also puts sendValue under BundleConfigDialogSendValue
	 * so the dialog screen gets one more string; it still uses request code 1, so results from
	 * both forms look the same to the caller.
	 */
	public static void confirmMessageBox(Context _context, String msg,
			int retFlag, String sendValue) {
		Bundle bundle = new Bundle();
		bundle.putString("BundleConfigDialogDefaultText", msg);
		bundle.putInt("BundleConfigDialogReturnFlag", retFlag);
		bundle.putString("BundleConfigDialogSendValue", sendValue);
		Intent intent = new Intent(_context, ConfirmFormActivity.class);
		intent.putExtras(bundle);
		((Activity) _context).startActivityForResult(
				intent,
				1);
	}

	/**
	 * Toasts go through the application instance rather than a screen context, so they can be
	 * shown from code that holds no Activity; the int overloads take a string resource id.
	 */
	public static void ToastShort(int resId) {
		Toast.makeText(AndroidApplication.Instance(), resId, Toast.LENGTH_SHORT)
				.show();
	}

	public static void ToastLong(int resId) {
		Toast.makeText(AndroidApplication.Instance(), resId, Toast.LENGTH_LONG)
				.show();
	}

	public static void ToastShort(String res) {
		Toast.makeText(AndroidApplication.Instance(), res, Toast.LENGTH_SHORT)
				.show();
	}

	public static void ToastLong(String res) {
		Toast.makeText(AndroidApplication.Instance(), res, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 进度条开始
	 */
	public static void beginLoading(ProgressBar progress) {
		progress.setVisibility(View.VISIBLE);
	}

	/**
	 * 进度条结束
	 */
	public static void endLoading(ProgressBar progress) {
		progress.setVisibility(View.GONE);
	}

	/**
	 * 创建BadgeView，默认边距为5
	 * 
	 * @param _context
	 */
	public static BadgeView ShowBadgeMsg(Context _context, View btnView,
			int count) {
		// Passes 5 as the margin to the four-argument form.
		return ShowBadgeMsg(_context, btnView, count, 5);
	}

	/**
	 * 创建BadgeView（目标控件、数量及边距参数当前未使用）
	 * 
	 * @param _context
	 * @param count
	 * @param marginRight
	 *            x轴margin
	 * @return
	 */
	public static BadgeView ShowBadgeMsg(Context _context, View btnView,
			int count, int marginRight) {
		BadgeView backgroundDrawableBadge = new BadgeView(_context);
		return backgroundDrawableBadge;
	}

	/**
	 * 初始化通用标题事件（除逻辑处理事件外）
	 * 
	 * @param context
	 *            界面上下文
	 * @param needLeft
	 *            左标题按钮是否需要显示
	 * @param needRight
	 *            右标题按钮是否需要显示
	 * @param leftTitle
	 *            左标题按钮显示字符串
	 * @param rightTitle
	 *            右标题按钮显示字符串
	 * @param centerTitle
	 *            中部标题显示字符串
	 * @param leftOnClick
	 *            左标题按钮点击事件
	 * @param rightOnClick
	 *            右标题按钮点击事件
	 */
	public static void InitCommonTitle(Context context, boolean needLeft,
			boolean needRight, String leftTitle, String rightTitle,
			String centerTitle, View.OnClickListener leftOnClick,
			View.OnClickListener rightOnClick) {
		// 初始化左标题按钮
		Button leftBtn = (Button) ((Activity) context)
				.findViewById(R.id.common_title_btn_back);
		// Visibility only hides or shows the button; its text and listener are set in both cases,
		// so a hidden button keeps the given label and click handler.
		if (needLeft) {
			leftBtn.setVisibility(View.VISIBLE);
		} else {
			leftBtn.setVisibility(View.GONE);
		}
		leftBtn.setText(leftTitle);
		leftBtn.setOnClickListener(leftOnClick);

		// 设置右标题按钮
		Button rightBtn = (Button) ((Activity) context)
				.findViewById(R.id.common_title_btn_menu);
		if (needRight) {
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		rightBtn.setText(rightTitle);
		rightBtn.setOnClickListener(rightOnClick);

		// 设置中部标题
		TextView tvTitle = (TextView) ((Activity) context)
				.findViewById(R.id.common_title_tv_name);
		// The layout of the given Activity must contain common_title_btn_back,
		// common_title_btn_menu and common_title_tv_name, otherwise findViewById returns null and
		// these setters throw NullPointerException.
		tvTitle.setText(centerTitle);
	}

	/**
	 * 初始化通用标题事件（除逻辑处理事件外）
	 * 
	 * @param context
	 *            界面上下文
	 * @param needLeft
	 *            左标题按钮是否需要显示
	 * @param needRight
	 *            右标题按钮是否需要显示
	 * @param leftTitle
	 *            左标题按钮显示字符串
	 * @param rightTitle
	 *            右标题按钮显示字符串
	 * @param centerTitle
	 *            中部标题显示字符串
	 * @param leftOnClick
	 *            左标题按钮点击事件
	 * @param rightOnClick
	 *            右标题按钮点击事件
	 */
	public static void InitCommonTitle(Context context, boolean needLeft,
			boolean needRight, int leftTitle, int rightTitle, int centerTitle,
			View.OnClickListener leftOnClick, View.OnClickListener rightOnClick) {
		// 初始化左标题按钮
		Button leftBtn = (Button) ((Activity) context)
				.findViewById(R.id.common_title_btn_back);
		if (needLeft) {
			leftBtn.setVisibility(View.VISIBLE);
		} else {
			leftBtn.setVisibility(View.GONE);
		}
		// The int overload passes resource ids, so each title must be a valid string resource; an
		// unknown id makes setText throw Resources.NotFoundException.
		leftBtn.setText(leftTitle);
		leftBtn.setOnClickListener(leftOnClick);

		// 设置右标题按钮
		Button rightBtn = (Button) ((Activity) context)
				.findViewById(R.id.common_title_btn_menu);
		if (needRight) {
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		rightBtn.setText(rightTitle);
		rightBtn.setOnClickListener(rightOnClick);

		// 设置中部标题
		TextView tvTitle = (TextView) ((Activity) context)
				.findViewById(R.id.common_title_tv_name);
		tvTitle.setText(centerTitle);
	}

	/**
	 * 编辑控件及按钮代表的菜单事件定义
	 * 
	 * @param context
	 *            界面上下文
	 * @param editView
	 *            目标编辑框
	 * @param button
	 *            目标菜单按钮
	 * @param arrayList
	 *            显示文本字符串数组
	 * @param menuTitle
	 *            菜单显示标题
	 */
	public static void InitMenuList(final Context context,
			final EditText editView, final Button button,
			final String[] arrayList, final String menuTitle) {

		// 默认显示
		editView.setText(arrayList[0]);
		// With TYPE_NULL no keyboard opens, so the field can only change through the picker dialog
		// below; arrayList must have at least one item or the line above throws
		// ArrayIndexOutOfBoundsException.
		editView.setInputType(InputType.TYPE_NULL); // 默认不允许输入文字
		editView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button.performClick();// 模拟点击按钮
			}
		});
		// 编辑控件获得焦点的同时弹出菜单
		editView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Focus also opens the menu, so moving into the field with a keyboard or by
					// touch shows the options without a second tap.
					button.performClick();
				}
			}
		});

		// 点击按钮显示选项
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setTitle(menuTitle)
						.setItems(arrayList, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the index of the tapped row, so the field shows exactly
								// the array entry the user picked; for example picking the third
								// row writes arrayList[2].
								editView.setText(arrayList[which]);
								dialog.dismiss();
							}
						}).show();
			}
		});
	}

	/**
	 * 编辑控件及按钮代表的菜单事件定义
	 * 
	 * @param context
	 *            界面上下文
	 * @param editView
	 *            目标编辑框
	 * @param button
	 *            目标菜单按钮
	 * @param arrayList
	 *            显示文本字符串数组
	 * @param menuTitle
	 *            菜单显示标题
	 * @param editViewFocusChange
	 *            编辑框焦点事件
	 */
	public static void InitMenuList(final Context context,
			final EditText editView, final Button button,
			final String[] arrayList, final String menuTitle,
			final View.OnFocusChangeListener editViewFocusChange) {

		// 默认显示
		editView.setText(arrayList[0]);
		// Unlike the five-argument form, focus does not open the menu here; the caller's own focus
		// listener is installed instead, so only a click on the field or button shows the choices.
		editView.setInputType(InputType.TYPE_NULL);
		editView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 模拟点击按钮
				button.performClick();
			}
		});
		// 编辑控件选中事件
		editView.setOnFocusChangeListener(editViewFocusChange);

		// 点击按钮显示选项
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setTitle(menuTitle)
						.setItems(arrayList, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								editView.setText(arrayList[which]);
								dialog.dismiss();
							}
						}).show();
			}
		});
	}

	/**
	 * 编辑控件及按钮代表的日历事件定义
	 * 
	 * @param context
	 *            界面上下文
	 * @param editView
	 *            目标编辑框
	 * @param button
	 *            目标日历按钮
	 */
	public static void InitDateTimeView(final Context context,
			final EditText editView, final Button button) {

		// 不允许直接输入内容
		editView.setInputType(InputType.TYPE_NULL);
		// 默认日期为当前时间
		editView.setText(DateUtils.dateToString(new Date(),
				DateUtils.DATE_PATTERN));

		// 编辑框焦点事件
		editView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Focus, field click and button click all go to setCalendarContent, so each of
					// them opens a fresh date dialog seeded from the field's current text.
					SysUtils.setCalendarContent(context, editView);
				}
			}
		});
		// 编辑框点击事件
		editView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SysUtils.setCalendarContent(context, editView);
			}
		});

		// 日历按钮事件
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SysUtils.setCalendarContent(context, editView);
			}
		});
	}

	/**
	 * 执行日历相关事件处理
	 * 
	 * @param context
	 *            界面上下文
	 * @param editView
	 *            编辑框
	 */
	private static void setCalendarContent(Context context,
			final EditText editView) {
		// The dialog's starting year, month and day come from DateUtils.getTime applied to the
		// field's current text with DATE_PATTERN, so the text written earlier by InitDateTimeView
		// or by a previous pick seeds the next dialog.
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// DatePicker months count from 0, so 1 is added before padding: monthOfYear 0 and
				// dayOfMonth 5 give the month part "01" and the day part "05", separated by dashes
				// after the year.
				editView.setText(new StringBuilder().append(year).append("-")
						.append(String.format("%02d", (monthOfYear + 1)))
						.append("-")
						.append(String.format("%02d", dayOfMonth)).toString());
			}
		}, DateUtils.getTime(TimeInterval.YEAR, editView.getText()
				.toString(), DateUtils.DATE_PATTERN), DateUtils.getTime(
				TimeInterval.MONTH, editView.getText().toString(),
				DateUtils.DATE_PATTERN), DateUtils.getTime(TimeInterval.DAY,
				editView.getText().toString(), DateUtils.DATE_PATTERN))
				.show();
	}

	/**
	 * 当前Activity页面回退事件(简单返回事件)
	 */
	public static View.OnClickListener ActivityFinishEvent(final Context context) {
		// Returns a listener that finishes the given Activity, suitable as the leftOnClick of
		// InitCommonTitle for a plain back button.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		};
	}

	/**
	 * 是否开启了自动亮度调节
	 * 
	 * @return true:是;false:否
	 */
	public static boolean isAutoBrightness(Activity activity) {
		// If the brightness mode setting is missing, the exception is only logged and false is
		// returned.
		boolean autoBright = false; // 默认返回 false
		ContentResolver contentResolver = activity.getContentResolver();
		try {
			autoBright = Settings.System
					.getInt(contentResolver,
							Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			LogUtils.e(e.getMessage());
		}
		return autoBright;
	}

	/**
	 * 根据当前屏幕比例获取需要缩放的商品详情展示图宽高
	 * 
	 * @return 宽*高
	 */
	public static String getDetailImageSize(Activity context) {
		// The display scale is capped at 1.5 so large screens do not ask for oversized images.
		double scale = DisplayUtil.getScale(context);
		double scaleLimit = 1.5;
		if (scale > scaleLimit)
			scale = scaleLimit;
		// Adding 0.5 before the int cast rounds to nearest: a first resolution value of 720 with
		// scale 2.0 is capped to 1.5, giving 720 * 1.5 + 0.5 = 1080.5, cast to 1080; the height
		// 130 * 1.5 + 0.5 = 195.5 becomes 195, so the result is "_1080_195.jpg".
		int screenW = (int) (PhoneUtils.getResolution(context)[0] * scale + 0.5f); // 屏幕宽
		int screenH = (int) (130 * scale + 0.5f); // 滚动头图默认高度
		return "_" + screenW + "_" + screenH + ".jpg";
	}

	/**
	 * 获取屏幕的亮度
	 * 
	 * @return
	 */
	public static int getScreenBrightness(Activity activity) {
		int nowBrightnessValue = 0;
		ContentResolver contentResolver = activity.getContentResolver();
		try {
			nowBrightnessValue = Settings.System.getInt(contentResolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		// The system value runs from 0 to 255 and is scaled to 0 to 100 with integer division: 128
		// * 100 / 255 = 50, and 255 gives 100; a read failure leaves 0.
		return nowBrightnessValue * 100 / 255;
	}

	/**
	 * 设置亮度
	 * 
	 * @param brightness
	 *            亮度值
	 */
	public static void setBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Takes a 0 to 100 value, the range getScreenBrightness returns, and turns it into the 0.0
		// to 1.0 window brightness: 50 becomes 0.5; it changes only this window, not the system
		// setting.
		lp.screenBrightness = Float.valueOf(brightness) * (1f / 100);
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 停止自动亮度调节
	 */
	public static void stopAutoBrightness(Activity activity) {
		// Writes the system brightness mode, so the change applies beyond this app and stays after
		// it closes.
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 开启亮度自动调节
	 */
	public static void startAutoBrightness(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/**
	 * 保存亮度设置状态
	 */
	public static void saveBrightness(ContentResolver resolver, int brightness) {
		// Writes the raw system brightness value, which is on the 0 to 255 scale rather than the 0
		// to 100 scale used by getScreenBrightness and setBrightness.
		Uri uri = Settings.System.getUriFor("screen_brightness");
		Settings.System.putInt(resolver, "screen_brightness", brightness);
		// 实时通知改变
		resolver.notifyChange(uri, null);
	}

	/**
	 * 显示字符串与编码实际值互相转换
	 * 
	 * @param value
	 *            显示字符串或编码
	 * @return 编码或显示字符串
	 */
	public static String encodingChange(String value) {
		String encoding = "";
		// Maps display names to charset names and back, so calling it twice returns to the start
		// for the GBK, GB2312 and BIG5 pairs; UTF names map to themselves; any other text falls
		// back to "GBK", and a null value throws NullPointerException.
		if (value.equals("Chinese GBK")) {
			encoding = "GBK";
		} else if (value.equals("Chinese GB2312")) {
			encoding = "GB2312";
		} else if (value.equals("Chinese TW BIG5")) {
			encoding = "BIG5";
		} else if (value.equals("UTF-8")) {
			encoding = "UTF-8";
		} else if (value.equals("UTF-16")) {
			encoding = "UTF-16";
		} else if (value.equals("UTF-16BE")) {
			encoding = "UTF-16BE";
		} else if (value.equals("UTF-16LE")) {
			encoding = "UTF-16LE";
		} else if (value.equals("UTF-32")) {
			encoding = "UTF-32";
		} else if (value.equals("UTF-32BE")) {
			encoding = "UTF-32BE";
		} else if (value.equals("UTF-32LE")) {
			encoding = "UTF-32LE";
		} else if (value.equals("GBK")) {
			encoding = "Chinese GBK";
		} else if (value.equals("GB2312")) {
			encoding = "Chinese GB2312";
		} else if (value.equals("BIG5")) {
			encoding = "Chinese TW BIG5";
		} else {
			encoding = "GBK";
		}
		return encoding;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Divides by the display density and rounds: 45 px at density 2.0 gives 22.5 + 0.5 = 23
		// dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Multiplies by the display density and rounds: 10 dp at density 1.5 gives 15 + 0.5 =
		// 15.5, cast to 15 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取SD卡根目录路径，如果未挂载SD卡，则返回数据目录下的应用路径
	 * 
	 * @return 路径
	 */
	@SuppressWarnings("deprecation")
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			return sdDir.toString();
		} else {
			// Without mounted external storage, a path under the internal data directory is
			// returned instead; the caller gets a string either way, not a check that the folder
			// exists.
			return Environment.getDataDirectory().getPath() + "/data/selretix";
		}
	}

	/**
	 * 判断是否插入SD卡
	 * 
	 * @return
	 */
	public static boolean isHasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getJsonString(JSONObject json, String key) {
		String s = "";
		try {
			// A missing key or a value that cannot be read as a string returns "", so callers
			// cannot tell a missing field from an empty one.
			s = json.getString(key);
		} catch (JSONException e) {
		}
		return s;
	}

	public static int getJsonInt(JSONObject json, String key) {
		int i = 0;
		try {
			// A missing or non-numeric field returns 0.
			i = json.getInt(key);
		} catch (JSONException e) {
		}
		return i;
	}

	/**
	 * 从JSON串中取出指定名称的数组
	 * 
	 * @param json
	 * @param key
	 * @return
	 */
	public static JSONArray getJSONArray(JSONObject json, String key) {
		JSONArray array = null;
		try {
			// Unlike the string and int helpers, a missing or non-array field returns null, which
			// callers must check.
			array = json.getJSONArray(key);
		} catch (JSONException e) {
		}
		return array;
	}

	/**
	 * 设置数值内容
	 * 
	 * @param jsonRet
	 *            json串数据
	 * @param type
	 *            类型
	 * @param key
	 *            关键字
	 * @return
	 * @throws JSONException
	 */
	public static String[] setArrayContent(JSONObject jsonRet, String type,
			String key) throws JSONException {
		JSONArray tmpList;
		String[] retArray = null;
		// Returns null when the array named by type is missing, and an empty array when it is
		// present but empty; each element must be a JSON object or getJSONObject throws the
		// declared JSONException.
		tmpList = getJSONArray(jsonRet, type);
		if (tmpList != null) {
			retArray = new String[tmpList.length()];
			for (int i = 0; i < tmpList.length(); i++) {
				// Entries lacking key become "", so the result keeps one slot per array element in
				// the same order.
				retArray[i] = getJsonString(tmpList.getJSONObject(i), key);
			}
		}
		return retArray;
	}

	/**
	 * 检测是否需要上传系统日志
	 */
	public static boolean isNeedUploadLog() throws ParseException, IOException,
			JSONException {
		LogUtils.d("检测是否需要上传系统日志...");
		boolean isNeedUploadLog = false;
		JSONObject jsonRet = null;
		// The flag is true only when a response with retCode "000000" carries isUpload "Y"; any
		// other case logs retMsg, or an empty reason when there is no response.
		if (jsonRet != null && "000000".equals(
				getJsonString(jsonRet, "retCode"))) {
			String isUpload = getJsonString(jsonRet, "isUpload");
			if ("Y".equals(isUpload)) {
				isNeedUploadLog = true;
			}
		} else {
			LogUtils.e("获取上传日志文件标识失败，原因："
					+ (jsonRet == null ? "" : getJsonString(jsonRet, "retMsg")));
		}
		return isNeedUploadLog;
	}

	/**
	 * 压缩系统日志，处理后删除压缩文件
	 */
	public static void uploadLog() throws ParseException, IOException,
			JSONException {
		// 读取日志目录下所有日志文件列表
		File[] logFileList = new File(GlobalVal.gblSDCardPathLog).listFiles();
		// listFiles returns null when the log path is not a readable directory, so nothing is
		// zipped or deleted then.
		if (logFileList != null && logFileList.length > 0) {
			// 压缩日志文件到缓存目录
			Collection<File> fileList = new ArrayList<File>();
			for (int i = 0; i < logFileList.length; i++) {
				fileList.add(logFileList[i]);
			}
			// The zip name is the current time in DATE_PATTERN_YYYYMMDDHMS plus ".zip", placed in
			// the cache folder, so calls in different seconds do not overwrite each other.
			String zipFileName = DateUtils.sysDate(DateUtils.DATE_PATTERN_YYYYMMDDHMS)
					+ ".zip";
			String zipFilePath = GlobalVal.gblSDCardPathCache + "/"
					+ zipFileName;
			if (ZipUtils.zipFiles(fileList, new File(zipFilePath))) {
				boolean retOk = false;
				JSONObject jsonRet = null;
				if (jsonRet != null) {
					retOk = "000000".equals(
							getJsonString(jsonRet, "retCode"));
				}
			}
			// The zip is deleted whether or not zipping succeeded, so no archive is left in the
			// cache folder after the call; the log files themselves are not removed.
			FileUtils.delFile(new File(zipFilePath));
		}
	}

	/**
	 * 检测GPS是否打开
	 * 
	 * @param context
	 * @return true 打开
	 */
	public static boolean isGPSOpen(Context context) {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		// 判断GPS模块是否开启
		if (locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 通过最佳位置提供器获取经纬度
	 * 
	 * @return 经度,纬度
	 */
	public static String getLocation(Context context) {
		// 延时500毫秒后再获取位置
		try {
			// The 500 ms sleep blocks the calling thread, so this should not run on the UI thread;
			// an interrupt is turned into a RuntimeException.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// 获取地理位置管理器
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		String location = "";

		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);// 设置为最大精度
		criteria.setAltitudeRequired(false);// 不获取海拔信息
		criteria.setBearingRequired(false); // 不获取方位信息
		criteria.setCostAllowed(true); // 允许收费
		criteria.setPowerRequirement(Criteria.POWER_LOW);// 使用省电模式

		// 反馈当前设备的位置提供器
		String commonLocationProvider = locationManager.getBestProvider(
				criteria, true);
		if (commonLocationProvider != null) {
			// 通过定位提供者获取最后已知的地理位置
			Location loc = locationManager
					.getLastKnownLocation(commonLocationProvider);
			if (loc != null) {
				double lat = loc.getLatitude(); // 纬度
				double lng = loc.getLongitude(); // 经度
				// Longitude comes first, then latitude, joined by a comma; with no cached fix from
				// the provider the result is "".
				location = lng + "," + lat;
			}
		}
		return location;
	}

	/**
	 * 打开系统定位设置界面，引导用户开启GPS
	 * 
	 * @param context
	 */
	public static void openGPS(Context context) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
		// application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 校验手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern.compile("^[1]\\d{10}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 支付成功返回信息
	 */
	public static void goToPaySuccessPage(String flag, String tradeNo,
			String payMoney, Activity activity) {
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		intent.putExtra("tradeNo", tradeNo);
		intent.putExtra("payMoney", payMoney);
		intent.setClass(activity, PaySuccessDialogActivity.class);
		// The calling screen is finished right after the success screen starts, so back does not
		// return to the payment page.
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Whether the address is on the app's own server or H5 host, the only pages given the
	 * member's token.
	 */
	public static boolean isAppPage(String url) {
		String host = Uri.parse(url).getHost();
		// Comparison is on the host only, so any path or scheme on those hosts counts; a URL with
		// no host gives null and matches neither.
		return GlobalVal.gblRemoteIP.equals(host) || Uri.parse(Constants_Selretix.h5BaseUrl).getHost().equals(host);
	}

	public static void jumpToOtherPage(Context context, String url, String tag,
			String from) {
		// Null or empty links do nothing; links that start with neither "http" nor "function" also
		// fall through without opening anything.
		if (url == null || "".equals(url)) {
			return;
		}
		Intent intent = new Intent();
		Bundle data = new Bundle();
		// "http" also matches "https" links; "from=android" is joined with "?" or "&" depending on
		// whether a query exists, and the token is then always added with "&".
		if (url.startsWith("http")) {
			String linkStr;
			if (url.contains("?")) {
				linkStr = "&";
			} else {
				linkStr = "?";
			}
			String jumpUrl = url + linkStr + "from=android";
			if (isAppPage(url)) {
				String token = SharedUtils.getSharedParams("ACCESSTOKEN", "");
				jumpUrl += "&token=" + token;
			}
			data.putString("url", jumpUrl);
			intent.putExtras(data);
			intent.setClass(context, WebViewActivity.class);
			context.startActivity(intent);
		} else if (url.startsWith("function")) {// url=function:功能key：关键字
			// The link is split on every colon: "function:productInfo:123,45" gives the name
			// "productInfo" and arguments "123,45"; text after a third colon is dropped.
			String[] params = url.split(":");
			String funcName = "";
			String reqParams = "";
			if (params != null && params.length > 1) {
				funcName = params[1];
				if (params.length >= 3) {
					reqParams = params[2];
				}
			} else {
				return;
			}
			if (funcName == null || "".equals(funcName)) {
				return;
			}
			String[] reqParamsAry = null;
			if (reqParams != null || !"".equals(reqParams)) {
				// An empty argument string still splits into one empty element, so
				// "function:myOrderList" passes the length check below with reqParamsAry [""].
				reqParamsAry = reqParams.split(",");
			}
			if (reqParamsAry == null || reqParamsAry.length < 1) {
				return;
			}
			if ("newTry".equals(funcName)) {// 新品试用当前
				data.putString("gameId", reqParamsAry[0]);
				data.putString("newTryType", "newTry");
				intent.setClass(context, GameNewTryOutActivity.class);
			} else if ("newTryNext".equals(funcName)) {// 新品试用下一期
				data.putString("gameId", reqParamsAry[0]);
				data.putString("newTryType", "newTryNext");
				intent.setClass(context, GameNewTryOutActivity.class);
			} else if ("spec".equals(funcName)) {// 天天特卖当前
				data.putString("gameId", reqParamsAry[0]);
				intent.setClass(context, GameFlashSaleActivity.class);
			} else if ("specNext".equals(funcName)) {// 天天特卖下一期
				data.putString("gameId", reqParamsAry[0]);
				intent.setClass(context, GameFlashSaleActivity.class);
			} else if ("newOrder".equals(funcName)) {// 预订游戏
				data.putString("tag", tag);
				data.putString("gameId", reqParamsAry[0]);
				intent.setClass(context, GameNewSpeedActivity.class);
			} else if ("productInfo".equals(funcName)) {// 商品详情
				// One argument opens a plain product with an empty gameId; two give id then
				// gameId, so "123,45" sets id "123" and gameId "45"; three or more set neither
				// key.
				if (reqParamsAry.length == 1) {// 一般商品详情
					data.putString("gameId", "");
					data.putString("id", reqParamsAry[0]);
				} else if (reqParamsAry.length == 2) {// 游戏详情
					data.putString("gameId", reqParamsAry[1]);
					data.putString("id", reqParamsAry[0]);
				}
				intent.putExtra("src", from);
				intent.setClass(context, ProductDetailActivity.class);
			} else if ("market".equals(funcName)) {// 货源列表(关键字搜索)
				String keyword = "";
				if (reqParamsAry != null && reqParamsAry.length > 0) {
					keyword = reqParamsAry[0];
				}
				intent.putExtra("keyword", keyword);
				intent.setClass(context, GoodsListActivity.class);
			} else if ("myOrderList".equals(funcName)) {// 我的订单
				intent.setClass(context, MyOrderActivity.class);
			} else if ("myServerOrderList".equals(funcName)) {// 我的服务
				intent.setClass(context, TradeServiceActivity.class);
			} else if ("myIncome".equals(funcName)) {// 我的收益
				intent.setClass(context, MyAccountActivity.class);
			} else if ("weixin".equals(funcName)) {// 微信绑定

			} else if ("myShop".equals(funcName)) {// 我的店铺
				intent.setClass(context, MyStoreActivity.class);
			} else if ("customer".equals(funcName)) {// 顾客管理
				intent.setClass(context, CustomerActivity.class);
			} else if ("saleCount".equals(funcName)) {// 打印今日销售
			} else if ("promotion".equals(funcName)) {// 我要推广
			} else if ("coupon".equals(funcName)) {// 店铺优惠券
				intent.setClass(context, StoreCouponActivity.class);
			}
			// Names with no matching branch, and the branches that set no class such as weixin,
			// saleCount and promotion, leave the component unset, so the method returns without
			// starting anything.
			if (intent.getComponent() == null) {
				return;
			}
			intent.putExtras(data);
			context.startActivity(intent);
		}
	}
}
