/*
 * Paints the header tiles and legend entries of the SfTreeMap held in parent, reading positions
 * and styles the tree map has already placed in its Headers and Legends lists. Nothing is drawn
 * while parent is null. One Paint is reused for every shape and text run, so each step resets the
 * style, color and stroke width it needs before it draws.
 */
package com.evdevex.treemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevex.treemap.enums.LegendIcon;

/**
 * Renders the background tile of the tree map.
 */
class BackgroundTilesRenderer extends View {
    Paint paint = new Paint();
    SfTreeMap parent;

    public BackgroundTilesRenderer(Context context) {
        super(context);
    }

    public BackgroundTilesRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundTilesRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (parent != null) {
            float density = SfTreeMap.DENSITY;
            paint.setAntiAlias(true);
            for (TreeMapHeader item : parent.Headers) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(item.BackgroundColor);
                float width = (float) item.BorderWidth;
                // The rectangle is shifted right and down by the border width at both corners, so
                // its size stays ItemWidth by ItemHeight; for LeftPosition 0, BorderWidth 2 and
                // ItemWidth 100 it spans x 2 to 102.
                RectF item_rec = new RectF((float) item.LeftPosition + width, (float) item.TopPosition + width,
                        (float) item.ItemWidth + (float) item.LeftPosition + width, (float) item.TopPosition + width + (float) item.ItemHeight);
                canvas.drawRect(item_rec, paint);

                if (item.BorderWidth > 0) {
                    // The border is stroked over the same rectangle, centred on its edges, after
                    // the fill so the fill cannot cover it.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth((float) item.BorderWidth);
                    paint.setColor(item.BorderColor);
                    canvas.drawRect(item_rec, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                double headerHeight = item.levelHeaderHeight * SfTreeMap.DENSITY;
                paint.setTextSize(density * (float) item.HeaderStyle.getTextSize());
                Rect bounds = new Rect();
                paint.getTextBounds(item.getHeader(), 0, item.getHeader().length(), bounds);
                // Baseline offset from the tile top: half the header height, minus half the text
                // height (integer division on bounds.height()), plus the full text height; a 30 px
                // header and 11 px text give 15 - 5 + 11 = 21.
                double avg = ((headerHeight) / 2.0) - (bounds.height() / 2) + (bounds.height());
                paint.setColor(item.HeaderStyle.getTextColor());
                paint.setStrokeWidth(1);
                // The header is drawn only when its width plus 10 px is less than ItemWidth and
                // ItemHeight exceeds 20; otherwise the tile shows no title.
                if (paint.measureText(item.getHeader()) + 10 <item.ItemWidth
                        && item.ItemHeight + 5 > 25) {
                    canvas.drawText(item.getHeader(),  (float)item.LeftPosition + (float)item.HeaderStyle.getMargin().Left, (float)item.TopPosition + (float)avg, paint);
                }
            }
            if (parent.getLegendSettings() != null) {
                Style labelStyle = parent.getLegendSettings().getLabelStyle();
                for (Legend item : parent.Legends) {
                    paint.setStyle(Paint.Style.FILL);
                    double diameter;
                    // Half of the larger side, used both as the circle radius and as the label's
                    // vertical offset; Width 15 and Height 10 give 7.5.
                    if (item.Width > item.Height) {
                        diameter = item.Width / 2;
                    } else {
                        diameter = item.Height / 2;
                    }
                    RectF legend_rec = new RectF((float) item.LegendXPosition, (float) item.LegendYPosition, (float) item.LegendXPosition + (float) item.Width, (float) item.LegendYPosition + (float) item.Height);
                    paint.setColor(item.Color);
                    // Only Rectangle and Ellipse draw an icon, and the circle centre sits at a
                    // fixed 15, 20 offset from the legend position whatever the entry's size.
                    if (parent.getLegendSettings().getLegendIcon() == LegendIcon.Rectangle)
                        canvas.drawRect(legend_rec, paint);
                    if (parent.getLegendSettings().getLegendIcon() == LegendIcon.Ellipse)
                        canvas.drawCircle((float) item.LegendXPosition + 15.0f,(float) item.LegendYPosition + 20.0f, (float) diameter, paint);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(labelStyle.getTextColor());
                    paint.setTextSize(density * (float) labelStyle.getTextSize());
                    paint.setStrokeWidth(1);
                    // The label starts 10 px right of the icon box, with its baseline diameter
                    // plus 5 density-scaled px below the legend top.
                    canvas.drawText(item.LegendText, (float) (item.LegendXPosition + item.Width + 10.0), (float) item.LegendYPosition + (float) diameter + (5.0f * density), paint);
                }
            }
        }
    }
}
