/*
 * Holds the listener, clicked view and join point captured for one click, so the click aspect can
 * run the play/pause body later through run, which ignores its args.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoViewFragment$2$AjcClosure1 extends AroundClosure {

    public VideoViewFragment$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoViewFragment$2.onClickBody((VideoViewFragment$2) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
