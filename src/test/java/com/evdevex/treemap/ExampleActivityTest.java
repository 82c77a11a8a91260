/*
 * Starts the example activity on a 400 by 600 dp screen, draws the whole window into a bitmap and
 * saves it as a PNG under target. It then checks the tree map inside: seven tiles, three headers,
 * a first legend entry reading Shrinking, and the colour at the centre of each tile.
 */
package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.evdevex.treemap.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
public class ExampleActivityTest {
    @Test
    public void showsTilesHeadersAndLegend() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The test relies on the map being the first child of the content view.
        SfTreeMap map = (SfTreeMap) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream throws if the target directory is missing, which fails the test.
        try (FileOutputStream out = new FileOutputStream("target/example.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(7, map.RootTreeMapItems.size());
        assertEquals(3, map.Headers.size());
        assertEquals("Shrinking", map.Legends.get(0).LegendText);
        int[] onScreen = new int[2];
        map.getLocationInWindow(onScreen);
        for (TreeMapItem tile : map.RootTreeMapItems) {
            // Tile positions are relative to the map, so the map's place in the window is added to
            // find the tile's centre in the window bitmap.
            int x = onScreen[0] + (int) (tile.LeftPosition + tile.ItemWidth / 2);
            int y = onScreen[1] + (int) (tile.TopPosition + tile.ItemHeight / 2);
            // Japan alone is expected red; the other tiles are split by colour weight at 0.4 into
            // orange and green.
            int expected = tile.getLabel().equals("Japan") ? Color.rgb(200, 60, 50)
                    : tile.getColorWeight() < 0.4 ? Color.rgb(240, 170, 40) : Color.rgb(60, 150, 70);
            assertEquals(tile.getLabel(), expected, shot.getPixel(x, y));
        }
    }
}
