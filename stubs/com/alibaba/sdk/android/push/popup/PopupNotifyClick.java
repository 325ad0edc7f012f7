// Stands in for Aliyun push's popup click helper (com.alibaba.sdk.android.push.popup.PopupNotifyClick): reads a
// notification that opened the activity from the intent's extras "title", "summary" and "ext" (a JSON object).
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PopupNotifyClick {

    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    /** Tells the listener when {@code intent} was sent by a tapped push notification; other intents pass by. */
    public void onCreate(Activity activity, Intent intent) {
        if (intent == null || !intent.hasExtra("title") && !intent.hasExtra("summary")) return;
        Map<String, String> extMap = new HashMap<>();
        String ext = intent.getStringExtra("ext");
        if (ext != null) {
            try {
                JSONObject json = new JSONObject(ext);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        listener.onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extMap);
    }
}
