// Stand-in for MPAndroidChart's ChartAnimator: nothing is animated, so it holds no state.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
