/*
 * Models the user info reply: BaseBean plus one nested UserInfoResultbean holding the avatar, the
 * user and nick names, an email and three int flags. The nested class only stores values, so any
 * behaviour tied to the flags, such as super-account features, has to read them from here.
 */
package com.briralor.bean;

/**
 * 用户信息
 */
public class UserInfoBean extends BaseBean {

    private UserInfoResultbean result;

    public UserInfoResultbean getResult() {
        return result;
    }

    public void setResult(UserInfoResultbean result) {
        this.result = result;
    }

    /**
     * The outer bean's result is null until setResult stores one, and every int field here reads 0
     * when unset.
     */
    public static class UserInfoResultbean {
        private String head_pic;
        private String user_name;
        private String nick_name;
        private String email;
        private int mother_state;
        /**
         * Only 1 is documented, marking a super account, so tests should compare against 1 rather
         * than any nonzero value.
         */
        private int super_flag;  //1 超级账号
        /**
         * agent_level is an int with no levels defined in this class.
         */
        private int agent_level;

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

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getMother_state() {
            return mother_state;
        }

        public void setMother_state(int mother_state) {
            this.mother_state = mother_state;
        }

        public int getSuper_flag() {
            return super_flag;
        }

        public void setSuper_flag(int super_flag) {
            this.super_flag = super_flag;
        }

        public int getAgent_level() {
            return agent_level;
        }

        public void setAgent_level(int agent_level) {
            this.agent_level = agent_level;
        }
    }
}
