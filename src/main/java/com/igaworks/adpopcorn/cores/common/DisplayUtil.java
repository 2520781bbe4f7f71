/*
 * Reads the display density, the factor Android uses to turn dp values into pixels.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;

public class DisplayUtil {

	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
