/*
 * Header item adding border, height, background and style fields.
 */
package com.evdevex.treemap;

class TreeMapHeader extends TreeMapItem
{
	double BorderWidth=0.0;
    double levelHeaderHeight;
    int BorderColor;
    int BackgroundColor;

    Style HeaderStyle;
}
