/*
 * Holds one shared ConstructorToken, created when the class is initialized.
 */
package com.mivorio.dev331365.app337165;

/**
 * Constructor token holder
 *
 */
final class ConstructorTokenHolder {
	public static final ConstructorToken tokenInstance = new ConstructorToken((byte) 0);
}
