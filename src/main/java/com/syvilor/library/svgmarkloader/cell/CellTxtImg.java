/*
 * Adds a public logo image cell in front of an info line's text; the logo stays null until it is
 * assigned.
 */
package com.syvilor.library.svgmarkloader.cell;

/**
 * An info line with its own icon (logo) before the text.
 */
public class CellTxtImg extends CellText {
    public CellImg logo;

    public CellImg getLogo() { return logo; }
}
