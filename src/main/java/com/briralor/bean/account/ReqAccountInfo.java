/*
 * Models the account info reply: BaseBean plus a nested ResultEntity holding the balance, the
 * commission, the last deposit time and a voucher count. ResultEntity only stores these values,
 * and nothing here adds the balance and the commission together.
 */
package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 账户信息
 */
public class ReqAccountInfo extends BaseBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {
        private double balance;        //余额
        /**
         * Commission is kept apart from the balance; ReqCommessionToAccount models moving
         * commission into the balance.
         */
        private double commission;     //佣金
        /**
         * deposit_time is a long with no unit stated here, and it reads 0 when unset.
         */
        private long deposit_time;     //最近充值时间
        private int voucher_count;     //代金券数量

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public long getDeposit_time() {
            return deposit_time;
        }

        public void setDeposit_time(long deposit_time) {
            this.deposit_time = deposit_time;
        }

        public int getVoucher_count() {
            return voucher_count;
        }

        public void setVoucher_count(int voucher_count) {
            this.voucher_count = voucher_count;
        }
    }
}
