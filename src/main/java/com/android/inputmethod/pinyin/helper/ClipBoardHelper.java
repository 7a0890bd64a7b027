/*
 * Holds two inverse string transforms. One cuts text into short runs, reverses each run and wraps
 * it in directional marks. The other finds each mark pair and reverses the enclosed run back. Line
 * breaks pass through unchanged both ways. So for text that contains no U+202E or U+202C of its
 * own, recovering the encoded form gives back the input.
 */
package com.android.inputmethod.pinyin.helper;

import java.util.Random;

/**
 * "Anti-fold" text: the text is cut into short runs of random length (1-4 characters, never across
 * a line break); each run is stored reversed between U+202E (right-to-left override) and U+202C
 * (pop), so it still reads in its own order while the stored characters differ from the
 * original. recoverContent undoes it.
 */
public class ClipBoardHelper {
    private static final char RLO = '\u202e';
    private static final char PDF = '\u202c';
    /**
     * Run lengths are drawn anew on each call, so the same text encodes differently every time.
     */
    private static final Random RANDOM = new Random();

    public static String getUnFoldingStringWithRandom(String content) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < content.length()) {
            char c = content.charAt(i);
            if (c == '\n' || c == '\r') {
                out.append(c);
                i++;
                continue;
            }
            int end = i;
            // Gives a target run length from 1 to 4.
            int len = 1 + RANDOM.nextInt(4);
            // A run stops at its length, at the end of the text or before a line break. Example:
            // "ab\ncd" with len 4 gives the run "ab", then "\n", then a fresh run for "cd".
            while (end < content.length() && end - i < len && content.charAt(end) != '\n' && content.charAt(end) != '\r') {
                end++;
            }
            // keep a surrogate pair in one run
            if (end < content.length() && Character.isLowSurrogate(content.charAt(end))) {
                end++;
            }
            // Example: the run "abc" becomes U+202E, "cba", U+202C.
            out.append(RLO).append(new StringBuilder(content.substring(i, end)).reverse()).append(PDF);
            i = end;
        }
        return out.toString();
    }

    /**
     * Restores the text: every run between U+202E and U+202C is reversed back and the marks are
     * dropped; text outside such runs stays as it is.
     */
    public static String recoverContent(String content) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < content.length()) {
            int start = content.indexOf(RLO, i);
            int end = start < 0 ? -1 : content.indexOf(PDF, start);
            // With no U+202E left, or one that has no closing U+202C, the rest is copied
            // unchanged, including that stray mark.
            if (end < 0) {
                out.append(content, i, content.length());
                break;
            }
            // Text before the mark is kept as is. The run between the marks is reversed back, and
            // the marks are dropped.
            out.append(content, i, start).append(new StringBuilder(content.substring(start + 1, end)).reverse());
            i = end + 1;
        }
        return out.toString();
    }
}
