package com.mstar.android.tvapi.common.vo;

/**
 * Stands in for the MStar TV API's video window (com.mstar.android.tvapi.common.vo
 * .VideoWindowType): position and size in pixels.
 */
public class VideoWindowType {
    public int x;
    public int y;
    public int width;
    public int height;
}
