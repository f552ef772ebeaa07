/*
 * Mutable request that pairs an index into the icon array with the callback that receives the
 * drawable.
 */
package com.mivorio.dev331365.app337165;

final class IconLoadRequest {
	public int iconId;
	public DrawableCallback callback;
	final IconLoader owner;
	
	private IconLoadRequest(final IconLoader owner) {
		this.owner = owner;
	}

	IconLoadRequest(final IconLoader owner, final byte unused) {
		this(owner);
	}
}
