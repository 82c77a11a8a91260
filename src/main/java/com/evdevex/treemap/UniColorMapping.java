/*
 * Color mapping that gives every leaf item the same single color.
 */
package com.evdevex.treemap;

/**
 * UniColorMapping for the TreeMap.
 *
 *
 */
public class UniColorMapping extends ColorMapping {
    // Color
    int mColor;

    public int getColor() {
        return mColor;
    }

    public void setColor(int value) {
        mColor = value;
    }
}
