/*
 * Checks how levels group tiles under headers: flat levels that group rows by a property path,
 * hierarchical levels that descend into each row's child list, and TreeMapItem trees given
 * directly, both with and without levels. Tiles are found by label and headers by text, and
 * assertInside checks that each tile lies within its header's rectangle. Levels add headers, not
 * tiles: RootTreeMapItems always holds only the leaves.
 */
package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelTest extends TreeMapTestBase {
    /**
     * Each parent's weight is the sum of its children (67 + 47 = 114, 140 + 138 = 278); the
     * children field is what the hierarchical level's child path names.
     */
    ArrayList<Row> continents = rows(
            new Row("Europe", null, 114, 0, row("France", 67), row("Spain", 47)),
            new Row("Asia", null, 278, 0, row("China", 140), row("India", 138)));

    TreeMapHierarchicalLevel level() {
        TreeMapHierarchicalLevel level = new TreeMapHierarchicalLevel();
        level.setChildPath("children");
        level.setHeaderPath("name");
        level.setShowHeader(true);
        return level;
    }

    static TreeMapFlatLevel flat(String path) {
        TreeMapFlatLevel level = new TreeMapFlatLevel();
        level.setGroupPath(path);
        level.setShowHeader(true);
        return level;
    }

    /** Each tile lies inside the header of its group, below the header band. */
    void assertInside(String header, String... labels) {
        // If no header has the given text, nothing is asserted.
        for (TreeMapHeader h : map.Headers)
            if (h.getHeader().equals(header))
                for (String label : labels) {
                    TreeMapItem tile = tile(label);
                    // A tile must start at least 10 px below the top of its header, and may pass
                    // the far edges by up to 0.01 to allow for rounding.
                    assertTrue(label, tile.LeftPosition >= h.LeftPosition && tile.TopPosition >= h.TopPosition + 10
                            && tile.LeftPosition + tile.ItemWidth <= h.LeftPosition + h.ItemWidth + 0.01
                            && tile.TopPosition + tile.ItemHeight <= h.TopPosition + h.ItemHeight + 0.01);
                }
    }

    ArrayList<String> headers() {
        ArrayList<String> texts = new ArrayList<String>();
        for (TreeMapHeader h : map.Headers)
            texts.add(h.getHeader());
        return texts;
    }

    @Test
    public void flatLevelsGroupRowsUnderHeaders() {
        TreeMapFlatLevel groups = flat("group");
        groups.setGroupGap(10);
        groups.setGroupPadding(6);
        groups.setGroupStrokeWidth(2);
        groups.setGroupStrokeColor(Color.RED);
        groups.setGroupBackgroundColor(Color.BLACK);
        groups.setHeaderHeight(40);
        groups.getHeaderStyle().setTextColor(Color.YELLOW);
        groups.getHeaderStyle().setTextSize(30);
        map.getLevels().add(groups);
        // A second flat level groups by colour value inside each first-level group, so its headers
        // are the colour doubles as text.
        map.getLevels().add(flat("color"));
        show(rows(new Row("A", "West", 3, 1), new Row("B", "West", 2, 2), new Row("C", "East", 5, 1)), 400, 300);
        assertEquals(3, map.RootTreeMapItems.size());
        // The headers for the first level come first (West, East), then those for the second
        // level: 1.0 and 2.0 under West, and 1.0 under East.
        assertEquals(Arrays.asList("West", "East", "1.0", "2.0", "1.0"), headers());
        assertInside("West", "A", "B");
        assertInside("East", "C");
        assertInside("2.0", "B");
        TreeMapHeader west = map.Headers.get(0);
        Bitmap bitmap = draw();
        // Yellow header text must appear within 60 by 30 px of the West header's corner.
        assertTrue(hasColor(bitmap, Color.YELLOW, west.LeftPosition, west.TopPosition, west.LeftPosition + 60, west.TopPosition + 30));
        // 5 px in from the top-right corner is the black group background; 2 px in from the left
        // edge, 10 px down, is the red stroke.
        assertEquals(Color.BLACK, bitmap.getPixel((int) (west.LeftPosition + west.ItemWidth - 5), (int) west.TopPosition + 5));
        assertEquals(Color.RED, bitmap.getPixel((int) west.LeftPosition + 2, (int) (west.TopPosition + 10)));
    }

    @Test
    public void rowsAreGroupedByPathAndEmptyGroupsLeftOut() {
        map.getLevels().add(flat("group"));
        // All four rows share group g; the expectations show the two A rows merged into one tile
        // with weight 3 + 5 = 8 whose Data holds both rows, while Z, with weight 0, gets no tile.
        ArrayList<Row> data = rows(row("A", 3), row("B", 2), row("A", 5), row("Z", 0));
        show(data, 400, 300);
        assertEquals(2, map.RootTreeMapItems.size());
        assertEquals(8.0, tile("A").getWeight(), 0);
        assertEquals(2.0, tile("B").getWeight(), 0);
        assertEquals(Arrays.asList(data.get(0), data.get(2)), tile("A").Data);
    }

    @Test
    public void hierarchicalLevelLaysOutEachRowsChildren() {
        TreeMapHierarchicalLevel level = level();
        level.setChildGap(4);
        level.setChildPadding(3);
        level.setChildBackgroundColor(Color.BLACK);
        map.getLevels().add(level);
        show(continents, 400, 300);
        assertEquals(4, map.RootTreeMapItems.size());
        // Asia, weighing 278, comes before Europe at 114.
        assertEquals(Arrays.asList("Asia", "Europe"), headers());
        assertInside("Europe", "France", "Spain");
        assertInside("Asia", "China", "India");
        TreeMapHeader asia = map.Headers.get(0);
        // 1 px inside Asia's left edge, half way down, is the black child background.
        assertEquals(Color.BLACK, draw().getPixel((int) asia.LeftPosition + 1, (int) (asia.TopPosition + asia.ItemHeight / 2)));
    }

    @Test
    public void twoHierarchicalLevelsGiveTheFourTiles() {
        map.getLevels().add(level());
        map.getLevels().add(level());
        show(continents, 400, 300);
        ArrayList<Double> weights = new ArrayList<Double>();
        // With a second hierarchical level, the four children are still the only tiles, each over
        // 100 px on both sides, in order of decreasing weight.
        for (TreeMapItem tile : map.RootTreeMapItems) {
            weights.add(tile.getWeight());
            assertTrue(tile.ItemWidth > 100 && tile.ItemHeight > 100);
        }
        assertEquals(Arrays.asList(140.0, 138.0, 67.0, 47.0), weights);
        // Here the tile's label is its weight as text; tapping it selects France's row, not a
        // TreeMapItem.
        tap("67.0");
        assertEquals(Arrays.asList(continents.get(0).children.get(0)), map.getSelectedItems());
    }

    @Test
    public void itemTreeWithAndWithoutLevels() {
        map.setItems(new ArrayList<TreeMapItem>(Arrays.asList(
                item("Europe", 114, item("France", 67), item("Spain", 47)),
                item("Asia", 278, item("China", 140), item("India", 138)))));
        attach(400, 300);
        assertEquals(4, map.RootTreeMapItems.size());
        assertEquals(0, map.Headers.size());
        // France should cover 67/392 of the 400 × 300 area, about 20510 square px; the tolerance
        // of 400 allows for gaps.
        assertEquals(67 / 392.0 * 400 * 300, tile("France").ItemWidth * tile("France").ItemHeight, 400);
        // A flat level with no group path, added after layout, groups the item tree by its parents
        // once Refresh runs.
        map.getLevels().add(flat(null));
        map.Refresh();
        assertEquals(4, map.RootTreeMapItems.size());
        assertEquals(Arrays.asList("Asia", "Europe"), headers());
        assertInside("Europe", "France", "Spain");
    }

    @Test
    public void itemTreeDeeperThanItsLevels() {
        map.setItems(new ArrayList<TreeMapItem>(Arrays.asList(
                item("Europe", 114, item("France", 67, item("Paris", 67)), item("Spain", 47)))));
        map.getLevels().add(flat(null));
        attach(400, 300);
        // With only one level, France gives way to its child Paris, so Paris and Spain are the two
        // tiles, both inside Europe.
        assertEquals(2, map.RootTreeMapItems.size());
        assertInside("Europe", "Paris", "Spain");
    }
}
