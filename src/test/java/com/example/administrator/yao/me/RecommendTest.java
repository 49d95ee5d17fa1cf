/*
 * Exercises the invite-code screen against the test shop server. setUp logs in a fresh user and
 * clears the recorded ShareSDK shares. It then builds RecommendActivity, waits for its single card
 * and reads the invite code off that card by stripping the label prefix. Each test uses that card
 * and code in its own way. One shares the code to Weibo and WeChat and checks that the recorded
 * share params carry an invite link built from it. One makes the user's check value stale and
 * expects the login toast on both the recommend and the details screens. One registers a friend
 * with the code and expects the details list to show that friend.
 */
package com.example.administrator.yao.me;

import static com.example.administrator.yao.Views.shown;
import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.RecommendDetailsActivity;
import com.example.administrator.yao.control.ShareDialog;
import com.example.administrator.yao.control.ShowImageDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import shopserver.ShopServer;

@RunWith(YaoTestRunner.class)
public class RecommendTest {

    private RecommendActivity recommend;
    private View card;
    private String code;

    @Before
    public void setUp() {
        Shop.logInNewUser();
        // Clearing the recorded shares here means getShares later holds only the two entries this
        // test makes, so the size check of 2 and the indexes 0 and 1 hold.
        ShareSDK.reset();
        recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        MaterialListView list = (MaterialListView) recommend.findViewById(R.id.material_listview);
        // The card comes from a server answer, so it is read only once the adapter holds exactly
        // one item; reading the child earlier would give null.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 1);
        card = list.getChildAt(0);
        // Only the code itself is kept, so the first test can match it against "YX" plus digits
        // and capitals and build the invite link from it.
        code = text(card, R.id.textView_user_code).replace("邀请码：", "");
    }

    @Test
    public void theInviteCodeIsSharedToWeiboAndWechat() {
        assertTrue(code.matches("YX[0-9A-Z]+"));
        card.findViewById(R.id.textView_share).performClick();
        shown(ShareDialog.class).findViewById(R.id.linearLayout_weibo).performClick();
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.textView_share).performClick();
        shown(ShareDialog.class).findViewById(R.id.linearLayout_weixin).performClick();

        // Shares are recorded in click order: index 0 is the Weibo share and index 1 the WeChat
        // one.
        List<Platform.ShareParams> shares = ShareSDK.getShares();
        assertEquals(2, shares.size());
        String link = "https://yao.shop.example/buy.php?app=member&act=invite&code=" + code;
        assertEquals(SinaWeibo.NAME, shares.get(0).getPlatformName());
        // Weibo gets the link appended to the end of its text, while WeChat carries it as a
        // separate url with its own title.
        assertTrue(shares.get(0).getText().startsWith("邀请好友注册药小二") && shares.get(0).getText().endsWith(link));
        assertEquals(Wechat.NAME, shares.get(1).getPlatformName());
        assertEquals("药小二免费送药上门", shares.get(1).getTitle());
        assertEquals(link, shares.get(1).getUrl());

        card.findViewById(R.id.textView_code).performClick();
        assertEquals("扫一扫，注册领红包", text(shown(ShowImageDialog.class).getWindow().getDecorView(), R.id.textView_title));
    }

    @Test
    public void aRefusedCodeIsToldAndNothingIsOffered() {
        // Changing user_checked to a value the server does not accept makes the requests below
        // come back refused.
        App.getInstance().getUserBean().setUser_checked("expired");
        RecommendActivity refused = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused answer adds no card, so the list stays at zero items.
        assertEquals(0, ((MaterialListView) refused.findViewById(R.id.material_listview)).getAdapter().getItemCount());
        // the invites' details are refused and told too
        ShadowToast.reset();
        // The toast reset just above clears the first screen's login toast, so this wait can pass
        // only on the details screen's own toast.
        Robolectric.buildActivity(RecommendDetailsActivity.class).setup();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDetailsListTheFriendsWhoRegisteredWithTheCode() {
        String friend = Shop.newPhone();
        // Registration takes two steps. The verify step makes the test server issue an SMS code,
        // and ShopServer.smsCode reads that code back for the register step, which also carries
        // this user's invite code.
        Shop.post("app=member&act=register&step=verify", "register", "phone_number=" + friend);
        Shop.post("app=member&act=register&step=register", "register", "phone_number=" + friend
                + "&password=123456&verify_code=" + ShopServer.smsCode(friend) + "&recommend_code=" + code);

        // The title bar's right-hand text opens the details screen. The started intent is caught
        // and then used to build that screen.
        recommend.findViewById(R.id.gbase_right_text).performClick();
        Intent intent = shadowOf(recommend).getNextStartedActivity();
        assertEquals(RecommendDetailsActivity.class.getName(), intent.getComponent().getClassName());
        RecommendDetailsActivity details = Robolectric.buildActivity(RecommendDetailsActivity.class, intent).setup().get();
        MaterialListView list = (MaterialListView) details.findViewById(R.id.material_listview);
        // text, totals, spacer, column names, then one row per friend
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Item 1 is the totals card: one friend registered with the code, so both the people count
        // and the reward count read "1".
        assertEquals("1", text(list.getChildAt(1), R.id.textView_people_num));
        assertEquals("1", text(list.getChildAt(1), R.id.textView_reward_num));
        // The friend's phone is masked as its first three digits, four asterisks, then everything
        // from index 7 on; for example, 13912345678 becomes 139****5678.
        assertEquals(friend.substring(0, 3) + "****" + friend.substring(7), text(list.getChildAt(4), R.id.textView_num));
        assertEquals("获得推荐有礼10元红包", text(list.getChildAt(4), R.id.textView_coupons_name));
    }
}
