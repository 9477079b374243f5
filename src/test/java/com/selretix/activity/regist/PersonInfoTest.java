/*
 * Covers the store and personal-info screen that a seller with an account but no store info
 * reaches after logging in. The test checks that field errors appear as toasts, then that a valid
 * submit writes the name and ID card to the stub server and leads through the registered screen to
 * home. fillIn is shared with RegistActivityTest, which reaches the same screen after signing up.
 */
package com.selretix.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoTest extends AppTestBase {

    /** Fills in the store and personal info and submits it; returns the screen that follows. */
    static Activity fillIn(Activity info, String store, String name, String idCard) {
        type(info, R.id.regist_writeinfo_edit_mallname, store);
        type(info, R.id.regist_writeinfo_edit_realname, name);
        // The first ID field gets the number in lower case and the confirm field gets it as given.
        // For a number ending in X the two fields then differ only in case, and the assert below
        // expects the screen to accept that; numbers made only of digits are unchanged.
        type(info, R.id.regist_writeinfo_edit_idcardnum, idCard.toLowerCase());
        type(info, R.id.regist_writeinfo_edit_secidcardnum, idCard);
        click(info, R.id.finishBtn);
        Activity next = next(info);
        assertTrue(next instanceof RegisteredActivity);
        return next;
    }

    @Test
    public void sellerWithoutStoreInfoCompletesItAfterLogin() {
        // This stub member has no store info, so login stops at the info screen.
        Activity info = login("13900139000", PASSWORD);
        assertTrue(info instanceof WritePersonInfoActivity);
        type(info, R.id.regist_writeinfo_edit_mallname, "小红的店");
        type(info, R.id.regist_writeinfo_edit_realname, "李小红");
        type(info, R.id.regist_writeinfo_edit_idcardnum, "440306198808080028");
        click(info, R.id.finishBtn);
        // The first number is refused as invalid; the next one passes that check but does not
        // match the confirm field.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(info, R.id.regist_writeinfo_edit_idcardnum, "440306198808080027");
        type(info, R.id.regist_writeinfo_edit_secidcardnum, "440306198808080026");
        click(info, R.id.finishBtn);
        assertEquals("再次输入的身份证号码必须一致！", ShadowToast.getTextOfLatestToast());

        Activity registered = fillIn(info, "小红的店", "李小红", "440306198808080027");
        assertTrue(info.isFinishing());
        // The member at index 1 is this seller, now holding the submitted name and ID card.
        JSONObject member = StubServer.data().getJSONArray("members").getJSONObject(1);
        assertEquals("440306198808080027", member.getString("id_card"));
        assertEquals("李小红", member.getString("name"));
        click(registered, R.id.finishRegisterBtn);
        assertTrue(next(registered) instanceof MainActivity);
        // A second login goes straight home, because login now sees the saved info.
        assertTrue(login("13900139000", PASSWORD) instanceof MainActivity);
    }
}
