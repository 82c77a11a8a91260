/*
 * Checks tile selection by tapping and from code, in multiple and single mode, for a data source
 * and for an item tree, and the highlight stroke that selection draws. The tests check for a grey
 * pixel on a tile's left edge to see whether it is highlighted. The tooltip test checks the
 * default tooltip while the finger is down, and that a drawing listener replaces it.
 */
package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.evdevex.treemap.enums.SelectionMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectionTest extends TreeMapTestBase {
    ArrayList<Row> data = rows(row("A", 6), row("B", 3), row("C", 3));

    @Test
    public void tapOnDataSourceWithoutLevelsSelectsTheRow() {
        ArrayList<Object> heard = new ArrayList<Object>();
        map.setHighlightOnSelection(true);
        // The listener receives the selected row itself.
        map.setTreeMapSelectedListener(heard::add);
        show(data, 400, 300);
        tap("B");
        assertEquals(Arrays.asList(data.get(1)), map.getSelectedItems());
        assertEquals(data.get(1), heard.get(0));
        assertEquals(Color.GRAY, edge(draw(), "B"));
        // Tapping a selected tile again removes it from the selection and its highlight.
        tap("B");
        assertEquals(0, map.getSelectedItems().size());
        assertNotEquals(Color.GRAY, edge(draw(), "B"));
    }

    @Test
    public void tapsSelectSeveralTilesOrOneInSingleMode() {
        show(data, 400, 300);
        tap("A");
        tap("B");
        assertEquals(Arrays.asList(data.get(0), data.get(1)), map.getSelectedItems());
        // Switching to Single mode keeps the current selection until the next tap, which leaves
        // only C.
        map.setSelectionMode(SelectionMode.Single);
        tap("C");
        assertEquals(Arrays.asList(data.get(2)), map.getSelectedItems());
    }

    @Test
    public void tapOnAnItemTreeSelectsTheItem() {
        TreeMapItem france = item("France", 67);
        map.setItems(new ArrayList<TreeMapItem>(Arrays.asList(item("Europe", 114, france, item("Spain", 47)))));
        map.setHighlightOnSelection(true);
        attach(400, 300);
        tap("France");
        assertEquals(Arrays.asList(france), map.getSelectedItems());
        assertEquals(Color.GRAY, edge(draw(), "France"));
    }

    @Test
    public void selectionFromCodeHighlightsTiles() {
        map.setHighlightOnSelection(true);
        show(data, 400, 300);
        // Adding to the selected-items list from code highlights tiles without a tap.
        map.getSelectedItems().add(data.get(0));
        map.getSelectedItems().add(data.get(1));
        Bitmap bitmap = draw();
        assertEquals(Color.GRAY, edge(bitmap, "A"));
        assertEquals(Color.GRAY, edge(bitmap, "B"));
        map.getSelectedItems().remove(data.get(0));
        // SelectItem adds C alongside B after A has been removed from the list.
        map.SelectItem(data.get(2));
        bitmap = draw();
        assertNotEquals(Color.GRAY, edge(bitmap, "A"));
        assertEquals(Color.GRAY, edge(bitmap, "C"));
        map.getSelectedItems().clear();
        bitmap = draw();
        assertNotEquals(Color.GRAY, edge(bitmap, "B"));
        assertNotEquals(Color.GRAY, edge(bitmap, "C"));
    }

    @Test
    public void singleModeHighlightsTheLastAndADuplicateIsDropped() {
        map.setHighlightOnSelection(true);
        map.setSelectionMode(SelectionMode.Single);
        show(data, 400, 300);
        map.getSelectedItems().add(data.get(0));
        // In Single mode the list keeps both rows, but only the last one added, B, is highlighted.
        map.getSelectedItems().add(data.get(1));
        Bitmap bitmap = draw();
        assertNotEquals(Color.GRAY, edge(bitmap, "A"));
        assertEquals(Color.GRAY, edge(bitmap, "B"));
        // Adding B a second time leaves the list unchanged.
        map.getSelectedItems().add(data.get(1));
        assertEquals(Arrays.asList(data.get(0), data.get(1)), map.getSelectedItems());
        assertEquals(Color.GRAY, edge(draw(), "B"));
        // Removing by index 1 takes B out, and B loses its highlight.
        map.getSelectedItems().remove(1);
        assertNotEquals(Color.GRAY, edge(draw(), "B"));
    }

    @Test
    public void setSelectedItemsWithAListReplacesTheSelection() {
        map.setHighlightOnSelection(true);
        show(data, 400, 300);
        map.getSelectedItems().add(data.get(0));
        ArrayList<Object> chosen = new ArrayList<Object>(Arrays.asList(data.get(1), data.get(2)));
        // A plain list replaces the whole selection, so A loses its highlight.
        map.setSelectedItems(chosen);
        assertEquals(chosen, map.getSelectedItems());
        Bitmap bitmap = draw();
        assertNotEquals(Color.GRAY, edge(bitmap, "A"));
        assertEquals(Color.GRAY, edge(bitmap, "B"));
        assertEquals(Color.GRAY, edge(bitmap, "C"));
    }

    @Test
    public void setSelectedItemsWithAnObservableListFollowsThatList() {
        map.setHighlightOnSelection(true);
        show(data, 400, 300);
        ObservableArrayList<Object> chosen = new ObservableArrayList<Object>();
        chosen.add(data.get(0));
        // An observable list is followed: adding C to it later highlights C.
        map.setSelectedItems(chosen);
        assertEquals(Color.GRAY, edge(draw(), "A"));
        chosen.add(data.get(2));
        Bitmap bitmap = draw();
        assertEquals(Color.GRAY, edge(bitmap, "C"));
        assertNotEquals(Color.GRAY, edge(bitmap, "B"));
    }

    @Test
    public void tapBesideAdapterViewsSelectsTheTappedTile() {
        map.setAdapter(new TreeMapAdapter() {
            @Override
            public View getTreeMapItemView(TreeMapItem item) {
                // A gets a plain View, and the rest use the default view from the superclass.
                return item.getLabel().equals("A") ? new View(activity) : super.getTreeMapItemView(item);
            }
        });
        show(data, 400, 300);
        // A tap on C's tile selects C, even though A has an adapter view.
        tap("C");
        assertEquals(Arrays.asList(data.get(2)), map.getSelectedItems());
    }

    @Test
    public void tooltipShowsTheLabelWhileTheFingerIsDown() {
        map.setShowTooltip(true);
        show(data, 400, 300);
        draw();
        touch(MotionEvent.ACTION_DOWN, tile("A"));
        Bitmap bitmap = draw();
        // While the finger is down, the default tooltip draws white at (100, 60), with black text
        // nearby.
        assertEquals(Color.WHITE, bitmap.getPixel(100, 60));
        assertTrue(hasColor(bitmap, Color.BLACK, 90, 45, 150, 100));
        touch(MotionEvent.ACTION_UP, tile("A"));
        // After the finger lifts, that pixel is back to the tile's GREY.
        assertEquals(GREY, draw().getPixel(100, 60));
        ArrayList<Object> drawn = new ArrayList<Object>();
        // Once a drawing listener is set, the default tooltip is not drawn; the listener receives
        // row A.
        map.setTooltipDrawingListener((point, canvas, row) -> drawn.add(row));
        touch(MotionEvent.ACTION_DOWN, tile("A"));
        assertEquals(GREY, draw().getPixel(100, 60));
        assertEquals(data.get(0), drawn.get(0));
    }
}
