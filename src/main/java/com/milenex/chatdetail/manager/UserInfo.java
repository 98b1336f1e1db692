/*
 * Holds one user's profile and point values as mutable String fields, each with a getter and a
 * setter, and no logic beyond storing and returning them.
 */
package com.milenex.chatdetail.manager;

/**
 * Every field starts as null and stays null until its setter runs; no setter checks or converts
 * its argument, so empty or malformed text is kept as given.
 */
public class UserInfo {
    /**
     * Declared apart from the other fields but handled the same way; its accessors sit directly
     * below.
     */
    private String scheduled_point;

    public String getScheduled_point() {
        return scheduled_point;
    }

    public void setScheduled_point(String scheduled_point) {
        this.scheduled_point = scheduled_point;
    }

    private String country_yn;
    private String user_country;

    public String getCountry_yn() {
        return country_yn;
    }

    public void setCountry_yn(String country_yn) {
        this.country_yn = country_yn;
    }

    public String getUser_country() {
        return user_country;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    /**
     * The fields ending in _yn are Strings rather than booleans, so callers compare the stored
     * text themselves.
     */
    private String daily_yn;
    private String gender_yn;
    private String nickname_yn;
    private String img_yn;
    private String birthyear_yn;
    private String unicode;
    private String no;
    /**
     * Point values are kept as text, so any sum or difference needs parsing first, and parsing a
     * null or non-numeric value fails.
     */
    private String total_point;
    private String use_point;

    public String getDaily_yn() {
        return daily_yn;
    }

    public void setDaily_yn(String daily_yn) {
        this.daily_yn = daily_yn;
    }

    public String getGender_yn() {
        return gender_yn;
    }

    public void setGender_yn(String gender_yn) {
        this.gender_yn = gender_yn;
    }

    public String getNickname_yn() {
        return nickname_yn;
    }

    public void setNickname_yn(String nickname_yn) {
        this.nickname_yn = nickname_yn;
    }

    public String getImg_yn() {
        return img_yn;
    }

    public void setImg_yn(String img_yn) {
        this.img_yn = img_yn;
    }

    public String getBirthyear_yn() {
        return birthyear_yn;
    }

    public void setBirthyear_yn(String birthyear_yn) {
        this.birthyear_yn = birthyear_yn;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * use_point and total_point are independent fields; nothing here keeps one within the other.
     */
    public String getUse_point() {
        return use_point;
    }

    public void setUse_point(String use_point) {
        this.use_point = use_point;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_birthyear() {
        return user_birthyear;
    }

    public void setUser_birthyear(String user_birthyear) {
        this.user_birthyear = user_birthyear;
    }

    public String getUser_pw() {
        return user_pw;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    /**
     * These five fields are declared after the accessors that use them; Java allows this because
     * the order of declarations in a class does not affect access from its methods.
     */
    private String user_img;
    private String user_gender;
    private String user_nickname;
    private String user_birthyear;
    private String user_pw;
}
