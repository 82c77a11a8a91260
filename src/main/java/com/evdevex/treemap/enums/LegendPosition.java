package com.evdevex.treemap.enums;

/**
 * The LegendPosition specifies the Position of the legend.
 *
 */
public enum LegendPosition {
    /**
     * Position of the legend at the left.
     */
    Left,
    /**
     * Position of the legend at the top.
     */
    Top,
    /**
     * Position of the legend at the right.
     */
    Right,
    /**
     * Position of the legend at the bottom.
     */
    Bottom;
}
