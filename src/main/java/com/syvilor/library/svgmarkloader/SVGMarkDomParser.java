/*
 * Turns a template file into a CellGroup with a DOM parser. parse checks the "File:" prefix and
 * the svg root. It then reads the root's common attributes into the group and refuses a canvas
 * below 2 px. Each child element goes to readCell in document order, and the result is appended to
 * the group. readCell picks the cell class by matching the upper-cased tag name against
 * MarkFactory.ViewType, reads the common attributes, then fills in the fields for that type. Info
 * blocks recurse into readCell for their lines. The str and num helpers fall back to a default
 * only when an attribute is absent. A value that is present but malformed throws, so a bad
 * template fails as a whole and no partial group is returned.
 */
package com.syvilor.library.svgmarkloader;

import android.graphics.Color;
import android.util.Base64;

import com.syvilor.library.svgmarkloader.cell.CellCircleText;
import com.syvilor.library.svgmarkloader.cell.CellGroup;
import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellPath;
import com.syvilor.library.svgmarkloader.cell.CellText;
import com.syvilor.library.svgmarkloader.cell.CellTxtImg;
import com.syvilor.library.svgmarkloader.cell.CellWXB;
import com.syvilor.library.svgmarkloader.cell.MarkCell;
import com.syvilor.library.svgmarkloader.cell.MarkFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/*
 * Template file format (UTF-8 XML, SVG style), read by parse("File:" + absolute path):
 *
 * <svg width="720" height="960">          canvas size in px, both > 1 (the CellGroup's size)
 *   <text .../> <circle_text .../> <txt_img .../> <image .../> <weather .../>
 *   <change_image .../> <info> ... </info> <path .../>    one cell each, in drawing order
 * </svg>
 *
 * Any cell element: width, height (px; 0 = wrap content, 1 = match parent; default 0),
 *   dx, dy (px offset of the cell's centre from the canvas centre; default 0), rotate (degrees,
 *   default 0), scale (default 1), layer (default: index among its siblings),
 *   editable ("false" locks the cell; default true).
 * text, circle_text, txt_img: content, hint, size (font px, default 48), color (#RRGGBB or
 *   #AARRGGBB, default #FFFFFFFF), font (asset path such as fonts/a.ttf; absent = default font),
 *   type (0 text; info lines 7 WeChat, 8 phone, 9 QQ, 10 web; default 0), show (default true).
 * image (plain picture layer), weather (weather picture), change_image (picture the user may
 *   replace): href="data:image/png;base64,..." - the picture itself, embedded (required).
 * circle_text: text on a circle around an optional centre picture: href (as above), bitWidth,
 *   bitHeight (picture size px), textWidth (circle diameter px, larger than size), textHeight.
 * txt_img: an info line with its icon: logo="data:image/png;base64,..." (required).
 * info: a block of info lines; its children are text / txt_img elements (show="false" hides one).
 * path: a jigsaw photo slot (jigsaw templates only; watermark templates place no paths);
 *   d = SVG path data in canvas px (M L H V C Q Z, absolute or relative).
 * Anything else - not XML, root not svg, unknown element, bad number, colour, picture or path -
 * is refused with an exception.
 */
public class SVGMarkDomParser {

    public SVGMark parse(String uri) throws Exception {
        // The five-character prefix is cut off below to get the file path.
        if (!uri.startsWith("File:")) throw new IllegalArgumentException("not a template file: " + uri);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(uri.substring(5))).getDocumentElement();
        if (!"svg".equals(root.getTagName())) throw new IllegalArgumentException("root is not svg");
        CellGroup group = (CellGroup) MarkFactory.getMarkCell(MarkFactory.ViewType.GROUP);
        readCommon(group, root, 0);
        // Sizes 0 and 1 mean wrap and match, not px, so a canvas needs at least 2. A missing width
        // reads as 0 and is refused.
        if (group.getWidth() < 2 || group.getHeight() < 2) throw new IllegalArgumentException("no canvas size");
        for (Element e : children(root)) {
            // The child count before adding is the element's index, which readCommon uses as its
            // default layer.
            group.getChildrenCell().add(readCell(e, group.getChildrenCell().size()));
        }
        return new SVGMark(group);
    }

    private MarkCell readCell(Element e, int index) {
        // Example: "change_image" becomes CHANGE_IMAGE. Locale.ROOT keeps the upper-casing the
        // same on every device locale. An unknown tag makes valueOf throw
        // IllegalArgumentException.
        MarkCell cell = MarkFactory.getMarkCell(MarkFactory.ViewType.valueOf(e.getTagName().toUpperCase(Locale.ROOT)));
        if (cell instanceof CellGroup) throw new IllegalArgumentException("nested group");
        readCommon(cell, e, index);
        if (cell instanceof CellText) {
            CellText t = (CellText) cell;
            t.content = str(e, "content", t.content);
            t.hint = str(e, "hint", t.hint);
            t.fontSize = num(e, "size", t.fontSize);
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws on anything else.
            t.fontColor = e.hasAttribute("color") ? Color.parseColor(e.getAttribute("color")) : t.fontColor;
            // The font is reset to null when absent, whatever default the factory set.
            t.fontStyle = str(e, "font", null);
            t.type = (int) num(e, "type", 0);
            // getAttribute returns an empty string for a missing attribute, so only a literal
            // "false" hides the line.
            t.show = !"false".equals(e.getAttribute("show"));
        }
        // This chain starts with a separate if, so a cell handled as CellText above still gets its
        // type-specific fields here.
        if (cell instanceof CellCircleText) {
            CellCircleText t = (CellCircleText) cell;
            // The centre picture is optional here, unlike href on image elements.
            if (e.hasAttribute("href")) t.pngBitmap = picture(e, "href").getPngBitmap();
            t.widthBit = num(e, "bitWidth", 0);
            t.heightBit = num(e, "bitHeight", 0);
            t.widthText = num(e, "textWidth", 0);
            t.heightText = num(e, "textHeight", 0);
        } else if (cell instanceof CellTxtImg) {
            ((CellTxtImg) cell).logo = picture(e, "logo");
        } else if (cell instanceof CellImg) {
            ((CellImg) cell).setPngBitmap(picture(e, "href").getPngBitmap());
        } else if (cell instanceof CellWXB) {
            // Info lines are read with the same readCell, and each must yield a CellText, or the
            // cast throws. Whitespace and comments between lines are skipped by children.
            for (Element line : children(e)) {
                ((CellWXB) cell).getInfoCells().add((CellText) readCell(line, ((CellWXB) cell).getInfoCells().size()));
            }
        } else if (cell instanceof CellPath) {
            ((CellPath) cell).setPathData(e.getAttribute("d"));
        }
        // Every field has been set or has thrown by now, so the returned cell is complete.
        return cell;
    }

    private static void readCommon(MarkCell cell, Element e, int index) {
        // The cast drops any fraction: "12.7" becomes 12.
        cell.width = (int) num(e, "width", 0);
        cell.height = (int) num(e, "height", 0);
        cell.deltaX = num(e, "dx", 0);
        cell.deltaY = num(e, "dy", 0);
        cell.deltaAngle = num(e, "rotate", 0);
        cell.deltaScale = num(e, "scale", 1);
        cell.layer = (int) num(e, "layer", index);
        // Only a literal "false" locks the cell; a missing or other value leaves it editable.
        cell.editAble = !"false".equals(e.getAttribute("editable"));
    }

    private static CellImg picture(Element e, String name) {
        String data = e.getAttribute(name);
        CellImg img = (CellImg) MarkFactory.getMarkCell(MarkFactory.ViewType.IMAGE);
        // Everything up to and including the first comma (the data URI header) is cut off before
        // decoding. With no comma, the whole value is decoded.
        img.setResource(Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT));
        // A picture that fails to decode into a bitmap rejects the whole template.
        if (img.getPngBitmap() == null) throw new IllegalArgumentException("bad picture in " + e.getTagName());
        return img;
    }

    private static String str(Element e, String name, String def) {
        return e.hasAttribute(name) ? e.getAttribute(name) : def;
    }

    private static float num(Element e, String name, float def) {
        // Surrounding spaces are allowed. Any other bad text makes Float.parseFloat throw
        // NumberFormatException.
        return e.hasAttribute(name) ? Float.parseFloat(e.getAttribute(name).trim()) : def;
    }

    private static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            // Only element nodes are kept. Text, whitespace and comment nodes between tags are
            // skipped.
            if (nodes.item(i) instanceof Element) list.add((Element) nodes.item(i));
        }
        return list;
    }
}
