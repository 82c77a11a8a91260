/*
 * Stores four margin values as public fields; each starts at 0 and is set by whichever constructor
 * is used.
 */
package com.evdevex.treemap;

/**
 * Contains the left, top, right and bottom values of a margin.
 */
public class Margin {
    public double Left=0;
    public double Top=0;
    public double Right=0;
    public double Bottom=0;

    public Margin(double margin)
    {
        Top = margin;
        Bottom = margin;
        Right = margin;
        Left = margin;
    }

    /**
     * Sets only Left and Top, leaving Right and Bottom at 0.
     */
    public Margin(double left, double top)
    {
        Left = left;
        Top = top;
    }

    public Margin(double left, double top, double right, double bottom)
    {
        Left = left;
        Top = top;
        Right = right;
        Bottom = bottom;
    }
}
