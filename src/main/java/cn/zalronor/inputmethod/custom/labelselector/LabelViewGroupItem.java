/*
 * Immutable pair: LabelViewGroup shows name, and tag is passed back as labelTag on a tap without
 * ever being displayed.
 */
package cn.zalronor.inputmethod.custom.labelselector;

/**
 * One label of a LabelViewGroup: a tag handed back on click and the text shown.
 */
public class LabelViewGroupItem {
    private final String tag;
    private final String name;

    public LabelViewGroupItem(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }
}
