/*
 * Runs the same hook sequence as BaseActivity for a fragment's view, using its activity as context
 * and as the source of resources. It listens for the language broadcast only while that view
 * exists.
 */
package com.lorvotra.ccsmobile.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvotra.ccsmobile.util.Constant;

/**
 * A tab's base: onCreateView calls init, findView, setDefault, setListener, then
 * OnUpdateLanguageView; the language broadcast calls OnUpdateLanguageView again.
 */
public abstract class BaseFragment extends Fragment {
    protected View view;
    protected Context context;
    protected Resources mResources;

    private final BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The locale is reapplied first, then mResources is refreshed, so OnUpdateLanguageView
            // shows the new strings.
            BaseActivity.applyLanguage(context);
            mResources = context.getResources();
            OnUpdateLanguageView();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context stays the host activity; the hooks below need it for the locale and the
        // resources.
        context = getActivity();
        BaseActivity.applyLanguage(context);
        mResources = context.getResources();
        view = init(inflater);
        findView();
        setDefault();
        setListener();
        OnUpdateLanguageView();
        // Registered after the first OnUpdateLanguageView and unregistered in onDestroyView, so
        // each view the fragment creates registers once.
        context.registerReceiver(languageReceiver, new IntentFilter(Constant.Action_UpdateLanguage));
        return view;
    }

    @Override
    public void onDestroyView() {
        context.unregisterReceiver(languageReceiver);
        super.onDestroyView();
    }

    /**
     * init must inflate and return the fragment's root view, which is stored in view and returned
     * from onCreateView.
     */
    protected abstract View init(LayoutInflater inflater);

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void setDefault();

    protected abstract void OnUpdateLanguageView();
}
