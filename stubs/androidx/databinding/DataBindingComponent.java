// Stand-in: androidx.databinding.DataBindingComponent is generated per app by the data binding compiler, which this build does not run; the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
