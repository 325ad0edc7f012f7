// Stands in for Aliyun player (com.aliyun.player.AliPlayer): plays a UrlSource through Android's MediaPlayer into the
// given Surface; reports prepared, first frame, completion and errors to the listeners.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private boolean autoPlay;
    private boolean prepared;
    private OnPreparedListener onPrepared;
    private OnRenderingStartListener onRenderingStart;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;

    AliPlayer(Context context) {
        this.context = context;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) start();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onRenderingStart != null) {
                onRenderingStart.onRenderingStart();
            }
            return false;
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletion != null) onCompletion.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            // The code reported is MediaPlayer's what value, not one of the SDK's own error codes.
            error(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
    }

    private void error(int code, String msg) {
        if (onError != null) onError.onError(new ErrorInfo(code, msg));
    }

    /** Replaces what is loaded; call {@link #prepare} next. */
    public void setDataSource(UrlSource source) {
        player.reset();
        prepared = false;
        try {
            player.setDataSource(context, Uri.parse(source.getUri()));
        } catch (Exception e) {
            error(-1, "cannot open " + source.getUri() + ": " + e);
        }
    }

    public void prepare() {
        try {
            player.prepareAsync();
        } catch (RuntimeException e) {
            error(-1, "cannot prepare: " + e);
        }
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        player.setLooping(loop);
    }

    public void start() {
        if (prepared) player.start();
    }

    public void pause() {
        if (prepared && player.isPlaying()) player.pause();
    }

    public void stop() {
        if (prepared) player.stop();
        prepared = false;
    }

    public void release() {
        player.release();
    }

    public void seekTo(long position) {
        if (prepared) player.seekTo((int) position);
    }

    /** In ms; 0 until prepared. */
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }
}
