package com.evdevex.treemap;

import java.util.ArrayList;

/**
 * PaletteColorMapping is useful to color the tiles using a palette of color values.
 */
public class PaletteColorMapping extends ColorMapping {
    /**
     * Public and mutable, starting empty. Callers add colors directly.
     */
    public ArrayList<Integer> Colors = new ArrayList<Integer>();
}
