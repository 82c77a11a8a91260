/*
 * Builds a country treemap inside an activity. onCreate fills a list of Country rows and hands it
 * to an SfTreeMap, using string paths that name Country fields for weight, colour and label. It
 * then adds one grouping level by continent and maps growth values onto three colour bands, which
 * a legend shows. The range helper bundles the four Range setters so each band fits on one line.
 */
package com.evdevex.treemap.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.evdevex.treemap.Range;
import com.evdevex.treemap.RangeColorMapping;
import com.evdevex.treemap.SfTreeMap;
import com.evdevex.treemap.Size;
import com.evdevex.treemap.TreeMapFlatLevel;

import java.util.ArrayList;

/**
 * Example: countries sized by population, grouped by continent under headers, coloured by growth,
 * with a legend for the colours.
 */
public class ExampleActivity extends Activity {
    /**
     * Plain data row whose public field names are the strings later passed as value, label and
     * group paths.
     */
    public static class Country {
        public String continent, name;
        public double population, growth;

        Country(String continent, String name, double population, double growth) {
            this.continent = continent;
            this.name = name;
            this.population = population;
            this.growth = growth;
        }
    }

    SfTreeMap treeMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Country> rows = new ArrayList<Country>();
        rows.add(new Country("Asia", "China", 1410, 0.1));
        rows.add(new Country("Asia", "India", 1430, 0.8));
        rows.add(new Country("Asia", "Japan", 124, -0.5));
        rows.add(new Country("Europe", "Germany", 84, 0.3));
        rows.add(new Country("Europe", "France", 68, 0.2));
        rows.add(new Country("America", "USA", 335, 0.5));
        rows.add(new Country("America", "Brazil", 216, 0.6));

        treeMap = new SfTreeMap(this);
        treeMap.setDataSource(rows);
        // Each tile's weight comes from population, its colour from growth, and its label from
        // name.
        treeMap.setWeightValuePath("population");
        treeMap.setColorValuePath("growth");
        treeMap.getLeafItemSettings().setLabelPath("name");
        treeMap.getLeafItemSettings().setShowLabels(true);

        // This flat level groups the seven rows by continent into three groups: Asia, Europe and
        // America. The groups are separated by a gap of 4 and have 30-high headers.
        TreeMapFlatLevel continents = new TreeMapFlatLevel();
        continents.setGroupPath("continent");
        continents.setGroupGap(4);
        continents.setGroupBackgroundColor(Color.DKGRAY);
        continents.setShowHeader(true);
        continents.setHeaderHeight(30);
        treeMap.getLevels().add(continents);

        // Each leaf's growth picks a band. India's 0.8 lies in 0.4 to 1, so it is green "Growing".
        // Japan's -0.5 lies in -1 to 0, so it is red "Shrinking".
        RangeColorMapping growth = new RangeColorMapping();
        growth.getRanges().add(range(-1, 0, Color.rgb(200, 60, 50), "Shrinking"));
        growth.getRanges().add(range(0, 0.4, Color.rgb(240, 170, 40), "Slow"));
        growth.getRanges().add(range(0.4, 1, Color.rgb(60, 150, 70), "Growing"));
        treeMap.setLeafItemColorMapping(growth);
        treeMap.getLegendSettings().setLegendSize(new Size(0, 0));
        treeMap.getLegendSettings().getLabelStyle().setTextColor(Color.BLACK);
        treeMap.getLegendSettings().setShowLegend(true);

        setContentView(treeMap);
    }

    /**
     * The bounds are stored as given, with no check that from is below to.
     */
    public static Range range(double from, double to, int color, String label) {
        Range range = new Range();
        range.setFrom(from);
        range.setTo(to);
        range.setColor(color);
        range.setLegendLabel(label);
        return range;
    }
}
