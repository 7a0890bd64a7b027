/*
 * Keeps its info lines in one final list; with no setter, callers fill that list in place through
 * getInfoCells.
 */
package com.syvilor.library.svgmarkloader.cell;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of info lines (WeChat, phone, QQ, web ...); only the lines marked shown are drawn.
 */
public class CellWXB extends MarkCell {
    private final List<CellText> infoCells = new ArrayList<>();

    public List<CellText> getInfoCells() { return infoCells; }
}
