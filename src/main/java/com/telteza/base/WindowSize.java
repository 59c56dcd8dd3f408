/*
 * An immutable pair of width and height that only this package can create.
 */
package com.telteza.base;

public final class WindowSize {
	public final int width;
	public final int height;

	WindowSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
