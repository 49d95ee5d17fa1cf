/*
 * Covers the suggestion form. setUp logs in a fresh user, opens SuggestActivity and keeps the
 * first list child, which is the form every test fills. A complete form is sent and the screen
 * finishes with a success toast. A missing suggestion is stopped with a toast before anything is
 * sent. With a stale user check value, the server's login toast shows and the screen stays open.
 */
package com.example.administrator.yao.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(YaoTestRunner.class)
public class SuggestTest {

    private SuggestActivity suggest;
    private View form;

    @Before
    public void setUp() {
        Shop.logInNewUser();
        suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        form = ((MaterialListView) suggest.findViewById(R.id.material_listview)).getChildAt(0);
    }

    @Test
    public void aSuggestionIsSentAndTheScreenCloses() {
        ((EditText) form.findViewById(R.id.editText_info)).setText("13912345678");
        // typed into the box (the counter reads the live text, as a keyboard edits it)
        ((EditText) form.findViewById(R.id.editText_suggest)).getText().append("希望晚上也能送药");
        // The counter shows the suggestion's length out of 100; the appended text has eight
        // characters, so it reads "8/100".
        assertEquals("8/100", Views.text(form, R.id.textView_num));
        form.findViewById(R.id.button_submit).performClick();
        // Submitting waits on the server's answer, so the test polls until the screen finishes
        // rather than checking at once.
        Shop.waitFor(suggest::isFinishing);
        assertEquals("建议提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptySuggestionIsNotSent() {
        ((EditText) form.findViewById(R.id.editText_info)).setText("13912345678");
        form.findViewById(R.id.button_submit).performClick();
        // The toast is read right after the click, with no wait, so the empty-field check happens
        // before any request goes out.
        assertEquals("联系方法/建议内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
    }

    @Test
    public void aRefusedSuggestionIsToldAndTheScreenStays() {
        // A user_checked value the server does not accept makes it refuse the submission even
        // though both fields are filled.
        App.getInstance().getUserBean().setUser_checked("expired");
        ((EditText) form.findViewById(R.id.editText_info)).setText("13912345678");
        ((EditText) form.findViewById(R.id.editText_suggest)).setText("希望晚上也能送药");
        form.findViewById(R.id.button_submit).performClick();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused answer shows the server's message but does not close the screen.
        assertFalse(suggest.isFinishing());
    }
}
