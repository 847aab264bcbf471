/*
 * Lists a product's comments, each Comment holding the writer's nickname, head picture, comment
 * text and creation time, alongside the inherited code and message.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 商品评论列表
 */
public class ListCommentbean extends BaseBean {

    private List<Comment> result_list;

    public List<Comment> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<Comment> result_list) {
        this.result_list = result_list;
    }

    /**
     * All four fields are Strings, so sorting or formatting comments by date needs the create_time
     * text parsed first.
     */
    public static class Comment {
        private String nick_name;
        private String head_pic;
        private String comment;
        private String create_time;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
