/*
 * Stands in for the IM kit's camera listener ClickListener (TUIKit, not in the first commit).
 */
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface ClickListener {
    void onClick();
}
