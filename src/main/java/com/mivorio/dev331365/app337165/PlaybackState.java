package com.mivorio.dev331365.app337165;

/**
 * Possible playback states.
 *
 */
enum PlaybackState {
	/**
	 * Declaration order sets the ordinals: Stopped is 0, Paused is 3.
	 */
	Stopped,
	Preparing,
	Playing,
	Paused
}
