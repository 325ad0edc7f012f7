/*
 * Stands in for the IM kit's camera listener ErrorListener (TUIKit, not in the first commit).
 */
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
