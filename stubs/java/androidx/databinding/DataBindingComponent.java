package androidx.databinding;

/**
 * Stand-in for the AndroidX data binding runtime, which no package registry here serves.
 * The component a binding is made with; the app's bindings only pass it on, and name no member.
 */
public interface DataBindingComponent {
}
