/*
 * Holds one activity entry as three plain String fields, a title, a picture and an end time, each
 * read and set through its own getter and setter.
 */
package com.briralor.bean;

/**
 * 活动
 */
public class ActivityResultbean {

    private String ad_title;    //活动标题
    private String ad_pic;      //活动图片
    private String end_time;    //结束时间

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public void setAd_pic(String ad_pic) {
        this.ad_pic = ad_pic;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
