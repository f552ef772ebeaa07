/*
 * Parcelable creator for AudioItem: createFromParcel reads nothing from the parcel and returns a
 * new AudioItem, and newArray allocates an AudioItem array.
 */
package com.mivorio.dev331365.app337165;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public final Object createFromParcel(final Parcel source) {
		return new AudioItem((byte) 0);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public final Object[] newArray(final int size) {
		return new AudioItem[size];
	}
}
