/*
 * Lists cartoons, recipes or stories as ResultBean entries, each with an id, a title, content, an
 * icon, a share URL and a creation time. HomePageCartoonBean subclasses ResultBean for its grouped
 * home-page entries, so any field added here also appears there.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 漫画（食谱、故事）列表
 */
public class CartoonListBean extends BaseBean {

    private List<ResultBean> result_list;

    public List<ResultBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ResultBean> result_list) {
        this.result_list = result_list;
    }

    public static class ResultBean {
        private int id;
        private String title;
        private String content;
        private String icon_url;
        private String share_url;
        /**
         * Held as a long, while GetUserTipbean and ListCommentbean keep their creation times as
         * Strings, so the two kinds cannot be used in place of each other without conversion.
         */
        private long create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
