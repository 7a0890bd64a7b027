package com.syvilor.library.svgmarkloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.syvilor.library.photoEdit.view.MyMixView;
import com.syvilor.library.svgmarkloader.cell.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateParserTest {

    private static CellGroup parse(String xml) throws Exception {
        File f = File.createTempFile("tpl", ".svg");
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return new SVGMarkDomParser().parse("File:" + f.getAbsolutePath()).toCellGroup();
    }

    @Test
    public void everyCellKindIsReadWithItsAttributes() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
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

        assertEquals(720 * 960, g.getWidth() * g.getHeight());
        List<MarkCell> c = g.getChildrenCell();
        Class<?>[] kinds = {CellText.class, CellCircleText.class, CellTxtImg.class, CellImg.class, CellWeather.class, CellChangeImage.class, CellWXB.class, CellPath.class};
        for (int i = 0; i < kinds.length; i++) {
            assertSame(kinds[i], c.get(i).getClass());
        }
        CellText t = (CellText) c.get(0);
        assertEquals("早安|写点什么|fonts/a.ttf|0|true", t.getContent() + "|" + t.getHint() + "|" + t.getFontStyle() + "|" + t.getType() + "|" + t.isShow());
        assertEquals(Arrays.asList(40f, 0x80FF0000, -10f, 20f, 15f, 1.5f, 300, 1, 0, false),
                Arrays.asList(t.getFontSize(), t.getFontColor(), t.deltaX, t.deltaY, t.deltaAngle, t.deltaScale, t.width, t.height, t.layer, t.isEditAble()));

        CellCircleText ct = (CellCircleText) c.get(1);
        assertEquals(4, ct.getPngBitmap().getWidth());
        assertEquals(Arrays.asList(120f, 100f, 360f, 340f), Arrays.asList(ct.widthBit, ct.heightBit, ct.widthText, ct.heightText));
        assertEquals(Arrays.asList(48f, 1f, 0f, Color.WHITE, 1, true), Arrays.asList(ct.getFontSize(), ct.deltaScale, ct.deltaX, ct.getFontColor(), ct.layer, ct.isEditAble()));

        CellTxtImg ti = (CellTxtImg) c.get(2);
        assertEquals(Arrays.asList(8, 9, 3), Arrays.asList(ti.getType(), ti.layer, ti.getLogo().getPngBitmap().getHeight()));
        for (int i = 3; i < 6; i++) {
            assertEquals(4, ((CellImg) c.get(i)).getPngBitmap().getWidth());
        }
        List<CellText> info = ((CellWXB) c.get(6)).getInfoCells();
        assertEquals(Arrays.asList(10, 7), Arrays.asList(info.get(0).getType(), info.get(1).getType()));
        assertFalse(info.get(0).isShow());
        assertTrue(info.get(1) instanceof CellTxtImg && info.get(1).isShow());

        CellPath p = (CellPath) c.get(7);
        assertEquals("10.0,10.0,110.0,110.0", p.getBounds().left + "," + p.getBounds().top + "," + p.getBounds().right + "," + p.getBounds().bottom);
        assertTrue(p.contains(50, 50));
        assertFalse(p.contains(150, 50));
    }

    @Test
    public void malformedTemplatesAreRefused() {
        String svg = "<svg width=\"100\" height=\"100\">";
        for (String bad : new String[]{"not xml", "<root width=\"100\" height=\"100\"/>", "<svg/>", svg + "<blob/></svg>",
                svg + "<text size=\"big\"/></svg>", svg + "<text color=\"reddish\"/></svg>",
                svg + "<image href=\"data:image/png;base64,AAAA\"/></svg>", svg + "<image/></svg>",
                svg + "<path d=\"M0 0 L5\"/></svg>", svg + "<path d=\"M0 0 H50 Z\"/></svg>", svg + "<path d=\"M0 0 X5 5\"/></svg>"}) {
            assertThrows(bad, Exception.class, () -> parse(bad));
        }
    }

    @Test
    public void mixViewFillsSlotsFromTheParsedPathsAndFindsTheSlotUnderAPoint() throws Exception {
        // pt_3: slot 0 (10,10)-(710,560), slot 1 (10,570)-(355,950), slot 2 (365,570)-(710,950) on 720x960
        CellGroup g = new SVGMarkDomParser().parse("File:" + new File("stubs/stubserver/data/wm/pt_3.svg").getAbsolutePath()).toCellGroup();
        Bitmap red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), blue = red.copy(Bitmap.Config.ARGB_8888, true);
        red.eraseColor(Color.RED);
        blue.eraseColor(Color.BLUE);
        MyMixView view = new MyMixView(RuntimeEnvironment.getApplication());
        view.initCellGroup(g, Arrays.asList(red, blue));
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 480);

        Bitmap out = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        assertEquals(Color.RED, out.getPixel(100, 100));
        assertEquals(Color.BLUE, out.getPixel(90, 400));
        assertEquals(0xFFDDDDDD, out.getPixel(270, 400));
        assertEquals(0, out.getPixel(180, 400));

        List<MarkCell> slots = g.getChildrenCell();
        assertSame(slots.get(0), view.findSlot(100, 100));
        assertSame(slots.get(1), view.findSlot(90, 400));
        assertSame(slots.get(2), view.findSlot(270, 400));
        assertNull(view.findSlot(180, 400));

        CellPath[] picked = new CellPath[1];
        view.setLongClick(slot -> picked[0] = slot);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(slots.get(2), picked[0]);
    }
}
