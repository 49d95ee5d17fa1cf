/*
 * Drives the health tab end to end: MainActivity switches to 健康, and the test waits for a first
 * page of five article cards, then scrolls to the end to pull a one-card second page and checks
 * that no third page is asked for. The first card's click starts WebActivity, whose loaded URL and
 * token header are checked, and the same URL is then fetched over HTTP with that header. A second
 * test builds WebActivity straight from extras, shares through each of the three dialog entries
 * and reads back what ShareSDK recorded. assertShare, articles and fetch are shared helpers.
 */
package com.example.administrator.yao.hospital;

import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.Util.MD5Util;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.WebActivity;
import com.example.administrator.yao.fragment.HealthFragment;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.cardView.hospital.HealthCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** J27: health articles, paged by 5; one opens in its web page and is shared. */
@RunWith(YaoTestRunner.class)
public class HealthTest {

    /**
     * The page of article id 1, which the WebView must load and which fetch then reads directly.
     */
    private static final String ARTICLE_URL = "https://yao.shop.example/buy.php?app=article&act=get_article&id=1";

    @Before
    public void setUp() {
        Shop.start();
        // Clears what ShareSDK has recorded, so the share test counts only the shares its own taps
        // make.
        ShareSDK.reset();
    }

    @Test
    public void articlesComeFiveAPageAndOneOpensInItsWebPage() throws Exception {
        new HealthFragment().setUserVisibleHint(true);  // a page made current before its view: nothing yet
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.textIcon2).performClick();
        activity.findViewById(R.id.textView_health).performClick();
        // Five cards is a full first page; the count is read from the live view tree, so it grows
        // only as cards are attached.
        Shop.waitFor(() -> articles(activity).size() == 5);
        // Moves the main looper's clock a second ahead so delayed work, such as the tab scroll,
        // runs before the tab line is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // Runs a full draw of the window into a throwaway bitmap the size of the decor view, so
        // the checks below see the state after a draw pass and not just after layout.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        View line = activity.findViewById(R.id.textView_tab_line);
        assertEquals(line.getWidth(), line.getTranslationX(), 0);  // the tabs' scroll has ended right under 健康
        // The chosen tab's label takes the green colour resource.
        assertEquals(activity.getResources().getColor(R.color.green),
                ((TextView) activity.findViewById(R.id.textView_health)).getCurrentTextColor());
        // The list is reached as a card's parent rather than by id.
        MaterialListView list = (MaterialListView) articles(activity).get(0).getParent();
        list.smoothScrollToPosition(4);  // the end of the list asks for page 2
        // Six is the five of page 1 plus the one card of page 2.
        Shop.waitFor(() -> articles(activity).size() == 6);
        list.smoothScrollToPosition(5);  // page 2 came short: no more asking
        // The count stays at six after reaching the last card, so no third page was added.
        assertEquals(6, list.getAdapter().getItemCount());

        HealthCardView first = articles(activity).get(0);
        assertEquals("换季感冒高发，这几点要注意", text(first, R.id.textView_title));
        first.performClick();
        // The card's click is seen only as a started intent; the article id travels as the string
        // extra "id".
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("id"));
        // WebActivity is built from that very intent, so its title and URL come from what the card
        // put in.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("换季感冒高发，这几点要注意", text(web.getTopBar(), R.id.gbase_title));
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals(ARTICLE_URL, shadowOf(webView).getLastLoadedUrl());
        // The headers are those passed with the last loadUrl call.
        Map<String, String> header = shadowOf(webView).getLastAdditionalHttpHeaders();
        // The expected token is the MD5 of "get_article", the day of the month padded to two
        // digits and "yxe"; on the 7th that is the hash of "get_article07yxe".
        assertEquals(MD5Util.stringToMD5("get_article" + String.format("%02d",
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + "yxe"), header.get("token"));
        // Sends the same headers over a real connection and checks that the article body comes
        // back.
        assertTrue(fetch(ARTICLE_URL, header).contains("预防感冒要注意适时增减衣物"));
    }

    @Test
    public void anArticleIsSharedToWechatMomentsAndWeibo() {
        // Carries id, title, content and image as extras, the way a card would open the page.
        Intent open = new Intent().putExtra("id", "2").putExtra("title", "血压计怎么用才准确")
                .putExtra("content", "量血压前先静坐").putExtra("image", "http://yao.shop.example/a.png");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        // The shared link is built from the id extra, in the same form as ARTICLE_URL.
        String url = "https://yao.shop.example/buy.php?app=article&act=get_article&id=2";

        // The top bar's right image opens the share dialog, which is taken as the latest dialog
        // shown.
        web.findViewById(R.id.gbase_right_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.linearLayout_weixin).performClick();
        // Choosing an entry closes the dialog.
        assertFalse(dialog.isShowing());
        web.findViewById(R.id.gbase_right_img).performClick();
        dialog.findViewById(R.id.linearLayout_penyouquan).performClick();
        web.findViewById(R.id.gbase_right_img).performClick();
        dialog.findViewById(R.id.linearLayout_weibo).performClick();
        // Runs what was posted to the main looper, so the shares and their toast happen before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        List<Platform.ShareParams> shares = ShareSDK.getShares();
        // One share per tap, in tap order.
        assertEquals(3, shares.size());
        // Wechat gets the title as text, the article link and the image extra.
        assertShare(shares.get(0), "Wechat", "血压计怎么用才准确", url);
        assertEquals("http://yao.shop.example/a.png", shares.get(0).getImageUrl());
        // WechatMoments gets the content extra as its text instead of the title.
        assertShare(shares.get(1), "WechatMoments", "量血压前先静坐", url);
        // SinaWeibo gets the title and link joined into the text and no separate URL.
        assertShare(shares.get(2), "SinaWeibo", "血压计怎么用才准确" + url, null);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks one recorded share's platform name, text and URL; a null url means the share must
     * carry no URL.
     */
    private static void assertShare(Platform.ShareParams share, String platform, String text, String url) {
        assertEquals(platform, share.getPlatformName());
        assertEquals(text, share.getText());
        assertEquals(url, share.getUrl());
    }

    private static List<HealthCardView> articles(Activity activity) {
        // Collects every HealthCardView under the window's decor view, so it counts only cards
        // attached at that moment.
        return Views.all(activity.getWindow().getDecorView(), HealthCardView.class);
    }

    /**
     * Copies each header onto the request as a request property and reads the whole body as UTF-8;
     * getInputStream throws on an error status, which fails the test.
     */
    private static String fetch(String url, Map<String, String> header) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> e : header.entrySet()) {
            c.setRequestProperty(e.getKey(), e.getValue());
        }
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
