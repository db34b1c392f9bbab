/*
 * Exposes one compile-time int constant, default_colors, and nothing else.
 */
package com.garralor.imageeditengine;

public final class ColorIds {
    public static final int default_colors = 2130903045;
}
