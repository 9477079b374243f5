/*
 * Runs a camera preview for barcode scanning and hands the decoded text back to the calling
 * activity. Opening the camera waits for the preview surface: onResume opens it at once when
 * hasSurface is set, otherwise it registers for surfaceCreated. Opening maps the on-screen crop
 * view into camera pixels, which the decode handler reads through the CaptureCallback getters, and
 * then creates that handler. onScanResult beeps and vibrates when allowed, stores the text under
 * "BundleScanResult" with RESULT_OK and finishes. onPause quits the handler and closes the camera,
 * and onDestroy releases the timer, the beep player and any error dialog.
 */
package com.selretix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selretix.R;
import com.selretix.utils.UtilsDialog;
import com.zbar.lib.CaptureCallback;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureHandler;
import com.zbar.lib.decode.InactivityTimer;

import java.io.IOException;

/**
 * Initial the camera
 */
public class CaptureActivity extends DetailActivity implements SurfaceHolder.Callback, CaptureCallback {

	/**
	 * True once surfaceCreated has run and until surfaceDestroyed, so onResume knows whether it
	 * can open the camera right away.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Created only after the camera opens, and set back to null in onPause so the next initCamera
	 * builds a fresh one; getHandler returns null until then.
	 */
	private CaptureHandler decodeHandler;
	
	/**
	 * The crop rectangle in camera-resolution pixels, not screen pixels; initCamera fills these
	 * four fields.
	 */
	private int frameLeft = 0;
	private int frameTop = 0;
	private int frameWidth = 0;
	private int frameHeight = 0;
	private RelativeLayout rootLayout = null;
	private RelativeLayout scanFrame = null;

	/**
	 * Stays false until initCamera has computed the crop fields, so a reader of the getters can
	 * tell real values from the initial zeros.
	 */
	private boolean frameReady = false;

	boolean enabled = true;

	@Override
	public final boolean isFrameReady() {
		return frameReady;
	}

	@Override
	public final int getFrameLeft() {
		return frameLeft;
	}

	@Override
	public final int getFrameTop() {
		return frameTop;
	}

	@Override
	public final int getFrameWidth() {
		return frameWidth;
	}

	@Override
	public final int getFrameHeight() {
		return frameHeight;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		setTitle(R.string.barcode_activity_title);

		// Must run before any CameraManager.get() call made by initCamera or onPause.
		CameraManager.init(getApplication());

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		rootLayout = (RelativeLayout) findViewById(R.id.capture_container);
		scanFrame = (RelativeLayout) findViewById(R.id.capture_crop_view);

		ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
		// Moves the scan line from the top of its parent to 90% of the parent's height, with no
		// horizontal movement.
		TranslateAnimation mAnimation = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
		mAnimation.setDuration(1500);
		// A repeat count of -1 repeats forever, and REVERSE makes the line sweep down and then
		// back up every 1500 ms.
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(Animation.REVERSE);
		mAnimation.setInterpolator(new LinearInterpolator());
		mQrLineView.setAnimation(mAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Without a surface the camera cannot open yet, so initCamera is deferred to
			// surfaceCreated.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is only played in normal ringer mode; silent and vibrate modes turn it off,
		// while vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Must come after playBeep is set, because initBeepSound creates no player when playBeep
		// is false.
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (decodeHandler != null) {
			// Stops decoding before the camera driver is closed on the next line.
			decodeHandler.quit();
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		// Dismissing the dialog before the activity is torn down keeps the window from outliving
		// the activity.
		if(cameraErrorDialog!=null&&cameraErrorDialog.isShowing()) {
			cameraErrorDialog.dismiss();
		}
		
		super.onDestroy();
	}

	@Override
	public final void onScanResult(String result) {
		// Reports activity to the inactivity timer created in onCreate.
		inactivityTimer.onActivity();

		// 播放提示音
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// 产生振动
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200L);
		}

		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("BundleScanResult", result);
		resultIntent.putExtras(bundle);

		// The result must be set before finish() so the caller receives it in its
		// onActivityResult.
		this.setResult(RESULT_OK, resultIntent);
		
		this.finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {

		try {
			CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // 预览为竖屏，相机分辨率的宽高互换
            int width = point.y;
            int height = point.x;
            
            // The preview is portrait, so the camera's width and height are swapped before the
            // crop view is scaled by each axis. Example: a 1280x720 camera gives width 720 and
            // height 1280; with a 1080x1920 root and a crop view at 240,480 of size 600x600, this
            // gives x=160, y=320 and a 400x400 crop. Multiplying before dividing limits integer
            // truncation. A root of zero size throws ArithmeticException, which the catch shows as
            // the error dialog.
            int x = scanFrame.getLeft() * width / rootLayout.getWidth();
            int y = scanFrame.getTop() * height / rootLayout.getHeight();
            
            int cropWidth = scanFrame.getWidth() * width / rootLayout.getWidth();
            int cropHeight = scanFrame.getHeight() * height / rootLayout.getHeight();
            
            frameLeft = x;
            frameTop = y;
            frameWidth = cropWidth;
            frameHeight = cropHeight;
            
            // Set only after all four crop fields are written.
            frameReady = true;
            
		} catch (Exception ioe) {
			// Any failure, including a camera that cannot be opened, shows a dialog that cannot be
			// cancelled by touching outside it. The user must press its button to dismiss it.
			ioe.printStackTrace();
			//初始化摄像头失败
			cameraErrorDialog = UtilsDialog.buildCustomDialog(CaptureActivity.this,
					"\u63d0\u793a",
					"\u65e0\u6cd5\u6253\u5f00\u6444\u50cf\u5934\uff0c\u8bf7\u68c0\u6d4b\u662f\u5426\u6388\u4e88\u6444\u50cf\u5934\u6743\u9650",
					"\u786e\u5b9a", null, null, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							cameraErrorDialog.dismiss();
						}
					}, Gravity.CENTER, false);
			
			cameraErrorDialog.setOnDismissListener(new AlertDismissListener(this));
			cameraErrorDialog.setCanceledOnTouchOutside(false);
			cameraErrorDialog.show();
			// Returns before the decode handler is created, so no decoding starts without an open
			// camera.
			return;
		} 
		
		// A handler that is still running is kept rather than replaced.
		if (decodeHandler == null) {
			decodeHandler = new CaptureHandler(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag makes sure a second surfaceCreated does not open the camera again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next onResume wait for surfaceCreated instead of opening the camera on a
		// surface that is gone.
		hasSurface = false;

	}

	@Override
	public final Handler getHandler() {
		return decodeHandler;
	}
	//-----------------------private--------------------------------
	private void initBeepSound() {
		// Builds the player once and keeps it across resumes; onDestroy releases it.
		if (playBeep && mediaPlayer == null) {
			// Lets the volume keys adjust the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once setDataSource has been given the beep's offset and
				// length.
				file.close();
				mediaPlayer.setVolume(0.5f, 0.5f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A null player makes onScanResult skip the beep while still vibrating and
				// returning the result.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so this listener exists before
	 * onResume calls initBeepSound.
	 */
	private final OnCompletionListener completionListener = new BeepCompletionListener(
			this);
	/**
	 * Stays null until initCamera fails; the dialog's button and onDestroy both dismiss it through
	 * this field.
	 */
	Dialog cameraErrorDialog=null;
}
