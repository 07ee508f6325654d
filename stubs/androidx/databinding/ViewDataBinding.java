// Stand-in for the data-binding runtime's base binding: maps a layout's tagged and id'd views into the binding's slots and runs pending bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    /**
     * The arguments are ignored, while the library's class keeps the component, the root and the
     * field observers.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings on the main thread, after the current message. */
    protected void requestRebind() {
        // The library waits for the next frame through Choreographer on newer platforms; this
        // posts to the main handler, replacing an earlier post.
        mainHandler.removeCallbacks(rebind);
        mainHandler.post(rebind);
    }

    /**
     * Fills bindings from the tree under view. A view tagged "layout/name_N" (the root) or
     * "binding_N" goes to slot N; any other view whose id is in viewsWithIds goes to that slot.
     * A slot already filled keeps its first view.
     */
    protected static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                      SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String name = (String) tag;
            if (isRoot && name.startsWith("layout")) {
                index = parseIndex(name, name.lastIndexOf('_') + 1);
            } else if (name.startsWith("binding_")) {
                index = parseIndex(name, "binding_".length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
