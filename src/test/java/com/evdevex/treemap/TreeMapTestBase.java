/*
 * Gives each test a fresh activity and SfTreeMap, places the map in the activity at a fixed size,
 * runs the main looper so layout completes, and offers helpers to find tiles by label, draw to a
 * bitmap, read pixels and send touches at a tile's centre. A typical test configures the map,
 * calls show or attach, then reads tile rectangles from RootTreeMapItems or pixels from draw.
 */
package com.evdevex.treemap;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Shows an SfTreeMap in an Activity, as an app does, draws it and touches it. */
@RunWith(RobolectricTestRunner.class)
public abstract class TreeMapTestBase {
    /** A data-source row with public fields. */
    public static class Row {
        /**
         * Value paths such as "name", "weight" and "color" refer to these fields by name.
         */
        public String name, group;
        public double weight, color;
        public ArrayList<Row> children;

        public Row(String name, String group, double weight, double color, Row... children) {
            this.name = name;
            this.group = group;
            this.weight = weight;
            this.color = color;
            // The varargs are copied into a mutable list, so a row built with no children has an
            // empty list, never null.
            this.children = new ArrayList<Row>(Arrays.asList(children));
        }
    }

    /** The colour of a tile that no mapping colours. */
    static final int GREY = 0xFFBBBDC0;

    Activity activity;
    SfTreeMap map;

    @Before
    public void createMap() {
        // setup takes the activity through to resumed, so setting its content view later gives a
        // real layout pass.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        map = new SfTreeMap(activity);
    }

    static Row row(String name, double weight) {
        // Every row built here is in group g with colour value 0.
        return new Row(name, "g", weight, 0);
    }

    static ArrayList<Row> rows(Row... rows) {
        return new ArrayList<Row>(Arrays.asList(rows));
    }

    static TreeMapItem item(String label, double weight, TreeMapItem... children) {
        TreeMapItem item = new TreeMapItem();
        item.setLabel(label);
        item.setHeader(label);
        item.setWeight(weight);
        item.getChildItems().addAll(Arrays.asList(children));
        return item;
    }

    /** Data source with weights and labels, attached and laid out at w x h. */
    void show(Object data, int w, int h) {
        map.setDataSource(data);
        map.setWeightValuePath("weight");
        map.setColorValuePath("color");
        map.getLeafItemSettings().setLabelPath("name");
        attach(w, h);
    }

    void attach(int w, int h) {
        // Setting the content view again replaces what was there, so calling attach a second time
        // lays out the same map at a new size.
        activity.setContentView(map, new ViewGroup.LayoutParams(w, h));
        idle();
    }

    static void idle() {
        // Runs the work queued on the main looper, including the pending layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap draw() {
        // The bitmap takes the map's laid-out size; Bitmap.createBitmap throws for a zero width or
        // height, so the map must have been attached first.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        return bitmap;
    }

    TreeMapItem tile(String label) {
        // Returns the first tile with that label, and otherwise fails the test with the missing
        // label.
        for (TreeMapItem item : map.RootTreeMapItems)
            if (item.getLabel().equals(label))
                return item;
        throw new AssertionError("no tile " + label);
    }

    static void assertBounds(TreeMapItem tile, double left, double top, double width, double height) {
        // Left, top, width and height are compared as one array with a tolerance of 0.01.
        assertArrayEquals(tile.getLabel(), new double[] {left, top, width, height},
                new double[] {tile.LeftPosition, tile.TopPosition, tile.ItemWidth, tile.ItemHeight}, 0.01);
    }

    static boolean hasColor(Bitmap bitmap, int color, double left, double top, double right, double bottom) {
        // The area is clipped to the bitmap, with left and top truncated and right and bottom
        // excluded; an empty area gives false.
        for (int x = Math.max(0, (int) left); x < Math.min(right, bitmap.getWidth()); x++)
            for (int y = Math.max(0, (int) top); y < Math.min(bottom, bitmap.getHeight()); y++)
                if (bitmap.getPixel(x, y) == color)
                    return true;
        return false;
    }

    int centre(Bitmap bitmap, String label) {
        TreeMapItem tile = tile(label);
        // Reads the pixel at the tile's centre, truncated to whole pixels.
        return bitmap.getPixel((int) (tile.LeftPosition + tile.ItemWidth / 2), (int) (tile.TopPosition + tile.ItemHeight / 2));
    }

    /** The pixel on the tile's left edge, half way down: the highlight stroke colours it. */
    int edge(Bitmap bitmap, String label) {
        TreeMapItem tile = tile(label);
        return bitmap.getPixel((int) tile.LeftPosition, (int) (tile.TopPosition + tile.ItemHeight / 2));
    }

    void touch(int action, TreeMapItem tile) {
        // The event goes straight to the map at the tile's centre, with the same time for the down
        // and the event.
        float x = (float) (tile.LeftPosition + tile.ItemWidth / 2), y = (float) (tile.TopPosition + tile.ItemHeight / 2);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Draws first, as hit-testing uses the rectangles of the last draw, then taps the tile. */
    void tap(String label) {
        // Tile positions are looked up again for each touch, after the draw.
        draw();
        touch(MotionEvent.ACTION_DOWN, tile(label));
        touch(MotionEvent.ACTION_UP, tile(label));
    }
}
