/*
 * Checks the legend entries built from a range colour mapping: where they sit on each side, that
 * the tiles make room for them, ellipse icons with centre and far alignment, turning the legend on
 * and off after layout, and an overflowing entry keeping its place on Refresh. The legend helper
 * swaps in a new map before show attaches it, so every setting made on the returned LegendSetting
 * applies to the map that is displayed.
 */
package com.evdevex.treemap;

import static com.evdevex.treemap.example.ExampleActivity.range;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evdevex.treemap.enums.LegendIcon;
import com.evdevex.treemap.enums.LegendPosition;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LegendTest extends TreeMapTestBase {
    /**
     * Two ranges give two legend entries, Low in red first and High in blue second.
     */
    static RangeColorMapping ranges() {
        RangeColorMapping mapping = new RangeColorMapping();
        mapping.getRanges().add(range(0, 5, Color.RED, "Low"));
        mapping.getRanges().add(range(5, 10, Color.BLUE, "High"));
        return mapping;
    }

    LegendSetting legend(LegendPosition position) {
        // Replaces the map that the base class created, so the legend settings belong to the map
        // that show attaches next.
        map = new SfTreeMap(activity);
        map.setLeafItemColorMapping(ranges());
        LegendSetting legend = map.getLegendSettings();
        legend.setLegendPosition(position);
        legend.setLegendSize(new Size(0, 0));
        legend.setShowLegend(true);
        return legend;
    }

    @Test
    public void legendOnEachSideWithTheTilesMakingRoom() {
        for (LegendPosition position : LegendPosition.values()) {
            LegendSetting legend = legend(position);
            legend.setIconSize(new Size(30, 30));
            legend.getLabelStyle().setTextColor(Color.MAGENTA);
            legend.getLabelStyle().setTextSize(30);
            show(rows(row("A", 6), row("B", 3)), 400, 300);
            Legend entry = map.Legends.get(0);
            // The rectangle of the first entry (Low, red), built from its position, width and
            // height.
            RectF icon = new RectF((float) entry.LegendXPosition, (float) entry.LegendYPosition,
                    (float) (entry.LegendXPosition + entry.Width), (float) (entry.LegendYPosition + entry.Height));
            // For every side, no tile may overlap that rectangle.
            for (TreeMapItem tile : map.RootTreeMapItems)
                assertFalse(position + " " + tile.getLabel(), RectF.intersects(icon, new RectF((float) tile.LeftPosition,
                        (float) tile.TopPosition, (float) (tile.LeftPosition + tile.ItemWidth), (float) (tile.TopPosition + tile.ItemHeight))));
            Bitmap bitmap = draw();
            assertEquals(position.name(), Color.RED, bitmap.getPixel((int) icon.centerX(), (int) icon.centerY()));
            // The magenta label must appear within 80 px to the right of the icon, allowing 10 px
            // above it and 20 px below.
            assertTrue(position.name(), hasColor(bitmap, Color.MAGENTA, icon.right, icon.top - 10, icon.right + 80, icon.bottom + 20));
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void ellipseIconsCentredThenAtTheFarEnd() {
        LegendSetting legend = legend(LegendPosition.Top);
        legend.setIconSize(new Size(20, 20));
        legend.setLegendIcon(LegendIcon.Ellipse);
        legend.setLegendAlignment(LegendAlignment.Centre);
        show(rows(row("A", 6), row("B", 3)), 400, 300);
        Paint paint = new Paint();
        paint.setTextSize(18);
        // Two entries, each the 20 px icon, the width of the wider label "High" and 10 px more;
        // centre alignment on a 400 px width starts at 200 minus half of that run, and far
        // alignment at 400 minus all of it.
        double run = 2 * (20 + paint.measureText("High") + 10);
        Legend entry = map.Legends.get(0);
        assertEquals(200 - run / 2, entry.LegendXPosition, 0.01);
        Bitmap bitmap = draw();
        // A point well inside the ellipse is red, while a point 1 px in from the corner, which an
        // ellipse does not cover, is not.
        assertEquals(Color.RED, bitmap.getPixel((int) entry.LegendXPosition + 15, (int) entry.LegendYPosition + 20));
        assertNotEquals(Color.RED, bitmap.getPixel((int) entry.LegendXPosition + 1, (int) entry.LegendYPosition + 1));
        legend.setLegendAlignment(LegendAlignment.Far);
        // Setting ShowLegend again after the alignment change is expected to move the entries at
        // once, without a draw.
        legend.setShowLegend(true);
        assertEquals(400 - run, map.Legends.get(0).LegendXPosition, 0.01);
    }

    @Test
    public void legendTurnedOnThenOffAfterLayout() {
        map.setLeafItemColorMapping(ranges());
        show(rows(row("A", 6), row("B", 3)), 400, 300);
        // With the legend not shown, tile A starts at the top edge.
        assertEquals(0.0, tile("A").TopPosition, 0);
        map.getLegendSettings().setLegendSize(new Size(0, 0));
        // With the default position, turning the legend on after layout is expected to push tile A
        // down below the first entry.
        map.getLegendSettings().setShowLegend(true);
        assertEquals("Low", map.Legends.get(0).LegendText);
        double legendBottom = map.Legends.get(0).LegendYPosition + map.Legends.get(0).Height;
        assertTrue(tile("A").TopPosition >= legendBottom);
        // The pixel 2 px inside the bottom-left corner of the first entry is the red of the Low
        // range.
        assertEquals(Color.RED, draw().getPixel((int) map.Legends.get(0).LegendXPosition + 2, (int) legendBottom - 2));
        map.getLegendSettings().setShowLegend(false);
        // Turning it off removes every entry, and tile A goes back to the top.
        assertEquals(0, map.Legends.size());
        assertEquals(0.0, tile("A").TopPosition, 0);
    }

    @Test
    public void rightLegendOverflowKeepsItsPlaceOnRefresh() {
        legend(LegendPosition.Right);
        RangeColorMapping mapping = ranges();
        mapping.getRanges().add(range(10, 20, Color.GREEN, "Top"));
        // A third range is added after legend() has set its own two-range mapping, so the map
        // shows three entries on the right.
        map.setLeafItemColorMapping(mapping);
        show(rows(row("A", 6), row("B", 3)), 400, 100);
        // At only 100 px high, the test records where the third entry lands and expects Refresh to
        // keep exactly that position.
        double overflowed = map.Legends.get(2).LegendYPosition;
        map.Refresh();
        assertEquals(overflowed, map.Legends.get(2).LegendYPosition, 0);
    }
}
