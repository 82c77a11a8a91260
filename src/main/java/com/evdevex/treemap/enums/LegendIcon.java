package com.evdevex.treemap.enums;

/**
 * The LegendIcon specifies the shape of the legend icon.
 *
 */
public enum LegendIcon {
    /**
     * Legend icon drawn as a rectangle.
     */
    Rectangle,
    /**
     * Legend icon drawn as an ellipse.
     */
    Ellipse;
}
