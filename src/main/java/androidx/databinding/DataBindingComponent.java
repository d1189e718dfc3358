package androidx.databinding;

/**
 * The app's binding component, written by hand in the form that the data-binding compiler generates:
 * the app has no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
