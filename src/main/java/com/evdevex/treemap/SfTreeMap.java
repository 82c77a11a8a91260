/*
 * Lays out weighted data as nested rectangles across three child renderer views, with an optional
 * colour-range legend, and keeps a set of highlighted items for selection. onSizeChanged records
 * the control size and calls Refresh. Refresh clears headers, labels and legends, sizes the legend
 * band, builds the legend entries, works out the area left for rectangles, and then calls
 * GroupLevels. GroupLevels takes either the explicit items list or the rows of a JSONArray or
 * Iterable source, read through GetPathValue. It then walks the levels depth by depth, writing
 * each item's rectangle into its fields through the squarified or slice-and-dice routines, and
 * adds header backgrounds and labels as it goes. Leaves are coloured last. Selection runs through
 * the observable mSelectedItems list, whose listener toggles entries of highlightedItems in
 * SelectItem and redraws the item layer.
 */
package com.evdevex.treemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evdevex.treemap.enums.LayoutType;
import com.evdevex.treemap.enums.LegendPosition;
import com.evdevex.treemap.enums.SelectionMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * SfTreeMap is a tree structured hierarchy data represented with the help of treemap.
 * </p>
 */
public class SfTreeMap extends FrameLayout {

	/**
	 * Stays null until setTooltipDrawingListener is called, and while it is null TooltipDrawing
	 * does nothing.
	 */
	TooltipDrawingListener tooltipDrawingListener;

	/**
	 * Sets the listener that draws the tooltip.
	 * 
	 * @param tooltipDrawingListener
	 * */

	public void setTooltipDrawingListener(TooltipDrawingListener tooltipDrawingListener) {
		this.tooltipDrawingListener = tooltipDrawingListener;
	}

	/**
	 * raise tooltip drawing
	 * 
	 * @param point
	 *            - represent the hovered treemap item position
	 * @param canvas
	 *            - used to draw the tool tip
	 * @param data
	 *            - represent the selected item
	 * */

	void TooltipDrawing(PointF point, Canvas canvas, Object data) {
		if (tooltipDrawingListener != null)
			tooltipDrawingListener.TooltipDrawing(point, canvas, data);
	}

	/**
	 * Set to true by groupTreeMapItems, and by GroupLevels once levels exist; nothing in this
	 * class sets it back to false.
	 */
	boolean isLoaded = false;

	/**
	 * Levels collection holds the collection of TreeMapLevel or
	 * TreeMapHierarchicalLevel type levels.
	 * 
	 * @return mLevels type of ArrayList<TreeMapLevel>.
	 * */

	public ArrayList<TreeMapLevel> getLevels() {
		// Returns the stored list itself, so a caller that edits it changes what the next Refresh
		// lays out.
		return mLevels;
	}

	/**
	 * Levels collection holds the collection of TreeMapLevel or
	 * TreeMapHierarchicalLevel type levels.
	 * 
	 * @param levels
	 *            - This level collection value
	 * */

	public void setLevels(ArrayList<TreeMapLevel> levels) {
		// Only stores the list; the layout follows on the next Refresh, which onSizeChanged,
		// setLayoutType and setLeafItemColorMapping run.
		mLevels = levels;
	}

	/**
	 * Empty means no grouping, and GroupLevels lays out the source rows directly. The class of the
	 * first entry picks flat or hierarchical grouping, and every later entry is cast to that same
	 * kind.
	 */
	ArrayList<TreeMapLevel> mLevels = new ArrayList<TreeMapLevel>();

	/**
	 * Items collection holds the collection of TreeMapItem type.
	 * 
	 * @return Items collection type of ArrayList<TreeMapItem>.
	 * */

	public ArrayList<TreeMapItem> getItems() {
		return mItems;
	}

	/**
	 * Items collection holds the collection of TreeMapItem type.
	 * 
	 * @param items
	 *            - This items value.
	 * */

	public void setItems(ArrayList<TreeMapItem> items) {
		// Only stores the list. A non-empty list here takes priority over the data source in
		// GroupLevels and is searched by SelectItem in place of RootTreeMapItems.
		mItems = items;
	}

	/**
	 * Items currently drawn as selected. SelectItem toggles entries in it, and changing the
	 * highlight flag, the selection mode, the layout type or the selected collection empties it.
	 */
	ArrayList<TreeMapItem> highlightedItems = new ArrayList<TreeMapItem>();

	ArrayList<TreeMapItem> mItems = new ArrayList<TreeMapItem>();
	/**
	 * While false, SelectItem returns at once and highlightedItems is never filled.
	 */
	boolean mHighlightOnSelection = false;

	/**
	 * HighlightOnSelection enables the highlight on selection of SfTreeMap item
	 * when it is true, otherwise false.
	 * 
	 * @return This mHighlightOnSelection value.
	 * */

	public boolean getHighlightOnSelection() {
		return mHighlightOnSelection;
	}

	/**
	 * Only SelectionMode.Single is tested, and it clears the other highlights before one is added;
	 * any other value, including the initial null, lets highlights accumulate.
	 */
	SelectionMode mSelectionMode;
	/**
	 * Reached only through the package accessors; the selection logic in this class works on
	 * mSelectedItems instead.
	 */
	ArrayList<Object> mSelectedTreeItems = new ArrayList<Object>();

	/**
	 * HighlightOnSelection enables the highlight on selection of SfTreeMap item
	 * when it is true, otherwise false.
	 * 
	 * @param enablehighlight
	 *            - This is HighlightOnSelection value.
	 * */

	public void setHighlightOnSelection(boolean enablehighlight) {
		// Old highlights are dropped before the flag changes, so switching highlighting off and on
		// again starts with nothing drawn as selected.
		highlightedItems.clear();
		mHighlightOnSelection = enablehighlight;
		tileLayer.invalidate();
		itemLayer.invalidate();
		labelLayer.invalidate();
	}

	void setSelectedTreeItems(ArrayList<Object> selectedItems) {
		mSelectedTreeItems = selectedItems;
	}

	ArrayList<Object> getSelectedTreeItems() {
		return mSelectedTreeItems;
	}

	public void setSelectedItems(ArrayList<Object> selectedItems) {
		// Each add highlights its object, as if the caller had added it to the selection.
		mSelectedItems.clear();
		// Unlike the overload taking an ObservableArrayList, this keeps the existing list object,
		// so the listener attached to it in init stays in place.
		for (Object object : selectedItems)
			mSelectedItems.add(object);
	}

	/**
	 * Gets the SelectionMode of the SfTreeMap elements.
	 * 
	 * @return SelectionMode value of the SfTreeMap elements.
	 * */

	public SelectionMode getSelectionMode() {
		return mSelectionMode;
	}

	/**
	 * Observed through the listener from setItemSelectedCollectionChanged; its add, remove and set
	 * callbacks each pass the object to SelectItem, which toggles it.
	 */
	private ObservableArrayList<Object> mSelectedItems = new ObservableArrayList<Object>();

	/**
	 * Callers that add to or remove from the returned list drive highlighting through that
	 * listener.
	 */
	public ObservableArrayList<Object> getSelectedItems() {
		return mSelectedItems;
	}

	/**
	 * Replaces the list, empties highlights and attaches the listener to the new list, then
	 * replays each object through SelectItem so the highlights match its contents. The listener is
	 * attached first so that any duplicate removal made during the replay goes through the
	 * toggleOnRemove guard.
	 */
	public void setSelectedItems(ObservableArrayList<Object> selectedItems) {
		this.mSelectedItems = selectedItems;
		highlightedItems.clear();
		setItemSelectedCollectionChanged();
		for (Object object : selectedItems)
			SelectItem(object);
		itemLayer.invalidate();
	}

	/**
	 * Sets the SelectionMode of the SfTreeMap element.
	 * 
	 * @param selection
	 *            - This SelectionMode value.
	 * */

	public void setSelectionMode(SelectionMode selection) {
		// Highlights are cleared because Single mode keeps at most one, while other modes may have
		// built up several.
		highlightedItems.clear();
		this.mSelectionMode = selection;
		this.tileLayer.invalidate();
		this.itemLayer.invalidate();
		this.labelLayer.invalidate();
	}

	/**
	 * Only stored and returned in this class.
	 */
	boolean mShowTooltip = false;

	/**
	 * Gets the ShowTooltip value of the SfTreeMap element
	 * 
	 * @return boolean value of the SfTreeMap elements.
	 * */

	public boolean getShowTooltip() {
		return mShowTooltip;
	}

	/**
	 * Sets the ShowTooltip boolean value of the SfTreeMap element
	 * 
	 * @param showtip
	 *            - This ShowTooltip value.
	 * */

	public void setShowTooltip(boolean showtip) {
		mShowTooltip = showtip;
	}

	/**
	 * Its exact class picks the colouring. RangeColorMapping enables the legend, and
	 * DesaturationColorMapping and PaletteColorMapping recolour leaves after
	 * GenerateColorMappings. Subclasses of these match none of them, because the checks compare
	 * getClass() for equality.
	 */
	ColorMapping mLeafItemColorMapping = new ColorMapping();

	/**
	 * Gets the LeafItemColorMapping of the SfTreeMap element.
	 * 
	 * @return This treeMapColorMapping value.
	 * */

	public ColorMapping getLeafItemColorMapping() {
		return mLeafItemColorMapping;
	}

	/**
	 * Sets the LeafItemColorMapping of the SfTreeMap element.
	 * 
	 * @param treeMapColorMapping
	 *            - This TreeMapColorMapping value.
	 * */

	public void setLeafItemColorMapping(ColorMapping treeMapColorMapping) {
		mLeafItemColorMapping = treeMapColorMapping;
		// Legend entries and leaf colours depend on the mapping, so the whole layout is rebuilt,
		// but only once onSizeChanged has set ControlSize.
		this.Refresh();
	}

	/**
	 * Squarified is the default; GetTopLevels lays nothing out when this is null, because no
	 * branch matches.
	 */
	LayoutType mLayoutType = LayoutType.Squarified;

	/**
	 * It is used to get the layout types of SfTreeMap items.
	 * 
	 * <p>
	 * Available layout types are:
	 * </p>
	 * <li>Squarified,</li>
	 * <li>SliceAndDiceHorizontal,</li>
	 * <li>SliceAndDiceVertical,</li>
	 * <li>SliceAndDiceAuto</li>
	 * 
	 * @return This layoutType value.
	 * */

	public LayoutType getLayoutType() {
		return mLayoutType;
	}

	/**
	 * It is used to set the layout types for rendering SfTreeMap items.
	 * 
	 * <p>
	 * Available layout types are:
	 * </p>
	 * <li>Squarified,</li>
	 * <li>SliceAndDiceHorizontal,</li>
	 * <li>SliceAndDiceVertical,</li>
	 * <li>SliceAndDiceAuto</li>
	 * 
	 * @param layoutType
	 *            - This layoutType value.
	 * */

	public void setLayoutType(LayoutType layoutType) {
		// Highlights hold item objects from the previous layout, and Refresh can create new items
		// from a data source, so they are dropped before the rebuild.
		highlightedItems.clear();
		mLayoutType = layoutType;
		this.Refresh();
	}

	/**
	 * It is used to get the name or path for the weight value of SfTreeMap
	 * items.
	 * 
	 * @return WeightValuePath type of string.
	 */

	public String getWeightValuePath() {
		return mWeightValuePath;
	}

	/**
	 * It is used to set the name or path for the weight value of SfTreeMap
	 * items.
	 * 
	 * @param weightValuePath
	 *            - This WeightValuePath value.
	 */

	public void setWeightValuePath(String weightValuePath) {
		// Only stores the path. GetGroupItem returns null while it is null, and it is the fallback
		// for grouping paths and label paths throughout grouping.
		mWeightValuePath = weightValuePath;
	}

	public String getColorValuePath() {
		return mColorValuePath;
	}

	public void setColorValuePath(String colorValuePath) {
		this.mColorValuePath = colorValuePath;
	}

	/**
	 * Field names or JSON keys that GetPathValue reads from each row; both start as null.
	 */
	String mWeightValuePath, mColorValuePath;
	/**
	 * Only stored and returned here; the default is Color.GRAY.
	 */
	int mHighlightStrokeColor = Color.GRAY;

	/**
	 * It is used to get the HighlightStrokeColor of SfTreeMap items.
	 * 
	 * @return This mHighlightStrokeColor value.
	 */

	public int getHighlightStrokeColor() {
		return mHighlightStrokeColor;
	}

	/**
	 * It is used to set the HighlightStrokeColor for SfTreeMap items.
	 * 
	 * <p>
	 * Default value is Color.Gray
	 * </p>
	 * 
	 * @param strokeColor
	 *            - This mHighlightStrokeColor value.
	 */

	public void setHighlightStrokeColor(int strokeColor) {
		mHighlightStrokeColor = strokeColor;
	}

	/**
	 * Only stored and returned here; the default is 2.
	 */
	double mHighlightStrokeWidth = 2d;

	/**
	 * It is used to get the HighlightStrokeWidth of SfTreeMap items.
	 * 
	 * @return This mHighlightStrokeWidth value.
	 */

	public double getHighlightStrokeWidth() {
		return mHighlightStrokeWidth;
	}

	/**
	 * It is used to set the HighlightStrokeWidth for SfTreeMap items.
	 * 
	 * <p>
	 * Default value is 2
	 * </p>
	 * 
	 * @param strokeWidth
	 *            - This HighlighStrokeWidth value.
	 */

	public void setHighlightStrokeWidth(double strokeWidth) {
		mHighlightStrokeWidth = strokeWidth;
	}

	/**
	 * Acts as the settings of the deepest level: when GenerateSubItems receives it, its label path
	 * doubles as the grouping path and its gap separates the leaves.
	 */
	LeafItemSetting mLeafItemSettings = new LeafItemSetting();

	/**
	 * It is used to get the details settings of SfTreeMap items.
	 * 
	 * @return This mLeafItemSettings value.
	 */

	public LeafItemSetting getLeafItemSettings() {
		return mLeafItemSettings;
	}

	/**
	 * It used to set the details settings of SfTreeMap items.
	 * 
	 * @param leafLevelSetting
	 *            - This mLeafItemSettings value.
	 */

	public void setLeafItemSettings(LeafItemSetting leafLevelSetting) {
		this.mLeafItemSettings = leafLevelSetting;
	}

	/**
	 * Supplies show flag, position, alignment, legend size and icon size to CalculateLegendSize,
	 * CalculateSize and GenerateLegend.
	 */
	LegendSetting mLegendSettings = new LegendSetting();

	/**
	 * It is used to get the LegendSettings of SfTreeMap items.
	 * 
	 * @return This mLegendSettings value.
	 */

	public LegendSetting getLegendSettings() {
		return mLegendSettings;
	}

	/**
	 * It is used to set the LegendSettings for SfTreeMap items.
	 * 
	 * @param legendSettings
	 *            - This LegendSettings value.
	 */

	public void setLegendSettings(LegendSetting legendSettings) {
		this.mLegendSettings = legendSettings;
	}

	/**
	 * Must be a JSONArray of JSONObject rows or an Iterable of objects with public fields;
	 * anything else is cast to Iterable when rows are read.
	 */
	Object mDataSource;

	/**
	 * It is used to get the data source of the treemap items.
	 * 
	 * @return This DataSource value.
	 */

	public Object getDataSource() {
		return mDataSource;
	}

	/**
	 * It is used to set the data source of the treemap items.
	 * 
	 * @param dataSource
	 *            - This DataSource value.
	 */
	public void setDataSource(Object dataSource) {
		// Only stores the source; nothing is grouped until Refresh runs with ControlSize set.
		mDataSource = dataSource;
	}

	/**
	 * Only stored and returned in this class.
	 */
	private TreeMapAdapter adapter;

	/**
	 * Sets the {@link com.evdevex.treemap.TreeMapAdapter} for binding the data source
	 * with the SfTreeMap.
	 */
	public void setAdapter(TreeMapAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Gets the {@link com.evdevex.treemap.TreeMapAdapter} from the SfTreeMap.
	 *
	 * @return The adapter.
	 */
	public TreeMapAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Renderer views found in init from the inflated layout; each is invalidated whenever the data
	 * it draws changes.
	 */
	TreeMapItemRenderer itemLayer;
	BackgroundTilesRenderer tileLayer;
	LabelRenderer labelLayer;
	/**
	 * One background entry per group whose level shows headers, added by CreateBackGround;
	 * GroupLevels and SetDefaultProperties replace the list.
	 */
	ArrayList<TreeMapHeader> Headers = new ArrayList<TreeMapHeader>();
	/**
	 * Appended by GenerateLabels and replaced at the start of GroupLevels, so labels from earlier
	 * depths stay next to the leaf labels.
	 */
	ArrayList<TreeMapLabel> Labels = new ArrayList<TreeMapLabel>();
	/**
	 * Entries built by GenerateLegend for each range of a RangeColorMapping; emptied by
	 * LegendRefreshed when no legend applies.
	 */
	ArrayList<Legend> Legends = new ArrayList<Legend>();
	/**
	 * Items at the depth handled last; after grouping it holds the leaf rectangles, which
	 * SelectItem searches when mItems is empty.
	 */
	ArrayList<TreeMapItem> RootTreeMapItems = new ArrayList<TreeMapItem>();
	/**
	 * Static, so every SfTreeMap shares the value written by the latest init. DENSITY is the
	 * display density divided by 1.5, so a density of 3.0 gives 2.0; it is -1 until init first
	 * runs.
	 */
	static float headerDensity = 1f;
	static float DENSITY = -1;
	/**
	 * ControlSize is the whole view, set in onSizeChanged; LegendSize is the legend band from
	 * CalculateLegendSize; TreeMapSize is the area left for rectangles, from CalculateSize.
	 */
	Size TreeMapSize, ControlSize, LegendSize;
	/**
	 * Extent covered by the legend entries, written by GenerateLegend and read by CalculateSize
	 * only while the legend size is still 0x0.
	 */
	double measuredLegendWidth = 0, measuredLegendHeight = 0;
	/**
	 * Next y used for legend entries that overflow on the Right; reset to 20 at the start of each
	 * GenerateLegend.
	 */
	double overflowLegendY = 20;
	/**
	 * Null until setTreeMapSelectedListener is called; TreeMapSelected does nothing while it is
	 * null.
	 */
	TreeMapSelectedListener treeMapSelectedListener;

	public SfTreeMap(Context context) {
		// Delegates with null attributes, so both constructors go through init.
		this(context, null);
	}

	public SfTreeMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Density is set first because grouping scales header heights by headerDensity. The three
	 * renderers must exist before any setter that invalidates them is called.
	 */
	private final void init() {
		// Scale factor relative to a 1.5 display density
		DENSITY = getContext().getResources().getDisplayMetrics().density / 1.5f;
		headerDensity = DENSITY;
		LayoutInflater inflater= (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// Generate treemap levels
		if (getDataSource() != null && getWeightValuePath() != null) {
			GroupLevels();
		}
		// Inflated with attachToRoot true, so findViewById below searches inside this control. The
		// resource must hold views with these ids of these exact renderer types, or the casts
		// throw.
		inflater.inflate(R.layout.treemap_layout, this, true);
		itemLayer = (TreeMapItemRenderer) findViewById(R.id.layout);
		tileLayer = (BackgroundTilesRenderer) findViewById(R.id.background);
		labelLayer = (LabelRenderer) findViewById(R.id.labelLayout);
		
		// Each renderer is handed this control as its parent.
		labelLayer.parent = this;
		tileLayer.parent = this;
		itemLayer.parent = this;
		// Calling ArrayList listener and raises it while collection Changed
		setItemSelectedCollectionChanged();
	}

	/**
	 * Entries exist only when the legend is shown and the mapping's class is exactly
	 * RangeColorMapping; otherwise the list is emptied so no stale entries are drawn. It relies on
	 * LegendSize, which CalculateLegendSize must have set first.
	 */
	void LegendRefreshed() {
		if (mLegendSettings.getShowLegend()
				&& getLeafItemColorMapping().getClass() == RangeColorMapping.class) {
			GenerateLegend();
		} else {
			Legends.clear();
		}
		invalidate();
		tileLayer.invalidate();
	}

	/**
	 * Does nothing until onSizeChanged has set ControlSize. The order matters here. LegendSize
	 * must exist before GenerateLegend. GenerateLegend fills measuredLegendWidth and
	 * measuredLegendHeight, which CalculateSize uses. CalculateSize sets TreeMapSize, which
	 * GetTopLevels reads inside GroupLevels.
	 */
	public void Refresh() {
		if (ControlSize != null) {
			SetDefaultProperties();
			invalidate();
			itemLayer.invalidate();
			tileLayer.invalidate();
			labelLayer.invalidate();
			// With neither a data source nor items, the refresh stops after clearing the lists and
			// invalidating the views.
			if (mDataSource != null || mItems.size() > 0) {
				// A fresh list, so lists handed out earlier keep their old contents.
				RootTreeMapItems = new ArrayList<TreeMapItem>();
				CalculateLegendSize();
				LegendRefreshed();
				CalculateSize();
				GroupLevels();
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The Size is at (0,0) with the new width and height; every later layout pass measures
		// from it.
		ControlSize = new Size(0, 0, w, h);
		Refresh();
		// These parents are set after Refresh, so the first refresh runs before they are assigned;
		// GenerateLegend sets the legend parent itself when it runs.
		mLegendSettings.parent = this;
		if (mLevels.size() > 0)
			mLevels.get(0).parent = this;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Bands: Left spans the full height at x 0, Top spans the full width at y 0, Right starts at
	 * the control's right edge, and Bottom starts 60 px above the bottom. For an 800x600 control
	 * with Bottom and legend height 40, the band is at y 540, 800 wide and 40 tall. With the
	 * legend hidden, LegendSize keeps whatever value it had.
	 */
	private void CalculateLegendSize() {

		if (getLegendSettings().getShowLegend()) {
			{
				switch (getLegendSettings().getLegendPosition()) {
				case Left:
					LegendSize = new Size(0, 0, getLegendSettings()
							.getLegendSize().getWidth(), ControlSize.getHeight());
					break;
				case Top:
					LegendSize = new Size(0, 0, ControlSize.getWidth(),
							getLegendSettings().getLegendSize().getHeight());
					break;

				case Right:
					LegendSize = new Size(ControlSize.getWidth(), 0,
							getLegendSettings().getLegendSize().getWidth(),
							ControlSize.getHeight());
					break;
				case Bottom:
					LegendSize = new Size(
							0,
							((ControlSize.getHeight()) - 60),
							ControlSize.getWidth(),
							getLegendSettings().getLegendSize().getHeight());
					break;
				default:
					break;
				}
			}

		}

	}

	/**
	 * With a legend shown and its size still 0x0, the size is taken from the extent GenerateLegend
	 * measured and stored. Later refreshes then take the second branch with that stored size.
	 * Example: Left, a 800x600 control and measuredLegendWidth 150 put the treemap at x=150 with
	 * width 650.
	 */
	private void CalculateSize() {
		if (getLegendSettings().getShowLegend()
				&& getLegendSettings().getLegendSize().getHeight() == 0
				&& getLegendSettings().getLegendSize().getWidth() == 0) {
			{
				switch (getLegendSettings().getLegendPosition()) {
				case Left:

					getLegendSettings().setLegendSize(
							new Size(measuredLegendWidth, measuredLegendHeight));
					TreeMapSize = new Size(getLegendSettings().getLegendSize()
							.getWidth(), 0, ControlSize.getWidth()
							- getLegendSettings().getLegendSize().getWidth(),
							ControlSize.getHeight());

					break;
				case Top:
					getLegendSettings().setLegendSize(
							new Size(measuredLegendWidth, measuredLegendHeight));
					TreeMapSize = new Size(0, getLegendSettings()
							.getLegendSize().getHeight(), ControlSize
							.getWidth(), ControlSize.getHeight()
							- getLegendSettings().getLegendSize().getHeight());

					break;

				case Right:
					getLegendSettings().setLegendSize(
							new Size(measuredLegendWidth, measuredLegendHeight));
					// Right keeps x at 0 and only narrows the width, leaving the strip at the
					// right edge for the legend.
					TreeMapSize = new Size(0, 0, ControlSize.getWidth()
							- getLegendSettings().getLegendSize().getWidth(),
							ControlSize.getHeight());

					break;
				case Bottom:
					getLegendSettings().setLegendSize(
							new Size(measuredLegendWidth, measuredLegendHeight));

					TreeMapSize = new Size(0, 0, ControlSize.getWidth(),
							ControlSize.getHeight()
									- getLegendSettings().getLegendSize()
											.getHeight());

					break;

				default:
					break;
				}
			}

		} else if (getLegendSettings().getShowLegend()) {
			// A legend size already set, by the caller or stored by the first branch, is used as
			// given.
			switch (getLegendSettings().getLegendPosition()) {
			case Left:
				TreeMapSize = new Size(getLegendSettings().getLegendSize()
						.getWidth(), 0, ControlSize.getWidth()
						- getLegendSettings().getLegendSize().getWidth(),
						ControlSize.getHeight());
				break;
			case Top:
				TreeMapSize = new Size(0, getLegendSettings().getLegendSize()
						.getHeight(), ControlSize.getWidth(),
						ControlSize.getHeight()
								- getLegendSettings().getLegendSize()
										.getHeight());
				break;

			case Right:
				TreeMapSize = new Size(0, 0, ControlSize.getWidth()
						- getLegendSettings().getLegendSize().getWidth(),
						ControlSize.getHeight());
				break;
			case Bottom:

				TreeMapSize = new Size(0, 0, ControlSize.getWidth(),
						ControlSize.getHeight()
								- getLegendSettings().getLegendSize()
										.getHeight());

				break;

			default:
				break;
			}

		} else {
			// With no legend the treemap shares the ControlSize object and fills the whole view.
			TreeMapSize = ControlSize;
		}

	}

	/**
	 * Adds one label per item. When the item count equals Headers.size(), the label is offset by a
	 * fifth of the width and half the height: an item at (100,50) of size 200x80 gets its label at
	 * (140,90). Otherwise it sits at the item's top-left. Label width and height are 10 less than
	 * the item's.
	 */
	void GenerateLabels(ArrayList<TreeMapItem> Items) {

		for (int i = 0; i < Items.size(); i++) {
			TreeMapItem item = Items.get(i);
			TreeMapLabel label = new TreeMapLabel();
			label.LabelString = item.getLabel();
			if (Items.size() == Headers.size()) {
				label.LeftPosition = item.LeftPosition
						+ (((item.ItemWidth) / 5d));
				label.TopPosition = item.TopPosition
						+ (((item.ItemHeight)) / 2d);
			} else {
				label.LeftPosition = item.LeftPosition;
				label.TopPosition = item.TopPosition;
			}

			label.Height = (item.ItemHeight) - 10;
			label.Width = (item.ItemWidth) - 10;
			Labels.add(label);
		}

	}

	void GroupLevels() {
		// Labels are rebuilt for every pass; headers are reset only on the data-source path and in
		// groupTreeMapItems.
		Labels = new ArrayList<TreeMapLabel>();
		// A non-empty items list wins over the data source.
		if (mItems.size() > 0)
			groupTreeMapItems();
		else {
			ArrayList<TreeMapItem> subItems = new ArrayList<TreeMapItem>();
			Headers = new ArrayList<TreeMapHeader>();
			// The root item gets one child per source row, built by parseObject, and its Data
			// holds the raw rows.
			TreeMapItem rootItem = GetTopGroupItem(null, getDataSource(),
					getLeafItemSettings().getLabelPath());
			subItems.add(rootItem);
			RootTreeMapItems = rootItem.getChildItems();
			// With no levels, the row items are laid out straight into TreeMapSize with the leaf
			// gap, then coloured and labelled.
			if (getLevels().size() == 0) {
				GetTopLevels(RootTreeMapItems, getLeafItemSettings().getGap());
				GenerateTreeMapItems(RootTreeMapItems);
				if (getLeafItemSettings().getShowLabels()) {
					GenerateLabels(rootItem.getChildItems());
				}

			}
			if (getLevels().size() > 0) {
				// Runs one pass more than there are levels. Pass 0 groups the raw rows by the
				// first level's groupingPath and lays the groups over the whole area. Each later
				// pass i splits every group of the previous pass with level i, or with the leaf
				// settings on the extra last pass, inside its parent's rectangle. With 2 levels
				// the passes are 0, 1 and 2, and only pass 2 colours items.
				if (mLevels.get(0).getClass() == TreeMapFlatLevel.class) {
					for (int i = 0; i <= getLevels().size(); i++) {
						Object levelItem = null;
						if (i != getLevels().size())
							levelItem = getLevels().get(i);
						if (i != 0) {
							ArrayList<TreeMapItem> cloneItems = subItems;
							TreeMapFlatLevel PrevItem = (TreeMapFlatLevel) (getLevels()
									.get(i - 1));
							subItems = new ArrayList<TreeMapItem>();
							if (levelItem == null)
								levelItem = getLeafItemSettings();
							GenerateSubItems(cloneItems, levelItem, subItems,
									PrevItem);
							RootTreeMapItems = subItems;
							if (i == getLevels().size()) {
								GenerateTreeMapItems(subItems);
							}
							// Labels come only from the leaf settings or from a level whose class
							// is exactly TreeMapLevel; subclasses such as TreeMapFlatLevel match
							// neither comparison.
							if (levelItem.getClass() == LeafItemSetting.class
									&& ((LeafItemSetting) levelItem)
											.getShowLabels())
								GenerateLabels(subItems);
							else if (levelItem.getClass() == TreeMapLevel.class
									&& ((TreeMapLevel) levelItem)
											.getShowLabels())
								GenerateLabels(subItems);
						} else {
							// Header height is scaled by headerDensity here as in
							// GenerateSubItems, so headers at every depth use the same units.
							ArrayList rootItems = GetGroupItem(
									((TreeMapLevel) levelItem).groupingPath,
									rootItem.Data,
									((TreeMapLevel) levelItem)
											.getHeaderHeight() * headerDensity,
									((TreeMapLevel) levelItem).getLabelPath());
							RootTreeMapItems = rootItems;
							// The top groups are positioned with the first level's gap before any
							// split, because GenerateSubItems reads each parent's rectangle.
							GetTopLevels(rootItems,
									((TreeMapLevel) levelItem).groupingGap);
							subItems = rootItems;
						}
					}
				} else {
					groupHierarchicalLevel();
				}
				isLoaded = true;
			}
		}
	}

	/*
	 * Generate Treemap items from the Items collection
	 */
	void groupTreeMapItems() {
		// The top items are positioned first with the first level's gap, or the leaf gap when
		// there are no levels, because every deeper pass nests inside these rectangles.
		if (mLevels.size() > 0)
			GetTopLevels(mItems, mLevels.get(0).groupingGap);
		else
			GetTopLevels(mItems, (getLeafItemSettings().getGap()));
		RootTreeMapItems = mItems;
		Headers = new ArrayList<TreeMapHeader>();
		// Descends while any item at the current depth still has children. Past the levels given,
		// a default TreeMapLevel stands in at every depth. At the last level index, the leaf
		// settings become the child level.
		for (int i = 0; checkForNextLevel(RootTreeMapItems); i++) {

			Object levelItem;
			TreeMapLevel prevLevel;
			if (i >= getLevels().size()) {
				levelItem = new TreeMapLevel();
				prevLevel = new TreeMapLevel();
			} else if (i == getLevels().size() - 1) {
				levelItem = getLeafItemSettings();
				prevLevel = getLevels().get(i);
			} else {
				levelItem = getLevels().get(i + 1);
				prevLevel = getLevels().get(i);
			}
			// Each pass replaces RootTreeMapItems with the next depth, and the loop ends once no
			// item at that depth has children.
			ArrayList<TreeMapItem> subItems = new ArrayList<TreeMapItem>();
			GenerateSubItems(RootTreeMapItems, levelItem, subItems, prevLevel);
			RootTreeMapItems = subItems;

		}
		// Only the deepest items are coloured and, when leaf labels are on, labelled.
		GenerateTreeMapItems(RootTreeMapItems);
		if (getLeafItemSettings().getShowLabels()) {
			GenerateLabels(RootTreeMapItems);
		}
		isLoaded = true;
	}

	/**
	 * Returns true at the first item with children; an empty list gives false.
	 */
	boolean checkForNextLevel(ArrayList<TreeMapItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getChildItems().size() > 0)
				return true;
		}
		return false;
	}

	/*
	 * Generate Treemap items with Hierarchical Level
	 */
	void groupHierarchicalLevel() {
		// RootTreeMapItems here are the row items from GetTopGroupItem. Each level builds their
		// children, and the last level hands the leaf settings to GenerateSubItems as the child
		// settings. Labels are made before colouring, so colour sorting does not change their
		// order.
		ArrayList<TreeMapItem> subItems = new ArrayList<TreeMapItem>();
		if (mLevels.size() > 0)
			GetTopLevels(RootTreeMapItems, mLevels.get(0).groupingGap);
		else
			GetTopLevels(RootTreeMapItems, (mLeafItemSettings.getGap()));
		for (int i = 0; i < mLevels.size(); i++) {
			TreeMapHierarchicalLevel level = (TreeMapHierarchicalLevel) mLevels
					.get(i);
			subItems = new ArrayList<TreeMapItem>();
			if (i == mLevels.size() - 1) {
				GenerateSubItems(RootTreeMapItems, getLeafItemSettings(), subItems, level);
			} else
				GenerateSubItems(RootTreeMapItems, level, subItems, level);
			RootTreeMapItems = subItems;
		}
		if (getLeafItemSettings().getShowLabels()) {
			GenerateLabels(RootTreeMapItems);
		}
		GenerateTreeMapItems(RootTreeMapItems);
	}

	/**
	 * For each parent, finds its children, lays them out inside the parent minus padding and
	 * border and below the previous level's header, and writes header data to
	 * RootTreeMapItems.get(j). It then attaches the children and appends them to subItems. Every
	 * caller here passes RootTreeMapItems itself as cloneItems, so the entry written is the parent
	 * being processed.
	 */
	void GenerateSubItems(ArrayList<TreeMapItem> cloneItems,
			Object currentlevelItem, ArrayList<TreeMapItem> subItems,
			TreeMapLevel PrevItem) {
		String path = "";
		double gap = 0;
		double levelHeaderHeight = 0;
		String labelPath = "";
		// For the leaf settings the label path is also the grouping path, so rows with the same
		// label merge into one leaf.
		if (currentlevelItem.getClass() == LeafItemSetting.class) {
			LeafItemSetting levelItem = getLeafItemSettings();
			path = levelItem.getLabelPath();
			labelPath = levelItem.getLabelPath();
			gap = levelItem.getGap();
		} else {
			TreeMapLevel levelItem = (TreeMapLevel) currentlevelItem;
			path = levelItem.groupingPath;
			labelPath = levelItem.getLabelPath();
			gap = levelItem.groupingGap;
			// Header height of the child level, scaled so it is stored on the groups GetGroupItem
			// creates.
			levelHeaderHeight = levelItem.getHeaderHeight() * headerDensity;
		}
		int cloneItemsCount = cloneItems.size();
		// Grouping path falls back to the leaf label path, then to the weight path.
		if (path == null)
			path = getLeafItemSettings().getLabelPath();
		if (path == null)
			path = getWeightValuePath();
		// Space reserved at the top of each parent for the previous level's header, used only when
		// that level shows headers.
		double headerHeight = 0;
		if (PrevItem.getShowHeader())
			headerHeight = PrevItem.getHeaderHeight() * headerDensity;

		for (int j = 0; j < cloneItemsCount; j++) {

			TreeMapItem treeitem = cloneItems.get(j);
			ArrayList<TreeMapItem> treeItems = new ArrayList<TreeMapItem>();
			// With a null path, GetGroupItem groups the nested rows by their weight value, so
			// nested rows with equal weight merge into one child; the header text is read from the
			// bound object's header path.
			if (PrevItem.getClass() == TreeMapHierarchicalLevel.class) {
				if (treeitem.boundedObject != null) {
					Object data = GetPathValue(treeitem.boundedObject,
							PrevItem.groupingPath);
					treeItems = GetGroupItem(null, data, levelHeaderHeight,
							labelPath);
					treeitem.setHeader(GetPathValue(
							treeitem.boundedObject,
							((TreeMapHierarchicalLevel) PrevItem)
									.getHeaderPath()).toString());

				} else {
					// A leaf with no bound object and no children gets one copy of itself, rows
					// included, as its only child, so it still has a rectangle at the next depth.
					if (treeitem.getChildItems().size() == 0) {
						ArrayList<TreeMapItem> items = new ArrayList<TreeMapItem>();
						TreeMapItem item = new TreeMapItem();
						item.setWeight(treeitem.getWeight());
						item.setColorWeight(treeitem.getColorWeight());
						item.setLabel(treeitem.getLabel());
						item.Data = treeitem.Data;
						items.add(item);
						treeItems = items;
					} else {
						treeItems = treeitem.getChildItems();
					}
				}

			} else {
				// Source groups carry their rows in Data, so they are split again by this level's
				// path.
				if (treeitem.getChildItems().size() == 0
						&& treeitem.Data != null) {
					// Data source case
					treeItems = GetGroupItem(path, treeitem.Data,
							levelHeaderHeight, labelPath);

				} else {
					// This copy does not carry Data, so it has no children, and the descent in
					// groupTreeMapItems stops at it.
					if (treeitem.getChildItems().size() == 0) {
						ArrayList<TreeMapItem> items = new ArrayList<TreeMapItem>();
						TreeMapItem item = new TreeMapItem();
						item.setWeight(treeitem.getWeight());
						item.setColorWeight(treeitem.getColorWeight());
						item.setLabel(treeitem.getLabel());
						items.add(item);
						treeItems = items;
					} else {
						treeItems = treeitem.getChildItems();
					}
				}
			}
			// Slice-and-dice insets position by padding and size by border plus twice the padding;
			// squarified insets each side by border plus padding. A parent at (0,0) of size
			// 200x100 with border 1 and padding 4 gives (4,4) 191x91 for slice-and-dice and (5,5)
			// 190x90 for squarified.
			if (getLayoutType() == LayoutType.SliceAndDiceHorizontal) {
				CalculateSliceAndDiceSize(treeItems, treeitem.LeftPosition
						+ PrevItem.groupsPadding, treeitem.TopPosition
						+ PrevItem.groupsPadding,
						(treeitem.ItemWidth)
								- ((PrevItem.groupingBorderThickness + 2 * PrevItem.groupsPadding)),
						(treeitem.ItemHeight)
								- ((PrevItem.groupingBorderThickness + 2 * PrevItem.groupsPadding)),
						gap, headerHeight, true, false, 0);

			} else if (getLayoutType() == LayoutType.SliceAndDiceVertical) {
				CalculateSliceAndDiceSize(treeItems, treeitem.LeftPosition
						+ PrevItem.groupsPadding, treeitem.TopPosition
						+ PrevItem.groupsPadding,
						(treeitem.ItemWidth)
								- ((PrevItem.groupingBorderThickness + 2 * PrevItem.groupsPadding)),
						(treeitem.ItemHeight)
								- ((PrevItem.groupingBorderThickness + 2 * PrevItem.groupsPadding)),
						gap, headerHeight, false, false, 0);

			} else if (getLayoutType() == LayoutType.SliceAndDiceAuto) {
				CalculateSliceAndDiceSize(treeItems, treeitem.LeftPosition
						+ PrevItem.groupsPadding, treeitem.TopPosition
						+ PrevItem.groupsPadding,
						(treeitem.ItemWidth)
								- ((PrevItem.groupingBorderThickness + 2 * PrevItem.groupsPadding)),
						(treeitem.ItemHeight)
								- ((PrevItem.groupingBorderThickness + 2 * PrevItem.groupsPadding)),
						gap, headerHeight, false, true, 0);
			} else

			{
				double total = PrevItem.groupingBorderThickness
						+ PrevItem.groupsPadding;
				CalculateSquarifiedSize(treeItems, treeitem.LeftPosition
						+ total, treeitem.TopPosition + total, (treeitem.ItemWidth)
						- ((2 * total)), (treeitem.ItemHeight)
						- ((2 * total)), gap, headerHeight, 0);
			}

			TreeMapItem headerItem = RootTreeMapItems.get(j);
			// Header height is stored on the parent whether or not the level shows headers.
			headerItem.HeaderHeight = PrevItem.getHeaderHeight()
					* headerDensity;
			headerItem.HeaderTopPosition = treeitem.TopPosition;
			headerItem.setHeader(treeitem.getHeader());
			if (PrevItem.getShowHeader()) {
				CreateBackGround(headerItem, PrevItem);
			}
			// Children are attached only after layout, so the next depth finds them through
			// getChildItems.
			treeitem.setChildItems(treeItems);

			subItems.addAll(treeItems);

		}
		// Labels for the parents themselves, when the previous level asks for them.
		if (PrevItem.getShowLabels()) {
			GenerateLabels(cloneItems);
		}
	}

	/**
	 * Width and height are inset by twice the border, but the position is not. levelHeaderHeight
	 * keeps the unscaled level value, while HeaderHeight on the item is multiplied by headerDensity.
	 */
	void CreateBackGround(TreeMapItem header, TreeMapLevel level) {
		TreeMapHeader Header = new TreeMapHeader();
		Header.ItemHeight = (header.ItemHeight) - 2
				* (level.groupingBorderThickness);
		Header.TopPosition = header.TopPosition;
		Header.setHeader(header.getHeader());
		Header.HeaderStyle = level.getHeaderStyle();
		Header.ItemWidth = (header.ItemWidth) - 2
				* (level.groupingBorderThickness);
		Header.LeftPosition = header.LeftPosition;
		Header.BorderWidth = level.groupingBorderThickness;
		Header.levelHeaderHeight = level.getHeaderHeight();
		Header.BorderColor = level.groupingBorderColor;
		Header.BackgroundColor = level.groupingBackground;
		Headers.add(Header);
	}

	/**
	 * Returns null when the source or the weight path is null. Otherwise it returns one item per
	 * distinct path value, in first-seen order and compared as strings, with weight and colour
	 * weight summed over its rows. Data holds those rows, the header is the group value, and the
	 * label comes from the last matching row. Rows {A,3}, {B,2}, {A,5} give A with weight 8 and B
	 * with weight 2.
	 */
	ArrayList GetGroupItem(String path, Object dataSource, double headerHeight,
			String labelPath) {
		if (path == null)
			path = getWeightValuePath();
		ArrayList groupIds = new ArrayList();
		if (dataSource != null && getWeightValuePath() != null) {
			// An exact JSONArray check; elements that are not JSONObjects throw JSONException and
			// are skipped.
			if (dataSource.getClass() == JSONArray.class) {
				JSONArray array = (JSONArray) dataSource;
				for (int i = 0; i < array.length(); i++) {
					try {
						Object row = array.getJSONObject(i);
						String itemValue = GetPathValue(row, path).toString();
						// Linear search, and every group rescans all rows below, so the cost grows
						// with groups times rows.
						if (!groupIds.contains(itemValue)) {
							groupIds.add(itemValue);
						}
					} catch (JSONException e) {
					}
				}
			} else {
				Iterator iterator = ((Iterable) dataSource).iterator();
				while (iterator.hasNext()) {
					Object row = iterator.next();
					String itemValue = GetPathValue(row, path).toString();
					if (!groupIds.contains(itemValue)) {
						groupIds.add(itemValue);
					}
				}
			}
			if (labelPath == null)
				labelPath = this.getWeightValuePath();
			ArrayList groups = new ArrayList();

			// Sum the weights of each group's rows
			for (int i = 0; i < groupIds.size(); i++) {
				TreeMapItem group = new TreeMapItem();
				ArrayList groupRows = new ArrayList();
				String groupId = groupIds.get(i).toString();
				double colorWeight = 0, weight = 0;
				Object label = null;
				if (dataSource.getClass() == JSONArray.class) {
					JSONArray array = (JSONArray) dataSource;
					for (int k = 0; k < array.length(); k++) {
						try {
							Object row = array.getJSONObject(k);
							String itemValue = GetPathValue(row, path)
									.toString();
							if (itemValue.equals(groupId)) {
								Object weightValue = GetPathValue(row,
										getWeightValuePath());
								Object colorWeightValue = GetPathValue(row,
										this.getColorValuePath());
								label = GetPathValue(row, labelPath);
								groupRows.add(row);

								if (weightValue != null) {
									// Values are parsed from their text; a non-numeric value
									// throws NumberFormatException, which is not caught here.
									weight += Double.parseDouble(weightValue
											.toString());
								}
								if (colorWeightValue != null) {
									colorWeight += Double
											.parseDouble(colorWeightValue
													.toString());
								}
							}
						} catch (JSONException e) {
						}
					}
				} else {
					for (Object row : ((Iterable) dataSource)) {
						String itemValue = GetPathValue(row, path).toString();
						if (itemValue.equals(groupId)) {
							Object weightValue = GetPathValue(row,
									getWeightValuePath());
							Object colorWeightValue = GetPathValue(row,
									this.getColorValuePath());
							label = GetPathValue(row, labelPath);
							groupRows.add(row);

							if (weightValue != null) {
								weight += Double.parseDouble(weightValue
										.toString());
							}
							if (colorWeightValue != null) {
								colorWeight += Double
										.parseDouble(colorWeightValue
												.toString());
							}
						}
					}
				}
				group.setHeader(groupId);
				group.Data = groupRows;
				group.setWeight(weight);
				group.setLabel(label.toString());
				group.setColorWeight(colorWeight);
				group.HeaderHeight = headerHeight;
				// Groups whose summed weight is zero or negative are dropped and get no rectangle.
				if (weight > 0) {
					groups.add(group);
				}
			}
			return groups;
		}
		return null;

	}

	/**
	 * For a JSONObject, returns the value at the key, or null when the key is missing. For other
	 * objects, getFields lists public fields only, including inherited ones, and the value of the
	 * one whose name equals path is returned. A null path or no match gives null, and a dotted
	 * path matches nothing.
	 */
	Object GetPathValue(Object item, String path) {
		if (item.getClass() == JSONObject.class) {
			try {
				return ((JSONObject) item).get(path);
			} catch (JSONException e) {
				return null;
			}
		} else {
			Object itemValue = null;
			if (path != null) {
				Field[] f = item.getClass().getFields();
				for (Field field : f) {
					field.setAccessible(true);
					if (field.getName().equals(path)) {
						try {
							itemValue = field.get(item);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return itemValue;
		}
	}

	void SetDesaturationColor(ArrayList<TreeMapItem> Items) {
		// Sorts the caller's list in place by colour weight, highest first, so the heaviest item
		// gets the strongest opacity.
		Collections.sort(Items, new Comparator<TreeMapItem>() {

			@Override
			public int compare(TreeMapItem a, TreeMapItem b) {
				if (a.getColorWeight() == b.getColorWeight()) {
					return 0;
				} else if (a.getColorWeight() < b.getColorWeight()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
		DesaturationColorMapping mapping = (DesaturationColorMapping) getLeafItemColorMapping();
		double from = mapping.getFrom();
		double to = mapping.getTo();
		// desaturation color
		if ((from < 0.0 || from > 1.0)) {
			from = 1;
		}
		if ((to > 1.0 || to < 0.0)) {
			to = 0;
		}
		int color = mapping.getColor();
		// Every item gets the mapping colour and opacities stepping down from from: with from 1,
		// to 0 and 4 items they are 1, 0.75, 0.5 and 0.25.
		double interval = (from - to) / Items.size();
		for (int i = 0; i < Items.size(); i++) {
			Items.get(i).Color = color;
			Items.get(i).Opacity = from;
			from -= interval;
		}
	}

	void SetPaletteColor(ArrayList<TreeMapItem> Items) {
		// Sorts the list in place by colour weight, highest first, before the colours are handed
		// out.
		Collections.sort(Items, new Comparator<TreeMapItem>() {

			@Override
			public int compare(TreeMapItem a, TreeMapItem b) {
				if (a.getColorWeight() == b.getColorWeight())
					return 0;
				else if (a.getColorWeight() < b.getColorWeight())
					return 1;
				else
					return -1;
			}

		});
		PaletteColorMapping mapping = (PaletteColorMapping) this
				.getLeafItemColorMapping();
		// Colours cycle by position, so 5 items and 3 colours give indexes 0, 1, 2, 0, 1. An empty
		// palette leaves the colours already set.
		for (int i = 0; i < Items.size(); i++) {
			if (mapping.Colors.size() > 0)
				Items.get(i).Color = (mapping.Colors.get(i
						% mapping.Colors.size()));
		}
	}

	void GenerateTreeMapItems(ArrayList<TreeMapItem> Items) {
		if (Items != null) {
			for (int i = 0; i < Items.size(); i++) {
				TreeMapItem item = Items.get(i);
				// A return of 0 is read as no mapping result and gives the default grey; an opaque
				// colour can never be 0.
				int colorValue = item.GenerateColorMappings(this);
				if (colorValue != 0) {
					item.Color = colorValue;
				} else {
					item.Color = Color.parseColor("#BBBDC0");
				}
			}

			// Desaturation and palette mappings override the per-item colours and reorder the list
			// in place.
			if (this.getLeafItemColorMapping().getClass() == DesaturationColorMapping.class) {
				SetDesaturationColor(Items);
			} else if (this.getLeafItemColorMapping().getClass() == PaletteColorMapping.class) {
				SetPaletteColor(Items);
			}
		}
	}

	/**
	 * Lays the top items over TreeMapSize with no header space. It needs CalculateSize to have set
	 * TreeMapSize first.
	 */
	void GetTopLevels(ArrayList<TreeMapItem> rootItems, double gap) {

		double width = TreeMapSize.getWidth();
		double height = TreeMapSize.getHeight();
		double x = TreeMapSize.X;
		double y = TreeMapSize.Y;
		if (this.getLayoutType() == LayoutType.Squarified) {
			CalculateSquarifiedSize(rootItems, x, y, width, height, gap, 0, 0);

		} else if (this.getLayoutType() == LayoutType.SliceAndDiceHorizontal) {
			CalculateSliceAndDiceSize(rootItems, x, y, width, height, gap, 0,
					true, false, 0);
		} else if (this.getLayoutType() == LayoutType.SliceAndDiceVertical) {
			CalculateSliceAndDiceSize(rootItems, x, y, width, height, gap, 0,
					false, false, 0);
		} else if (this.getLayoutType() == LayoutType.SliceAndDiceAuto) {
			CalculateSliceAndDiceSize(rootItems, x, y, width, height, gap, 0,
					false, true, 0);
		}
	}

	void CalculateSliceAndDiceSize(ArrayList<TreeMapItem> Items, double xPos,
			double yPos, double width, double height, double gap,
			double headerHeight, boolean isHorizontal, boolean isAuto,
			double legendHeight) {
		double Gap = gap;
		// Each strip is sized to the total area over total weight times the item's weight, which
		// is the width or height times the item's weight over the total weight.
		double totalWeight = GetTotalWeight(Items);
		Size AvailableSize = new Size(width, (height - legendHeight));
		double headerSize = 0;
		// Header space is reserved only when it is smaller than the available height.
		if (headerHeight < AvailableSize.getHeight())
			headerSize = headerHeight;
		AvailableSize.setHeight(AvailableSize.getHeight() - headerSize);
		// Level available area
		Size AvailableArea = new Size(AvailableSize.getWidth(),
				AvailableSize.getHeight());
		AvailableArea.X = xPos;
		AvailableArea.Y = yPos + headerSize;
		double parentArea = AvailableSize.getHeight()
				* AvailableSize.getWidth();
		int itemsCount = Items.size();
		if (isAuto) {
			// Auto cuts side-by-side strips when the area is wider than tall, otherwise stacked
			// strips.
			isHorizontal = (width) > (height);
		}
		TreeMapItem item;
		if (isHorizontal) {
			// horizontal division of treemap items
			double parentHeight = AvailableSize.getHeight();
			double allottedWidth = 0;
			for (int i = 0; i < itemsCount; i++) {
				item = Items.get(i);
				double childarea = (parentArea) / (totalWeight)
						* (item.getWeight());
				double childWidth = (childarea) / (parentHeight);
				// The gap is taken from every item but the last, and only when the strip is wider
				// than the gap. Width 300, height 100, weights 1 and 2 and gap 2 give a first item
				// 98 wide at x and a second 200 wide at x+100.
				gap = childWidth > Gap ? Gap : 0;
				// An item whose start already lies past the width keeps its earlier rectangle.
				if (allottedWidth <= AvailableSize.getWidth()) {
					item.ItemWidth = (i == (itemsCount - 1)) ? childWidth
							: childWidth - gap;
					item.ItemHeight = parentHeight;
					item.LeftPosition = (allottedWidth) + (xPos);
					item.TopPosition = yPos + headerSize;
					allottedWidth += childWidth;
				}
			}
		} else {
			// vertical division of items
			double parentWidth = AvailableSize.getWidth();
			double allottedHeight = 0;
			for (int i = 0; i < itemsCount; i++) {
				item = Items.get(i);
				double childarea = (parentArea) / (totalWeight)
						* (item.getWeight());
				double childHeight = (childarea) / (parentWidth);
				gap = childHeight > Gap ? Gap : 0;
				if (allottedHeight <= AvailableSize.getHeight()) {
					item.ItemWidth = parentWidth;
					item.ItemHeight = ((i == (itemsCount - 1)) ? childHeight
							: childHeight - gap);
					item.LeftPosition = xPos;
					item.TopPosition = (allottedHeight) + (yPos)
							+ (headerSize);
					allottedHeight += childHeight;
				}
			}
		}
	}

	void CalculateSquarifiedSize(ArrayList<TreeMapItem> Items, double xPos,
			double yPos, double width, double height, double Gap,
			double headerHeight, double legendHeight) {
		// Squarified layout: each item's share of the area is computed, the items are ordered by
		// size, and strips are cut along the shorter side while that improves aspect ratios. A
		// 600x400 area with weights 6 and 4 and gap 0 gives 360x400 at x 0 and 240x400 at x 360.
		double totalweight = GetTotalWeight(Items);
		Size AvailableSize = new Size(width, height - legendHeight);
		double headerSize = 0;
		if (headerHeight < AvailableSize.getHeight())
			headerSize = headerHeight;
		AvailableSize.setHeight(AvailableSize.getHeight() - headerSize);
		for (int i = Items.size() - 1; i >= 0; i--) {
			TreeMapItem item = Items.get(i);
			item.AreaByWeight = AvailableSize.getHeight()
					* AvailableSize.getWidth() * (item.getWeight())
					/ (totalweight);
			item.HeaderTopPosition = yPos;
		}
		Size AvailableArea = new Size(AvailableSize.getWidth(),
				AvailableSize.getHeight());
		AvailableArea.X = xPos;
		AvailableArea.Y = yPos + headerSize;
		// SortArray reorders Items itself, so OrderedItems is the caller's list in its new order.
		ArrayList<TreeMapItem> OrderedItems = SortArray(Items);
		double curX = 0, curY = 0;
		for (int i = 0, j = 0; i < Items.size(); i = j) {
			TreeMapItem firstTreemapItem = OrderedItems.get(i);
			// Returns the summed area of the next strip and the index just past it.
			ArrayList weightObject = GetGroupTotalWeight(firstTreemapItem,
					OrderedItems, AvailableArea, i);
			double GroupTotalWeight = ((Double) weightObject.get(0)).doubleValue();
			j = ((Integer) weightObject.get(1)).intValue();
			Size currentRect = new Size();
			// On a wider area the strip is a column at the left and the items stack down it;
			// otherwise it is a row at the top with the items side by side.
			boolean isHorizontal = (AvailableArea.getWidth()) > (AvailableArea
					.getHeight());
			for (int k = i; k < j; k++) {
				TreeMapItem item = OrderedItems.get(k);
				if (k == i) {
					currentRect.X = (AvailableArea.X);
					currentRect.Y = (AvailableArea.Y);
					if (isHorizontal) {
						currentRect.setWidth((GroupTotalWeight) / (AvailableArea
								.getHeight()));
						currentRect.setHeight(AvailableArea.getHeight());
						AvailableArea.X = AvailableArea.X
								+ currentRect.getWidth();
						// The area left for later strips shrinks by the strip's thickness.
						AvailableArea
								.setWidth(
										Math.max(0, AvailableArea.getWidth()) - currentRect.getWidth());
					} else {
						currentRect.setWidth(AvailableArea.getWidth());
						currentRect.setHeight(GroupTotalWeight
								/ AvailableArea.getWidth());
						AvailableArea.Y = AvailableArea.Y
								+ currentRect.getHeight();
						AvailableArea
								.setHeight(
										Math.max(0, AvailableArea.getHeight()) - currentRect.getHeight());
					}
					curX = currentRect.X;
					curY = currentRect.Y;
				}
				Size rect = new Size();
				// Only the item in the final position escapes the gap; others lose it across the
				// strip, and along it unless they are last in their strip.
				if (OrderedItems.indexOf(item) != OrderedItems.size() - 1) {
					rect.X = 0;
					rect.Y = 0;
					rect.setWidth(isHorizontal ? (currentRect.getWidth() - Gap)
							: ((item.AreaByWeight) / (currentRect.getHeight())));
					rect.setHeight(isHorizontal ? (item.AreaByWeight) / (currentRect.getWidth())
							: (currentRect.getHeight() - Gap));
					if (j - k != 1) {
						if (isHorizontal)
							rect.setHeight((rect.getHeight() - Gap));
						else
							rect.setWidth((rect.getWidth() - Gap));
					}
				} else {
					rect.setWidth(isHorizontal ? (currentRect.getWidth())
							: ((item.AreaByWeight) / (currentRect.getHeight())));
					rect.setHeight(isHorizontal ? (item.AreaByWeight)
							/ (currentRect.getWidth())
							: (currentRect.getHeight()));
				}

				item.ItemWidth = rect.getWidth();
				item.ItemHeight = rect.getHeight();
				item.LeftPosition = (curX);
				item.TopPosition = (curY);
				// The cursor moves along the strip by the item's length, plus the gap between
				// items.
				if (isHorizontal)
					curY += (j - k) != 1 ? (rect.getHeight() + Gap) : rect
							.getHeight();
				else
					curX += (j - k) != 1 ? (rect.getWidth() + Gap) : rect
							.getWidth();
			}
		}

	}

	void SetDefaultProperties() {
		// New lists rather than cleared ones, so lists handed out earlier are left unchanged.
		Legends = new ArrayList<Legend>();
		Headers = new ArrayList<TreeMapHeader>();
		Labels = new ArrayList<TreeMapLabel>();
	}

	/**
	 * Builds one legend entry per range in two passes. The first measures the widest label to find
	 * the start for Centre or Far alignment when every entry fits. The second assigns positions,
	 * wraps, and records the covered extent in measuredLegendWidth and measuredLegendHeight.
	 */
	void GenerateLegend() {
		mLegendSettings.parent = this;
		double TotalLegend = 0, maximumLength = 0;
		overflowLegendY = 20;
		Legends = new ArrayList<Legend>();
		RangeColorMapping rangeMapping = (RangeColorMapping) (this
				.getLeafItemColorMapping());
		if (rangeMapping != null) {
			float density = DENSITY;
			// Entries start 5 px right and 20 px below the band's corner.
			double xPos = (LegendSize.X + 5);
			double yPos = (LegendSize.Y + 20);
			Paint p = new Paint();
			// Text is measured at 18 scaled by DENSITY, and the widest label drives alignment and
			// measured width.
			p.setTextSize(18 * density);
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.STROKE);
			for (int i = 0; i < rangeMapping.getRanges().size(); i++) {

				Legend legend = new Legend();
				legend.Color = rangeMapping.getRanges().get(i).getColor();
				legend.LegendText = rangeMapping.getRanges().get(i).getLegendLabel();
				legend.LegendXPosition = xPos;
				legend.LegendYPosition = yPos;
				legend.Height = ((this.getLegendSettings().getIconSize()
						.getHeight()) * density);
				legend.Width = ((this.getLegendSettings().getIconSize()
						.getWidth()) * density);
				if (p.measureText(legend.LegendText) > maximumLength) {
					maximumLength = p.measureText(legend.LegendText);
				}
				Legends.add(legend);
				TotalLegend = Legends.size();
			}
			// Alignment applies only when all entries fit in one row: count times (icon width +
			// widest text + 10·density) must be less than the control width. With 3 entries, icon
			// 20, text 60 and density 1 the run is 270, and Centre on an 800-wide Top band starts
			// at x 265.
			if ((TotalLegend)
					* ((this.getLegendSettings().getIconSize().getWidth())
							+ maximumLength + 10 * density) < ControlSize.getWidth()) {

				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Top) {
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Centre) {
						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getWidth()
										+ maximumLength + (10 * density));
						xPos = ((ControlSize.getWidth()) / 2)
								- ((run) / 2);
					}
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Far) {
						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getWidth()
										+ maximumLength + (10 * density));
						xPos = ((ControlSize.getWidth()) - run);
					}
				}
				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Bottom) {
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Centre) {
						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getWidth()
										+ maximumLength + (10 * density));
						xPos = ((ControlSize.getWidth()) / 2)
								- ((run) / 2);
					}
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Far) {
						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getWidth()
										+ maximumLength + (10 * density));
						xPos = ControlSize.getWidth() - run;
					}
				}
			}

			// Vertical alignment needs count times (icon height + 30·density) to be less than the
			// control height.
			if ((TotalLegend)
					* ((this.getLegendSettings().getIconSize().getHeight()) + (30 * density)) < (ControlSize
					.getHeight())) {
				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Left) {
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Centre) {
						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getHeight()
										+ (30 * density));
						yPos = ((ControlSize.getHeight()) / 2) - ((run) / 2);
					}
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Far) {
						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getHeight()
										+ (30 * density));
						yPos = ((ControlSize.getHeight()) - run);
					}

				}
				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Right) {
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Centre) {

						// The start x puts the widest entry flush with the right edge.
						xPos = (ControlSize.getWidth())
								- (this.getLegendSettings()
										.getIconSize().getWidth())
								- maximumLength - (10 * density);

						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getHeight()
										+ (30 * density));
						yPos = ((ControlSize.getHeight()) / 2) - ((run) / 2);

					}
					if (this.getLegendSettings().getLegendAlignment() == LegendAlignment.Far) {

						xPos = (ControlSize.getWidth())
								- (this.getLegendSettings()
										.getIconSize().getWidth())
								- maximumLength - (10 * density);

						double run = (TotalLegend)
								* (this.getLegendSettings()
										.getIconSize().getHeight()
										+ (30 * density));
						yPos = ((ControlSize.getHeight())) - (run);

					}

				}

			}
			// The entries are placed into a fresh list, so each is held once.
			ArrayList<Legend> entries = Legends;
			Legends = new ArrayList<Legend>();
			for (int i = 0; i < rangeMapping.getRanges().size(); i++) {
				Legend legend = entries.get(i);

				legend.LegendXPosition = xPos;
				legend.LegendYPosition = yPos;
				// Each entry takes the current position, then the position moves down by
				// LegendSize.Y + icon height + 30. When the next entry would pass the bottom, it
				// starts a new column one entry width to the right, at icon height + 5.
				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Left) {
					if (yPos
							+ this.getLegendSettings().getIconSize()
									.getHeight() + 30 > ControlSize.mHeight) {
						xPos += this.getLegendSettings().getIconSize()
								.getWidth() + p.measureText(legend.LegendText)
								+ (10 * density);
						yPos = LegendSize.Y
								+ this.getLegendSettings().getIconSize()
										.getHeight() + 5;
					} else
						yPos += (LegendSize.Y
								+ this.getLegendSettings().getIconSize()
										.getHeight() + 30);

					this.Legends.add(legend);
					// The measured width covers every column up to the current one.
					measuredLegendWidth = xPos + maximumLength
							+ this.getLegendSettings().getIconSize().getWidth()
							+ 10;
					measuredLegendHeight = yPos + 20;
				}

				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Right) {
					// Each entry is right-aligned by its own text width, so entries with different
					// label lengths start at different x.
					xPos = ControlSize.getWidth()
							- this.getLegendSettings().getIconSize().getWidth()
							- p.measureText(legend.LegendText) - (10 * density);

					legend.LegendXPosition = xPos;

					if (yPos
							+ this.getLegendSettings().getIconSize()
									.getHeight() + 20 > ControlSize.mHeight) {
						legend.LegendXPosition -= this.getLegendSettings()
								.getIconSize().getWidth()
								+ p.measureText(legend.LegendText)
								+ (10 * density);
						// Entries that overflow on the Right take their y from overflowLegendY.
						// It starts at 20 on each call and grows by icon height plus 30 per
						// overflowed entry.
						legend.LegendYPosition = overflowLegendY;
						overflowLegendY += this.getLegendSettings().getIconSize()
								.getHeight() + 30;
					} else
						yPos += (LegendSize.Y
								+ this.getLegendSettings().getIconSize()
										.getHeight() + 30);

					this.Legends.add(legend);

					// The measured width is the distance from the latest entry to the right edge,
					// so the last entry decides it.
					measuredLegendWidth = (ControlSize.getWidth() - legend.LegendXPosition);
					measuredLegendHeight = yPos
							+ this.getLegendSettings().getIconSize()
									.getHeight() + 20;
				}
				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Top) {
					// Wraps to a new row when the entry plus a 100 px margin would pass the
					// control width; rows are LegendSize.Y + icon height + 20 apart.
					if (xPos
							+ this.getLegendSettings().getIconSize()
									.getWidth() + p.measureText(legend.LegendText)
							+ (10 * density) + 100 > ControlSize.mWidth) {
						xPos = (LegendSize.X + 5);
						yPos += (LegendSize.Y
								+ this.getLegendSettings().getIconSize()
										.getHeight() + 20);
					} else {
						xPos += (this.getLegendSettings().getIconSize()
								.getWidth()
								+ p.measureText(legend.LegendText) + (10 * density));
					}
					this.Legends.add(legend);
					measuredLegendWidth = ControlSize.getWidth();
					measuredLegendHeight = yPos
							+ this.getLegendSettings().getIconSize()
									.getHeight();
				}
				if (this.getLegendSettings().getLegendPosition() == LegendPosition.Bottom) {

					// Rows here are icon height + 10 apart, and the measured height runs from the
					// last row down to the bottom plus 50.
					if (xPos
							+ this.getLegendSettings().getIconSize()
									.getWidth() + p.measureText(legend.LegendText)
							+ (10 * density) + 100 > ControlSize.mWidth) {
						xPos = (LegendSize.X + 5);
						yPos += (this.getLegendSettings().getIconSize()
								.getHeight() + 10);

					} else {
						xPos += (this.getLegendSettings().getIconSize()
								.getWidth()
								+ p.measureText(legend.LegendText) + (10 * density));
					}
					this.Legends.add(legend);
					measuredLegendWidth = ControlSize.getWidth();
					measuredLegendHeight = ControlSize.getHeight() - yPos + 50;
				}

			}
		}

	}

	/**
	 * Bubble sort by AreaByWeight, largest first, done in place; equal areas keep their order, and
	 * the same list is returned.
	 */
	ArrayList<TreeMapItem> SortArray(ArrayList<TreeMapItem> Items) {
		boolean flag = true;
		TreeMapItem temp;
		while (flag) {
			flag = false;
			for (int j = 0; j < Items.size() - 1; j++) {
				if (Items.get(j).AreaByWeight < Items.get(j + 1).AreaByWeight) {
					temp = Items.get(j);
					Items.set(j, Items.get(j + 1));
					Items.set(j + 1, temp);
					flag = true;
				}
			}
		}
		return Items;
	}

	/**
	 * Adds items from index j for as long as the worst aspect ratio of the strip's first and last
	 * item improves. The first item is always taken, since the sum then equals its own area. In
	 * the 600x400 example the first item alone gives ratio about 1.11, and adding the second gives
	 * 3.75, so the strip stops at one item.
	 */
	ArrayList GetGroupTotalWeight(TreeMapItem firstTreemapItem,
			ArrayList<TreeMapItem> OrderedItems, Size AvailableArea, int j) {
		double GroupTotalWeight = 0, GroupMaxAspectRatio = 0;
		TreeMapItem lastTreemapItem;
		double TempAspectRatio, GroupWidth, ShorterSideLength;
		for (; j < OrderedItems.size(); j++) {
			ShorterSideLength = GetShorterSideLength(AvailableArea.getWidth(),
					AvailableArea.getHeight());
			lastTreemapItem = OrderedItems.get(j);
			GroupTotalWeight += lastTreemapItem.AreaByWeight;
			GroupWidth = (GroupTotalWeight) / (ShorterSideLength);
			double firstitemheight = (firstTreemapItem.AreaByWeight)
					/ (GroupWidth);
			double lastitemheight = (lastTreemapItem.AreaByWeight)
					/ (GroupWidth);
			if (j == 0) {
				GroupMaxAspectRatio = AspectRatio(GroupWidth, ShorterSideLength);
			}
			TempAspectRatio = Math
					.max(AspectRatio(firstitemheight, GroupWidth),
							AspectRatio(lastitemheight, GroupWidth));
			if (GroupTotalWeight == lastTreemapItem.AreaByWeight
					|| (TempAspectRatio < GroupMaxAspectRatio)) {
				GroupMaxAspectRatio = TempAspectRatio;
			} else {
				GroupTotalWeight = GroupTotalWeight
						- lastTreemapItem.AreaByWeight;
				GroupWidth = (GroupTotalWeight) / ShorterSideLength;
				GroupMaxAspectRatio = Math
						.max(AspectRatio(firstitemheight, GroupWidth),
								AspectRatio(lastitemheight, GroupWidth));
				break;
			}
		}
		// The result is a Double sum and an Integer end index, which the caller unpacks with
		// casts.
		ArrayList list = new ArrayList();
		list.add(Double.valueOf(GroupTotalWeight));
		list.add(Integer.valueOf(j));
		return list;
	}

	/**
	 * The larger side over the smaller, so the result is at least 1; (160,600) gives 3.75.
	 */
	double AspectRatio(double x, double y) {
		return (x > y) ? ((x) / (y)) : ((y) / (x));
	}

	double GetShorterSideLength(double width, double height) {
		return (width > height) ? height : width;
	}

	/**
	 * Plain sum of weights; an empty list gives 0.
	 */
	double GetTotalWeight(ArrayList<TreeMapItem> Items) {
		double total = 0;
		for (int i = 0; i < Items.size(); i++) {
			total += Items.get(i).getWeight();
		}
		return total;
	}

	/**
	 * Reads rows from getDataSource() rather than the data argument. The parent's Data holds the
	 * raw rows, and its children are one item per row. A null label path falls back to the weight
	 * path.
	 */
	TreeMapItem GetTopGroupItem(String path, Object data, String labelPath) {
		if (path == null)
			path = getWeightValuePath();
		if (labelPath == null)
			labelPath = getWeightValuePath();
		ArrayList innerobjCollection = new ArrayList();
		ArrayList itemColl = new ArrayList();
		double weight = 0f, colorWeight = 0f;
		if(getDataSource().getClass() == JSONArray.class) {
			JSONArray array = (JSONArray) getDataSource();
			
			for (int k = 0; k < array.length(); k++) {
				try {
					parseObject(array.getJSONObject(k), labelPath, weight, colorWeight,
							innerobjCollection, itemColl);
				} catch (JSONException e) {
				}
			}
		} else {
			for (Object item : ((Iterable) getDataSource())) {
				parseObject(item, labelPath, weight, colorWeight,
						innerobjCollection, itemColl);
			}
		}
		TreeMapItem parent = new TreeMapItem();
		parent.setWeight(weight);
		parent.setColorWeight(colorWeight);
		parent.Data = itemColl;
		parent.setChildItems(innerobjCollection);
		return parent;

	}

	/**
	 * Builds one leaf per row with its weight, colour weight and label text, and keeps the row as
	 * boundedObject for hierarchical lookups.
	 */
	void parseObject(Object objec, String labelPath, double weight,
			double colorWeight, ArrayList innerobjCollection, ArrayList itemColl) {
		Object weightValue = GetPathValue(objec, this.getWeightValuePath());
		Object colorValue = GetPathValue(objec, this.getColorValuePath());
		Object label = GetPathValue(objec, labelPath);
		TreeMapItem item = new TreeMapItem();

		if (weightValue != null) {
			weight += Double.parseDouble(weightValue.toString());
			item.setWeight(Double.parseDouble(weightValue.toString()));
		}
		if (colorValue != null) {
			colorWeight += Double.parseDouble(colorValue.toString());
			item.setColorWeight(Double.parseDouble(colorValue.toString()));
		}
		item.setLabel(label.toString());
		item.boundedObject = objec;
		// A one-element list holding the row, which SelectItem compares against through
		// Data.iterator().next().
		item.Data = Collections.singletonList(objec);
		innerobjCollection.add(item);
		itemColl.add(objec);
	}

	/**
	 * Interface implemented for treemap cell selection
	 * 
	 */

	public interface TreeMapSelectedListener {
		/**
		 * Interface implemented for treemap cell selection
		 * 
		 * @param sender
		 *            - represent the treemap selected item.
		 */
		void TreeMapSelected(Object sender);
	}

	/**
	 * Interface implemented for treemap tooltip drawing
	 * 
	 */

	public interface TooltipDrawingListener {
		/**
		 * Interface implemented for treemap tooltip drawing
		 * 
		 * @param rectf
		 *            - represent the hovered treemap item position
		 * @param canvas
		 *            - used to draw the tool tip
		 * @param selectedObject
		 *            - represent the selected item
		 */
		void TooltipDrawing(PointF rectf, Canvas canvas, Object selectedObject);

	}

	/**
	 * Sets the listener for treemap item selection.
	 * 
	 * @param listener
	 *            - Listener raised when a treemap item is selected.
	 */
	public void setTreeMapSelectedListener(TreeMapSelectedListener listener) {
		// Only stores the listener; SelectItem calls it through TreeMapSelected.
		treeMapSelectedListener = listener;
	}

	/**
	 * Called by SelectItem only when a source-row item becomes highlighted, with the row itself as
	 * the argument.
	 */
	void TreeMapSelected(Object sender) {
		if (treeMapSelectedListener != null)
			treeMapSelectedListener.TreeMapSelected(sender);
	}

	/**
	 * Adds, removes and sets all pass the object to SelectItem, which toggles it. Index removals
	 * do so only while toggleOnRemove is true, a clear empties the highlights, and onAddAll is
	 * empty here.
	 */
	void setItemSelectedCollectionChanged() {
		if (this.mSelectedItems != null) {
			mSelectedItems.setOnCollectionChangedListener(new ObservableArrayList.OnCollectionChangedListener() {

				@Override
				public void onAddIndex(int index, Object object) {
					SelectItem(object);
				}

				@Override
				public void onAddObject(Object object) {
					SelectItem(object);

				}

				@Override
				public void onRemoveIndex(int index, Object object) {
					if (toggleOnRemove) {
						SelectItem(object);
					}
				}

				@Override
				public void onRemoveObject(Object object) {
					SelectItem(object);
				}

				@Override
				public void onClearList() {
					highlightedItems.clear();
					invalidate();
					itemLayer.invalidate();
				}

				@Override
				public void onAddAll(int index) {
				}

				@Override
				public void onSetObject(int index, Object object) {
					SelectItem(object);
				}
			});

		}
		// Reset so index removals toggle again after the listener is replaced.
		toggleOnRemove = true;

	}

	/**
	 * Cleared only around the removal in isContainsDuplicateItems.
	 */
	boolean toggleOnRemove = true;

	/**
	 * Identity comparison. On the second occurrence, that entry is removed and toggleOnRemove is
	 * cleared during that removal so onRemoveIndex does not toggle the item back. Re-adding a
	 * selected object therefore only drops the duplicate.
	 */
	boolean isContainsDuplicateItems(Object object) {
		int count = 0;
		for (int i = 0; i < mSelectedItems.size(); i++) {

			if (mSelectedItems.get(i) == object) {
				count++;
			}

			if (count > 1) {

				toggleOnRemove = false;
				mSelectedItems.remove(i);
				toggleOnRemove = true;
				return true;

			}

		}
		return false;
	}

	/**
	 * It is used to enables or disable the selection of SfTreeMap item when we
	 * assign the selection value in SelectedItem property of SfTreeMap control.
	 * once the selection is made corresponding item is highlighted.
	 * 
	 * @param object
	 *            - Item selected
	 */

	@Deprecated
	public void SelectItem(Object object) {
		// Works as a toggle: an object not yet highlighted is added, clearing the others in Single
		// mode, and one already highlighted is removed.
		if (getHighlightOnSelection()) {
			if (!isContainsDuplicateItems(object)) {
				// With explicit items, only the direct children of each top item are searched, by
				// identity; the child itself is highlighted and no listener is told.
				if (getItems().size() != 0)
					for (int i = 0; i < getItems().size(); i++) {
						TreeMapItem item = getItems().get(i);
						for (int j = 0; j < item.getChildItems().size(); j++) {
							if (item.getChildItems().get(j) == object) {
								if (!highlightedItems.contains(item.getChildItems().get(
										j))) {
									if (getSelectionMode() == SelectionMode.Single)
										highlightedItems.clear();
									highlightedItems.add(item.getChildItems().get(j));
								} else {
									highlightedItems.remove(item.getChildItems().get(j));
								}
							}
						}
					}
				else
					for (int i = 0; i < RootTreeMapItems.size(); i++) {
						TreeMapItem item = RootTreeMapItems.get(i);
						if (item.Data.iterator().next() == object) {
							if (!highlightedItems.contains(item)) {
								if (getSelectionMode() == SelectionMode.Single)
									highlightedItems.clear();
								highlightedItems.add(item);
								TreeMapSelected(item.Data.iterator().next());
							} else {
								highlightedItems.remove(item);
							}
						}
					}
				// Only the item layer is redrawn, since highlights do not change tiles or labels.
				itemLayer.invalidate();
			}
		}
	}

}
