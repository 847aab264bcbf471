/*
 * Models the super account info reply: BaseBean plus a nested SuperInfo holding an id, a review
 * state, the real name and the payee details. Every field is a plain value with no checks.
 */
package com.briralor.bean.agent;

import com.briralor.bean.BaseBean;

/**
 * 超级账号（代理）信息
 */
public class ReqSuperInfo extends BaseBean {

    private SuperInfo result;

    public SuperInfo getResult() {
        return result;
    }

    public void setResult(SuperInfo result) {
        this.result = result;
    }

    public static class SuperInfo {
        private int id;
        /**
         * Per the field comment 0 means awaiting review and 1 normal; an unset bean also reads 0,
         * so a missing value looks the same as awaiting review.
         */
        private int state;               //0 待审核，1 正常
        private String real_name;
        /**
         * payee, payee_account and pay_bank together describe where payouts go, all as plain
         * strings with no format checks.
         */
        private String payee;            //收款人
        private String payee_account;    //收款账号
        private String pay_bank;         //收款银行

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getPayee_account() {
            return payee_account;
        }

        public void setPayee_account(String payee_account) {
            this.payee_account = payee_account;
        }

        public String getPay_bank() {
            return pay_bank;
        }

        public void setPay_bank(String pay_bank) {
            this.pay_bank = pay_bank;
        }
    }
}
