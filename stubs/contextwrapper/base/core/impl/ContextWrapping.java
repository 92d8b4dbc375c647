// Stand-in for contextwrapper.base.core.impl.ContextWrapping: not served by any registry here; only
// the members this app calls. The context is handed back unchanged.
package contextwrapper.base.core.impl;

import android.content.Context;

public final class ContextWrapping {
    private ContextWrapping() {
    }

    public static Context wrap(Context base) {
        return base;
    }
}
