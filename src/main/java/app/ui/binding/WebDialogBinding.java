/*
 * Binding for a dialog layout with a close image, a RecyclerView and a title: bindValues() fills a
 * four-entry array, and the constructor hands slots 1 to 3 to RecyclerBinding and keeps slot 0 as
 * rootFrame. It then tags the root view and schedules a rebind with flag 0x2. executeBindings()
 * takes and clears the flags and empties the title if it holds text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welritia.twentyninecardgameoffline.R;

public class WebDialogBinding extends RecyclerBinding {
    /**
     * Only slots 2 and 3 come from ids; slots 0 and 1, the root frame and the title, have no id
     * entry, and the array length 4 is the highest slot plus one.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.web_close, 2);
        viewIdMap.put(R.id.recycler, 3);
    }
    
    public final FrameLayout rootFrame;
    public long dirtyFlags = -1;

    public WebDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindValues(bindingComponent, root));
    }
    
    private WebDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (RecyclerView) objects[3], (TextView) objects[1], (ImageView) objects[2]);
        this.rootFrame = (FrameLayout) objects[0];
        this.rootFrame.setTag(null);
        this.recyclerTitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask in executeBindings(), so the first run after construction clears any
            // title text.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static Object[] bindValues(DataBindingComponent bindingComponent, View root) {
        Object[] objects = new Object[4];
        ViewDataBinding.mapBindings(bindingComponent, root, objects, viewIdMap, true);
        return objects;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one synchronized block means a bit set while the rest
        // runs survives for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence recyclerTitleText = null;
        // Clears the title whenever it currently holds text
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerTitleText = recyclerTitle.getText();
            // The second test repeats the null check of the first, so the title is cleared only
            // when it holds at least one character: "" stays, "Rules" becomes null.
            final boolean recyclerTitleIsEmpty = recyclerTitleText == null || recyclerTitleText.length() == 0;
            boolean recyclerTitleIsNull = 1 == (recyclerTitleText == null ? 1 : 0);
            if (!recyclerTitleIsEmpty && !recyclerTitleIsNull) {
                recyclerTitle.setText(null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
}
