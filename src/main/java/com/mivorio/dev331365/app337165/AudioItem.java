/*
 * Parcelable marker with no fields: writeToParcel writes nothing and CREATOR builds a new instance
 * without reading, so a round trip gives a fresh empty item.
 */
package com.mivorio.dev331365.app337165;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio item that can be passed in a Parcel. It carries no data: AudioItemCreator reads nothing
 * back, so nothing is written.
 */
public final class AudioItem implements Parcelable {
	/**
	 * Android finds the creator through this public static field named CREATOR when unparcelling.
	 */
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	/**
	 * Hidden constructor
	 */
	private AudioItem() {
	}

	/**
	 * Package-level entry to the private constructor, used by AudioItemCreator; the byte argument
	 * is ignored.
	 */
	AudioItem(final byte unused) {
		this();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, matching AudioItemCreator, which reads nothing.
	 */
	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
	}
}
