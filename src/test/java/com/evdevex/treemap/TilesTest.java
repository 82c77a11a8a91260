/*
 * Checks tile geometry and drawing: squarified and slice-and-dice layouts traced to exact bounds,
 * gaps, strokes and labels, a JSON array as the data source, adapter views placed over tiles, and
 * changes to data and levels made after layout. Several tests change a setting after show and
 * assert at once, so setters are expected to re-lay out the map.
 */
package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evdevex.treemap.enums.LayoutType;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

public class TilesTest extends TreeMapTestBase {
    @Test
    public void dataSourceGivesOneTilePerRowWithLabelsAndStrokes() {
        map.getLeafItemSettings().setShowLabels(true);
        map.getLeafItemSettings().setGap(10);
        map.getLeafItemSettings().setStrokeWidth(4);
        map.getLeafItemSettings().setStrokeColor(Color.BLUE);
        show(rows(new Row("Alpha", "g", 60, 1), new Row("Beta", "g", 39, 2), new Row("Tiny", "g", 1, 3)), 400, 300);
        assertEquals(3, map.RootTreeMapItems.size());
        // Weights 60, 39 and 1 of 100 on 400 × 300: Alpha plus its 10 px gap is 240 × 300 = 72000,
        // 60% of 120000; the last 160 px column is split 39:1 into 292.5 and 7.5, and Beta loses
        // 10 px of gap to give 282.5.
        assertBounds(tile("Alpha"), 0, 0, 230, 300);
        assertBounds(tile("Beta"), 240, 0, 160, 282.5);
        assertBounds(tile("Tiny"), 240, 292.5, 160, 7.5);
        assertEquals(2.0, tile("Beta").getColorWeight(), 0);
        Bitmap bitmap = draw();
        assertEquals(Color.BLUE, edge(bitmap, "Beta"));
        TreeMapItem alpha = tile("Alpha"), tiny = tile("Tiny");
        // White label text must appear near Alpha's top-left corner, while Tiny, only 7.5 px high,
        // shows no white at all.
        assertTrue(hasColor(bitmap, Color.WHITE, alpha.LeftPosition, alpha.TopPosition, alpha.LeftPosition + 80, alpha.TopPosition + 30));
        assertFalse(hasColor(bitmap, Color.WHITE, tiny.LeftPosition, tiny.TopPosition,
                tiny.LeftPosition + tiny.ItemWidth, tiny.TopPosition + tiny.ItemHeight));
    }

    @Test
    public void jsonArrayGivesTheSameTiles() throws Exception {
        // Built through the constructor that takes an attribute set, here an empty one.
        map = new SfTreeMap(activity, Robolectric.buildAttributeSet().build());
        // The objects use the same keys as the Row fields; B and C have no color, and B is drawn
        // GREY.
        show(new JSONArray("[{'name':'A','weight':6,'color':7},{'name':'B','weight':3},{'name':'C','weight':3}]"), 400, 300);
        assertEquals(3, map.RootTreeMapItems.size());
        assertEquals(6.0, tile("A").getWeight(), 0);
        assertEquals(7.0, tile("A").getColorWeight(), 0);
        assertEquals(3.0, tile("C").getWeight(), 0);
        assertEquals(GREY, centre(draw(), "B"));
    }

    @Test
    public void squarifiedExampleOfTheComment() {
        map.getLeafItemSettings().setGap(0);
        // With no gap, A's 6 of 12 takes half the width (200 × 300), and B and C split the other
        // half into two 150 px rows.
        show(rows(row("A", 6), row("B", 3), row("C", 3)), 400, 300);
        assertBounds(tile("A"), 0, 0, 200, 300);
        assertBounds(tile("B"), 200, 0, 200, 150);
        assertBounds(tile("C"), 200, 150, 200, 150);
    }

    @Test
    public void sliceAndDiceGivesStripsByWeight() {
        map.getLeafItemSettings().setGap(4);
        map.setLayoutType(LayoutType.SliceAndDiceHorizontal);
        // Weights 1:2 split the 300 px width into 100 and 200; A, not last, gives 4 px to the gap,
        // so it is 96 wide.
        show(rows(row("A", 1), row("B", 2)), 300, 100);
        assertBounds(tile("A"), 0, 0, 96, 100);
        assertBounds(tile("B"), 100, 0, 200, 100);
        map.setLayoutType(LayoutType.SliceAndDiceVertical);
        // Now the 100 px height is split into 100/3 and 200/3, with the gap taken from A.
        assertBounds(tile("A"), 0, 0, 300, 100 / 3.0 - 4);
        assertBounds(tile("B"), 0, 100 / 3.0, 300, 200 / 3.0);
        map.setLayoutType(LayoutType.SliceAndDiceAuto);
        // 300 × 100 is wider than tall, so Auto lays the tiles side by side; after resizing to 100
        // × 300, they are stacked with B at 100 down.
        assertBounds(tile("B"), 100, 0, 200, 100);
        attach(100, 300);
        assertBounds(tile("B"), 0, 100, 100, 200);
    }

    @Test
    public void adapterViewsArePlacedOverTheTiles() {
        HashMap<String, View> views = new HashMap<String, View>();
        map.setAdapter(new TreeMapAdapter() {
            @Override
            public View getTreeMapItemView(TreeMapItem item) {
                TextView view = new TextView(activity);
                view.setText(item.getLabel());
                views.put(item.getLabel(), view);
                return view;
            }
        });
        show(rows(row("A", 6), row("B", 3), row("C", 3)), 400, 300);
        draw();
        // Running the looper after the draw lets the adapter views be laid out before their
        // positions are read.
        idle();
        for (TreeMapItem tile : map.RootTreeMapItems) {
            View view = views.get(tile.getLabel());
            assertEquals(tile.LeftPosition, view.getX(), 0.01);
            assertEquals(tile.TopPosition, view.getY(), 0.01);
            // View sizes are whole pixels, so the tile size is cast to int.
            assertEquals((int) tile.ItemWidth, view.getWidth());
            assertEquals((int) tile.ItemHeight, view.getHeight());
        }
    }

    @Test
    public void changesAfterLayoutRedraw() {
        TreeMapFlatLevel level = new TreeMapFlatLevel();
        level.setGroupPath("group");
        level.setGroupBackgroundColor(Color.BLACK);
        map.getLevels().add(level);
        show(rows(row("A", 6), row("B", 3)), 400, 300);
        map.setDataSource(rows(new Row("D", "x", 1, 1), new Row("E", "y", 3, 1)));
        // Refresh picks up the new data source, so E's weight is 3.
        map.Refresh();
        assertEquals(2, map.RootTreeMapItems.size());
        assertEquals(3.0, tile("E").getWeight(), 0);
        // Showing headers after layout gives one header for each of groups x and y.
        level.setShowHeader(true);
        assertEquals(2, map.Headers.size());
        // 2 px above E's top lies the black group background.
        assertEquals(Color.BLACK, draw().getPixel((int) (tile("E").LeftPosition + 2), (int) tile("E").TopPosition - 2));
    }
}
