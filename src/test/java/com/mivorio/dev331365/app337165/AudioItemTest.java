/*
 * Checks that an AudioItem survives a round trip through a Parcel and that CREATOR makes typed
 * arrays.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioItemTest {
	@Test
	public void itemWrittenToParcelComesBackThroughCreator() {
		final Parcel parcel = Parcel.obtain();
		new AudioItem((byte) 0).writeToParcel(parcel, 0);
		// Rewinds the parcel to its start, so createFromParcel reads from where writing began.
		parcel.setDataPosition(0);

		assertTrue(AudioItem.CREATOR.createFromParcel(parcel) instanceof AudioItem);
		final Object[] items = AudioItem.CREATOR.newArray(3);
		assertTrue(items instanceof AudioItem[]);
		assertEquals(3, items.length);
		parcel.recycle();
	}
}
