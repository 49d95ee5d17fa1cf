package com.example.administrator.yao.beans;

/**
 * 轮播图信息: one banner of a carousel. A link containing "http" opens as a web page, any other
 * non-empty link is an activity id.
 */
public class ADInfo {
    private String logo;
    /**
     * An empty link is neither a web page nor an activity id. An https link also contains "http".
     */
    private String link;
    private String title;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
