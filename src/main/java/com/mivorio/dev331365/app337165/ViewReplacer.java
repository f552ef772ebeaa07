/*
 * Swaps a view in its parent for a newly inflated layout at the same child index and returns the
 * new view, or null when the view, the inflater or the parent is missing, leaving everything
 * unchanged.
 */
package com.mivorio.dev331365.app337165;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {
	public static View replaceView(final View view, final int n) {
		View inflate = null;
		if (view != null) {
			final LayoutInflater layoutInflater = (LayoutInflater) view.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (layoutInflater != null) {
				final ViewGroup viewGroup = (ViewGroup) view.getParent();
				if (viewGroup != null) {
					final int indexOfChild = viewGroup.indexOfChild(view);
					viewGroup.removeView(view);
					// Inflating without attaching uses the parent's layout params, so addView can
					// then place the view at the old index.
					inflate = layoutInflater.inflate(n, viewGroup, false);
					viewGroup.addView(inflate, indexOfChild);
				}
			}
		}
		return inflate;
	}
}
