// Stand-in for the data-binding runtime's entry point: its mapper asks the app's mapper, then the mappers it depends on.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {

    public static final DataBinderMapper sMapper = new Merged(new com.welritia.twentyninecardgameoffline.DataBinderMapperImpl());

    static final class Merged extends DataBinderMapper {
        private final List<DataBinderMapper> mappers = new ArrayList<>();

        Merged(DataBinderMapper mapper) {
            add(mapper);
        }

        /**
         * Unlike the library's merged mapper, which skips a mapper class it already holds, this
         * one adds every dependency again, so a shared one is asked twice.
         */
        private void add(DataBinderMapper mapper) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
    }
}
