/*
 * Puts a loaded drawable into an ImageView held by a soft reference, so a pending load does not
 * keep the view alive.
 */
package com.mivorio.dev331365.app337165;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Loaded drawable delivery target.
 *
 */
public final class DrawableImageViewTarget implements DrawableCallback {
	private final SoftReference viewRef;
	private final int tagId;

	public DrawableImageViewTarget(final ImageView view, final int tagId) {
		viewRef = new SoftReference(view);
		this.tagId = tagId;
	}

	/* (non-Javadoc)
	 * @see DrawableCallback#onDrawableLoaded(android.graphics.drawable.Drawable)
	 */
	@Override
	public final void onDrawableLoaded(final Drawable icon) {
		final ImageView iv = (ImageView) viewRef.get();
		if (iv != null) {
			final Object tag = iv.getTag();
			if (tag != null && tag instanceof Integer) {
				final int loadSeq = ((Integer)tag).intValue();
				// The view's Integer tag works as a load sequence number. For example, with tag 7
				// and tagId 7, the icon is set and the tag cleared; if the view has since been
				// tagged 8, this result is ignored.
				if (loadSeq == tagId) {
					iv.setTag(null);
					iv.setImageDrawable(icon);
				}
			}
		}
	}
}
