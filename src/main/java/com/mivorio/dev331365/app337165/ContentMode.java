/*
 * Plain enum of three constants with no fields or methods.
 */
package com.mivorio.dev331365.app337165;

/**
 * Scroll direction argument of showBanner; only NONE, DOWN and UP.
 */
public enum ContentMode {
	NONE, DOWN, UP
}
