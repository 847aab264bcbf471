/*
 * Holds one topic entry for a home list, converted from a ListTopicListbean by transFromReq.
 * Besides the topic's own values, it carries the topic's product list, so a single list item can
 * show a topic together with its products.
 */
package com.briralor.bean.home.listitem;

import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ListTopicListbean;

import java.util.List;

public class TopicBean extends BaseListItem {
    private int id;
    private String topic_desc;
    private int is_show;
    private long create_time;
    private String new_icon;
    private String desc_pic;
    private int sort_id;
    /**
     * Same list object as the source bean's getProduct_list(); neither transFromReq nor the setter
     * makes a copy.
     */
    private List<ListProductListbean> productListbeanList;

    public List<ListProductListbean> getProductListbeanList() {
        return productListbeanList;
    }

    public void setProductListbeanList(List<ListProductListbean> productListbeanList) {
        this.productListbeanList = productListbeanList;
    }

    /**
     * Copies id, description, visibility flag, icons, creation time and product list from the
     * request bean. sort_id is not copied, so it stays 0 until setSort_id is called.
     */
    public static TopicBean transFromReq(int dataType, ListTopicListbean listTopicListbean) {
        TopicBean topicBean=new TopicBean(dataType);
        topicBean.setId(listTopicListbean.getId());
        topicBean.setTopic_desc(listTopicListbean.getTopic_desc());
        topicBean.setIs_show(listTopicListbean.getIs_show());
        topicBean.setNew_icon(listTopicListbean.getNew_icon());
        topicBean.setDesc_pic(listTopicListbean.getDesc_pic());
        topicBean.setCreate_time(listTopicListbean.getCreate_time());
        topicBean.setProductListbeanList(listTopicListbean.getProduct_list());
        return topicBean;
    }

    public TopicBean(int dataType) {
        super(dataType);
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public void setTopic_desc(String topic_desc) {
        this.topic_desc = topic_desc;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    /**
     * Returns the raw long, unlike AngleWordsBean, which formats its creation time as a date
     * string.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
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

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

}
