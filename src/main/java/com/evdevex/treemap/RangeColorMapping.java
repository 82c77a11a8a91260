/*
 * Color mapping by value ranges; TreeMapItem takes the first range holding an item's color weight.
 */
package com.evdevex.treemap;

import java.util.ArrayList;

/**
  * RangeColorMapping for the TreeMap.
  *
  *
  */
public class RangeColorMapping extends ColorMapping
{
	private  ArrayList<Range> mRanges=new ArrayList<Range>();
	public ArrayList<Range> getRanges()
	{
		return mRanges;
	}
	public void setRanges(ArrayList<Range> value)
	{
		mRanges = value;
	}
}
