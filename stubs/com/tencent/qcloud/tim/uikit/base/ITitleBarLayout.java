/*
 * Stands in for the IM kit's ITitleBarLayout (TUIKit, not in the first commit): the title positions of
 * TitleBarLayout.setTitle.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
