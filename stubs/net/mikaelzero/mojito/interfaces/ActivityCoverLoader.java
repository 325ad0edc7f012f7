/*
 * Stands in for mojito's ActivityCoverLoader (image viewer, not served): a view laid over the
 * viewer (buttons, captions) that follows the page shown.
 */
package net.mikaelzero.mojito.interfaces;

import android.app.Activity;
import android.view.View;

public interface ActivityCoverLoader {
    View attach(Activity activity);

    void pageChange(int position, int totalSize, String url);
}
