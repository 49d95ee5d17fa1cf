/*
 * Holds the signed-in user's profile fields and session values as strings. Getters and setters
 * store and return values without checks.
 */
package com.example.administrator.yao.beans;

/**
 * 用户信息. user_checked and sess_id are the session; gender is "1" male, "2" female.
 * Stored as JSON under "user_bean", so the getters name the stored keys.
 */
public class UserBean {
    private String user_id;
    private String user_name;
    private String nick_name;
    private String portrait;
    /**
     * Kept as the code string; values other than "1" and "2" are not rejected here.
     */
    private String gender;
    /**
     * Raw string; no date format is enforced.
     */
    private String birthday;
    /**
     * These two values are saved with the profile, so storing or clearing the bean also stores or
     * clears the session.
     */
    private String user_checked;
    private String sess_id;

    /**
     * Each getter's name is its stored key, so renaming one means saved JSON no longer fills that
     * field.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUser_checked() {
        return user_checked;
    }

    public void setUser_checked(String user_checked) {
        this.user_checked = user_checked;
    }

    public String getSess_id() {
        return sess_id;
    }

    public void setSess_id(String sess_id) {
        this.sess_id = sess_id;
    }
}
