/*
 * Holds the layout and content of one legend entry as plain fields that renderers read directly.
 */
package com.evdevex.treemap;

/** @exclude */
class Legend
{
    double LeftPosition;
    double TopPosition;
    double Height;
    double Width;
    double LegendXPosition;
    double LegendYPosition;
    String LegendText;
    int Color;
    int Background;
    float TextWidth;
}
