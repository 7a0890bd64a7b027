/*
 * Checks ClipBoardHelper's folding round trip over 200 random foldings of text with CRLF, a blank
 * line and emoji: each result starts with U+202E, keeps both newlines, never puts a low surrogate
 * right after U+202E or U+202C, and recovers exactly. Text without a closed run comes back
 * unchanged.
 */
package com.android.inputmethod.pinyin.helper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClipBoardHelperTest {

    @Test
    public void foldedTextKeepsLineBreaksAndPairsAndRecoversExactly() {
        String text = "第一行 abc😀表情\r\n\n第二行😀😀";
        for (int i = 0; i < 200; i++) {
            String folded = ClipBoardHelper.getUnFoldingStringWithRandom(text);
            assertTrue(folded.startsWith("\u202e"));
            // A limit of -1 keeps trailing empty pieces, so pieces minus one counts the newlines;
            // the text has two.
            assertEquals(2, folded.split("\n", -1).length - 1);
            assertFalse(folded.matches("(?s).*[\u202e\u202c][\udc00-\udfff].*"));
            assertEquals(text, ClipBoardHelper.recoverContent(folded));
        }
    }

    @Test
    public void textWithoutAClosedRunIsLeftAsItIs() {
        assertEquals("plain text", ClipBoardHelper.recoverContent("plain text"));
        assertEquals("ab\u202ecd", ClipBoardHelper.recoverContent("ab\u202ecd"));
        assertEquals("ab\u202ccd", ClipBoardHelper.recoverContent("ab\u202ccd"));
    }
}
