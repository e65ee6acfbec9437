// Stand-in for MPAndroidChart's ViewPortHandler: the chart draws nothing, so there is no content rect to track.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
