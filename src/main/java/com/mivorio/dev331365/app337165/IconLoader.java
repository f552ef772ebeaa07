package com.mivorio.dev331365.app337165;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * General purpose icon loader. Maintains not only its typed array of icons, but also
 * a cache of arbitrary icons being fed to it.
 *
 */
public final class IconLoader {
	final DrawableCache cache;
	final Handler mainHandler = new Handler();
	final ArrayList pendingRequests;
	/**
	 * The worker reads pendingRequests, cache and both references from this loader.
	 */
	final IconLoadWorker workerRunnable = new IconLoadWorker(this, (byte) 0);
	WeakReference contextRef = null;
	WeakReference typedArrayRef = null;
	private int iconArrayId = 0;
	/**
	 * Created here but not started by this class.
	 */
	Thread workerThread = new Thread(workerRunnable);

	IconLoader(final DrawableCache cache, final Context ctx) {
		this.cache = cache;
		pendingRequests = new ArrayList();
		iconArrayId = R.array.activity_000_icons;
		contextRef = new WeakReference(ctx);
		final Resources r = ctx.getResources();
		if (r != null) {
			// Held weakly; when it has been collected, the worker calls reloadIcons to obtain it
			// again.
			typedArrayRef = new WeakReference(r.obtainTypedArray(R.array.activity_000_icons));
		}
	}

	/**
	 * Does nothing if no array was obtained or it has been collected. A recycled array is dropped,
	 * so the worker obtains it again as if it had been collected.
	 */
	public final void recycleTypedArray() {
		if (typedArrayRef != null) {
			final TypedArray ta = (TypedArray) typedArrayRef.get();
			if (ta != null) {
				ta.recycle();
				typedArrayRef.clear();
			}
		}
	}

	/**
	 * Recycles the current array before obtaining a fresh one. A null Resources leaves the old
	 * reference in place.
	 */
	public final void reloadIcons(final Resources resources) {
		recycleTypedArray();
		if (resources != null) {
			typedArrayRef = new WeakReference(resources.obtainTypedArray(iconArrayId));
		}
	}
}
