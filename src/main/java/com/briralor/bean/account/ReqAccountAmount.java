/*
 * Models the account balance reply: BaseBean plus a nested AccountAmount holding the balance and
 * the payment password field.
 */
package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 账户余额
 */
public class ReqAccountAmount extends BaseBean {

    private AccountAmount result;

    public AccountAmount getResult() {
        return result;
    }

    public void setResult(AccountAmount result) {
        this.result = result;
    }

    public static class AccountAmount {
        private double balance;         //余额
        /**
         * Per its comment an empty value means no payment password is set, but the field is also
         * null until set, so a "not set" check must cover both null and empty.
         */
        private String pay_password;    //支付密码，为空表示未设置

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getPay_password() {
            return pay_password;
        }

        public void setPay_password(String pay_password) {
            this.pay_password = pay_password;
        }
    }
}
