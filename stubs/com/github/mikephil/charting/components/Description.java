/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), not served by any
 * registry here. Only what the earnings screen uses: the chart's description, which the screen
 * switches off (it is not drawn).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
