package com.othershe.groupindexlib.helper;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for GroupIndexLib (not served by any registry here): sorts items by the first letter of
 * {@link #sortField} (Chinese characters by their pinyin, through pinyin4j) and gives each item's
 * group tag: "A".."Z", or "#" for anything else, which sorts last.
 */
public abstract class SortHelper<T> {

    public abstract String sortField(T t);

    /** Sorts the list in place: by tag, then by the spelled-out field. */
    public void sortByLetter(List<T> list) {
        List<Object[]> keyed = new ArrayList<>();
        for (T item : list) {
            keyed.add(new Object[]{spell(sortField(item)), item});
        }
        Collections.sort(keyed, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                String ka = (String) a[0], kb = (String) b[0];
                int byTag = Boolean.compare(tagOf(ka).equals("#"), tagOf(kb).equals("#"));
                return byTag != 0 ? byTag : ka.compareTo(kb);
            }
        });
        for (int i = 0; i < keyed.size(); i++) {
            @SuppressWarnings("unchecked") T item = (T) keyed.get(i)[1];
            list.set(i, item);
        }
    }

    /** The tag of each item, in list order (so tags.get(i) belongs to list.get(i)). */
    public List<String> getTags(List<T> list) {
        List<String> tags = new ArrayList<>();
        for (T item : list) {
            tags.add(tagOf(spell(sortField(item))));
        }
        return tags;
    }

    private static String tagOf(String spelled) {
        char c = spelled.isEmpty() ? '#' : spelled.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The text in upper case, each Chinese character replaced by its pinyin (tone dropped). */
    private static String spell(String text) {
        StringBuilder sb = new StringBuilder();
        String trimmed = text == null ? "" : text.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            String[] pinyin = c >= 0x4E00 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0].replaceAll("[^A-Za-z]", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }
}
