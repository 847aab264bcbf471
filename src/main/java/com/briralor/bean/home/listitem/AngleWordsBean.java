/*
 * Holds one home-list entry built from a HomeAngle.HomeAngleBean: transFormReq copies the source's
 * nine values into a new instance tagged with a caller-supplied data type. Each value is then read
 * back through its getter. The exception is create_time, which is stored as a raw long but
 * returned as a formatted date string.
 */
package com.briralor.bean.home.listitem;

import com.briralor.bean.home.HomeAngle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AngleWordsBean extends BaseListItem {

    private int id;
    private String graphic_pic;
    private String graphic_title;
    private String graphic_content;
    private int state;
    private int sort_id;
    private long create_time;
    private String graphic_url;
    private String summary;


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getGraphic_url() {
        return graphic_url;
    }

    public void setGraphic_url(String graphic_url) {
        this.graphic_url = graphic_url;
    }

    /**
     * Each instance owns its own formatter, so the date pattern is fixed per bean. The formatter
     * uses the JVM's default time zone and locale.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd");

    public AngleWordsBean(int dataType) {
        super(dataType);

    }

    /**
     * Builds the item field by field. The dataType goes to the BaseListItem constructor, and each
     * remaining value is taken unchanged from the source bean, with strings shared by reference.
     */
    public static AngleWordsBean transFormReq(int dataType, HomeAngle.HomeAngleBean homeAngleBean) {
        AngleWordsBean angleWordsBean = new AngleWordsBean(dataType);
        angleWordsBean.setId(homeAngleBean.getId());
        angleWordsBean.setCreate_time(homeAngleBean.getCreate_time());
        angleWordsBean.setGraphic_content(homeAngleBean.getGraphic_content());
        angleWordsBean.setGraphic_pic(homeAngleBean.getGraphic_pic());
        angleWordsBean.setState(homeAngleBean.getState());
        angleWordsBean.setSort_id(homeAngleBean.getSort_id());
        angleWordsBean.setGraphic_title(homeAngleBean.getGraphic_title());
        angleWordsBean.setGraphic_url(homeAngleBean.getGraphic_url());
        angleWordsBean.setSummary(homeAngleBean.getSummary());
        return angleWordsBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGraphic_pic() {
        return graphic_pic;
    }

    public void setGraphic_pic(String graphic_pic) {
        this.graphic_pic = graphic_pic;
    }

    public String getGraphic_title() {
        return graphic_title;
    }

    public void setGraphic_title(String graphic_title) {
        this.graphic_title = graphic_title;
    }

    public String getGraphic_content() {
        return graphic_content;
    }

    public void setGraphic_content(String graphic_content) {
        this.graphic_content = graphic_content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    /**
     * Treats create_time as epoch milliseconds and formats it as year.month.day. For example,
     * 86400000 gives "1970.01.02" in a UTC zone, and the output string never carries the time of
     * day.
     */
    public String getCreate_time() {
        return simpleDateFormat.format(new Date(create_time));
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

}
