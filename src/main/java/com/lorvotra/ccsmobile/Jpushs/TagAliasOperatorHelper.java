package com.lorvotra.ccsmobile.Jpushs;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.lorvotra.ccsmobile.util.PrefUtil;

import java.util.ArrayList;

/**
 * The push alias operations: each alias is set under a new sequence, which is saved with
 * PrefUtil.saveSequences so that logout (SettingActivity) deletes every alias set since.
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper instance;

    /**
     * The aliases set in this process, by sequence.
     */
    public final SparseArray<String> setActionCache = new SparseArray<>();

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Sets this device's alias under a sequence one past the last saved one, and saves it.
     */
    public void setAlias(Context context, String alias) {
        ArrayList<Integer> sequences = PrefUtil.getSequences(context);
        int sequence = sequences.isEmpty() ? 1 : sequences.get(sequences.size() - 1) + 1;
        setActionCache.put(sequence, alias);
        JPushInterface.setAlias(context, sequence, alias);
        sequences.add(sequence);
        PrefUtil.saveSequences(context, sequences);
    }
}
