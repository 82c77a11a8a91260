/*
 * Node of the treemap: it holds weight, color weight, header, label and child items, plus layout
 * fields that the renderer fills in and reads. Its leaf color comes from the parent SfTreeMap's
 * leaf color mapping, which GenerateColorMappings resolves.
 */
package com.evdevex.treemap;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

public class TreeMapItem 
{

    private double mColorWeight = 0.0;

    public double getColorWeight()
    {
        return mColorWeight;
    }
    
    /**
     * Sets the color weight.
     *
     */
    public void setColorWeight(double value)
    {
        mColorWeight = value;
    }
    
    private double mWeight = 0.0; 
    
    public double getWeight()
    {
        return mWeight;
    }

    public void setWeight(double value)
    {
        mWeight = value;
    }

    
    private ArrayList<TreeMapItem> mChildItems = new ArrayList<TreeMapItem>();    
    
    public ArrayList<TreeMapItem> getChildItems()
    {
        return mChildItems;
    }

    public void setChildItems(ArrayList<TreeMapItem> items)
    {
        mChildItems = items;
    }
    
    private String mHeader = "";
    
    public String getHeader()
    {
        return mHeader;
    }

    public void setHeader(String value)
    {
        mHeader = value;
    }
    
    private String mLabel = "";
    
    public String getLabel()
    {
        return mLabel;
    }

    public void setLabel(String value)
    {
        mLabel = value;
    }
    
    public RectF getBounds()
   	{
   		// Null until TreeMapItemRenderer.onDraw assigns the inset frame.
   		return mFrame;
   	}
    
    View customView;
    /**
     * Data objects grouped under this item; the renderer uses only the first element for selection
     * and tooltips.
     */
    Iterable Data;
    int Color;
    double Opacity=255;
    int BackgroundColor;
    double HeaderHeight,HeaderTopPosition;
    double AreaByWeight;
    double ItemWidth, ItemHeight,LeftPosition,TopPosition,BorderWidth;
    
    RectF mFrame;
    Object boundedObject;
  
    /**
     * Returns the color of the first range whose inclusive from and to bounds hold the color
     * weight, or 0 when none does. Example: weight 5 with ranges 0–5 and 5–10 gets the first
     * range's color.
     */
    int GetRangeBrushColor(ArrayList<Range> RangeBrushes)
    {
			for (int j = 0; j < RangeBrushes.size(); j++)
			{
				Range range = RangeBrushes.get(j);
				if (mColorWeight >= range.getFrom() && mColorWeight <= range.getTo())
				{
					return range.getColor();
				}
			}
			return 0;
    }
    
    
	int GenerateColorMappings(@SuppressWarnings("deprecation") SfTreeMap treemap)
	{
		
		// Exact class checks, so a subclass of either mapping, or any other mapping, yields 0.
		if(treemap.getLeafItemColorMapping().getClass()==RangeColorMapping.class)
		{
			return GetRangeBrushColor(((RangeColorMapping)treemap.getLeafItemColorMapping()).getRanges());
		}
		else if(treemap.getLeafItemColorMapping().getClass()==UniColorMapping.class)
		{
			return ((UniColorMapping)treemap.getLeafItemColorMapping()).getColor();
		}
		return 0;
	}
}
