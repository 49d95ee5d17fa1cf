package com.example.administrator.yao.beans;

/**
 * 用户评价: one user comment on a goods. portrait is a path relative to the site root.
 */
public class SaidInfo {
    /**
     * All four fields are strings and stay null until set. Nothing here joins portrait to a host,
     * so the caller builds the full picture address.
     */
    private String user_name;
    private String time;
    private String content;
    private String portrait;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
