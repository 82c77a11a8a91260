/*
 * Draws the leaf items of the parent SfTreeMap as filled, optionally stroked rectangles or as
 * adapter-supplied views, and turns touches into selection and tooltip state. onDraw must run
 * before touches do anything: it recomputes each item's frame and the hit-test list rectang, which
 * onTouchEvent scans on ACTION_DOWN. Touch handling updates the parent's selected items, stores
 * the touched item and point, then invalidates so the next onDraw paints highlights, reports the
 * selection and shows the tooltip. State passed between the two methods lives in selectedItem,
 * selectedPointX and selectedPointY, isSelected and isTooltipShown.
 */
package com.evdevex.treemap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evdevex.treemap.enums.SelectionMode;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
class TreeMapItemRenderer extends FrameLayout {
    Paint paint = new Paint();
    /**
     * Frames of the items drawn as rectangles on the last onDraw; items shown by a custom view are
     * left out, so touches on them select nothing.
     */
    ArrayList<RectF> rectang = new ArrayList<RectF>();
    /**
     * Must be set before the first draw or touch, since both methods dereference it without a
     * check.
     */
    SfTreeMap parent;
    boolean isSelected;
    int selectedPointX, selectedPointY;
    TreeMapItem selectedItem;
    boolean isTooltipShown = false;
    CustomTooltip customTooltip = new CustomTooltip();

    public TreeMapItemRenderer(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; clearing this flag makes the view paint its
        // rectangles.
        setWillNotDraw(false);
    }

    public TreeMapItemRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TreeMapItemRenderer(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @SuppressWarnings("unused")
    public boolean onTouchEvent(MotionEvent event) {
        int xPos = (int) event.getX();
        int yPos = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each press, so onDraw reports a selection only for a press that just
                // added an item.
                isSelected = false;
                for (RectF rec : rectang) {
                    if (rec.contains(xPos, yPos)) {
                        selectedPointX = xPos;
                        // The tooltip anchor sits 60 pixels above the finger.
                        selectedPointY = yPos - 60;
                        // The item is the one whose frame the last draw stored as this rectangle.
                        for (TreeMapItem item : parent.RootTreeMapItems)
                            if (item.mFrame == rec)
                                selectedItem = item;
                        isTooltipShown = true;
                        // Toggle: an item not yet highlighted is added to the selection, and one
                        // already highlighted is removed. In Single mode the earlier selection and
                        // highlights are cleared first.
                        if (!parent.highlightedItems.contains(selectedItem)) {
                            if (parent.getSelectionMode() == SelectionMode.Single) {
                                parent.highlightedItems.clear();
                                parent.getSelectedItems().clear();
                            }
                            // With a non-empty items list the TreeMapItem itself is stored;
                            // otherwise each data object grouped under the item is stored.
                            if (parent.getItems().size() != 0)
                                parent.getSelectedItems().add(selectedItem);

                            else
                                for (Object item : selectedItem.Data) {
                                    parent.getSelectedItems().add(item);
                                }

                            isSelected = true;

                        } else {
                            if (parent.getItems().size() != 0)
                                parent.getSelectedItems().remove(selectedItem);

                            else
                                for (Object item : selectedItem.Data) {
                                    parent.getSelectedItems().remove(item);
                                }

                        }
                        invalidate();
                    }
                }
                // Runs on every press, even when no rectangle was hit, and passes the first data
                // object of each highlighted item.
                parent.setSelectedTreeItems(getSelectedItems());
                break;

            case MotionEvent.ACTION_UP:
                isTooltipShown = false;
                invalidate();
                break;
        }
        // Consuming every event keeps ACTION_UP coming to this view, and that event hides the
        // tooltip.
        return true;
    }

    /**
     * Gets the selected items.
     *
     */
    private ArrayList getSelectedItems() {
        // Only the first element of each item's Data is taken; items with null Data are skipped.
        ArrayList<Object> selectedData = new ArrayList<Object>();
        for (TreeMapItem item : parent.highlightedItems) {
            if (item.Data != null)
                selectedData.add(item.Data.iterator().next());
        }

        return selectedData;
    }

    /**
     * The method draw the shape for the flat leaf contents.
     *
     */
    public void onDraw(Canvas canvas) {


        float strokeWidth = (float) parent.getLeafItemSettings().getStrokeWidth();

        // Rebuilt on every draw so that hit-testing matches the latest layout.
        rectang = new ArrayList<RectF>();
        RectF rec;

        for (TreeMapItem item : parent.RootTreeMapItems) {
            // The frame is moved in by the stroke width on the left and top, and its far edges are
            // pulled in by twice that width. Example: left 10, width 100, stroke 2 gives left 12
            // and right 10 + 100 - 4 = 106.
            rec = new RectF(
                    (float) item.LeftPosition + strokeWidth,
                    (float) item.TopPosition + strokeWidth,
                    (float) item.ItemWidth - (2 * strokeWidth) + (float) item.LeftPosition,
                    (float) item.TopPosition - (2 * strokeWidth)
                            + (float) item.ItemHeight);

            // Load the template item on all the childs:
            item.mFrame = rec;
            if (parent.getAdapter() != null) {
                // The adapter is asked once per item; the view is cached on the item and added as
                // a child, so later draws only reposition and resize it.
                if (item.customView == null) {

                    item.customView = this.parent.getAdapter()
                            .getTreeMapItemView(item);
                    if (item.customView != null)
                        this.addView(item.customView);
                }
                if (item.customView != null) {
                    item.customView.setX((float) item.LeftPosition);
                    item.customView.setY((float) item.TopPosition);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            (int) item.ItemWidth, (int) item.ItemHeight);
                    item.customView.setLayoutParams(layoutParams);
                }
            }

            // Only items without a custom view are painted here and made hit-testable.
            if (item.customView == null) {

                rectang.add(rec);
                paint.setStyle(Paint.Style.FILL);
                // setColor also sets the paint's alpha from the color, so the opacity alpha has to
                // be applied after it for each item.
                paint.setColor(item.Color);
                // Opacity is read as a fraction: the default 255 keeps the color's own alpha,
                // while 0.5 gives alpha 127.
                if ((int) item.Opacity != 255)
                    paint.setAlpha((int) (item.Opacity * 255));

                canvas.drawRect((float) item.LeftPosition,
                        (float) item.TopPosition, (float) item.ItemWidth
                                + (float) item.LeftPosition,
                        (float) item.TopPosition + (float) item.ItemHeight,
                        paint);


                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(
                        parent.getLeafItemSettings().getStrokeColor());
                paint.setStrokeWidth(
                        (float) parent.getLeafItemSettings().getStrokeWidth());
                // The border uses the full item rectangle, not the inset frame, and is skipped
                // when the stroke width is zero or negative.
                if (parent.getLeafItemSettings().getStrokeWidth() > 0) {
                    canvas.drawRect(
                            (float) item.LeftPosition,
                            (float) item.TopPosition,
                            (float) item.ItemWidth
                                    + (float) item.LeftPosition,
                            (float) item.TopPosition + (float) item.ItemHeight,
                            paint);

                }
            }


        }


        // Highlights are drawn after every item so they sit on top of fills and borders.
        if (parent.getHighlightOnSelection()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(parent.getHighlightStrokeColor());
            paint.setStrokeWidth((float) parent.getHighlightStrokeWidth());
            for (int i = 0; i < parent.highlightedItems.size(); i++) {
                canvas.drawRect(
                        (float) parent.highlightedItems.get(i).LeftPosition,
                        (float) parent.highlightedItems.get(i).TopPosition,
                        (float) parent.highlightedItems.get(i).ItemWidth
                                + (float) parent.highlightedItems.get(i).LeftPosition,
                        (float) parent.highlightedItems.get(i).TopPosition
                                + (float) parent.highlightedItems.get(i).ItemHeight, paint);
            }

            // isSelected stays true until the next press, so each redraw in between reports the
            // same selection again.
            if (isSelected && selectedItem.Data != null)
                parent.TreeMapSelected(selectedItem.Data.iterator().next());
        }
        // The tooltip shows only while the finger is down and only for items with Data. A
        // registered tooltipDrawingListener takes over drawing; otherwise CustomTooltip is sized
        // to this view and draws the label.
        if (isTooltipShown && selectedItem != null) {
            if (parent.getShowTooltip() && selectedItem.getLabel() != null) {
                PointF point = new PointF(selectedPointX, selectedPointY);
                Object data;
                String label = selectedItem.getLabel();
                if (selectedItem.Data != null) {
                    data = selectedItem.Data.iterator().next();
                    if (parent.tooltipDrawingListener != null)
                        parent.TooltipDrawing(point, canvas, data);

                    else {
                        customTooltip.viewHeight = this.getHeight();
                        customTooltip.viewWidth = this.getWidth();
                        customTooltip.DrawTooltip(canvas, point, label);

                    }
                }
            }

        }
    }
}
