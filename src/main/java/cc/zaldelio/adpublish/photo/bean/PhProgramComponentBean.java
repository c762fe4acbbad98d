/*
 * Read-only model of one template program component received over the LAN. A Gson parse fills it,
 * and only getters exist. The nested AttrsBean holds the position, timing, text style and other
 * attributes. @SerializedName maps snake_case keys such as font_size onto camelCase fields, while
 * unannotated fields like top or content match keys of the same name.
 */
package cc.zaldelio.adpublish.photo.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One component of a template program sent over the LAN. materialsPath holds the file paths joined
 * by ':'. attrs keeps the player's attribute keys, since image and video attrs are passed on as
 * they are.
 */
public class PhProgramComponentBean {
    private Integer id;
    private Integer programId;
    private String type;
    private Integer pageNo;
    /**
     * Split on ':' to get the file list; for example, "a.jpg:b.jpg" yields two paths.
     */
    private String materialsPath;
    /**
     * A parsed nested object here, whereas ProgramComponentBean keeps attrs as raw JSON text.
     */
    private AttrsBean attrs;

    public Integer getId() {
        return id;
    }

    public Integer getProgramId() {
        return programId;
    }

    public String getType() {
        return type;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public String getMaterialsPath() {
        return materialsPath;
    }

    public AttrsBean getAttrs() {
        return attrs;
    }

    public static class AttrsBean {
        /**
         * The position and size values are boxed Floats, so a key missing from the JSON leaves
         * them null, and unboxing them unchecked throws NullPointerException.
         */
        private Float top;
        private Float left;
        private Float width;
        private Float height;
        /**
         * Gson fills this from the "play_time" key; a plain "playTime" key would be ignored.
         */
        @SerializedName("play_time")
        private Integer playTime;
        /**
         * Image components read it after attrs are passed on; it has no getter here.
         */
        private Integer speed;
        @SerializedName("font_family")
        private String fontFamily;
        /**
         * The font size is text rather than a number, so callers must parse it before using it.
         */
        @SerializedName("font_size")
        private String fontSize;
        @SerializedName("font_color")
        private String fontColor;
        private String content;
        @SerializedName("bg_color")
        private String bgColor;
        @SerializedName("text_align")
        private String textAlign;
        /**
         * Opacity and the three font style flags are Integers and stay null when absent.
         */
        @SerializedName("bg_opacity")
        private Integer bgOpacity;
        @SerializedName("font_bold")
        private Integer fontBold;
        @SerializedName("font_italic")
        private Integer fontItalic;
        @SerializedName("font_underline")
        private Integer fontUnderline;
        /**
         * Unannotated, so these match the JSON keys "index" and "style" exactly.
         */
        private Integer index;
        private String style;
        @SerializedName("time_zone")
        private String timeZone;
        @SerializedName("week_enable")
        private Integer weekEnable;
        private String date;
        private String clock;
        /**
         * The key is spelled "tool_visiable" to match the incoming JSON, so the annotation must
         * keep that spelling or the field stays null.
         */
        @SerializedName("tool_visiable")
        private Integer toolVisiable;
        @SerializedName("tool_web_position")
        private String toolWebPosition;
        /**
         * Unannotated, so it is read from the "url" key.
         */
        private String url;

        public Float getTop() {
            return top;
        }

        public Float getLeft() {
            return left;
        }

        public Float getWidth() {
            return width;
        }

        public Float getHeight() {
            return height;
        }

        public Integer getPlayTime() {
            return playTime;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getContent() {
            return content;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getTextAlign() {
            return textAlign;
        }

        public Integer getBgOpacity() {
            return bgOpacity;
        }

        public Integer getFontBold() {
            return fontBold;
        }

        public Integer getFontItalic() {
            return fontItalic;
        }

        public Integer getFontUnderline() {
            return fontUnderline;
        }

        public Integer getIndex() {
            return index;
        }

        public String getStyle() {
            return style;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public Integer getWeekEnable() {
            return weekEnable;
        }

        public String getDate() {
            return date;
        }

        public String getClock() {
            return clock;
        }

        public Integer getToolVisiable() {
            return toolVisiable;
        }

        public String getToolWebPosition() {
            return toolWebPosition;
        }

        public String getUrl() {
            return url;
        }
    }
}
