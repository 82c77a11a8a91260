package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectionTest extends TreeMapTestBase {
    ArrayList<Row> data = rows(row("A", 6), row("B", 3), row("C", 3));

    @Test
    public void tapOnDataSourceWithoutLevelsSelectsTheRow() {
        ArrayList<Object> heard = new ArrayList<Object>();
        map.setHighlightOnSelection(true);
        map.setTreeMapSelectedListener(heard::add);
        show(data, 400, 300);
        tap("B");
        assertEquals(Arrays.asList(data.get(1)), map.getSelectedItems());
        assertEquals(data.get(1), heard.get(0));
        assertEquals(Color.GRAY, edge(draw(), "B"));
        tap("B");
        assertEquals(0, map.getSelectedItems().size());
        assertNotEquals(Color.GRAY, edge(draw(), "B"));
    }

    @Test
    public void setSelectedItemsWithAListReplacesTheSelection() {
        map.setHighlightOnSelection(true);
        show(data, 400, 300);
        map.getSelectedItems().add(data.get(0));
        ArrayList<Object> chosen = new ArrayList<Object>(Arrays.asList(data.get(1), data.get(2)));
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
        map.setSelectedItems(chosen);
        assertEquals(Color.GRAY, edge(draw(), "A"));
        chosen.add(data.get(2));
        Bitmap bitmap = draw();
        assertEquals(Color.GRAY, edge(bitmap, "C"));
        assertNotEquals(Color.GRAY, edge(bitmap, "B"));
    }
}
