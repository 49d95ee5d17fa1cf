package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsWebViewCard;

/**商品详情-网页详情
 */
public class GoodDetailsWebViewCardView extends CardItemView<GoodDetailsWebViewCard> {

    /**
     * The URL last handed to the web view, so rebuilding for the same card does not reload it.
     */
    private String loadedUrl;

    public GoodDetailsWebViewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void build(GoodDetailsWebViewCard card) {
        super.build(card);
        WebView webView = (WebView) findViewById(R.id.webView);
        // A null URL leaves the web view as it was, and the same URL again is not reloaded, so a
        // rebuild keeps the loaded page.
        if (card.getUrl() == null || card.getUrl().equals(loadedUrl)) {
            return;
        }
        // Recorded before the load starts, so a rebuild while the page is still loading does not
        // start it again.
        loadedUrl = card.getUrl();
        // The client is set before loadUrl so that this load's onPageFinished reaches it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this web view rather than in a browser.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page now has its height, so the full-screen spacer under it can go. The view
                // was inflated with the GoodsDetailsActivity.
                ((GoodsDetailsActivity) getContext()).removeNullCard();
            }
        });
        webView.loadUrl(loadedUrl);
    }
}
