/*
 * Runnable posted to the owner's handler after the worker loads a new drawable. It carries the
 * drawable itself, so delivery does not depend on the cache still holding it.
 */
package com.mivorio.dev331365.app337165;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
	final IconLoadWorker worker;
	final IconLoadRequest request;
	final Drawable drawable;
	
	DrawableDelivery(final IconLoadWorker worker,
			final IconLoadRequest request,
			final Drawable drawable) {
		this.worker = worker;
		this.request = request;
		this.drawable = drawable;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}
}
