/*
 * Describes one product category with a code, a name and three icon strings, all plain values kept
 * exactly as set.
 */
package com.briralor.bean;

/**
 * 商品分类
 */
public class ProductTypeListbean {

    private String type_code;        //分类编码
    private String type_name;        //分类名称
    private String icon_url;
    /**
     * Per its comment this is the icon for the selected state, so icon_url serves the unselected
     * one and a view switching selection swaps between the two.
     */
    private String icon_url_click;   //选中时的图标
    /**
     * search_icon is one more image string, with no use defined in this class.
     */
    private String search_icon;

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url_click() {
        return icon_url_click;
    }

    public void setIcon_url_click(String icon_url_click) {
        this.icon_url_click = icon_url_click;
    }

    public String getSearch_icon() {
        return search_icon;
    }

    public void setSearch_icon(String search_icon) {
        this.search_icon = search_icon;
    }
}
