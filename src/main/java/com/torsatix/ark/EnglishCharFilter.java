/*
 * Android passes each edit to filter. It keeps as many leading chars of the new text as fit in the
 * width left, and returns null when all of them fit.
 */
package com.torsatix.ark;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a field's length, counting an ASCII char as 1 and any other char as 2.
 */
public class EnglishCharFilter implements InputFilter {
    private final int mMax;

    public EnglishCharFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Width of the text the edit leaves in place, before and after the replaced range.
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int keep = start;
        // Adds new chars one at a time until the total passes mMax. With a max of 10, 8 ASCII
        // chars kept and "中文" typed, 中 brings the total to 10 and stays, while 文 brings it to 12
        // and stops the loop, so only 中 goes in.
        while (keep < end) {
            kept += length(source, keep, keep + 1);
            if (kept > mMax) {
                break;
            }
            keep++;
        }
        if (keep == end) {
            return null;
        }
        return source.subSequence(start, keep);
    }

    private static int length(CharSequence text, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            // Counts UTF-16 units, so a char outside the Basic Multilingual Plane weighs 4.
            count += text.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
