/*
 * Wraps an account check reply: BaseBean plus a nested result holding a verification code and a
 * registration flag.
 */
package com.briralor.bean;

/**
 * 验证账号，result 中带验证码
 */
public class Verify_Codebean extends BaseBean {

    private VerifyCodeResultBean result;

    public VerifyCodeResultBean getResult() {
        return result;
    }

    public void setResult(VerifyCodeResultBean result) {
        this.result = result;
    }

    public static class VerifyCodeResultBean {
        private String verify_code;
        /**
         * True means the phone number is not yet registered, so false means it already is; the
         * getter is named getAccount_flag, not isAccount_flag.
         */
        private boolean account_flag;   //true 表示手机号未注册

        public String getVerify_code() {
            return verify_code;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }

        public boolean getAccount_flag() {
            return account_flag;
        }

        public void setAccount_flag(boolean account_flag) {
            this.account_flag = account_flag;
        }
    }
}
