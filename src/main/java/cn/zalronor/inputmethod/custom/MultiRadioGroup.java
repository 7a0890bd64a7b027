/*
 * Holds its buttons at any layout depth; check walks the whole tree below the group on each call.
 */
package cn.zalronor.inputmethod.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit in nested layouts: check(id) checks that button and
 * unchecks every other compound button inside the group.
 */
public class MultiRadioGroup extends LinearLayout {

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void check(int id) {
        check(this, id);
    }

    /**
     * Depth-first walk: a CompoundButton is set and not searched further, and any other ViewGroup
     * is entered. An id that matches no button leaves all of them unchecked, and checkboxes or
     * switches in the tree are treated like radio buttons.
     */
    private void check(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                check((ViewGroup) child, id);
            }
        }
    }
}
