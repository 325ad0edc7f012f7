/*
 * Stands in for the IM kit's FileUtil (TUIKit, not in the first commit): saves a bitmap as a JPEG
 * under the kit's media folder and gives back its path.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static String saveBitmap(String dir, Bitmap b) {
        File folder = new File(TUIKitConstants.MEDIA_DIR, dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            TUIKitLog.i("FileUtil", "saveBitmap failed: " + e.getMessage());
            return "";
        }
    }
}
