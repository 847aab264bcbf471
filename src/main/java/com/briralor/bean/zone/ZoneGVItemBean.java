/*
 * Describes one cell of the grid on the "mine" page. The constructor sets every field, and only
 * content can change afterwards, through its setter.
 */
package com.briralor.bean.zone;

/**
 * “我的”页面中的一格
 */
public class ZoneGVItemBean {

    private String title;
    private String content;
    private boolean activiale;   //显示红点
    private int icon_id;
    private int id;              //菜单 id

    /**
     * icon_id and id are both ints, so passing them in swapped order still compiles without any
     * error.
     */
    public ZoneGVItemBean(String title, String content, boolean activiale, int icon_id, int id) {
        this.title = title;
        this.content = content;
        this.activiale = activiale;
        this.icon_id = icon_id;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isActiviale() {
        return activiale;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public int getId() {
        return id;
    }
}
