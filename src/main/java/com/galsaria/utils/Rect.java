package com.galsaria.utils;

/**
 * A rectangle kept as its top-left corner and size, in whole pixels.
 */
public class Rect {
    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Takes the edges: set(10, 20, 42, 30) gives a 32 by 10 rectangle at (10, 20).
     */
    public void set (int l, int t, int r, int b) {
        left = l;
        top = t;
        width = r - l;
        height = b - t;
    }
}
