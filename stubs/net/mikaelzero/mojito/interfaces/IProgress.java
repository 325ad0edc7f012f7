/*
 * Stands in for mojito's IProgress (image viewer, not served): the view a page shows while its
 * content loads.
 */
package net.mikaelzero.mojito.interfaces;

import android.content.Context;
import android.view.View;

public interface IProgress {
    View attach(Context context);

    /** Percent loaded; at 100 the view hides. */
    void onProgress(int percent);
}
