/*
 * Stands in for mojito's InstanceLoader (image viewer, not served): makes a new instance for each
 * page (the progress view).
 */
package net.mikaelzero.mojito.loader;

public interface InstanceLoader<T> {
    T providerInstance();
}
