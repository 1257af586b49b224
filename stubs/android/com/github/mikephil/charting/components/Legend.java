/* Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): the legend (the stand-in draws none). */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
