/*
 * Token type; outside code can build it only through the byte constructor.
 */
package com.mivorio.dev331365.app337165;

public final class ConstructorToken {
	/**
	 * Hidden constructor
	 */
	private ConstructorToken() {
	}

	ConstructorToken(final byte unused) {
		this();
	}
}
