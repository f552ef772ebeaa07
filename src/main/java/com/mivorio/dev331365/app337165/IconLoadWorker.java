/*
 * Drains the owner's pending request list, loading each icon from the owner's typed array unless
 * the cache can already supply it. A newly loaded drawable is stored in the cache and reaches the
 * callback through DrawableDelivery. A cached one goes through CachedDrawableDelivery. Both are
 * posted to the owner's handler.
 */
package com.mivorio.dev331365.app337165;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadWorker implements Runnable {
	final IconLoader owner;
	
	private IconLoadWorker(final IconLoader owner) {
		this.owner = owner;
	}

	IconLoadWorker(final IconLoader owner, final byte unused) {
		this(owner);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		synchronized(this) {
			while (owner.pendingRequests.size() > 0) {
				final IconLoadRequest request = (IconLoadRequest) owner.pendingRequests
						.remove(0);
				if (request != null) {
					// Both checks are needed because LruDrawableCache can hold a bitmap yet return
					// null from getDrawable once its context is gone; that case reloads the icon.
					if (!owner.cache.containsDrawable(request.iconId)
							|| owner.cache.getDrawable(request.iconId) == null) {
						// load the drawable
						Context ctx = null;
						if (owner.contextRef != null) {
							ctx = (Context) owner.contextRef.get();
						}
						
						TypedArray typedArray = null;
						if (owner.typedArrayRef != null) {
							typedArray = (TypedArray) owner.typedArrayRef.get();
						}
						
						// If the typed array was recycled or collected, it is obtained again from
						// the context's resources before loading.
						if (typedArray == null && ctx != null) {
							owner.reloadIcons(ctx.getResources());
							if (owner.typedArrayRef != null) {
								typedArray = (TypedArray) owner.typedArrayRef.get();
							}
						}
						
						// The index must be non-negative, below 0x00ffffff and inside the array.
						// For example, index 5 in a 3-entry array is skipped, and its callback is
						// never called.
						if (ctx != null && typedArray != null
								&& request != null
								&& request.iconId >= 0
								&& request.iconId < 0x00ffffff
								&& request.iconId < typedArray.length()) {
							try {
								final Drawable icon = typedArray.getDrawable(request.iconId);
								if (icon != null) {
									owner.cache.putDrawable(request.iconId, icon);
									
									owner.mainHandler.post(new DrawableDelivery(this, request, icon));
								}
							} catch (final Resources.NotFoundException e) {
								// ignore
							}
						}
					} else {
						owner.mainHandler.post(new CachedDrawableDelivery(this, request));
					}
				}
			} // while has requests
		}
	}
}
