package com.evdevex.treemap;

/**
 * Range is useful to color the tiles whose values fall within a range.
 */
public class Range extends ColorMapping
{
    /**
     * Null until setLegendLabel is called.
     */
    String mLegendLabel;
    public String getLegendLabel()
    {
        return mLegendLabel;
    }
    public void setLegendLabel(String legendLabel)
    {
        mLegendLabel = legendLabel;
    }
    /**
     * From and to are stored as given, without any order check.
     */
    double mFrom;
    double mTo;
    /**
     * Stays 0 until setColor is called.
     */
    int mColor;

    /**
     * Returns value that indicates the starting point of the range.
     *
     * @return double
     */
    public double getFrom()
    {
        return mFrom;
    }

    /**
     * Sets value that indicates the starting point of the range.
     *
     * @param from
     */
    public void setFrom(double from)
    {
        mFrom = from;
    }

    /**
     * Returns value that indicates the ending point of the range.
     *
     * @return double
     */
    public double getTo()
    {
        return mTo;
    }

    /**
     * Sets value that indicates the ending point of the range.
     *
     * @param to
     */
    public void setTo(double to)
    {
        mTo = to;
    }

    /**
     * Returns the color to apply to the leaf tiles that match the range specified by from and to.
     *
     * @return int
     */
    public int getColor()
    {
        return mColor;
    }

    /**
     * Sets the color to apply to the leaf tiles that match the range specified by from and to.
     *
     * @param color
     */
    public void setColor(int color)
    {
        mColor = color;
    }
}
