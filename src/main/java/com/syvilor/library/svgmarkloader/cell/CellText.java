/*
 * A mutable text cell whose public fields start with defaults (empty content, a hint, 48 px,
 * opaque white, shown, no font asset) and are set either directly or through the setters.
 */
package com.syvilor.library.svgmarkloader.cell;

/**
 * A line of text. type 0 is plain text; 7 WeChat, 8 phone, 9 QQ and 10 web are info lines drawn
 * with their icon. fontSize is in px, fontColor ARGB, fontStyle an asset path (null = default).
 */
public class CellText extends MarkCell {
    public int type;
    public String content = "";
    public String hint = "点击编辑文字";
    public float fontSize = 48f;
    public int fontColor = 0xFFFFFFFF;
    public String fontStyle;
    public boolean show = true;

    /**
     * Gives a fresh cell with the defaults above, the same as calling the constructor.
     */
    public static CellText createCellText() {
        return new CellText();
    }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getHint() { return hint; }

    public float getFontSize() { return fontSize; }

    public int getFontColor() { return fontColor; }

    public String getFontStyle() { return fontStyle; }

    public boolean isShow() { return show; }
}
