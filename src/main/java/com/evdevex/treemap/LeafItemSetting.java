package com.evdevex.treemap;

/**
 * LeafItemSettings is used to customize the tree map tiles.
 */
public class LeafItemSetting {

    /**
     * Null until setLabelPath is called.
     */
    String mLabelPath;

    public String getLabelPath()
    {
        return mLabelPath;
    }

    public void setLabelPath(String labelPath)
    {
        mLabelPath = labelPath;
    }
    /**
     * Each instance starts with its own Style. setLabelStyle keeps the passed reference, so later
     * changes to that object show here.
     */
    Style mLabelStyle = new Style();
    /**
     * Returns the label style. This property allows to customize the label appearance.
     *
     * @return Style
     */
    public  Style getLabelStyle(){
        return mLabelStyle;
    }

    /**
     * Sets the label style. This property allows to customize the label appearance.
     *
     * @param labelStyle
     */
    public void setLabelStyle(Style labelStyle){
        mLabelStyle = labelStyle;
    }

    /**
     * Gap defaults to 1. ShowLabels defaults to false and the stroke color to 0.
     */
    double mGap = 1;
    boolean mShowLabels;
    int mStrokeColor;

    /**
     * Returns value that indicates gap between the adjacent tile items.
     *
     * @return double
     */
    public double getGap(){
        return mGap;
    }

    /**
     * Sets value that indicates gap between the adjacent tile items.
     *
     * @param Gap
     */
    public void setGap(double Gap) {
        // Stored unchecked, including zero or negative values.
        mGap = Gap;
    }

    /**
     * Returns Boolean value that indicates whether the label of the LeafItems is visible or not.
     *
     * @return boolean
     */
    public boolean getShowLabels()
    {
        return mShowLabels;
    }

    /**
     * Sets Boolean value that indicates whether the label of the LeafItems is visible or not.
     *
     * @param showLabels
     */
    public void setShowLabels(boolean showLabels)
    {
        mShowLabels = showLabels;
    }

    /**
     * Returns the color of the stroke of LeafItems.
     *
     * @return int
     */
    public int getStrokeColor()
    {
        return mStrokeColor;
    }

    /**
     * Sets the color of the stroke of LeafItems.
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor)
    {
        mStrokeColor = strokeColor;
    }
    /**
     * Zero until set.
     */
    double mStrokeWidth = 0.0;

    /**
     * Returns width of stroke of LeafItems.
     *
     * @return double
     */
    public double getStrokeWidth()
    {
        return mStrokeWidth;
    }

    /**
     * Sets width of stroke of LeafItems.
     *
     * @param strokeWidth
     */
    public void setStrokeWidth(double strokeWidth)
    {
        mStrokeWidth = strokeWidth;
    }
}
