/*
 * Robolectric tests of the upgrade offer shown after automatic login. launchToHome reaches the
 * home screen with saved credentials. A test may first add a version entry to the stub server's
 * data, and the home screen's version check then opens UpdateActivity. The tests cover a finished
 * download that leads to an install intent, a failed download, and the case where nothing is
 * offered.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.upgrade.UpdateActivity;
import com.selretix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class UpgradeTest extends AppTestBase {

    /** Starts the program with a saved login; it goes straight to the home screen. */
    private static Activity launchToHome() {
        // The download writes an apk file that the test later reads from disk, so external storage
        // is reported as mounted before launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedUtils.setSharedParams("IS_FIRST_LAUNCH", false);
        SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
        SharedUtils.setSharedParams("PHONE", PHONE);
        SharedUtils.setSharedParams("PWD", PASSWORD);
        Activity startUp = start(StartUpScreen.class);
        waitUntil(() -> {
            idleFor(500);
            return shadowOf(startUp).peekNextStartedActivity() != null;
        });
        Activity home = next(startUp);
        assertTrue(home instanceof MainActivity);
        return home;
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        // Adds a version entry numbered 2 for phone_os 1, which the test expects to be offered as
        // newer; its download URL points at the stub server's file.
        StubServer.data().getJSONArray("app_versions").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"phone_os\":1,\"version_no\":2,\"version_name\":\"v2.0\",\"update_content\":\"新增店铺优惠券\","
                        + "\"download_url\":\"" + StubServer.baseUrl() + "/files/selretix-v2.apk\"}"));
        Activity update = next(launchToHome());
        assertTrue(update instanceof UpdateActivity);
        assertTrue(texts(update).contains("更新以下内容：\n新增店铺优惠券"));
        assertTrue(String.join(" ", texts(update)).contains("v2.0"));

        click(update, R.id.btn_now);
        TextView percent = (TextView) update.findViewById(R.id.tv_percent);
        waitUntil(() -> "100%".equals(percent.getText().toString()));
        // 20000 bytes is 20000/1024 = 19.53 KB, shown as 19, so the size is expected in whole KB
        // with the fraction dropped.
        assertEquals("19/19KB", ((TextView) update.findViewById(R.id.tv_size)).getText().toString());
        // The install screen starts only after more looper time once the progress reaches 100%.
        waitUntil(() -> {
            idleFor(500);
            return shadowOf(update).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("selretix-v2.apk", apk.getName());
        // The saved file must have the stub file's full 20000 bytes and keep the name taken from
        // the URL.
        assertEquals(20000, Files.size(apk.toPath()));
    }

    @Test
    public void aFailedDownloadSaysSoAndCanBeStartedAgain() {
        StubServer.data().getJSONArray("app_versions").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"phone_os\":1,\"version_no\":2,\"version_name\":\"v2.0\",\"update_content\":\"新增店铺优惠券\","
                        + "\"download_url\":\"" + StubServer.baseUrl() + "/files/missing.apk\"}"));
        Activity update = next(launchToHome());
        click(update, R.id.btn_now);
        waitUntil(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the tip area returns, the progress area hides, and the start button
        // can be pressed again.
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_tip).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.layout_download).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_now).getVisibility());
    }

    @Test
    public void sameVersionShowsNothing() {
        Activity home = launchToHome();
        waitUntil(() -> StubServer.lastRequest("selretix.tool.app.version.check") != null);
        // Waiting for the check alone is not enough, because the answer is handled later; one more
        // second of looper time lets any upgrade screen start before the check that none did.
        Screens.settle(1000);
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
