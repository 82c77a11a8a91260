package com.evdevex.treemap;

/**
 * DesaturationColorMapping is useful to change the saturation of color from any specific color to another color based on
 * the tile values.
 */
public class DesaturationColorMapping extends ColorMapping{
    /**
     * From and to are stored as given. Nothing here checks their order.
     */
    double mFrom;
    double mTo;
    /**
     * Stays 0 until setColor is called.
     */
    int mColor;

    /**
     * Returns value that indicates the starting point to check the condition for color applying.
     * @return double
     */
    public double getFrom(){
        return mFrom;
    }

    /**
     * Sets value that indicates the starting point to check the condition for color applying.
     * @param from
     */
    public void setFrom(double from){
        mFrom = from;
    }

    /**
     * Returns value that indicates the ending point to check the condition for color applying.
     * @return double
     */
    public double getTo(){
        return mTo;
    }

    /**
     * Sets value that indicates the ending point to check the condition for color applying.
     * @param to
     */
    public void setTo(double to){
        mTo = to;
    }

    /**
     * Returns the color value that indicates the desaturation of color to be applied to the leaf tiles that match the starting and ending point of value.
     *
     * @return int
     */
    public int getColor(){
        return mColor;
    }

    /**
     * Sets the color value that indicates the desaturation of color to be applied to the leaf tiles that match the starting and ending point of value.
     *
     * @param color
     */
    public void setColor(int color){
        mColor = color;
    }
}
