/*
 * Holds a template's child cells in a mutable list that callers read, replace or change in place,
 * and gives copies their own list so adding or removing children on one group leaves the other
 * alone.
 */
package com.syvilor.library.svgmarkloader.cell;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole template: its size is the canvas size and its children are the cells placed on it.
 */
public class CellGroup extends MarkCell {
    private List<MarkCell> childrenCell = new ArrayList<>();

    public List<MarkCell> getChildrenCell() { return childrenCell; }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this group.
     */
    public void setChildrenCell(List<MarkCell> childrenCell) { this.childrenCell = childrenCell; }

    /**
     * The copy has its own children list holding the same cells.
     */
    @Override
    public CellGroup clone() {
        CellGroup group = (CellGroup) super.clone();
        // Without this the field-by-field copy from super.clone would leave both groups adding to
        // and removing from one list.
        group.childrenCell = new ArrayList<>(childrenCell);
        return group;
    }
}
