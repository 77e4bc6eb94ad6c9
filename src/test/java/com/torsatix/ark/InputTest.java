/*
 * Checks that touches become engine touch calls carrying pointer ids, that the on-screen text
 * field opened by GL2JNILib.showKeyboard reports each text change and each commit to the engine,
 * and that EnglishCharFilter caps length by weight. The field is reached through the static
 * KeyboardEditText.This, which is only available once showKeyboard has run.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannedString;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;

import java.util.Arrays;

/** Touches and the engine's text field. */
public class InputTest extends GameTestBase {
    @Test
    public void touchesReachTheEngine() {
        launched();
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 15, 25, 0));

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 15;
        at[0].y = 25;
        at[1].x = 300;
        at[1].y = 400;
        // Pointer-down with index 1 in the action bits: the engine gets the second pointer's place
        // and its id 1, not the first pointer's.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 15, 25, 0));

        // Move and release carry id 0 for the single remaining pointer.
        assertEquals(Arrays.asList("touchPressed 10 20 0", "touchMoved 15 25 0", "touchPressed 300 400 1", "touchReleased 15 25 0"), engine());
    }

    @Test
    public void textFieldSendsEachTextAndCommitsWithEnter() {
        launched();
        // Opening the field fills it with the given text, so the engine first sees setText and a
        // key press.
        GL2JNILib.showKeyboard("你好", 8, false, 100, 200, 300, 40, "Arial", 20, -1);
        idle(0.1);
        KeyboardEditText field = KeyboardEditText.This;
        assertTrue(field.isShown());
        assertEquals("你好", field.getText().toString());
        assertTrue(engine().containsAll(Arrays.asList("setText 你好", "onKeyPressed 1")));

        // Every edit resends the whole text, not just the added character.
        field.append("啊");
        assertEquals(Arrays.asList("setText 你好啊", "onKeyPressed 1"), engine().subList(engine().size() - 2, engine().size()));

        int before = engine().size();
        // Done and the Back press together yield exactly two setText plus "onKey 0 66" pairs, even
        // though Back is delivered four times below.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // One Back press reaches both the pre-IME hook and the key listener, down and up.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent back = new KeyEvent(500, 500, action, KeyEvent.KEYCODE_BACK, 0);
            field.dispatchKeyEventPreIme(back);
            field.dispatchKeyEvent(back);
        }
        assertEquals(Arrays.asList("setText 你好啊", "onKey 0 66", "setText 你好啊", "onKey 0 66"), engine().subList(before, engine().size()));

        GL2JNILib.hideKeyboard();
        idle(0.1);
        assertFalse(field.isShown());
    }

    @Test
    public void lengthFilterCountsAsciiAsOneAndOtherCharsAsTwo() {
        // Limit 6, with ASCII weighing 1 and any other character 2.
        EnglishCharFilter filter = new EnglishCharFilter(6);
        SpannedString empty = new SpannedString("");
        // Six ASCII letters weigh 6 and fit, so null keeps the input as typed.
        assertNull(filter.filter("abcdef", 0, 6, empty, 0, 0));
        // Three wide characters weigh 3 * 2 = 6 and also fit.
        assertNull(filter.filter("你好啊", 0, 3, empty, 0, 0));
        // Seven letters weigh 7, so the source is cut to the first six.
        assertEquals("abcdef", filter.filter("abcdefg", 0, 7, empty, 0, 0).toString());
        // Inserting into "ab" (weight 2) leaves room for 4, so only two wide characters pass.
        assertEquals("你好", filter.filter("你好啊", 0, 3, new SpannedString("ab"), 1, 1).toString());
        // The destination already weighs 6, so nothing more can be added.
        assertEquals("", filter.filter("a", 0, 1, new SpannedString("你好啊"), 3, 3).toString());
        // Replacing one wide character with another gives 6 - 2 + 2 = 6, still within the limit.
        assertNull(filter.filter("你", 0, 1, new SpannedString("你好啊"), 0, 1));
    }
}
