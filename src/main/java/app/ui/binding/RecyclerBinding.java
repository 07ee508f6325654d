/*
 * Abstract binding base for a layout with a RecyclerView, a title and a close image. It forwards
 * the first three arguments to ViewDataBinding and keeps only the title, leaving recycler and
 * webClose unstored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    
    public final TextView recyclerTitle;

    public RecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recycler, TextView recyclerTitle, ImageView webClose) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerTitle = recyclerTitle;
    }
    
}
