/*
 * Stands in for mojito's sketch SketchContentLoaderImpl (image viewer, not served): the image page
 * under the newer ContentLoader name.
 */
package net.mikaelzero.mojito.view.sketch;

import net.mikaelzero.mojito.loader.ContentLoader;

public class SketchContentLoaderImpl extends SketchImageLoadFactory implements ContentLoader {
}
