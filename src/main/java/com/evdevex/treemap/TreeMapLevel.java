/*
 * Settings shared by every treemap level: header visibility, style and height, and label path and
 * visibility. The package-private grouping fields hold the values that subclass setters copy in
 * under their own names.
 */
package com.evdevex.treemap;

public class TreeMapLevel {
    // ShowHeader
    boolean mShowHeader = false;

    public boolean getShowHeader() {
        return this.mShowHeader;
    }

    public void setShowHeader(boolean value) {
        this.mShowHeader = value;
        // A level not attached to a map only stores the flag; an attached one regroups and redraws
        // both the map and its tile layer. No other setter here triggers a redraw.
        if (parent != null) {
            parent.GroupLevels();
            parent.invalidate();
            parent.tileLayer.invalidate();
        }
    }

    // Header Style
    Style mHeaderStyle = new Style();

    public Style getHeaderStyle() {
        return mHeaderStyle;
    }

    public void setHeaderStyle(Style value) {
        mHeaderStyle = value;
    }

    // HeaderHeight
    double mHeaderHeight = 25;

    public double getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(double value) {
        mHeaderHeight = value;
    }

    SfTreeMap parent;
    // LabelPath
    String mLabelPath = null;

    public String getLabelPath() {
        return mLabelPath;
    }

    public void setLabelPath(String value) {
        mLabelPath = value;
    }

    boolean mShowLabels;

    public boolean getShowLabels() {
        return mShowLabels;
    }

    public void setShowLabels(boolean value) {
        mShowLabels = value;
    }

    String groupingPath;
    double groupsPadding, groupingGap;
    double groupingBorderThickness;
    int groupingBorderColor;
    int groupingBackground;
}
