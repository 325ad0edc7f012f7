// Stands in for Aliyun push's service (com.alibaba.sdk.android.push.CloudPushService): no push cloud here, so
// registering gives this install a device id kept in SharedPreferences, and the bound account is kept beside it.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private final SharedPreferences prefs;

    public CloudPushService(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("aliyun_push", 0);
    }

    public void register(Context context, CommonCallback callback) {
        if (getDeviceId() == null) prefs.edit().putString("device_id", UUID.randomUUID().toString().replace("-", "")).apply();
        if (callback != null) callback.onSuccess(getDeviceId());
    }

    /** Null until {@link #register} has run once on this install. */
    public String getDeviceId() {
        return prefs.getString("device_id", null);
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (getDeviceId() == null) {
            if (callback != null) callback.onFailed("not_registered", "register first");
            return;
        }
        prefs.edit().putString("account", account).apply();
        if (callback != null) callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        prefs.edit().remove("account").apply();
        if (callback != null) callback.onSuccess("");
    }

    /** The account last bound and not unbound, or null. */
    public String getAccount() {
        return prefs.getString("account", null);
    }
}
