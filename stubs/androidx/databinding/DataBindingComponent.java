// Stand-in for the data-binding runtime's component type (the code passes none).
package androidx.databinding;

public interface DataBindingComponent {
}
