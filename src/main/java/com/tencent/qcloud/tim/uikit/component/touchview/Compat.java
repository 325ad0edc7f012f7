package com.tencent.qcloud.tim.uikit.component.touchview;

import android.view.View;

/**
 * Helper for posting animation steps.
 */
public class Compat {

  /**
   * Frame interval in milliseconds at 60fps.
   */
  private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

  /**
   * Waits a fixed 16 ms (1000 / 60, truncated), about one frame at 60fps, not tied to the real
   * display frame.
   */
  public static void postOnAnimation(View view, Runnable runnable) {
    view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
  }
}
