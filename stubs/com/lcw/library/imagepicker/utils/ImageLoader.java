/*
 * Stands in for the image picker library's ImageLoader (com.lcw imagepicker, not served): how the
 * picker draws thumbnails and previews; the app supplies one.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
