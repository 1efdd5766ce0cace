/*
 * A serialisable holder with public fields and matching getters; nothing here checks or derives a
 * value. VideoQuality entries are nested the same way, one per quality the phone can stream, with
 * isDefault marking the default.
 */
package com.ld.lib_base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Configuration of one card type (a cloud-phone configuration): its name, device model, screen,
 * OS and the video qualities a phone of this type can stream.
 */
public class CardConfBean implements Serializable {
    public int cardType;
    public String cardName;
    public String model;
    public String deviceResolution;
    public String os;
    /**
     * This is null when the service sends no qualities, so callers must check it before use.
     */
    public List<VideoQuality> videoQuality;

    public int getCardType() {
        return cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceResolution() {
        return deviceResolution;
    }

    public String getOs() {
        return os;
    }

    public List<VideoQuality> getVideoQuality() {
        return videoQuality;
    }

    @Override
    public String toString() {
        // The resolution and OS are left out of this text.
        return "CardConfBean{cardType=" + cardType + ", cardName='" + cardName + "', model='" + model
                + "', videoQuality=" + videoQuality + "}";
    }

    /** One streaming quality: its level, the text shown for it, and whether it is the default. */
    public static class VideoQuality implements Serializable {
        public int level;
        public String levelDesc;
        public boolean isDefault;

        public int getLevel() {
            return level;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public boolean isDefault() {
            return isDefault;
        }

        @Override
        public String toString() {
            return "VideoQuality{level=" + level + ", levelDesc='" + levelDesc + "', isDefault=" + isDefault + "}";
        }
    }
}
