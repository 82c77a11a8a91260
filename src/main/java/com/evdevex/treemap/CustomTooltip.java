/*
 * Draws a white rounded-box tooltip with a small triangular tail and a text label near a point,
 * choosing a placement by comparing the point and the measured label width with viewWidth and
 * viewHeight. Those two fields must be set before DrawTooltip runs, since the placement tests read
 * them. The method changes x and y of the PointF it receives, so the caller's object ends up
 * holding the shifted anchor. Conditions are tried in order and the first match wins; when none
 * holds, nothing is drawn.
 */
package com.evdevex.treemap;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/** @exclude */
class CustomTooltip {

    /**
     * View bounds used for placement.
     */
    float viewWidth, viewHeight;

    void DrawTooltip(Canvas canv, PointF point, String label) {

        // Raises the anchor 35 px before any placement test, so every check below sees the shifted
        // y.
        point.y=point.y -35;

        Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint recPaint = new Paint();
        Paint tailPaint = new Paint();
        float outer_radius = 10;
        float inner_radius = 10;
        // Each rounded box spans from outer_radius above the anchor to height minus outer_radius
        // below it, so with these values it is 55 px tall.
        float height = 55;

        recPaint.setColor(Color.WHITE);
        tailPaint.setColor(Color.WHITE);

        Path polyPath = new Path(), recPath = new Path();
        labelTextPaint.setTextSize(15.0f);
        // The text is measured at the size it is drawn in, and 10 px of padding is added.
        float promptWidth = labelTextPaint.measureText(label) + 10;
        // Right-extending box above a downward tail, chosen when the label plus 20 px fits to the
        // right and the raised point lies more than 10 px below the top (point.y + 45 > 55).
        if(viewWidth >(point.x + 20 + promptWidth) && (point.y + 45) > height)
        {
            // After narrowing, the box is promptWidth + 40 wide, 10 per rounded corner plus an
            // edge of promptWidth + 20; an 80 px label gives promptWidth 90, then 70, so a 110 px
            // box.
            promptWidth=promptWidth-20;
        point.x = point.x - 10;
        recPath.moveTo(point.x, point.y);
            recPath.rQuadTo(0, -outer_radius, inner_radius, -outer_radius);
            recPath.rLineTo(promptWidth + inner_radius * 2, 0);
            recPath.rQuadTo(inner_radius, 0, inner_radius, outer_radius);
            recPath.rLineTo(0, height - outer_radius * 2);
            recPath.rQuadTo(0, outer_radius, -inner_radius, outer_radius);
            recPath.rLineTo(-(promptWidth + inner_radius * 2), 0);
            recPath.rQuadTo(-inner_radius, 0, -inner_radius, -outer_radius);
            recPath.rLineTo(0, -(height - outer_radius * 2));
            // The tail hangs from the box's bottom edge at point.y + 45, 15 px deep and 12 px wide
            // at its base.
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius ));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius ) + 15);
            polyPath.lineTo(point.x + 22, point.y + (height - outer_radius ));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius));

        canv.drawPath(recPath, recPaint);
        canv.drawPath(polyPath, tailPaint);
        polyPath.close();
        recPath.close();
        // The baseline is half the box height below the anchor, 10 px in from the box's left edge.
        canv.drawText("" + label, point.x + 10, point.y + height / 2, labelTextPaint);
        }
        else if(viewWidth < (point.x + 60 + promptWidth) && point.y > height)
        {
            point.y = point.y - 10;
            promptWidth = promptWidth + 15;
            recPath.moveTo(point.x, point.y);
            // This outline runs leftwards from the anchor, so the whole box is promptWidth wide
            // and the label starts 5 px inside its left edge.
            recPath.rQuadTo(0, -outer_radius, -inner_radius, -outer_radius);
            recPath.rLineTo(-(promptWidth - inner_radius * 2), 0);
            recPath.rQuadTo(-inner_radius, 0, -inner_radius, outer_radius);
            recPath.rLineTo(0, height - outer_radius * 2);
            recPath.rQuadTo(0, outer_radius, inner_radius, outer_radius);
            recPath.rLineTo(promptWidth - inner_radius * 2, 0);
            recPath.rQuadTo(inner_radius, 0, inner_radius, -outer_radius);
            recPath.rLineTo(0, -(height - outer_radius * 2));
            polyPath.lineTo(point.x - 10, point.y + (height - outer_radius));
            polyPath.lineTo(point.x - 10, point.y + (height - outer_radius) + 15);
            polyPath.lineTo(point.x - 22, point.y + (height - outer_radius));
            polyPath.lineTo(point.x - 10, point.y + (height - outer_radius));
            canv.drawPath(recPath, recPaint);
            canv.drawPath(polyPath, tailPaint);
            polyPath.close();
            recPath.close();
            // Draw the text
            canv.drawText("" + label, point.x - (promptWidth) + 5, point.y + height / 2, labelTextPaint);
        }
        else if(viewWidth<(point.x+promptWidth)&& viewHeight<(point.y+height))
        {
            point.x = point.x -40;
            point.y = point.y -10;

            promptWidth=promptWidth+10;
            recPath.moveTo(point.x, point.y);
            recPath.rQuadTo(0, -outer_radius, -inner_radius, -outer_radius);
            recPath.rLineTo(-(promptWidth - inner_radius * 2), 0);
            recPath.rQuadTo(-inner_radius, 0, -inner_radius, outer_radius);
            recPath.rLineTo(0, height - outer_radius * 2);
            recPath.rQuadTo(0, outer_radius, inner_radius, outer_radius);
            recPath.rLineTo(promptWidth - inner_radius * 2, 0);
            recPath.rQuadTo(inner_radius, 0, inner_radius, -outer_radius);
            recPath.rLineTo(0, -(height - outer_radius * 2));

            polyPath.lineTo(point.x - 10, point.y + (height - outer_radius));
            polyPath.lineTo(point.x - 10, point.y + (height - outer_radius)   + 15);
            polyPath.lineTo(point.x - 22, point.y + (height - outer_radius) );
            polyPath.lineTo(point.x - 10, point.y + (height - outer_radius));

            canv.drawPath(recPath, recPaint);
            canv.drawPath(polyPath, tailPaint);
            polyPath.close();
            recPath.close();
            canv.drawText("" + label, point.x - (promptWidth) + 5, point.y + height / 2, labelTextPaint);
        }
        else if(viewWidth >(point.x+20 + promptWidth) && point.y > height)
        {
            promptWidth=promptWidth-5;
            point.y=point.y+70;
            recPath.moveTo(point.x, point.y);
            recPath.rQuadTo(0, -outer_radius, inner_radius, -outer_radius);
            recPath.rLineTo(promptWidth + inner_radius * 2, 0);
            recPath.rQuadTo(inner_radius, 0, inner_radius, outer_radius);
            recPath.rLineTo(0, height - outer_radius * 2);
            recPath.rQuadTo(0, outer_radius, -inner_radius, outer_radius);
            recPath.rLineTo(-(promptWidth + inner_radius * 2), 0);
            recPath.rQuadTo(-inner_radius, 0, -inner_radius,- outer_radius);
            recPath.rLineTo(0, -(height - outer_radius * 2));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius   ));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius   ) +15);
            polyPath.lineTo(point.x + 22, point.y + (height - outer_radius ));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius ));

            canv.drawPath(recPath, recPaint);
            canv.drawPath(polyPath, tailPaint);
            polyPath.close();
            recPath.close();
            canv.drawText("" + label, point.x + 10, point.y + height / 2, labelTextPaint);
        }
        else if(viewWidth <(point.x+20 + promptWidth) && point.y < height)
        {
            point.y=point.y+93;
            point.x=point.x-165;

            promptWidth=promptWidth-5;
            recPath.moveTo(point.x, point.y);
            recPath.rQuadTo(0, -outer_radius, inner_radius, -outer_radius);
            recPath.rLineTo( promptWidth + inner_radius * 2, 0);
            recPath.rQuadTo(inner_radius, 0, inner_radius, outer_radius);
            recPath.rLineTo(0, height - outer_radius * 2);
            recPath.rQuadTo(0, outer_radius, -inner_radius, outer_radius);
            recPath.rLineTo(-( promptWidth + inner_radius * 2), 0);
            recPath.rQuadTo(-inner_radius, 0, -inner_radius, -outer_radius);
            recPath.rLineTo(0, -(height - outer_radius * 2));

            // This tail sits on the box's top edge and points up, reaching 25 px (outer_radius ×
            // 2.5) above the anchor, 15 px past the box's top.
            polyPath.lineTo(point.x + promptWidth + 10, point.y);
            polyPath.lineTo(point.x + promptWidth + 10, point.y-outer_radius*2.5f);
            polyPath.lineTo(point.x + promptWidth + 22, point.y);
            polyPath.lineTo(point.x + promptWidth + 10, point.y);
            canv.drawPath(recPath, recPaint);
            canv.drawPath(polyPath, tailPaint);
            polyPath.close();
            recPath.close();
            canv.drawText("" + label, point.x + 10, point.y + height / 2, labelTextPaint);
        }
        else if(point.y < height && point.x + 60 + promptWidth < viewWidth)
        {
            height=height-5;
            promptWidth=promptWidth-20;
            point.y=point.y+90;
            point.x=point.x+45;
            recPath.moveTo(point.x, point.y);
            recPath.rQuadTo(0, -outer_radius, inner_radius, -outer_radius);
            recPath.rLineTo(promptWidth + inner_radius * 2, 0);
            recPath.rQuadTo(inner_radius, 0, inner_radius, outer_radius);
            recPath.rLineTo(0, height - outer_radius * 2);
            recPath.rQuadTo(0, outer_radius, -inner_radius, outer_radius);
            recPath.rLineTo(-(promptWidth + inner_radius * 2), 0);
            recPath.rQuadTo(-inner_radius, 0, -inner_radius, -outer_radius);
            recPath.rLineTo(0, -(height - outer_radius * 2));

            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius  ));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius  ) + 15);
            polyPath.lineTo(point.x + 22, point.y + (height - outer_radius  ));
            polyPath.lineTo(point.x + 10, point.y + (height - outer_radius  ));

            canv.drawPath(recPath, recPaint);
            canv.drawPath(polyPath, tailPaint);
            polyPath.close();
            recPath.close();
            canv.drawText("" + label, point.x + 10, point.y + height / 2, labelTextPaint);
        }
    }
}
