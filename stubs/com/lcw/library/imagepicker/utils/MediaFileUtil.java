/*
 * Stands in for the image picker library's MediaFileUtil (com.lcw imagepicker, not served): tells
 * video files from images by their extension.
 */
package com.lcw.library.imagepicker.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaFileUtil {
    private static final Set<String> VIDEO_TYPES =
            new HashSet<>(Arrays.asList("MP4", "M4V", "3GP", "3GPP", "3G2", "3GPP2", "WMV"));

    public static boolean isVideoFileType(String path) {
        if (path == null) return false;
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_TYPES.contains(path.substring(dot + 1).toUpperCase(Locale.ROOT));
    }
}
