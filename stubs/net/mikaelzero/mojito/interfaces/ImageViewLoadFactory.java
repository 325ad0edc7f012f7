/*
 * Stands in for mojito's ImageViewLoadFactory (image viewer, not served): makes the view one page of
 * the viewer shows and loads a url into it.
 */
package net.mikaelzero.mojito.interfaces;

import android.content.Context;
import android.view.View;

public interface ImageViewLoadFactory {
    View createView(Context context);

    void load(View view, String url);

    /** The page became the shown one (true) or was left (false). */
    default void onPageSelected(View view, boolean selected) {
    }

    /** The viewer closes. */
    default void onDestroy(View view) {
    }
}
