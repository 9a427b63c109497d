// Stand-in: android.arch.lifecycle 1.1.1 is not served; the support library's activities name this type.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
