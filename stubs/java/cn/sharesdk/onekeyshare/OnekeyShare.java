// Stand-in for ShareSDK's OnekeyShare (not served by Maven Central): holds the share content; show() keeps it as the last one shown instead of opening the platform picker.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    private static OnekeyShare sLastShown;

    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public boolean isSSODisabled() {
        return ssoDisabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        sLastShown = this;
    }

    /** The OnekeyShare most recently shown, or null. */
    public static OnekeyShare getLastShown() {
        return sLastShown;
    }
}
