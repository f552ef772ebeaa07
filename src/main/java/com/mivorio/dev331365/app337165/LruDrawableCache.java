/*
 * Implements DrawableCache on Picasso's LruCache, storing bitmaps under the decimal string of the
 * icon id. Drawables are flattened to bitmaps on put and wrapped in new BitmapDrawable objects on
 * get, using resources from a weakly held context.
 */
package com.mivorio.dev331365.app337165;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * Drawable caching a-la Picasso
 *
 */
public final class LruDrawableCache implements DrawableCache {
	private final LruCache lruCache;
	private WeakReference contextRef = null;

	/**
	 * Cache constructor
	 * @param context application context
	 */
	public LruDrawableCache(final Context context) {
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}

	/* (non-Javadoc)
	 * @see DrawableCache#getDrawable(int)
	 */
	@Override
	public final Drawable getDrawable(final int iconId) {
		final Bitmap b = lruCache.get(Integer.toString(iconId));
		Resources r = null;
		if (contextRef != null) {
			Context applicationContext = (Context) contextRef.get();
			if (applicationContext != null) {
				r = applicationContext.getResources();
			}
		}
		
		// Null when the bitmap is absent or the context has been collected, so an entry that is
		// present can still read as missing here.
		return b != null && r != null ?
				new BitmapDrawable(r, b) : null;
	}

	/* (non-Javadoc)
	 * @see DrawableCache#putDrawable(int, android.graphics.drawable.Drawable)
	 */
	@Override
	public final void putDrawable(final int iconId, final Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable)drawable).getBitmap();
		} else {
			// A drawable that is not a bitmap is drawn into an ARGB_8888 bitmap at its intrinsic
			// size. A size of zero or less becomes 1, so a drawable reporting -1 by -1 is stored
			// as 1x1.
			int w = drawable.getIntrinsicWidth();
			if (w <= 0) {
				w = 1;
			}
			int h = drawable.getIntrinsicHeight();
			if (h <= 0) {
				h = 1;
			}
    	bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
    	final Canvas canvas = new Canvas(bitmap);
    	drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    	drawable.draw(canvas);
		}

		if (bitmap != null) {
			lruCache.set(Integer.toString(iconId), bitmap);
		}
	}

	/* (non-Javadoc)
	 * @see DrawableCache#containsDrawable(int)
	 */
	@Override
	public final boolean containsDrawable(final int iconId) {
		// Checks only the bitmap, not the context, so this can return true while getDrawable
		// returns null.
		return lruCache.get(Integer.toString(iconId)) != null;
	}
}
