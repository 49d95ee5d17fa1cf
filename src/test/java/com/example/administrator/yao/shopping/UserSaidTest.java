/*
 * Checks the comments under a goods' details against the server's list, then posts one through the
 * comment screen. said reads the server's comments for a goods, comments finds the comment cards
 * in the details list, and publish finds the 我要评论 row inside that list. A guest who taps that row
 * is sent to log in. A logged-in user gets the comment screen for a result; it posts nothing for
 * empty text. Its result, passed back by hand, puts the new comment first on the details page.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.UserSaidActivity;
import com.example.administrator.yao.recyclerCard.cardView.goodDetails.GoodDetailsUserSaidhCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** J31: the comments under a goods' description, and 我要评论 posting one. */
@RunWith(YaoTestRunner.class)
public class UserSaidTest {

    private static JSONArray said(String goodsId) {
        return Shop.post("app=goods&act=goods_details", "goods_details", "goods_id=" + goodsId)
                .getJSONObject("retval").getJSONArray("said");
    }

    private static List<GoodDetailsUserSaidhCardView> comments(GoodsDetailsActivity screen) {
        return Views.all(GoodsDetailsTest.list(screen), GoodDetailsUserSaidhCardView.class);
    }

    private static View publish(GoodsDetailsActivity screen) {
        return GoodsDetailsTest.list(screen).findViewById(R.id.linearLayout_user_assess_content);
    }

    @Test
    public void theDetailsShowTheCommentsAndAPostedOneJoinsThem() {
        // A guest, since no user has logged in yet.
        GoodsDetailsActivity guest = GoodsDetailsTest.open("1");
        JSONArray before = said("1");
        assertEquals(before.size(), comments(guest).size());
        // The screen keeps the server's order, so its first card is the first comment returned.
        assertEquals(before.getJSONObject(0).getString("content"), Views.text(comments(guest).get(0), R.id.textView_content));
        publish(guest).performClick();
        Views.started(guest, LoginAndRegisterActivity.class);

        Shop.logInNewUser();
        GoodsDetailsActivity screen = GoodsDetailsTest.open("1");
        publish(screen).performClick();
        // The screen is started for a result, so the new comment reaches the details page through
        // the result intent handed over below.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserSaidActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("goods_id"));
        UserSaidActivity said = Robolectric.buildActivity(UserSaidActivity.class, intent).setup().get();

        said.findViewById(R.id.textView_submit).performClick();
        Shop.waitFor(() -> true);
        // Empty text posts nothing, so the server's count is unchanged.
        assertEquals(before.size(), said("1").size());

        // The time suffix makes the text unique, so the matches below can only be this post.
        String comment = "冲服方便，孩子也能喝" + System.nanoTime();
        ((EditText) said.findViewById(R.id.editText_said)).setText(comment);
        said.findViewById(R.id.textView_submit).performClick();
        Shop.waitFor(() -> "评论提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before.size() + 1, said("1").size());
        assertEquals(Activity.RESULT_OK, shadowOf(said).getResultCode());
        assertEquals(comment, shadowOf(said).getResultIntent().getStringExtra("content"));
        assertFalse(said.isFinishing());
        // The screen closes after a short delay, not at once, and 600 ms of main looper time is
        // enough for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(said.isFinishing());

        // Robolectric does not pass the result back between these activities itself, so it is
        // delivered here by hand.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(said).getResultIntent());
        Shop.waitFor(() -> comments(screen).size() == before.size() + 1);
        assertEquals(comment, Views.text(comments(screen).get(0), R.id.textView_content));
        // the rest stays: head, description, the comments, 我要评论
        assertEquals(before.size() + 4, ((ViewGroup) GoodsDetailsTest.list(screen)).getChildCount());
    }
}
