/*
 * Stands in for the IM kit's IUIKitCallBack (TUIKit, not in the first commit).
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
