/*
 * Runnable posted to the owner's handler when the requested icon was already cached. It reads the
 * drawable from the cache again when it runs and passes it on only if both the callback and the
 * drawable exist.
 */
package com.mivorio.dev331365.app337165;

import android.graphics.drawable.Drawable;

final class CachedDrawableDelivery implements Runnable {
	final IconLoadWorker worker;
	final IconLoadRequest request;
	
	CachedDrawableDelivery(final IconLoadWorker worker,
			final IconLoadRequest request) {
		this.worker = worker;
		this.request = request;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		if (request.callback != null) {
			final Drawable drawable = worker.owner.cache.getDrawable(request.iconId);
			
			if (drawable != null) {
				request.callback.onDrawableLoaded(drawable);
			}
		}
	}
}
