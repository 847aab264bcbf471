/*
 * Describes one product topic: its name, icon, new-topic icon, description picture, a show flag, a
 * creation time and the products it contains. It extends nothing, is not Serializable, and appears
 * as an entry inside ListTopicbean.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 商品专题
 */
public class ListTopicListbean {

    /**
     * An Integer rather than an int, so it can be null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer id;
    private String topic_desc;     //专题名称
    private String icon_url;
    private String new_icon;
    private String desc_pic;
    /**
     * Kept as an int flag, and nothing here defines which values mean shown.
     */
    private int is_show;
    private long create_time;
    private List<ListProductListbean> product_list;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public void setTopic_desc(String topic_desc) {
        this.topic_desc = topic_desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getNew_icon() {
        return new_icon;
    }

    public void setNew_icon(String new_icon) {
        this.new_icon = new_icon;
    }

    public String getDesc_pic() {
        return desc_pic;
    }

    public void setDesc_pic(String desc_pic) {
        this.desc_pic = desc_pic;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<ListProductListbean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ListProductListbean> product_list) {
        this.product_list = product_list;
    }
}
