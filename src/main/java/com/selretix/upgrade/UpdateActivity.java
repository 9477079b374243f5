/*
 * Screen that shows a newer app version's details, then downloads and installs it on request. The
 * AppVersion arrives as an intent extra. The update button swaps the tip layout for the download
 * layout and starts a background thread that fetches the APK. That thread reports back only
 * through mHandler, which updates the progress bar, opens the installer on success, or restores
 * the tip layout on failure. isStartDownload and clickNum decide what the back key does.
 */
package com.selretix.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.base.BaseActivity;
import com.selretix.model.others.AppVersion;
import com.selretix.utils.DialogUtils;
import com.selretix.utils.DownLoadManager;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;

import java.io.File;

public class UpdateActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvVersion, tvUpdateContent;
	private LinearLayout layoutTip, layoutDownload;
	private TextView tvPercent, tvSize;
	private ProgressBar progress;
	private Button btnNow, btnCancel, btnWait;

	public int clickNum=0;
	/**
	 * 是否开始下载APK
	 */
	public  boolean isStartDownload=false;
	/**
	 * APK下载中
	 */
	public final static int LOADING = 1;
	/**
	 * APK下载完成
	 */
	public final static int FINISHED = 2;
	/**
	 * APK下载失败
	 */
	public final static int FAILED = 3;
	/**
	 * 最新版本信息
	 */
	private AppVersion appVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		findViews();
		initView();
	}

	private void findViews() {
		tvVersion = (TextView) findViewById(R.id.tv_version);
		tvUpdateContent = (TextView) findViewById(R.id.tv_updateContent);

		btnNow = (Button) findViewById(R.id.btn_now);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnWait = (Button) findViewById(R.id.btn_wait);
		btnNow.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnWait.setOnClickListener(this);

		progress = (ProgressBar) findViewById(R.id.progress);
		tvPercent = (TextView) findViewById(R.id.tv_percent);
		tvSize = (TextView) findViewById(R.id.tv_size);

		layoutTip = (LinearLayout) findViewById(R.id.layout_tip);
		layoutDownload = (LinearLayout) findViewById(R.id.layout_download);

		// 提示布局可见，下载布局隐藏
		layoutTip.setVisibility(View.VISIBLE);
		layoutDownload.setVisibility(View.GONE);
		btnCancel.setVisibility(View.VISIBLE);
		btnNow.setVisibility(View.GONE);
		btnWait.setVisibility(View.GONE);
	}

	private void initView() {
		// Without this extra, appVersion stays null: the texts keep their layout values, only the
		// cancel button shows, and the update button does nothing.
		appVersion=(AppVersion) getIntent().getSerializableExtra("AppVersion");
		if(appVersion!=null){
			tvVersion.setText(String.format(getResources().getString(R.string.text_update_version), appVersion.getVersion_name()));
			tvUpdateContent.setText("更新以下内容：\n"
					+ (TextUtils.isEmpty(appVersion.getUpdate_content()) ? "" : appVersion.getUpdate_content()));
			
			String str="1";
			// 控制升级 1强制升级
			if("1".equals(str)){
				// Forced upgrade: there is no "later" button, so the only ways on are updating or
				// btnCancel.
				btnWait.setVisibility(View.GONE);
				btnCancel.setVisibility(View.VISIBLE);
				btnNow.setVisibility(View.VISIBLE);
			} else {// 非强制升级
				btnWait.setVisibility(View.VISIBLE);
				btnNow.setVisibility(View.VISIBLE);
				btnCancel.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_now:// 立即更新
			if (appVersion != null) {
				// Set before the thread starts, so the back key already asks for confirmation
				// while the first bytes load.
				isStartDownload=true;
				layoutTip.setVisibility(View.GONE);
				layoutDownload.setVisibility(View.VISIBLE);
				downLoadApk(appVersion.getDownload_url());
				SharedUtils.setSharedParams("IS_APP_INFO_NEED_UPLOAD", true);
			}
			break;
		case R.id.btn_wait:// 一会再说
			finish();
			break;
		case R.id.btn_cancel:// 取消更新
			DialogUtils.updateExit(this);
			break;

		default:
			break;
		}
	}

	/**
	 * 从服务器下载APK
	 */
	private void downLoadApk(final String url) {
		// Without mounted external storage only a toast appears, but the layout switch and
		// isStartDownload set by onClick stay in place.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			SysUtils.ToastLong("SD卡不可用");
		} else {
			new Thread() {
				public void run() {
					try {
						// Runs off the main thread because it waits on the server. mHandler is
						// passed in so progress can reach the UI as LOADING messages.
						File file = DownLoadManager.getFileFromServer(url, mHandler);
						sleep(1000);
						// A null file sends no message, which leaves the download layout on
						// screen.
						if (file != null) {
							mHandler.sendMessage(mHandler.obtainMessage(FINISHED, file));
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception, including an interrupted sleep, becomes FAILED so the
						// user can retry.
						mHandler.sendEmptyMessage(FAILED);
					}
				}
			}.start();
		}

	}

	/**
	 * 安装APK
	 */
	private void installApk(File file) {

		// ACTION_VIEW with the APK MIME type hands the file to the system package installer, and
		// the activity then closes.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views that the
	 * download thread cannot.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADING:
				int max = msg.arg1;
				int value = msg.arg2;
				progress.setMax(max);
				progress.setProgress(value);
				// arg1 is the total and arg2 the amount so far: 512000 of 1024000 shows 50% and
				// 500/1000KB. KB values are truncated by integer division.
				tvPercent.setText((int) ((double) (value) / max * 100) + "%");
				tvSize.setText(value / 1024 + "/" + max / 1024 + "KB");
				break;
			case FINISHED:

				File file = (File) msg.obj;
				installApk(file);
				break;
			case FAILED:// 回到提示布局，可再次下载
				SysUtils.ToastShort("下载失败，请重试");
				// Clearing the flag makes the back key inert again until the next download starts.
				isStartDownload = false;
				layoutDownload.setVisibility(View.GONE);
				layoutTip.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back does nothing until a download runs. Then
		// the first press only warns, and because clickNum is never reset, every later press
		// aborts.
		if (isStartDownload) {
			if(clickNum==0){
				Toast.makeText(UpdateActivity.this, "再按一次取消下载并退出", Toast.LENGTH_SHORT).show();
				clickNum++;
			}else {
				// Sets the shared DownLoadManager.isBreak flag, then opens MainActivity with
				// launch=finish before closing.
				DownLoadManager.isBreak = true;
				String str="1";
				// 控制升级 1强制升级
				if("1".equals(str)){
						Intent intent = new Intent(this, MainActivity.class);
						intent.putExtra("launch", "finish");
						startActivity(intent);
						finish();
					} else {
						finish();
					}
			}
		}
	}

}
