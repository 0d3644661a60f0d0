package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates; the app declares no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
