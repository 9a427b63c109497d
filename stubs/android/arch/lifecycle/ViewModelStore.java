// Stand-in: android.arch.lifecycle 1.1.1 is not served; the app keeps no view models, so there is nothing to clear.
package android.arch.lifecycle;

public class ViewModelStore {
    /**
     * Empty here; the real store clears its view models and forgets them.
     */
    public final void clear() {
    }
}
