/*
 * Text and box appearance that TreeMapLevel uses as its header style, with defaults of white 18.0
 * text, a transparent background, a Helvetica normal typeface and Margin(10.0, 5.0).
 */
package com.evdevex.treemap;

import android.graphics.Color;
import android.graphics.Typeface;

public class Style
{
	// Text Color
	int mTextColor=Color.WHITE;

	public int getTextColor()
	{
		return mTextColor;
	}

	public void setTextColor(int textColor)
	{
		mTextColor = textColor;
	}

	// Text Size
	double mTextSize = 18.0;
	public double getTextSize()
	{
		return mTextSize;
	}
	public void setTextSize(double value)
	{
		mTextSize = value;
	}
	// background Color
	int mBackgroundColor=Color.TRANSPARENT;

	public int getBackgroundColor()
	{
		return mBackgroundColor;
	}

	public void setBackgroundColor(int value)
	{
		mBackgroundColor = value;
	}
	Typeface textStyle=Typeface.create("Helvetica",Typeface.NORMAL);
	public Typeface getTextStyle()
	{
		return textStyle;
	}
	public void setTextStyle(Typeface value)
	{
		this.textStyle=value;
	}
	/**
	 * The setters keep the object they are given, so later changes to a passed Margin or Typeface
	 * show up here.
	 */
	Margin mMargin = new Margin(10.0, 5.0);

	public Margin getMargin()
	{
		return mMargin;
	}

	public void setMargin(Margin value)
	{
		mMargin = value; 
	}
	
}
