/*
 * Maps each ViewType to a new, empty cell of the matching class, and callers fill that cell
 * afterwards.
 */
package com.syvilor.library.svgmarkloader.cell;

/**
 * Creates an empty cell of each kind; the template parser maps element names onto ViewType.
 */
public class MarkFactory {
    public enum ViewType { GROUP, TEXT, CIRCLE_TEXT, TXT_IMG, IMAGE, WEATHER, CHANGE_IMAGE, INFO, PATH }

    public static MarkCell getMarkCell(ViewType type) {
        switch (type) {
            case GROUP: return new CellGroup();
            case TEXT: return new CellText();
            case CIRCLE_TEXT: return new CellCircleText();
            case TXT_IMG: return new CellTxtImg();
            case IMAGE: return new CellImg();
            case WEATHER: return new CellWeather();
            case CHANGE_IMAGE: return new CellChangeImage();
            case INFO: return new CellWXB();
            // PATH lands here, and so would any enum constant added later without its own case,
            // which would then yield a CellPath; a null type throws in the switch.
            default: return new CellPath();
        }
    }
}
