/*
 * Stands in for androidx.databinding.adapters.Converters of the data-binding adapters library
 * (not served).
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Turns a colour bound to a Drawable attribute into a drawable. */
public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
