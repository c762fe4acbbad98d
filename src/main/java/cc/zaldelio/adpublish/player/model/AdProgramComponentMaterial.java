/*
 * One material of a component, a path and a play time, read-only here since no setters exist.
 */
package cc.zaldelio.adpublish.player.model;

import java.io.Serializable;

/**
 * 组件素材实体类，由Gson从AdProgramComponent.materials解析
 */
public class AdProgramComponentMaterial implements Serializable{

    /**
     * 相对存储路径(storagePath)的素材路径
     */
    private String path;

    /**
     * 播放时长(秒)，文档为页数
     */
    private Integer playTime;

    public String getPath() {
        return path;
    }

    public Integer getPlayTime() {
        return playTime;
    }
}
