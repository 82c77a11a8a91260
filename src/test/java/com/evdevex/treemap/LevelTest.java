package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class HierarchicalLevelTest extends TreeMapTestBase {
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

    @Test
    public void twoLevelsGiveTheFourTiles() {
        map.getLevels().add(level());
        map.getLevels().add(level());
        show(continents, 400, 300);
        assertEquals(4, map.RootTreeMapItems.size());
        ArrayList<Double> weights = new ArrayList<Double>();
        for (TreeMapItem tile : map.RootTreeMapItems) {
            weights.add(tile.getWeight());
            assertTrue(tile.ItemWidth > 100 && tile.ItemHeight > 100);
        }
        assertEquals(Arrays.asList(140.0, 138.0, 67.0, 47.0), weights);
    }
}
