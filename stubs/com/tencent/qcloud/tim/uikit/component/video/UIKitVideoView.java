/*
 * Stands in for the IM kit's UIKitVideoView (TUIKit, not in the first commit): a video view over
 * Android's VideoView that tells an IPlayer.OnPreparedListener when its source is ready.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.tencent.qcloud.tim.uikit.component.video.proxy.IPlayer;

public class UIKitVideoView extends VideoView implements IPlayer {
    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final IPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(mp -> l.onPrepared(this));
    }

    public void stop() {
        stopPlayback();
    }
}
