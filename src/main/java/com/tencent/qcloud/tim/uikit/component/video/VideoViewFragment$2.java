/*
 * Click listener that toggles the fragment's video between playing and paused, routed through the
 * click aspect. The static initialiser builds the join point descriptor once. Each click packs
 * this listener, the view and a fresh join point into a closure and hands it to the aspect, which
 * decides whether onClickBody runs.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.view.View;

import com.selmebex.dingbaoxin.aop.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoViewFragment$2 implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final VideoViewFragment videoViewFragment;

  static {
    preClinit();
  }

  VideoViewFragment$2(VideoViewFragment videoViewFragment2) {
    this.videoViewFragment = videoViewFragment2;
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
      // The play/pause logic lives in the closure, not here, so if the aspect never proceeds the
      // video is left unchanged.
      AopClickAspect.aspectOf().viewOnClickJoinPoint(new VideoViewFragment$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads the fragment's player at click time, so it acts on whichever view onCreate assigned
   * last.
   */
  static final void onClickBody(VideoViewFragment$2 listener, View v, JoinPoint joinPoint) {
    if (listener.videoViewFragment.mVideoView.isPlaying()) {
      listener.videoViewFragment.mVideoView.pause();
    } else {
      listener.videoViewFragment.mVideoView.start();
    }
  }

  private static void preClinit() {
    Factory factory = new Factory("VideoViewFragment.java", VideoViewFragment$2.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.component.video.VideoViewFragment$2", "android.view.View", "v", "", "void"), 60);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets checked throwables from the aspect leave onClick, whose signature
    // declares none.
    throw (T) thrown;
  }
}
