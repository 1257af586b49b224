/*
 * Converts sp to pixels with the font-scaled density, rounding to nearest: 15sp at 1.5 gives 22.5
 * + 0.5, truncated to 23.
 */
package com.app.common.util;

import android.content.res.Resources;

public final class DensityUtil {

	
	public final static int sp2px(float spValue, Resources res){
		
		final float fontScale = res.getDisplayMetrics().scaledDensity;
		
		int px = (int) (spValue * fontScale + 0.5f);
		
		return px;
		
	}
	
}
