/*
 * Hierarchical-level settings: child path, header path, and child gap, stroke, background and
 * padding. Each child setter keeps its own value and copies it into the matching shared grouping
 * field of TreeMapLevel, and the child path becomes groupingPath.
 */
package com.evdevex.treemap;

public class TreeMapHierarchicalLevel extends TreeMapLevel
{
	//ChildPath
	String mChildPath=null;
		public String getChildPath()
		{
			return mChildPath;
		}
		public void setChildPath(String value)
		{
			mChildPath =value;
			groupingPath=value;
		}
	//HeaderPath	
		String mHeaderPath=null;
		public String getHeaderPath()
		{
			return mHeaderPath;
		}
		public void setHeaderPath(String value)
		{
			// Header path has no shared counterpart and is stored only here.
			mHeaderPath = value;
		}
	// ChildGap
		double mChildGap=0.0;
	public double getChildGap()
	{
		return mChildGap;
	}
	public void setChildGap(double value)
	{
		mChildGap =value;
		// Unlike the flat level, gap and padding are copied without density scaling, so the stored
		// grouping values equal the values passed in.
		groupingGap =value;
	}
	// ChildStrokeWidth
		double mChildStrokeWidth=0.0;
	public double getChildStrokeWidth()
	{
		return mChildStrokeWidth;
	}
	public void setChildStrokeWidth(double value)
	{
		mChildStrokeWidth =value;
		groupingBorderThickness =value;
	}
	// ChildStrokeColor
		int mChildStrokeColor,mChildBackgroundColor;
	public int getChildStrokeColor()
	{
		return mChildStrokeColor;
	}
	public void setChildStrokeColor(int value)
	{
		mChildStrokeColor =value;
		groupingBorderColor =value;
	}
	//ChildBackgroundColor
	public int getChildBackgroundColor()
	{
		return mChildBackgroundColor;
	}
	public void setChildBackgroundColor(int value)
	{
		mChildBackgroundColor =value;
		groupingBackground =value;
	}
	//mChildPadding
	double mChildPadding=4.0;
	public double getChildPadding()
	{
		return mChildPadding;
	}
	public void setChildPadding(double value)
	{
		mChildPadding=value;
		groupsPadding =value;
	}
}
