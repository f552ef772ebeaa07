package com.mivorio.dev331365.app337165;

import android.graphics.drawable.Drawable;

/**
 * Loaded drawable delivery
 */
public interface DrawableCallback {
	/**
	 * This method would be called when the drawable is loaded.
	 * @param drawable loaded drawable
	 */
	void onDrawableLoaded(Drawable drawable);
}
