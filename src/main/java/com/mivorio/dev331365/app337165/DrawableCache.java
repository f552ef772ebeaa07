/*
 * Cache contract keyed by icon index, used by IconLoadWorker through the loader's cache.
 */
package com.mivorio.dev331365.app337165;

import android.graphics.drawable.Drawable;

/**
 * Simple drawable cache
 */
public interface DrawableCache {
	Drawable getDrawable(int iconId);
	void putDrawable(int iconId, Drawable drawable);
	boolean containsDrawable(int iconId);
}
