/*
 * Holds the CellGroup built by SVGMarkDomParser. The package-private constructor leaves creation
 * to the parser, and toCellGroup hands back the same group every time.
 */
package com.syvilor.library.svgmarkloader;

import com.syvilor.library.svgmarkloader.cell.CellGroup;

/**
 * A parsed template; every value was checked when it was read, so converting cannot fail.
 */
public class SVGMark {
    private final CellGroup cellGroup;

    SVGMark(CellGroup cellGroup) {
        this.cellGroup = cellGroup;
    }

    public CellGroup toCellGroup() {
        return cellGroup;
    }
}
