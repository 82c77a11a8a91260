package com.evdevex.treemap;

/**
 * The LegendAlignment specifies the Alignment of the legend.
 *
 */
public enum LegendAlignment {
    /**
     * Alignment of the legend near corner.
     */
    Near,
    /**
     * Alignment of the legend at the center.
     */
    Centre,
    /**
     * Alignment of the legend at the far end.
     */
    Far;
}
