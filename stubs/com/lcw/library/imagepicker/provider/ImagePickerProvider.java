/*
 * Stands in for the image picker library's ImagePickerProvider (com.lcw imagepicker, not served):
 * the FileProvider that camera shots are written through, authority "<package>.provider".
 */
package com.lcw.library.imagepicker.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
