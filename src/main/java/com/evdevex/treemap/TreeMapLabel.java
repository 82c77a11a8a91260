/*
 * Plain holder for a label's text, position and size.
 */
package com.evdevex.treemap;

class TreeMapLabel
{
     String LabelString;
     double LeftPosition;
     double TopPosition;
     double Height;
     double Width;
}
