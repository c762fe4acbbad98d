/*
 * Screenshot request holding an image quality and a save path, both set in the constructor and
 * sent by Gson.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 截屏：图片质量与保存路径
 */
public class ShotScreen implements SDKParsable {
    private int quality;
    private String path;

    public ShotScreen(int quality, String path) {
        this.quality = quality;
        this.path = path;
    }
}
