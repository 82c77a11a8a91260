package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

public class LegendTest extends TreeMapTestBase {
    static RangeColorMapping ranges() {
        RangeColorMapping mapping = new RangeColorMapping();
        mapping.getRanges().add(range(0, 5, Color.RED, "Low"));
        mapping.getRanges().add(range(5, 10, Color.BLUE, "High"));
        return mapping;
    }

    static Range range(double from, double to, int color, String label) {
        Range range = new Range();
        range.setFrom(from);
        range.setTo(to);
        range.setColor(color);
        range.setLegendLabel(label);
        return range;
    }

    @Test
    public void legendTurnedOnThenOffAfterLayout() {
        map.setLeafItemColorMapping(ranges());
        show(rows(row("A", 6), row("B", 3)), 400, 300);
        assertEquals(0.0, tile("A").TopPosition, 0);
        map.getLegendSettings().setLegendSize(new Size(0, 0));
        map.getLegendSettings().setShowLegend(true);
        assertEquals("Low", map.Legends.get(0).LegendText);
        double legendBottom = map.Legends.get(0).LegendYPosition + map.Legends.get(0).Height;
        assertTrue(tile("A").TopPosition >= legendBottom);
        assertEquals(Color.RED, draw().getPixel((int) map.Legends.get(0).LegendXPosition + 2, (int) legendBottom - 2));
        map.getLegendSettings().setShowLegend(false);
        assertEquals(0, map.Legends.size());
        assertEquals(0.0, tile("A").TopPosition, 0);
    }
}
