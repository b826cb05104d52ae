/*
 * Inflates three generated bindings and checks that each exposes its layout's views and the
 * bindings of its included layouts, matched by id. One binding is made with bind on a view
 * inflated separately rather than with inflate, and the live binding's title text, which comes
 * from the layout alone, is checked.
 */
package com.belvera.databinding;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.belvera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @Test
    public void eachBindingInflatesItsLayoutWithItsViewsAndIncludedBinding() {
        // The inflater comes from an activity taken through setup, so the layouts inflate with an
        // activity context and its theme.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        ActivityNickNameBinding nickName = ActivityNickNameBinding.inflate(inflater);
        // Runs any pending bindings now so binding expressions are applied before the checks.
        nickName.executePendingBindings();
        assertSame(nickName.edtNickname, nickName.getRoot().findViewById(R.id.edt_nickname));
        assertSame(nickName.relConfirm, nickName.getRoot().findViewById(R.id.rel_confirm));
        // An included layout's binding has as its root the view that carries the include's id.
        assertSame(nickName.title.getRoot(), nickName.getRoot().findViewById(R.id.title));
        // Inflating through the binding tags its root, so DataBindingUtil finds the same binding
        // from the root view.
        assertSame(nickName, DataBindingUtil.getBinding(nickName.getRoot()));

        FragmentLiveBinding live = FragmentLiveBinding.inflate(inflater);
        live.executePendingBindings();
        assertSame(live.tablayout, live.getRoot().findViewById(R.id.tablayout));
        assertSame(live.viewpager, live.getRoot().findViewById(R.id.viewpager));
        assertSame(live.linearBack, live.getRoot().findViewById(R.id.linear_back));
        assertNotNull(live.tbTop);
        assertNotNull(live.tvRight);
        // No variable is set on the binding, so this text can only come from the layout itself.
        assertEquals("直播", ((TextView) live.tvTitle).getText().toString());
        assertSame(live.layoutViewLineHomeFragment.getRoot(), live.getRoot().findViewById(R.id.layout_view_line_home_fragment));

        FragmentLiveListBinding list = FragmentLiveListBinding.bind(inflater.inflate(R.layout.fragment_live_list, null));
        list.executePendingBindings();
        assertSame(list.rvLiveListFragment, list.getRoot().findViewById(R.id.rv_live_list_fragment));
        assertSame(list.srlLiveListFragment, list.getRoot().findViewById(R.id.srl_live_list_fragment));
        assertSame(list.linHintLiveListFragment, list.getRoot().findViewById(R.id.lin_hint_live_list_fragment));
        assertSame(list.tvHintLiveListFragment, list.getRoot().findViewById(R.id.tv_hint_live_list_fragment));
        // The empty-state include is checked through a view inside it, tv_empty_data.
        assertNotNull(list.layoutEmptyLiveListFragment.getRoot().findViewById(R.id.tv_empty_data));
    }
}
