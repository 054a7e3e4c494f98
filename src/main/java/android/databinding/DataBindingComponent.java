package android.databinding;

/**
 * The app's data-binding component. The layouts use only static binding adapters, so it asks
 * for none.
 */
public interface DataBindingComponent {
}
