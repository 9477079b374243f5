package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.selretix.AppTestBase;
import com.zbar.lib.decode.CaptureHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

/** Scanning: a decoded text goes back to the screen that asked for it. */
public class CaptureActivityTest extends AppTestBase {

    @Test
    public void decodedTextIsReturned() {
        // phone on silent: no beep is loaded (the host JVM can't hand a raw file to the player)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = start(CaptureActivity.class);
        assertTrue(texts(capture).contains("扫一扫"));
        new CaptureHandler(capture).obtainMessage(CaptureHandler.DECODE_SUCCEEDED, "6901234567892").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("6901234567892", shadowOf(capture).getResultIntent().getStringExtra("BundleScanResult"));
    }
}
