/*
 * Stands in for androidx.databinding.DataBindingComponent of the data-binding runtime (not served).
 */
package androidx.databinding;

/** Holder of instance binding adapters; the app's adapters are all static, so it declares none. */
public interface DataBindingComponent {
}
