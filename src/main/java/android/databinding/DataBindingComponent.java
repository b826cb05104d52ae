package android.databinding;

/**
 * Binding adapters handed to the bindings. The app's layouts use none.
 */
public interface DataBindingComponent {
}
