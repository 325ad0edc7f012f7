/*
 * Stands in for mojito's sketch SketchImageLoadFactory (image viewer, not served): an image page,
 * the picture loaded with Glide and fitted to the screen.
 */
package net.mikaelzero.mojito.view.sketch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

public class SketchImageLoadFactory implements ImageViewLoadFactory {
    @Override
    public View createView(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    @Override
    public void load(View view, String url) {
        Glide.with(view).load(url).into((ImageView) view);
    }
}
