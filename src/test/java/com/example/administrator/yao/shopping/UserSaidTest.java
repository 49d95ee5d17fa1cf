package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.UserSaidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J31: a comment on a goods item (nothing in the app starts this screen, so the test starts it as its code expects). */
@RunWith(YaoTestRunner.class)
public class UserSaidTest {

    private static JSONArray said(String goodsId) {
        return Shop.post("app=goods&act=goods_details", "goods_details", "goods_id=" + goodsId)
                .getJSONObject("retval").getJSONArray("said");
    }

    @Test
    public void aCommentIsPostedForTheGoodsAndReturnedToTheCaller() {
        Shop.logInNewUser();
        int before = said("5").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSaidActivity.class);
        intent.putExtra("goods_id", "5");
        UserSaidActivity screen = Robolectric.buildActivity(UserSaidActivity.class, intent).setup().get();

        screen.findViewById(R.id.textView_submit).performClick();
        Shop.waitFor(() -> true);
        assertEquals(before, said("5").size());

        String comment = "冲服方便，孩子也能喝" + System.nanoTime();
        ((EditText) screen.findViewById(R.id.editText_said)).setText(comment);
        screen.findViewById(R.id.textView_submit).performClick();
        Shop.waitFor(() -> "评论提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, said("5").size());
        assertTrue(said("5").toJSONString().contains(comment));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(comment, shadowOf(screen).getResultIntent().getStringExtra("content"));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(screen.isFinishing());
    }
}
