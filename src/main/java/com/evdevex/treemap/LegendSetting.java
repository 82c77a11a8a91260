package com.evdevex.treemap;

import com.evdevex.treemap.enums.LegendIcon;
import com.evdevex.treemap.enums.LegendPosition;

/**
 * The LegendSetting is used to customize the legend.
 */
public class LegendSetting
{
    /**
     * Only setShowLegend uses parent. If parent is null, that setter just stores the flag.
     */
    SfTreeMap parent;
    /**
     * Icon size defaults to 15 by 15. mLegendSize is null until set.
     */
    Size mIconSize = new Size(15.0,15.0);
    public Size getIconSize()
    {
        return mIconSize;
    }
    public void setIconSize(Size iconSize)
    {
        mIconSize = iconSize;
    }
    /**
     * The renderer draws only Rectangle and Ellipse icons.
     */
    LegendIcon mLegendIcon = LegendIcon.Rectangle;
    Size mLegendSize;
    public LegendIcon getLegendIcon()
    {
        return mLegendIcon;
    }
    public void setLegendIcon(LegendIcon legendIcon)
    {
        mLegendIcon = legendIcon;
    }
    public Size getLegendSize()
    {
        return mLegendSize;
    }
    public void setLegendSize(Size legendSize)
    {
        mLegendSize = legendSize;
    }
    /**
     * Starts with its own Style. The setter keeps the passed reference.
     */
    Style mLabelStyle = new Style();
    /**
     * Returns the label style. This property allows you to customize the label appearance.
     *
     * @return Style
     */
    public Style getLabelStyle()
    {
        return mLabelStyle;
    }

    /**
     * Sets the label style. This property allows you to customize the label appearance.
     *
     * @param labelStyle
     */
    public  void setLabelStyle(Style labelStyle)
    {
        mLabelStyle = labelStyle;
    }

    boolean mShowLegend;

    /**
     * Returns a Boolean value that indicates whether the legend should be visible or not.
     *
     * @return boolean
     */
    public boolean getShowLegend()
    {
        return mShowLegend;
    }

    /**
     * Sets the value that indicates whether the legend should be visible or not.
     *
     * @param showLegend
     */
    public  void setShowLegend(boolean showLegend)
    {
        mShowLegend = showLegend;
        // Only this setter notifies the parent. The other setters store the value without
        // triggering a refresh.
        if(parent!=null)
            parent.Refresh();
    }

    /**
     * Defaults are position Top and alignment Near.
     */
    LegendPosition mLegendPosition = LegendPosition.Top;
    /**
     * Returns legend position.
     *
     * @return LegendPosition
     */
    public LegendPosition getLegendPosition()
    {
        return mLegendPosition;
    }

    /**
     * Sets legend position.
     *
     * @param legendPosition
     */
    public void setLegendPosition(LegendPosition legendPosition)
    {
        mLegendPosition = legendPosition;
    }
    LegendAlignment mLegendAlignment = LegendAlignment.Near;
    /**
     * Returns alignment of the legend.
     *
     * @return LegendAlignment
     */
    public LegendAlignment getLegendAlignment()
    {
        return mLegendAlignment;
    }

    /**
     * Sets alignment of the legend.
     *
     * @param legendAlignment
     */
    public void setLegendAlignment(LegendAlignment legendAlignment)
    {
        mLegendAlignment = legendAlignment;
    }
    int mLegendBackground;
    public int getLegendBackground()
    {
        return mLegendBackground;
    }
    public void setLegendBackground(int legendBackground)
    {
        mLegendBackground = legendBackground;
    }
}
