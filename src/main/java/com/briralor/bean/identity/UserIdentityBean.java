/*
 * Holds one real-name identity record and is Serializable, so it can travel as an Intent extra.
 */
package com.briralor.bean.identity;

import java.io.Serializable;

/**
 * 实名认证的身份信息
 */
public class UserIdentityBean implements Serializable {

    private int id;
    private String real_name;   //真实姓名
    private String id_card;     //身份证号
    /**
     * Any value other than 1 means not the default, and an unset field reads as 0.
     */
    private int is_default;     //1 默认

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
