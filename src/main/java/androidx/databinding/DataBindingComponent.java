/* Generated per app by the data-binding compiler, which this build lacks: the app has no instance binding adapters. */
package androidx.databinding;

public interface DataBindingComponent {
}
