/*
 * Holds one scrolling message's text and display styling; MessageDataResolver fills it column by
 * column from a provider cursor row and links it into an AdPublishingMessage.
 */
package cc.zaldelio.adpublish.player.model;

/**
 * 滚动消息实体类
 */
public class AdMessage{

    private Integer id;

    private String name;

    private String content;

    private String fontColor;

    private String fontSize;

    private String fontFamily;

    private String bgColor;

    /**
     * Opacity is the only numeric style field and the mapper reads it with getInt, while size,
     * colours, position and speed stay strings.
     */
    private Integer bgOpacity;

    private String position;

    /**
     * Speed and position are kept as raw strings; nothing here parses or range-checks them.
     */
    private String speed;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Most string setters strip surrounding whitespace and keep null as null, so " Sale " is
        // stored as "Sale".
        this.name = name == null ? null : name.trim();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor == null ? null : fontColor.trim();
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize == null ? null : fontSize.trim();
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        // The font family is stored exactly as given, without the trim the other string setters
        // apply.
        this.fontFamily = fontFamily;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor == null ? null : bgColor.trim();
    }

    public Integer getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(Integer bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position == null ? null : position.trim();
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed == null ? null : speed.trim();
    }

}
