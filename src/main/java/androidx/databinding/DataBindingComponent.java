package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. No binding
 * adapter of this project needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
