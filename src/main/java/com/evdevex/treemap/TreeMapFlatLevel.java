/*
 * Flat-level settings: each setter stores its own value and mirrors it into the matching shared
 * grouping field of TreeMapLevel, and the group path becomes groupingPath.
 */
package com.evdevex.treemap;

public class TreeMapFlatLevel extends TreeMapLevel
{
	//GroupPath
	String mGroupPath=null;
		public String getGroupPath()
		{
			return mGroupPath;
		}
		public void setGroupPath(String value)
		{
			mGroupPath =value;
			groupingPath =value;
		}
	// GroupGap
		double mGroupGap=0.0;
	public double getGroupGap()
	{
		return mGroupGap;
	}
	public void setGroupGap(double value)
	{
		// Gap and padding are scaled by SfTreeMap.DENSITY before they are mirrored, while the
		// getter returns the unscaled value; for example, 4 at density 2 stores 8.
		groupingGap =value * SfTreeMap.DENSITY;
		mGroupGap=value;
	}
	double mGroupStrokeWidth = 0.0;
	int mGroupStrokeColor,mGroupBackgroundColor;
	public double getGroupStrokeWidth()
	{
		return mGroupStrokeWidth;
	}

	public void setGroupStrokeWidth(double value )
	{
		mGroupStrokeWidth = value;
		// Stroke width and colors are mirrored unscaled.
		groupingBorderThickness =value;
	}
	public int getGroupStrokeColor()
	{
		return mGroupStrokeColor;
	}
	public void setGroupStrokeColor(int value)
	{
		mGroupStrokeColor = value;
		groupingBorderColor =value;
	}
	public int getGroupBackgroundColor()
	{
		return mGroupBackgroundColor;
	}
	public void setGroupBackgroundColor(int value)
	{
		mGroupBackgroundColor =value; 
		groupingBackground =value;
	}
	// GroupPadding
	double mGroupPadding=4.0;
	public double getGroupPadding()
	{
		return mGroupPadding;
	}
	public void setGroupPadding(double value)
	{
		groupsPadding =value * SfTreeMap.DENSITY;
		mGroupPadding =value; 
	}
	
	
}
