/*
 * Turns an SVG path string into two shapes at once: an android Path for drawing and clipping, and
 * a list of polygons, one per contour with each curve sampled at eight points, that contains uses
 * for even-odd hit testing. setPathData resets everything and rebuilds it, sharing the current
 * point x,y and the open polygon cur with newContour and curve. Before it runs, getPath is null,
 * the bounds are empty and contains is always false. The photo and the clicked flag are plain
 * state, and their setters ask owner, when set, to redraw.
 */
package com.syvilor.library.svgmarkloader.cell;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A jigsaw photo slot: an SVG path (template px) whose outline clips the photo put into it.
 * Besides the Path for drawing it keeps the outline flattened to polygons for hit testing.
 */
public class CellPath extends MarkCell {
    private static final Pattern COMMAND = Pattern.compile("([MmLlHhVvCcQqZz])([^MmLlHhVvCcQqZz]*)");
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
    private Path path;
    private final List<List<PointF>> polygons = new ArrayList<>();
    private List<PointF> cur;
    private final RectF bounds = new RectF();
    private float x, y;
    private Bitmap bitmap;
    private boolean clicked;
    /** The view showing this slot; redrawn when the photo or the clicked state changes. */
    public View owner;

    /**
     * Reads SVG path data: M L H V C Q Z, absolute (upper case) or relative (lower case).
     */
    public void setPathData(String d) {
        // Anything but command letters, digits, spaces, commas, dots, exponents and signs throws
        // here before any state changes, so arcs and smooth curves (A, S, T) are rejected.
        if (!d.matches("[MmLlHhVvCcQqZz\\d\\s,.eE+-]*")) throw new IllegalArgumentException("bad path data: " + d);
        path = new Path();
        polygons.clear();
        x = y = 0;
        // Seeds a contour at the origin; when M comes first, this contour keeps only its one
        // point, which the bounds and contains both ignore.
        newContour();
        float sx = 0, sy = 0;
        Matcher m = COMMAND.matcher(d);
        while (m.find()) {
            char c = m.group(1).charAt(0), u = Character.toUpperCase(c);
            List<Float> a = new ArrayList<>();
            Matcher n = NUMBER.matcher(m.group(2));
            while (n.find()) a.add(Float.parseFloat(n.group()));
            if (u == 'Z') {
                path.close();
                x = sx;
                y = sy;
                newContour();
                continue;
            }
            int step = u == 'H' || u == 'V' ? 1 : u == 'C' ? 6 : u == 'Q' ? 4 : 2;
            // Each segment needs a whole set of numbers: "L 1 2 3" gives 3 % 2 = 1 and throws, and
            // so does a command with no numbers at all.
            if (a.isEmpty() || a.size() % step != 0) throw new IllegalArgumentException("bad path data: " + d);
            for (int i = 0; i < a.size(); i += step) {
                // Lower-case commands add the current point, which is read afresh for every
                // segment because x,y advance as segments are added.
                float ox = c == u ? 0 : x, oy = c == u ? 0 : y;
                // Only the first pair of a move moves the pen and opens a contour; later pairs
                // fall through to the line branch and are drawn as lines.
                if (u == 'M' && i == 0) {
                    sx = x = a.get(0) + ox;
                    sy = y = a.get(1) + oy;
                    path.moveTo(x, y);
                    newContour();
                } else if (u == 'C') {
                    curve(a.get(i) + ox, a.get(i + 1) + oy, a.get(i + 2) + ox, a.get(i + 3) + oy, a.get(i + 4) + ox, a.get(i + 5) + oy);
                } else if (u == 'Q') {
                    float qx = a.get(i) + ox, qy = a.get(i + 1) + oy, ex = a.get(i + 2) + ox, ey = a.get(i + 3) + oy;
                    // Converts the quadratic to a cubic by placing each control two thirds of the
                    // way from an end toward the quadratic control; start (0,0), control (3,3) and
                    // end (6,0) give (2,2) and (4,2).
                    curve(x + 2f / 3 * (qx - x), y + 2f / 3 * (qy - y), ex + 2f / 3 * (qx - ex), ey + 2f / 3 * (qy - ey), ex, ey);
                } else {
                    if (u != 'V') x = a.get(i) + ox;
                    if (u == 'V') y = a.get(i) + oy;
                    else if (u != 'H') y = a.get(i + 1) + oy;
                    path.lineTo(x, y);
                    cur.add(new PointF(x, y));
                }
            }
        }
        float l = Float.MAX_VALUE, t = l, r = -l, b = -l;
        for (List<PointF> polygon : polygons) {
            // Skips one-point contours, so seeds such as the origin one do not stretch the bounds.
            if (polygon.size() < 2) continue;
            for (PointF p : polygon) {
                l = Math.min(l, p.x);
                t = Math.min(t, p.y);
                r = Math.max(r, p.x);
                b = Math.max(b, p.y);
            }
        }
        // Flat or empty outlines end here: "" and "M0 0 L10 0" both throw. A throw here or at the
        // number-count check leaves path and polygons rebuilt, while the bounds keep their
        // previous values.
        if (l >= r || t >= b) throw new IllegalArgumentException("path has no area: " + d);
        bounds.set(l, t, r, b);
    }

    private void newContour() {
        cur = new ArrayList<>();
        cur.add(new PointF(x, y));
        polygons.add(cur);
    }

    private void curve(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        // Samples t from 1/8 to 1; t = 0 is the start point, which is already stored. At t = 0.5
        // the weights are 1/8, 3/8, 3/8, 1/8, so the curve from the quadratic example gives (3,
        // 1.5).
        for (int k = 1; k <= 8; k++) {
            float t = k / 8f, s = 1 - t;
            cur.add(new PointF(s * s * s * x + 3 * s * s * t * x1 + 3 * s * t * t * x2 + t * t * t * x3,
                    s * s * s * y + 3 * s * s * t * y1 + 3 * s * t * t * y2 + t * t * t * y3));
        }
        // Updated only after sampling, because the sampling formula uses x,y as the curve's start.
        x = x3;
        y = y3;
    }

    /**
     * Even-odd test of a point in template px against the slot's outline.
     */
    public boolean contains(float px, float py) {
        boolean in = false;
        for (List<PointF> p : polygons) {
            // j trails i, so each polygon closes from its last point back to its first. An edge
            // toggles the result when it straddles py, which also keeps b.y - a.y nonzero, and px
            // lies left of its crossing. For the square (0,0)-(10,10) and the point (5,5), only
            // the edge at x = 10 toggles, so the point is inside.
            for (int i = 0, j = p.size() - 1; i < p.size(); j = i++) {
                PointF a = p.get(i), b = p.get(j);
                if ((a.y > py) != (b.y > py) && px < (b.x - a.x) * (py - a.y) / (b.y - a.y) + a.x) in = !in;
            }
        }
        return in;
    }

    public Path getPath() { return path; }

    public RectF getBounds() { return bounds; }

    public Bitmap getBitmap() { return bitmap; }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (owner != null) owner.postInvalidate();
    }

    public boolean isClicked() { return clicked; }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        if (owner != null) owner.postInvalidate();
    }
}
