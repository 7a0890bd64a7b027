/*
 * Tests SVGMarkDomParser on templates written as XML strings. parse saves the string to a
 * temporary file, passes its path with a "File:" prefix and converts the result to a CellGroup.
 * One test builds a template with every element kind and checks the cell classes in document
 * order, including the cells nested in info; the other checks that each malformed template makes
 * parsing throw.
 */
package com.syvilor.library.svgmarkloader;

import android.graphics.Bitmap;
import android.util.Base64;

import com.syvilor.library.svgmarkloader.cell.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateParserTest {

    private static CellGroup parse(String xml) throws Exception {
        // The parser is given a path, so the XML goes through a temporary file first.
        File f = File.createTempFile("tpl", ".svg");
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return new SVGMarkDomParser().parse("File:" + f.getAbsolutePath()).toCellGroup();
    }

    @Test
    public void everyCellKindIsRead() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4×3 PNG is encoded into a base64 data URI, so every image attribute holds
        // decodable data; the quotes let it be dropped straight into an attribute.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String pic = "\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"";
        CellGroup g = parse("<svg width=\"720\" height=\"960\">"
                + "<text content=\"早安\" hint=\"写点什么\" size=\"40\" color=\"#80FF0000\" font=\"fonts/a.ttf\" dx=\"-10\" dy=\"20\""
                + " rotate=\"15\" scale=\"1.5\" editable=\"false\" width=\"300\" height=\"1\"/>"
                + "<circle_text content=\"环\" href=" + pic + " bitWidth=\"120\" bitHeight=\"100\" textWidth=\"360\" textHeight=\"340\"/>"
                + "<txt_img type=\"8\" content=\"电话\" logo=" + pic + " layer=\"9\"/>"
                + "<image href=" + pic + "/><weather href=" + pic + "/><change_image href=" + pic + "/>"
                + "<info><text type=\"10\" content=\"web\" show=\"false\"/><txt_img type=\"7\" logo=" + pic + "/></info>"
                + "<path d=\"M10 10 h100 v100 h-100 z\"/></svg>");

        List<MarkCell> c = g.getChildrenCell();
        // Cells follow element order: the info element becomes CellWXB and the path becomes
        // CellPath.
        Class<?>[] kinds = {CellText.class, CellCircleText.class, CellTxtImg.class, CellImg.class, CellWeather.class, CellChangeImage.class, CellWXB.class, CellPath.class};
        for (int i = 0; i < kinds.length; i++) {
            assertSame(kinds[i], c.get(i).getClass());
        }
        // The second cell inside info, from txt_img, is read as a CellTxtImg.
        List<CellText> info = ((CellWXB) c.get(6)).getInfoCells();
        assertTrue(info.get(1) instanceof CellTxtImg);
    }

    @Test
    public void malformedTemplatesAreRefused() {
        String svg = "<svg width=\"100\" height=\"100\">";
        // Covers non-XML input, a root that is not svg, an svg without size, an unknown element, a
        // non-numeric size, an unparsable colour, base64 that is not an image, and three bad path
        // strings.
        for (String bad : new String[]{"not xml", "<root width=\"100\" height=\"100\"/>", "<svg/>", svg + "<blob/></svg>",
                svg + "<text size=\"big\"/></svg>", svg + "<text color=\"reddish\"/></svg>",
                svg + "<image href=\"data:image/png;base64,AAAA\"/></svg>",
                svg + "<path d=\"M0 0 L5\"/></svg>", svg + "<path d=\"M0 0 H50 Z\"/></svg>", svg + "<path d=\"M0 0 X5 5\"/></svg>"}) {
            // The bad input doubles as the assertion message, so a case that does not throw names
            // itself.
            assertThrows(bad, Exception.class, () -> parse(bad));
        }
    }
}
