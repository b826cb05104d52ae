// Stand-in for the view binding interface that the data binding library's ViewDataBinding
// implements (its own package is not served here).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
