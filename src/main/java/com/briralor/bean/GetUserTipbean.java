/*
 * Carries today's tip as one GetUserTipResultbean with the tip text and its creation time, next to
 * the inherited code and message.
 */
package com.briralor.bean;

/**
 * 今日提示
 */
public class GetUserTipbean extends BaseBean {

    private GetUserTipResultbean result;

    public GetUserTipResultbean getResult() {
        return result;
    }

    public void setResult(GetUserTipResultbean result) {
        this.result = result;
    }

    public static class GetUserTipResultbean {
        private String tips;
        /**
         * Kept as a String, unlike the long create_time of CartoonListBean.ResultBean.
         */
        private String create_time;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
