/*
 * Mutable width and height pair, with an X and Y position that only the four-argument constructor
 * sets.
 */
package com.evdevex.treemap;

public class Size
{
	double mWidth,mHeight;
	
	public double getWidth()
	{
		return mWidth;
	}
	public void setWidth(double value)
	{
		mWidth = value;
	}
	public double getHeight()
	{
		return mHeight;
	}
	public void setHeight(double value)
	{
		mHeight = value;
	}
	/**
	 * Shared instance whose width and height are NaN.
	 */
	public static final Size EMPTY =new Size(Double.NaN,Double.NaN);
	double X,Y;
	public Size(double width, double height)
	{
		mHeight = height;
		mWidth = width;
	}
	public Size(double x,double y,double width, double height)
	{
		mWidth = width;
		mHeight = height;
		X = x;
		Y = y;
	}
	
	public Size()
	{	
			mHeight = 0;
			mWidth = 0;
	}
}
