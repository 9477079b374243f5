/*
 * Collects the settings for a store promotion and submits them: a start and end time, either a
 * discount rate or a money amount, and whether the promotion covers all goods or only some. The
 * start time is pre-filled with the current minute, and both time fields are edited through a
 * wheel-picker dialog. Taps go through OnChild, which switches the discount type, the goods scope
 * or the picker target. Submitting calls checkData and then submitDate. After a successful save,
 * the chosen goods scope decides which screen opens next.
 */
package com.selretix.activity.promotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StorePromotionResult;
import com.selretix.utils.SysUtils;
import com.selretix.view.wheelview.JudgeDate;
import com.selretix.view.wheelview.ScreenInfo;
import com.selretix.view.wheelview.WheelMain;
import com.selretix.xutils.XRequestCallBack;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 添加商家促销
 */

@ContentView(R.layout.activity_store_promotion_edit)
public class PromotionEditActivity extends BaseActivity
{

	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.effect_start_time)
	private TextView effect_start_time;

	@ViewInject(R.id.effect_end_time)
	private TextView effect_end_time;

	@ViewInject(R.id.preferential_discount_rate_ev)
	private EditText preferential_discount_rate_ev;

	@ViewInject(R.id.preferential_money_ev)
	private EditText preferential_money_ev;

	@ViewInject(R.id.preferential_discount_rate_tr)
	private LinearLayout preferential_discount_rate_tr;

	@ViewInject(R.id.preferential_money_tr)
	private LinearLayout preferential_money_tr;

	@ViewInject(R.id.promotion_edit_next)
	private Button promotion_edit_next;

	@ViewInject(R.id.clean_iv1)
	private ImageView clean_iv1;

	@ViewInject(R.id.clean_iv2)
	private ImageView clean_iv2;

	@ViewInject(R.id.preferential_discount)
	private RadioButton preferential_discount;

	@ViewInject(R.id.preferential_money)
	private RadioButton preferential_money;

	@ViewInject(R.id.all_goods)
	private RadioButton all_goods;

	@ViewInject(R.id.part_goods)
	private RadioButton part_goods;

	/**
	 * "1" means a discount rate and "2" means a money amount. OnChild sets it, and checkData can
	 * also set it to "2".
	 */
	private String discountType = "1";
	/**
	 * Filled by checkData with the normalised rate or amount string, then sent by submitDate.
	 */
	private String discountContent = null;
	private String description = null;
	private Long promotionId = null;
	/**
	 * Read in onSuccess to pick the next screen: 1 opens the success page, 2 opens the goods
	 * picker.
	 */
	private Integer disGoodsType = 1;// 指定商品的类型  全部商品：1   部分商品 ：2
	private Boolean isAllGoods = false;
	private Boolean isEdit = false;

	// 选择时间的dialog
	private WheelMain wheelMain;

	// 标记是选择的开始时间还是结束时间
	private TextView promotionDate;

	/**
	 * Uses the same pattern that getData writes and the picker dialog parses, so the time text
	 * round-trips through it.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private StorePromotionResult storePromotionResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);// xUtils注解初始化

		initViews();
		initData();
	}

	private void initData()
	{
		getData();
	}

	private void getData()
	{
		// Builds "yyyy-MM-dd HH:mm" by hand, zero-padding each part. For example, month index 2
		// becomes "03" because Calendar.MONTH is zero-based, and hour 7 becomes "07". This matches
		// sdf, and once checkData and submitDate append ":00" it matches what Timestamp.valueOf
		// accepts.
		Calendar calendar = Calendar.getInstance();
		StringBuffer timeString = new StringBuffer();
		timeString.append(calendar.get(Calendar.YEAR));
		if (calendar.get(Calendar.MONTH) + 1 < 10)
		{
			timeString.append("-0" + (calendar.get(Calendar.MONTH) + 1));
		}
		else
		{
			timeString.append("-" + (calendar.get(Calendar.MONTH) + 1));
		}
		if (calendar.get(Calendar.DATE) < 10)
		{
			timeString.append("-0" + calendar.get(Calendar.DATE) + " ");
		}
		else
		{
			timeString.append("-" + calendar.get(Calendar.DATE) + " ");
		}
		// 小时和分钟
		if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
		{
			timeString.append("0" + calendar.get(Calendar.HOUR_OF_DAY));
		}
		else
		{
			timeString.append(calendar.get(Calendar.HOUR_OF_DAY));
		}
		if (calendar.get(Calendar.MINUTE) < 10)
		{
			timeString.append(":0" + calendar.get(Calendar.MINUTE));
		}
		else
		{
			timeString.append(":" + calendar.get(Calendar.MINUTE));
		}
		effect_start_time.setText(timeString);
	}

	private void initViews()
	{
		btnLeft.setVisibility(View.VISIBLE);
		// No promotion id means the screen is adding a new promotion; otherwise it is editing one.
		if (promotionId == null)
		{
			tvTitle.setText(R.string.add_promotion);
		}
		else
		{
			tvTitle.setText(R.string.edit_promotion);
		}
		preferential_discount_rate_ev.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The clear icon shows only while the field holds text, and the clean_iv1 click
				// hides it again.
				if (s == null || TextUtils.isEmpty(s.toString()))
				{
					clean_iv1.setVisibility(View.GONE);
				}
				else
				{
					clean_iv1.setVisibility(View.VISIBLE);
				}
			}
		});
		preferential_money_ev.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (s == null || TextUtils.isEmpty(s.toString()))
				{
					clean_iv2.setVisibility(View.GONE);
				}
				else
				{
					clean_iv2.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void submitDate()
	{
		String proId = String.valueOf(promotionId);
		// Appends seconds because Timestamp.valueOf needs "yyyy-mm-dd hh:mm:ss" and throws
		// IllegalArgumentException without them. The times are sent as epoch milliseconds in the
		// device's default time zone.
		String startTimeString = String.valueOf(effect_start_time.getText()) + ":00";
		String endTimeString = String.valueOf(effect_end_time.getText()) + ":00";
		Timestamp startTimest = Timestamp.valueOf(startTimeString);
		Timestamp endTimest = Timestamp.valueOf(endTimeString);
		String effectStartTime = String.valueOf(startTimest.getTime());
		String effectEndTime = String.valueOf(endTimest.getTime());
		String discountGoodsType = String.valueOf(disGoodsType);
		// Blocks a second tap while the request is in flight; onFinish re-enables the button.
		promotion_edit_next.setClickable(false);
		ProductIntf.editPromotion(proId, effectStartTime, effectEndTime, discountType, discountContent, description,
				discountGoodsType, this, new XRequestCallBack()
				{

					@Override
					public void onSuccess(JSONObject json)
					{
						// Reads the server-assigned id so the next screen can attach goods to it
						// or show the result.
						promotionId = json.getLong("promotion_id");
						Intent intent = new Intent();
						Bundle data = new Bundle();
						data.putLong("promotion_id", promotionId);
						data.putBoolean("isEdit", false);
						intent.putExtras(data);
						if (disGoodsType == 1)
						{
							intent.setClass(PromotionEditActivity.this, PromotionEditSuccessActivity.class);
						}
						else
						{
							intent.setClass(PromotionEditActivity.this, PromotionAddGoodsActivity.class);
						}
						startActivity(intent);
						// Clears the id after navigating, so the activity holds no id once the
						// next screen starts.
						promotionId = null;
					}
					@Override
					public void onFailure(int errorCode, String msg)
					{
						SysUtils.ToastShort(msg);
					}

					@Override
					public void onFinish()
					{
						super.onFinish();
						promotion_edit_next.setClickable(true);
					}
				});

	}

	@OnClick(
	{ R.id.clean_iv1, R.id.clean_iv2, R.id.effect_start_time, R.id.effect_end_time, R.id.preferential_discount,
			R.id.preferential_money, R.id.all_goods, R.id.part_goods, R.id.promotion_edit_next, R.id.btn_back })
	private void OnChild(View view)
	{
		switch (view.getId())
		{
		case R.id.clean_iv1:
			preferential_discount_rate_ev.setText("");
			clean_iv1.setVisibility(View.GONE);
			break;
		case R.id.clean_iv2:
			preferential_money_ev.setText("");
			clean_iv2.setVisibility(View.GONE);
			break;
		case R.id.effect_start_time:
			// promotionDate tells the dialog's OK handler which field receives the picked time.
			promotionDate = effect_start_time;
			daily();
			break;
		case R.id.effect_end_time:
			promotionDate = effect_end_time;
			daily();
			break;
		case R.id.preferential_discount:
			// Switching type clears and hides the other field. This leaves at most one of the two
			// fields filled when checkData runs.
			preferential_discount_rate_tr.setVisibility(View.VISIBLE);
			preferential_money_ev.setText("");
			preferential_money_tr.setVisibility(View.GONE);
			discountType = "1";
			break;
		case R.id.preferential_money:
			preferential_money_tr.setVisibility(View.VISIBLE);
			preferential_discount_rate_ev.setText("");
			preferential_discount_rate_tr.setVisibility(View.GONE);
			discountType = "2";
			break;
		case R.id.all_goods:
			// The button label follows the scope: "完成" finishes directly, while "下一步" leads on to
			// choosing goods.
			promotion_edit_next.setText("完成");
			disGoodsType = 1;
			break;
		case R.id.part_goods:
			promotion_edit_next.setText("下一步");
			disGoodsType = 2;
			;
			break;
		case R.id.promotion_edit_next:
			if (checkData())
			{
				submitDate();
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order, and only the first failing one shows a toast. The end time must
	 * be present, the start must not be after the end, the field for the current discountType must
	 * be filled, and then the value must parse and fall in range. Returns true only when every
	 * check passes, leaving discountContent set for submitDate.
	 */
	private boolean checkData()
	{
		boolean isLegal = true;
		if (effect_end_time.getText().length() > 0)
		{
			//判断时间大小
			String startTimeString = String.valueOf(effect_start_time.getText()) + ":00";
			String endTimeString = String.valueOf(effect_end_time.getText()) + ":00";
			Timestamp startTimest = Timestamp.valueOf(startTimeString);
			Timestamp endTimest = Timestamp.valueOf(endTimeString);
			// Equal start and end times pass; only a start strictly later than the end is
			// rejected.
			if (startTimest.getTime() > endTimest.getTime())
			{
				SysUtils.ToastShort("生效日期不能大于结束日期");
				isLegal = false;
			}
			//判断是否输入折扣率或金额
			else if (preferential_discount_rate_ev.getText().length() <= 0 && "1".equals(discountType))
			{
				SysUtils.ToastShort("折扣率不能为空");
				isLegal = false;
			}
			else if (preferential_money_ev.getText().length() <= 0 && "2".equals(discountType))
			{
				SysUtils.ToastShort("优惠金额不能为空");
				isLegal = false;
			}
			else
			{
				if (!TextUtils.isEmpty(preferential_discount_rate_ev.getText()))// 保留两位小数
				{
					try
					{

						// Multiplies the entered rate by 10 and rounds to two decimals. Entering
						// "8.5" stores "85.00", while "10" gives 100.00 and is rejected by the
						// range check below. Input that does not parse lands in the catch.
						String rateString = String.format(Locale.US, "%.2f",
								Double.valueOf(String.valueOf(preferential_discount_rate_ev.getText())) * 10);
						Double rate = Double.valueOf(rateString);

						if (rate >= 100 || rate <= 0)
						{
							SysUtils.ToastShort("折扣率不能大于等于10或小于等于0");
							return false;
						}
						else
						{
							discountContent = rateString;
						}
					}
					catch (Exception e)
					{
						SysUtils.ToastShort("请输入合法数字！");
						return false;
					}
				}
				if (!TextUtils.isEmpty(preferential_money_ev.getText()))
				{
					try
					{

						// Rounds the amount to two decimals, so "12.5" is sent as "12.50". A zero
						// or negative amount is rejected.
						String moneyString = String.format(Locale.US, "%.2f", Double.valueOf(String.valueOf(preferential_money_ev.getText())));
						Double money = Double.valueOf(moneyString);

						if (money <= 0)
						{
							SysUtils.ToastShort("优惠金额不能小于等于0");
							isLegal = false;
						}
						else
						{
							discountContent = moneyString;
							discountType = "2";
						}
					}
					catch (Exception e)
					{
						SysUtils.ToastShort("请输入合法金额！");
						isLegal = false;
					}
				}
			}
		}
		else
		{
			SysUtils.ToastShort("结束日期不能为空");
			isLegal = false;
		}

		return isLegal;
	}

	public void daily()
	{
		// Seeds the picker from the target field's text when it matches the pattern. Otherwise, or
		// if parsing fails, the picker starts at the current time. Only year, month and day are
		// passed to it.
		View timepickerview = LayoutInflater.from(PromotionEditActivity.this).inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(PromotionEditActivity.this);
		// 创建自定义日期选择器
		wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		String time = promotionDate.getText().toString();
		Calendar calendar = Calendar.getInstance();
		if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm"))
		{
			try
			{
				calendar.setTime(sdf.parse(time));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);
		new AlertDialog.Builder(PromotionEditActivity.this).setTitle("选择时间").setView(timepickerview).setPositiveButton("確定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Writes the picker's result into the field chosen by the last start or end tap.
				promotionDate.setText(wheelMain.getTime());
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		}).show();
	}

}
