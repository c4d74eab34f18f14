package androidx.databinding;

/**
 * Written in place of the data-binding compiler's output. The app's binding adapters
 * (base/ViewBindingAdapters) are all static, so the component has nothing to provide.
 */
public interface DataBindingComponent {
}
