// Stands in for Aliyun push's popup-click listener (com.alibaba.sdk.android.push.popup.PopupNotifyClickListener).
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
