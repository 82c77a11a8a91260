/*
 * Draws the text of each tile label in parent.Labels, taking size, color and margins from the leaf
 * item label style; nothing is drawn while parent is null.
 */
package com.evdevex.treemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Renders the label for the tree map tile item.
 */
class LabelRenderer extends View {
    Paint paint = new Paint();
    SfTreeMap parent;

    public LabelRenderer(Context context) {
        super(context);
    }

    public LabelRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (parent != null) {
            paint.setAntiAlias(true);
            Style labelStyle = parent.getLeafItemSettings().getLabelStyle();
            for (int j = 0; j < parent.Labels.size(); j++) {
                TreeMapLabel slabel = parent.Labels.get(j);
                paint.setTextSize(SfTreeMap.DENSITY * (float) labelStyle.getTextSize());
                Rect bounds = new Rect();
                paint.getTextBounds(slabel.LabelString, 0, slabel.LabelString.length(), bounds);
                paint.setColor(labelStyle.getTextColor());
                // A label is drawn only if its width plus 10 px is less than the tile width and
                // the tile is taller than 20 px.
                if (paint.measureText(slabel.LabelString) + 10 < slabel.Width
                        && slabel.Height + 5 > 25) {
                    // Adding the measured text height to the top margin lowers the baseline so the
                    // text body starts below the margin instead of rising above it.
                    canvas.drawText(slabel.LabelString, (float) slabel.LeftPosition + (float) labelStyle.getMargin().Left,
                            (float) slabel.TopPosition + (float) labelStyle.getMargin().Top + (float) bounds.height(), paint);
                }
            }
        }
    }
}
