/*
 * Contract for attaching a chooser to an activity's view and dismissing it.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.view.View;

public interface ChooserHost {
	void dismissChooser();
	void attachChooser(final Activity activity, final View view);
}
