/*
 * Base of every cell: public layout fields for size, layer, offset, angle, scale and the editable
 * flag, with getters and setters, plus a shallow clone that subclasses extend.
 */
package com.syvilor.library.svgmarkloader.cell;

/**
 * One element of a watermark template. width/height: 0 = wrap content, 1 = match parent, other
 * values are pixels. deltaX/deltaY offset the cell from the centre of its parent.
 */
public class MarkCell implements Cloneable {
    public int width, height, layer;
    /**
     * deltaScale starts at 1, so an untouched cell is drawn unscaled, while the other deltas start
     * at 0.
     */
    public float deltaX, deltaY, deltaAngle, deltaScale = 1f;
    /**
     * There is no setter for this flag, so it can only be changed by writing the field.
     */
    public boolean editAble = true;

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public float getDeltaX() { return deltaX; }

    public void setDeltaX(float deltaX) { this.deltaX = deltaX; }

    public float getDeltaY() { return deltaY; }

    public void setDeltaY(float deltaY) { this.deltaY = deltaY; }

    public float getDeltaAngle() { return deltaAngle; }

    public void setDeltaAngle(float deltaAngle) { this.deltaAngle = deltaAngle; }

    public float getDeltaScale() { return deltaScale; }

    public void setDeltaScale(float deltaScale) { this.deltaScale = deltaScale; }

    public int getLayer() { return layer; }

    public void setLayer(int layer) { this.layer = layer; }

    public boolean isEditAble() { return editAble; }

    @Override
    public MarkCell clone() {
        try {
            // Object.clone copies each field as it is, so lists and bitmaps held by subclasses end
            // up shared between original and copy unless a subclass replaces them, as CellGroup
            // does.
            return (MarkCell) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping it here keeps clone
            // free of a checked exception.
            throw new AssertionError(e);
        }
    }
}
