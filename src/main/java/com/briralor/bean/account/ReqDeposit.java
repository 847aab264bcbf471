/*
 * Models the top-up reply: BaseBean plus a nested DepositBean holding the amount and the record
 * number.
 */
package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 充值
 */
public class ReqDeposit extends BaseBean {

    private DepositBean result;

    public DepositBean getResult() {
        return result;
    }

    public void setResult(DepositBean result) {
        this.result = result;
    }

    public static class DepositBean {
        /**
         * Both values are strings, so the amount must be parsed before any arithmetic, and the
         * record number stays text.
         */
        private String money_amount;   //充值金额
        private String record_num;     //充值记录号

        public String getMoney_amount() {
            return money_amount;
        }

        public void setMoney_amount(String money_amount) {
            this.money_amount = money_amount;
        }

        public String getRecord_num() {
            return record_num;
        }

        public void setRecord_num(String record_num) {
            this.record_num = record_num;
        }
    }
}
