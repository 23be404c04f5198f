package com.lorvotra.ccsmobile.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.fragment.ActionFragment;

import java.util.ArrayList;

/**
 * Static handle to this activity, assigned in init. It holds the most recently created instance
 * until that instance is destroyed.
 */
public class ActionActivity extends BaseActivity {
    public static ActionActivity instance;

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void init() {
        instance = this;
        setContentView(R.layout.activity_action);
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        // After a recreation the fragment manager has already restored the fragment; it is reused.
        Fragment restored = fragmentManager.findFragmentById(R.id.container);
        fragmentList.add(restored != null ? restored : new ActionFragment());
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setDefault() {
        // Each fragment is added once (a restored one is already added), and then all but the first
        // are hidden. Switching later only toggles visibility, so each fragment keeps its state.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (!fragmentList.get(i).isAdded()) {
                fragmentManager.beginTransaction().add(R.id.container, fragmentList.get(i)).commit();
            }
        }
        fragmentShow(0);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void OnUpdateLanguageView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    /**
     * Uses one committed transaction per fragment. Exactly the fragment at position ends up shown.
     */
    private void fragmentShow(int position) {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (position == i) {
                fragmentManager.beginTransaction().show(fragmentList.get(i)).commit();
            } else {
                fragmentManager.beginTransaction().hide(fragmentList.get(i)).commit();
            }
        }
    }

}
