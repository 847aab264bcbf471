/*
 * Holds the user's message list as the server returns it, together with total_count. total_count
 * is a separate field and is not taken from result_list.size().
 */
package com.briralor.bean.noticemessage;

import com.briralor.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户消息列表
 */
public class ReqUerMsgList extends BaseBean {

    private int total_count;
    /**
     * Null, not empty, when the answer has no result_list.
     */
    private List<ResultListEntity> result_list;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<ResultListEntity> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ResultListEntity> result_list) {
        this.result_list = result_list;
    }

    /**
     * Each message is Serializable, so one entry can be passed to another screen in an Intent.
     * create_time is kept as the server's string and is never parsed here.
     */
    public static class ResultListEntity implements Serializable {
        private int id;
        private String title;
        private String message;
        private String create_time;
        /**
         * An unset value reads as 0, which counts as unread.
         */
        private int state;           //0 未读，1 已读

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
