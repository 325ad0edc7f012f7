/*
 * Stands in for mojito's MultiContentLoader (image viewer, not served): picks the loader of each
 * page (image or video) and whether the page may load its target url.
 */
package net.mikaelzero.mojito.loader;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

public interface MultiContentLoader {
    ImageViewLoadFactory providerLoader(int position);

    default boolean providerEnableTargetLoad(int position) {
        return false;
    }
}
