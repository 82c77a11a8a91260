package com.evdevex.treemap;

import android.view.View;

public class TreeMapAdapter  
{		
	
	/**  
	 * Gets the treemap item view.
	 *
	 */
	public View getTreeMapItemView(TreeMapItem  treemapItem)
	{
		return null;

	}      
}
