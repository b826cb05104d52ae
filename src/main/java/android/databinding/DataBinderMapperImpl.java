/*
 * Looks a layout id up in LAYOUTS, checks the view's tag against the TAGS entry at the same index,
 * and builds that index's binding; getLayoutId goes the other way, from tag to layout. The two
 * arrays are parallel, so a new layout needs an entry at the same index in both and a matching
 * case in the switch.
 */
package android.databinding;

import android.view.View;

import com.belvera.BR;
import com.belvera.R;
import com.belvera.databinding.ActivityNickNameBindingImpl;
import com.belvera.databinding.FragmentLiveBindingImpl;
import com.belvera.databinding.FragmentLiveListBindingImpl;
import com.belvera.databinding.LayoutEmptyDataBinding;
import com.belvera.databinding.LayoutViewLineBinding;
import com.belvera.databinding.TitleBackTextBinding;

/**
 * Maps each bound layout, known by its id or by its root's tag, to its binding class.
 * DataBindingUtil loads it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * TAGS[i] belongs to LAYOUTS[i], and that index also selects the case in the switch.
     */
    private static final String[] TAGS = {"layout/activity_nick_name_0", "layout/fragment_live_0",
            "layout/fragment_live_list_0", "layout/title_back_text_0", "layout/layout_view_line_0",
            "layout/layout_empty_data_0"};
    private static final int[] LAYOUTS = {R.layout.activity_nick_name, R.layout.fragment_live,
            R.layout.fragment_live_list, R.layout.title_back_text, R.layout.layout_view_line,
            R.layout.layout_empty_data};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = 0;
        // This is a linear search; an unknown id leaves index equal to LAYOUTS.length.
        while (index < LAYOUTS.length && LAYOUTS[index] != layoutId) {
            index++;
        }
        if (index == LAYOUTS.length) {
            return null;
        }
        Object tag = view.getTag();
        // A mismatched tag, null included, throws instead of binding a view of another layout.
        if (!TAGS[index].equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS[index] + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 0:
                return new ActivityNickNameBindingImpl(component, view);
            case 1:
                return new FragmentLiveBindingImpl(component, view);
            case 2:
                return new FragmentLiveListBindingImpl(component, view);
            case 3:
                return new TitleBackTextBinding(component, view);
            case 4:
                return new LayoutViewLineBinding(component, view);
            // Only index 5 reaches here, because the other indexes each have a case.
            default:
                return new LayoutEmptyDataBinding(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the bound layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // An unknown tag gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // _all is the only id with a name; any other id gives null.
        return id == BR._all ? "_all" : null;
    }
}
