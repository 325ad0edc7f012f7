// Stands in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper): there is no carrier
// gateway here, so every check and token request reports, on the main thread, that one-tap login is unavailable
// (ResultCode.CODE_ERROR_ENV_CHECK_FAIL) and the login page never opens; the app falls back to its other logins.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** The secret only a carrier gateway would check. */
    public void setAuthSDKInfo(String info) {
    }

    /** A custom layout for the login page, which never opens here. */
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void checkEnvAvailable(int type) {
        failToken();
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        String ret = unavailable();
        main.post(() -> preLoginListener.onTokenFailed("", ret));
    }

    /** Would open the login page and hand a token to the listener; here it reports the failure. */
    public void getLoginToken(Context context, int timeout) {
        failToken();
    }

    /** Closes the login page; none is open here. */
    public void quitLoginPage() {
    }

    private void failToken() {
        TokenResultListener l = listener;
        String ret = unavailable();
        if (l != null) main.post(() -> l.onTokenFailed(ret));
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("code", ResultCode.CODE_ERROR_ENV_CHECK_FAIL)
                    .put("msg", ResultCode.MSG_ERROR_ENV_CHECK_FAIL).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
