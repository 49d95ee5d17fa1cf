/*
 * Mutable holder for one health article's id, title, description, logo and add time. Each getter
 * returns its field and each setter stores its argument without checks, so null or empty values
 * pass through unchanged.
 */
package com.example.administrator.yao.beans;

/**
 * 健康资讯: one article of the health list.
 */
public class HealthInfo {
    private String article_id;
    private String title;
    private String description;
    private String logo;
    /**
     * Kept as the raw string; nothing here parses it or fixes its format.
     */
    private String add_time;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
