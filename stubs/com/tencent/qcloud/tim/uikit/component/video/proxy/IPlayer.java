/*
 * Stands in for the IM kit's IPlayer (TUIKit, not in the first commit): the player behind
 * UIKitVideoView.
 */
package com.tencent.qcloud.tim.uikit.component.video.proxy;

public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared(IPlayer mp);
    }
}
