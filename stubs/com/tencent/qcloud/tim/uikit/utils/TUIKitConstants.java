/*
 * Stands in for the IM kit's TUIKitConstants (TUIKit, not in the first commit): where the kit keeps
 * its files on external storage.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

public class TUIKitConstants {
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dbx";
    public static final String MEDIA_DIR = APP_DIR + "/media";
    public static final String IMAGE_GROUP_FACE_DIR = APP_DIR + "/image/group/";
}
