// Stands in for Aliyun phone-number auth's result codes (com.mobile.auth.gatewayauth.ResultCode).
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    /** This device can't do one-tap login (no carrier gateway here). */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600024";
    public static final String MSG_ERROR_ENV_CHECK_FAIL = "本机号码一键登录不可用，请使用其他方式登录";

    private ResultCode() {
    }
}
