/*
 * Empty final class with no members or behaviour.
 */
package com.mivorio.dev331365.app337165;

public final class Placeholder {
}
