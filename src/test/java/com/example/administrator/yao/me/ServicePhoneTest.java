/*
 * Checks two things about the Me tab's customer-service row. The number fetched at start-up is
 * kept in shared preferences under "phone", and tapping the row leads, through a confirm dialog
 * naming the number, to a dial intent for it.
 */
package com.example.administrator.yao.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(YaoTestRunner.class)
public class ServicePhoneTest {

    private static final String PHONE = "400-860-1212";

    @Test
    public void theMeRowDialsCustomerService() {
        Shop.start();
        // the app fetches the number (app=cc&act=index) when it starts
        MainActivity main = MeTab.open();
        // The number arrives from an asynchronous request, so the test waits for the preference to
        // exist before comparing it.
        Shop.waitFor(() -> AbSharedUtil.getString(main, "phone") != null);
        assertEquals(PHONE, AbSharedUtil.getString(main, "phone"));

        MeTab.row(main, R.string.cs_phone).performClick();
        assertEquals("呼叫" + PHONE, Views.confirm());
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call itself.
        assertEquals("tel:" + PHONE, dial.getDataString());
    }
}
