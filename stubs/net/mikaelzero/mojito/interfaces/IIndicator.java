/*
 * Stands in for mojito's IIndicator (image viewer, not served): shows which page of how many is
 * shown.
 */
package net.mikaelzero.mojito.interfaces;

import android.content.Context;
import android.view.View;

public interface IIndicator {
    View attach(Context context);

    void onShow(int position, int total);
}
