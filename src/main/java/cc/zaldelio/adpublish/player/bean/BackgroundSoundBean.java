/*
 * Plain holder for a background sound list and a flag for whether it loops.
 */
package cc.zaldelio.adpublish.player.bean;

import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import java.util.ArrayList;

public class BackgroundSoundBean {
    private boolean loop;
    private ArrayList<AdProgramComponentMaterial> sounds;

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public ArrayList<AdProgramComponentMaterial> getSounds() {
        return sounds;
    }

    public void setSounds(ArrayList<AdProgramComponentMaterial> sounds) {
        this.sounds = sounds;
    }
}
