// Stands in for Aliyun phone-number auth's token listener (com.mobile.auth.gatewayauth.TokenResultListener);
// ret is a JSON text that TokenRet.fromJson reads.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
