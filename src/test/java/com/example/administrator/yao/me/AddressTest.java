/*
 * Tests the address screens: AddressManagementActivity lists the user's addresses under a head
 * card, and each add, edit or delete goes through a SetAddressActivity form started for a result.
 * open taps a list view and builds the form from the captured intent, fill and pickDistrict fill
 * it in, and submit sends it and hands the result back to the list. The request field is set by
 * open and read by submit, so each form must be opened before it is submitted. The region picker
 * is found by drawing it and reading where each name was painted, then tapping there; the checks
 * afterwards compare both the list and the server's stored addresses.
 */
package com.example.administrator.yao.me;

import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.SetAddressActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(YaoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the region picker is really drawn
public class AddressTest {

    /**
     * The new user whose addresses are read back from the server after each step.
     */
    private UserBean user;
    private AddressManagementActivity manage;
    /**
     * The last started-for-result intent, kept so submit can reply with its request code.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        user = Shop.logInNewUser();
        // Opening the list right after the login makes its request as the new user.
        manage = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        // the head card alone: a new user has no address
        Shop.waitFor(() -> list(manage).getAdapter().getItemCount() == 1);
    }

    private static MaterialListView list(Activity activity) {
        return (MaterialListView) activity.findViewById(R.id.listview);
    }

    /** Taps a view of the address list (head card 0, then one row per address) and opens the form it starts. */
    private SetAddressActivity open(int position, int id) {
        // Position 0 is the head card and position n the n-th address row; an id of 0 clicks the
        // whole card instead of a view inside it.
        View card = list(manage).getChildAt(position);
        (id == 0 ? card : card.findViewById(id)).performClick();
        // The click is seen only as a started-for-result intent, which must name the form.
        request = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(SetAddressActivity.class.getName(), request.intent.getComponent().getClassName());
        // The form is built from that same intent, so an edit form receives whatever the row put
        // into it.
        return Robolectric.buildActivity(SetAddressActivity.class, request.intent).setup().get();
    }

    private static void fill(SetAddressActivity form, String consignee, String phone, String street) {
        // The form keeps all its fields in the first card of its own list.
        View card = list(form).getChildAt(0);
        ((EditText) card.findViewById(R.id.editText_consignee)).setText(consignee);
        ((EditText) card.findViewById(R.id.editText_phone_num)).setText(phone);
        ((EditText) card.findViewById(R.id.editText_detailed_address)).setText(street);
    }

    /** Opens the region picker (once app=region has answered), taps the district where it is drawn and confirms. */
    private static void pickDistrict(SetAddressActivity form, String district) {
        View area = list(form).getChildAt(0).findViewById(R.id.editText_select_area);
        // The click is retried inside the wait, because the picker shows only once the region data
        // has come; each round clicks again until the latest popup is showing.
        Shop.waitFor(() -> {
            area.performClick();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = picker.findViewById(R.id.control_area_district);
        // The district's height comes from a draw of the whole picker, so it is measured from the
        // picker's top.
        Float at = drawn(picker).get(district);
        assertNotNull(district + " is not drawn", at);
        // Turns the picker height into the wheel's own coordinates by subtracting the wheel's top
        // and its parent's top; a name drawn at 300 with the wheel at 40 in a parent at 100 gives
        // 160.
        float y = at - wheel.getTop() - ((View) wheel.getParent()).getTop();
        // A down and an up at the same point and time, on the wheel's horizontal middle, make a
        // tap with no fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Draws again after the tap to see where the wheels settled.
        Map<String, Float> names = drawn(picker);
        // Equal heights for province and city mean they sit on the same row.
        assertEquals(names.get("广东省"), names.get("深圳市"));
        assertEquals(names.get("广东省"), names.get(district));  // all three in the middle row
        // Confirming puts the picked area into the form.
        picker.findViewById(R.id.control_area_confirm).performClick();
    }

    /** Draws the view and gives each text drawn inside the clip, with the height on the view it was drawn at. */
    private static Map<String, Float> drawn(View view) {
        Map<String, Float> texts = new HashMap<>();
        // A Canvas subclass catches the drawText(CharSequence, int, int, ...) calls made while the
        // view draws itself.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                // The text's box is taken as a text size tall above the baseline and its measured
                // width wide; a box outside the clip is left out, so names scrolled out of a wheel
                // are not reported.
                if (!quickReject(x, y - paint.getTextSize(), x + paint.measureText(text, start, end), y)) {
                    float[] point = {x, y};
                    // Maps the point through the canvas's current matrix, so the height is on the
                    // drawn view and not on the child doing the drawing.
                    getMatrix().mapPoints(point);
                    // Keyed by text, so a name drawn twice keeps its last height.
                    texts.put(text.subSequence(start, end).toString(), point[1]);
                }
                // Still draws the text, so drawing goes on as usual.
                super.drawText(text, start, end, x, y, paint);
            }
        });
        return texts;
    }

    /** Saves or deletes, waits for the server's answer, and hands the result back to the list. */
    private void submit(SetAddressActivity form, View button, String toast) {
        button.performClick();
        // The form finishes only after the server has answered, and the toast is read after that.
        Shop.waitFor(form::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Rows expected in the list: one per address the server now holds, plus the head card.
        int rows = Shop.addresses(user).size() + 1;
        // Delivers the form's result code to the list under the captured request code, with no
        // data intent.
        shadowOf(manage).callOnActivityResult(request.requestCode, shadowOf(form).getResultCode(), null);
        Shop.waitFor(() -> list(manage).getAdapter().getItemCount() == rows);
    }

    @Test
    public void addSetDefaultEditAndDeleteFollowTheServer() {
        SetAddressActivity first = open(0, R.id.linearLayout_new_address);
        fill(first, "张三", "13912345678", "科技园南区1号");
        pickDistrict(first, "福田区");
        // The area field shows province, city and district joined together.
        assertEquals("广东省深圳市福田区", text(list(first).getChildAt(0), R.id.editText_select_area));
        for (int field : new int[]{R.id.editText_consignee, R.id.editText_phone_num, R.id.editText_detailed_address}) {
            // the form, built again with the area, keeps one watcher per field
            assertEquals(1, shadowOf((EditText) list(first).getChildAt(0).findViewById(field)).getWatchers().size());
        }
        // The new address becomes row 1, right under the head card.
        submit(first, first.findViewById(R.id.textView_save), "增加地址成功！");
        assertEquals("张三", text(list(manage).getChildAt(1), R.id.textView_name));
        assertEquals("广东省深圳市福田区", text(list(manage).getChildAt(1), R.id.textView_area));
        // The server stores the picked district's region id with the address.
        assertEquals("440304", Shop.addresses(user).getJSONObject(0).getString("region_id"));

        SetAddressActivity second = open(0, R.id.linearLayout_new_address);
        fill(second, "李四", "13912345679", "深南大道2号");
        pickDistrict(second, "南山区");
        // Ticks the default box on the second form only.
        list(second).getChildAt(0).findViewById(R.id.imageView_set_default).performClick();
        submit(second, second.findViewById(R.id.textView_save), "增加地址成功！");
        // Making the second address the default clears the flag on the first.
        assertEquals("0", Shop.addresses(user).getJSONObject(0).getString("is_default"));
        assertEquals("1", Shop.addresses(user).getJSONObject(1).getString("is_default"));

        // Tapping the whole first row opens it for editing, already filled.
        SetAddressActivity edit = open(1, 0);
        assertEquals("张三", text(list(edit).getChildAt(0), R.id.editText_consignee));
        fill(edit, "张三丰", "13912345678", "科技园南区1号");
        submit(edit, edit.findViewById(R.id.textView_save), "修改地址成功！");
        assertEquals("张三丰", text(list(manage).getChildAt(1), R.id.textView_name));

        // Row 2 is the second address, the one made default.
        SetAddressActivity drop = open(2, 0);
        // The delete button lives inside the form, in its first card.
        submit(drop, list(drop).getChildAt(0).findViewById(R.id.linearLayout_delete), "删除地址成功！");
        assertEquals(1, Shop.addresses(user).size());
        // With the default address deleted, the one left is marked default.
        assertEquals("1", Shop.addresses(user).getJSONObject(0).getString("is_default"));
    }

    @Test
    public void anIncompleteFormIsNotSentAndAnUnsavedOneJustCloses() {
        SetAddressActivity form = open(0, R.id.linearLayout_new_address);
        fill(form, "张三", "13912345678", "科技园南区1号");
        // Saving with no area picked is refused with a toast and sends nothing.
        form.findViewById(R.id.textView_save).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        pickDistrict(form, "南山区");
        // Only ten digits, so the phone check refuses it.
        fill(form, "张三", "1391234567", "科技园南区1号");
        form.findViewById(R.id.textView_save).performClick();
        assertEquals("请输入11位有效手机号码", ShadowToast.getTextOfLatestToast());
        // Delete on a form that was never saved just closes it, and the server still holds no
        // address.
        list(form).getChildAt(0).findViewById(R.id.linearLayout_delete).performClick();
        assertTrue(form.isFinishing());
        assertEquals(0, Shop.addresses(user).size());
    }

    @Test
    public void aRefusedListIsTold() {
        // With the user's user_checked set to "expired", the list request is refused and the
        // screen tells the user to log in.
        user.setUser_checked("expired");
        Robolectric.buildActivity(AddressManagementActivity.class).setup();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
