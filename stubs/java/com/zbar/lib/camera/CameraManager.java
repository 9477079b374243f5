// Stand-in for the zbar scanner library's CameraManager: there is no camera, so the driver never opens.
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
	private static CameraManager instance;

	public static void init(Context context) {
		if (instance == null) instance = new CameraManager();
	}

	public static CameraManager get() {
		return instance;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		throw new IOException("no camera");
	}

	public void closeDriver() {
	}

	public Point getCameraResolution() {
		return null;
	}
}
