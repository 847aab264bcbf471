/*
 * Holds the user data returned after finishing registration: avatar, nickname, an invite code and
 * a status number.
 */
package com.briralor.bean;

/**
 * 完善注册信息后的用户信息
 */
public class RegisterDetailsResultbean {

    private String head_pic;
    private String nick_name;
    private String proper_code;   //邀请码
    /**
     * mother_state is an int with no values defined here; an unset bean reads 0, and
     * UserInfoResultbean carries the same field.
     */
    private int mother_state;

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getProper_code() {
        return proper_code;
    }

    public void setProper_code(String proper_code) {
        this.proper_code = proper_code;
    }

    public int getMother_state() {
        return mother_state;
    }

    public void setMother_state(int mother_state) {
        this.mother_state = mother_state;
    }
}
