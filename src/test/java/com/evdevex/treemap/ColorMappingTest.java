/*
 * Checks how each leaf colour mapping turns a row's colour value into the fill of its tile: five
 * rows are laid out and the pixel at each tile's centre is read from a drawn bitmap, or the tile's
 * Opacity field is read directly. In the first test the mapping is set after show has already laid
 * out the map, so a mapping change made after layout must still reach the next draw.
 */
package com.evdevex.treemap;

import static com.evdevex.treemap.example.ExampleActivity.range;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorMappingTest extends TreeMapTestBase {
    /** Rows A to E with colour values 1 to 5. */
    ArrayList<Row> data = rows(new Row("A", "g", 5, 1), new Row("B", "g", 4, 2), new Row("C", "g", 3, 3),
            new Row("D", "g", 2, 4), new Row("E", "g", 1, 5));

    @Test
    public void uniColourOrNoMappingAtAll() {
        show(data, 400, 300);
        // With no mapping set, every tile is drawn in the base class's GREY.
        assertEquals(GREY, centre(draw(), "A"));
        UniColorMapping uni = new UniColorMapping();
        uni.setColor(Color.GREEN);
        map.setLeafItemColorMapping(uni);
        Bitmap bitmap = draw();
        for (Row row : data)
            assertEquals(Color.GREEN, centre(bitmap, row.name));
    }

    @Test
    public void rangeMappingTakesTheFirstMatchAndGreyForNone() {
        RangeColorMapping mapping = new RangeColorMapping();
        // The ranges share the bound 2, and B, whose colour value is 2, is expected red, so the
        // first matching range wins; A at 1 shows the lower bound is included, and E at 5 matches
        // neither range and stays GREY.
        mapping.getRanges().add(range(1, 2, Color.RED, "low"));
        mapping.getRanges().add(range(2, 4, Color.BLUE, "high"));
        map.setLeafItemColorMapping(mapping);
        show(data, 400, 300);
        Bitmap bitmap = draw();
        assertEquals(Color.RED, centre(bitmap, "A"));
        assertEquals(Color.RED, centre(bitmap, "B"));
        assertEquals(Color.BLUE, centre(bitmap, "D"));
        assertEquals(GREY, centre(bitmap, "E"));
    }

    @Test
    public void desaturationFadesFromTheHighestColourValue() {
        DesaturationColorMapping mapping = new DesaturationColorMapping();
        mapping.setColor(Color.BLUE);
        mapping.setFrom(1);
        mapping.setTo(0);
        map.setLeafItemColorMapping(mapping);
        // Dropping A leaves colour values 5 to 2; the expected opacities fall by a quarter for
        // each step down from E's 5.
        data.remove(0);
        show(data, 400, 300);
        double[] opacities = new double[4];
        for (int i = 0; i < 4; i++)
            opacities[i] = tile("EDCB".substring(i, i + 1)).Opacity;
        assertEquals(Arrays.toString(new double[] {1, 0.75, 0.5, 0.25}), Arrays.toString(opacities));
        Bitmap bitmap = draw();
        assertEquals(Color.BLUE, centre(bitmap, "E"));
        // An opacity of 0.5 on blue gives an alpha of 0.5 × 255 = 127.5, which is stored as 127,
        // or 0x7F.
        assertEquals(0x7F, Color.alpha(centre(bitmap, "C")));
    }

    @Test
    public void paletteCyclesByColourValue() {
        PaletteColorMapping mapping = new PaletteColorMapping();
        mapping.Colors.addAll(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE));
        map.setLeafItemColorMapping(mapping);
        show(data, 400, 300);
        Bitmap bitmap = draw();
        // Going from E (highest colour value) down to A, the three colours repeat, so B, the
        // fourth, gets red again.
        int[] expected = {Color.RED, Color.GREEN, Color.BLUE, Color.RED, Color.GREEN};
        for (int i = 0; i < 5; i++)
            assertEquals(expected[i], centre(bitmap, "EDCBA".substring(i, i + 1)));
    }
}
