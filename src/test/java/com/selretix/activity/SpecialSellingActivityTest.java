/*
 * Robolectric test of the special-sale screen. It logs in, waits for the sale's goods, and checks
 * that the first answer was cached under "special_selling_goods". It then filters by a typed
 * keyword and afterwards by a category tag button. After each step it reads the request the stub
 * server last received to confirm which filter was sent.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selretix.ApplicationMain;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;

/** Special sale: the sale's goods, filtered by a category tag or a keyword; the first answer is cached. */
public class SpecialSellingActivityTest extends AppTestBase {

    /**
     * Depth-first search for the first Button whose text equals text, returning null when none
     * matches; contentEquals compares the button's CharSequence without converting it first.
     */
    static Button tag(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = tag(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void goodsOfTheSaleFilteredByTagAndKeyword() {
        login(PHONE, PASSWORD);
        SpecialSellingActivity sale = start(SpecialSellingActivity.class);
        // Both goods must appear before anything else runs, since the list is filled from an
        // asynchronous answer.
        waitUntil(() -> texts(sale).contains("纯棉圆领T恤") && texts(sale).contains("保温不锈钢水杯"));
        assertTrue(texts(sale).contains("¥29.00"));
        assertNotNull(ApplicationMain.getCommonVoByPurpose("special_selling_goods", false));

        type(sale, R.id.edittext_search, "T恤");
        click(sale, R.id.linearlayout_search);
        // The keyword search must drop the cup and keep the T-shirt, and send the keyword as
        // product_name.
        waitUntil(() -> !texts(sale).contains("保温不锈钢水杯") && texts(sale).contains("纯棉圆领T恤"));
        assertEquals("T恤", StubServer.lastRequest("selretix.app.product.game.get").get("product_name"));

        // The tag buttons are built at run time, so the test polls until the "折扣" button exists.
        waitUntil(() -> tag(sale.findViewById(R.id.gridview), "折扣") != null);
        tag(sale.findViewById(R.id.gridview), "折扣").performClick();
        waitUntil(() -> texts(sale).contains("保温不锈钢水杯") && !texts(sale).contains("纯棉圆领T恤"));
        assertEquals("折扣", StubServer.lastRequest("selretix.app.product.game.get").get("tags"));
        // Choosing a tag sends tags and no product_name, so the tag replaces the earlier keyword
        // instead of combining with it.
        assertEquals(null, StubServer.lastRequest("selretix.app.product.game.get").get("product_name"));
    }
}
