package com.example.administrator.yao.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(YaoTestRunner.class)
public class ServicePhoneTest {

    private static final String PHONE = "400-860-1212";

    private MainActivity main;

    @Before
    public void setUp() {
        Shop.start();
        // the app fetches the number (app=cc&act=index) when it starts
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.waitFor(() -> AbSharedUtil.getString(main, "phone") != null);
        assertEquals(PHONE, AbSharedUtil.getString(main, "phone"));
    }

    /** Checks the "呼叫{phone}" dialog, confirms it and returns the dial intent it started. */
    private static Intent confirmCall(Activity activity) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("呼叫" + PHONE, ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theMeRowDialsCustomerService() {
        main.findViewById(R.id.textIcon4).performClick();
        MeTab.row(main, R.string.cs_phone).performClick();
        Intent dial = confirmCall(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE, dial.getDataString());
    }

    @Test
    public void aSearchWithNoResultOffersTheCall() {
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editText_search)).setText("没有这种药");
        search.findViewById(R.id.textView_search_button).performClick();
        MaterialListView list = (MaterialListView) search.findViewById(R.id.listview);
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildAt(0).findViewById(R.id.textView_call) != null);
        list.getChildAt(0).findViewById(R.id.textView_call).performClick();
        Intent dial = confirmCall(search);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE, dial.getDataString());
    }
}
