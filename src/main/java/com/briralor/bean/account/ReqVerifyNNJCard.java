/*
 * Models a card check reply: BaseBean plus a nested VerifyNNJCard holding a state code and a
 * password string.
 */
package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 奶牛卡校验
 */
public class ReqVerifyNNJCard extends BaseBean {

    private VerifyNNJCard result;

    public VerifyNNJCard getResult() {
        return result;
    }

    public void setResult(VerifyNNJCard result) {
        this.result = result;
    }

    public static class VerifyNNJCard {
        /**
         * Only state 1 is documented, meaning usable; an unset state reads 0.
         */
        private int state;             //1 可用
        /**
         * des_password is a string with no format defined in this class.
         */
        private String des_password;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getDes_password() {
            return des_password;
        }

        public void setDes_password(String des_password) {
            this.des_password = des_password;
        }
    }
}
