package com.syvilor.library.svgmarkloader.cell;

/**
 * A picture the user may replace with one of their own in the edit dialog.
 */
public class CellChangeImage extends CellImg {
}
