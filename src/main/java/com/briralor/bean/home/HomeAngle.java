/*
 * Models a home-page list response: the part inherited from BaseBean plus a list of HomeAngleBean
 * items, each a set of plain fields for one graphic entry with get and set pairs. No method here
 * derives or checks a value; each getter returns its stored field unchanged.
 */
package com.briralor.bean.home;

import com.briralor.bean.BaseBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeAngle extends BaseBean {
    /**
     * Null until set; the getter returns this same list, so changes made through it affect this
     * object.
     */
    private List<HomeAngleBean> result_list;


    public List<HomeAngleBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<HomeAngleBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * Static nested, so items can be created without a HomeAngle instance.
     */
    public static class HomeAngleBean {
        /*graphic_url	string	图文地址（详情）
        graphic_pic	string	图片地址（封面）
        graphic_title	string	图文标题（封面标题）
        graphic_content	string	简短内容（封面简短内容）
        state	int	状态
        sort_id	int	排序id
        create_time	long	创建时间
        id*/

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * id and summary are declared away from the other fields but behave the same way: id
         * defaults to 0 and summary to null until set.
         */
        private int id;

        public String getGraphic_url() {
            return graphic_url;
        }

        public void setGraphic_url(String graphic_url) {
            this.graphic_url = graphic_url;
        }

        private String graphic_url;
        private String graphic_pic;
        private String graphic_title;
        private String graphic_content;
        /**
         * state is stored only; no method here reads meaning into its value.
         */
        private int state;
        /**
         * Stored only; nothing in this class orders items by sort_id.
         */
        private int sort_id;
        /**
         * A long returned as set, with no unit conversion done here.
         */
        private long create_time;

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

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
        private String summary;

        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    }
}
