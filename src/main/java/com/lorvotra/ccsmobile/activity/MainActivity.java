/*
 * Hosts four tab fragments in one container, with tabs and fragments matched by index, so tabs[i]
 * shows fragmentList.get(i). The fragments are created in init, all added in setDefault and
 * switched by fragmentShow, which selects one tab, shows its fragment and hides the others.
 * Permission results reach the activity and are passed on to every fragment.
 */
package com.lorvotra.ccsmobile.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.databinding.ActivityMainBinding;
import com.lorvotra.ccsmobile.fragment.DiscoveryFragment;
import com.lorvotra.ccsmobile.fragment.HomePageFragment;
import com.lorvotra.ccsmobile.fragment.MyFragment;
import com.lorvotra.ccsmobile.fragment.inspectFragment;

import java.util.ArrayList;

/**
 * The four tabs: Home, Inspect, Discovery and My. Each tab's fragment is added once and then
 * shown or hidden, so it keeps its state.
 */
public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;
    private FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private TextView[] tabs;

    @Override
    protected void init() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentManager = getSupportFragmentManager();
        // The order here must match the tabs array built in findView, since both are addressed by
        // the same index.
        fragmentList.add(new HomePageFragment());
        fragmentList.add(new inspectFragment());
        fragmentList.add(new DiscoveryFragment());
        fragmentList.add(new MyFragment());
    }

    @Override
    protected void findView() {
        // Runs after init, because the binding it reads is created there.
        tabs = new TextView[]{binding.bottom.tabHome, binding.bottom.tabInspect,
                binding.bottom.tabDiscovery, binding.bottom.tabMy};
    }

    @Override
    protected void setDefault() {
        // Each fragment is added in its own transaction; all four then stay attached and only
        // their visibility changes.
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentManager.beginTransaction().add(R.id.container, fragmentList.get(i)).commit();
        }
        // Without this call all four fragments would be visible at once in the container and no
        // tab would be selected.
        fragmentShow(0);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so that each listener keeps its own index.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentShow(position);
                }
            });
        }
    }

    @Override
    protected void OnUpdateLanguageView() {
        tabs[0].setText(mResources.getString(R.string.tab_home));
        tabs[1].setText(mResources.getString(R.string.tab_inspect));
        tabs[2].setText(mResources.getString(R.string.tab_discovery));
        tabs[3].setText(mResources.getString(R.string.tab_my));
    }

    /** A fragment asks through this activity, so the answer is handed on to the fragments. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment receives every result, so each one must check requestCode itself.
        for (Fragment fragment : fragmentList) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Exactly the tab at position ends up selected and its fragment shown.
     */
    private void fragmentShow(int position) {
        // For example, with position 2, tabs 0, 1 and 3 are unselected and tab 2 is selected; then
        // fragment 2 is shown and fragments 0, 1 and 3 are hidden.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(position == i);
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            if (position == i) {
                fragmentManager.beginTransaction().show(fragmentList.get(i)).commit();
            } else {
                fragmentManager.beginTransaction().hide(fragmentList.get(i)).commit();
            }
        }
    }
}
