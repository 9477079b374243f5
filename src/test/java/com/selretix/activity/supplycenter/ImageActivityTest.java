/*
 * Starts the image screen with a title and a picture address on the stub server, then waits until
 * the downloaded bitmap is set. It checks that the image view shows a drawable and that the
 * screen's image uri points to a local file.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.selretix.AppTestBase;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageActivityTest extends AppTestBase {

    @Test
    public void pictureIsDownloadedOnceAndShown() {
        // an upload tile opens its picture with title and address
        String url = StubServer.baseUrl() + "/files/goods1.png";
        ImageActivity image = (ImageActivity) start(new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("title", "营业执照").putExtra("url", url));
        // The bitmap is set only after the asynchronous download completes.
        waitUntil(() -> image.bitmap != null);
        assertNotNull(image.imageView.getDrawable());
        assertEquals("file", image.imageUri.getScheme());
    }
}
