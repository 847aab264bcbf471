/*
 * Holds a group-order response: a list of GroupOrder rows plus a message and a code stored in
 * ret_coed, with plain accessors and no validation. GroupOrder is a non-static inner class, so
 * every row holds a reference to an enclosing ReqGroupOrder and can only be created through one.
 */
package com.briralor.bean.agent;

import java.util.List;

public class ReqGroupOrder  {
    /**
     * Null until set; callers must check before iterating.
     */
    private List<GroupOrder> result_list;

    public List<GroupOrder> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<GroupOrder> result_list) {
        this.result_list = result_list;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    private String ret_msg;

    public String getRet_coed() {
        return ret_coed;
    }

    public void setRet_coed(String ret_coed) {
        this.ret_coed = ret_coed;
    }

    /**
     * Stored as a String, so callers compare it as text with equals rather than as a number.
     */
    private String ret_coed;
    public class GroupOrder {

        /*agent_level	int	代理商等级
        user_id	int	代理商id
        lower_count	int	下线人数
        order_count	int	订单量
        order_amount	int	订单金额
        user_name	string	用户名称
        head_pic	string	头像*/
        private int agent_level;
        /**
         * lower_count and order_count are returned as stored; nothing here checks that they are
         * non-negative.
         */
        private int lower_count;
        private int order_count;
        /**
         * An int, so only whole amounts can be held, and totals above Integer.MAX_VALUE cannot be
         * represented.
         */
        private int order_amount;
        /**
         * Returned exactly as set; nothing here checks or completes the value.
         */
        private String head_pic;
        private String user_name;
        private int user_id;

        public int getAgent_level() {
            return agent_level;
        }

        public void setAgent_level(int agent_level) {
            this.agent_level = agent_level;
        }

        public int getLower_count() {
            return lower_count;
        }

        public void setLower_count(int lower_count) {
            this.lower_count = lower_count;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
