/*
 * Stands in for mojito's ContentLoader (image viewer, not served): the newer name of a page's
 * loader; it is an ImageViewLoadFactory, so the viewer treats both alike.
 */
package net.mikaelzero.mojito.loader;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

public interface ContentLoader extends ImageViewLoadFactory {
}
