/*
 * Plain value holder for one message row: a database key, a separate messageId, the text, and its
 * display styling (font colour, size and family, background colour and opacity, position and
 * speed). The full constructor fills every field at once, and the empty one leaves them for the
 * setters. The full constructor stores values exactly as passed, while most string setters trim
 * them, so the same input can be stored differently depending on which path set it.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdMessage {
    private Long id; //ID
    /**
     * Distinct from id: AdMessageUtil deletes by messageId and the provider join matches
     * publishing rows on it, while id is only used there to order queryAll.
     */
    private Integer messageId;
    private String name; //广告名称
    private String content; //广告内容
    private String fontColor; //字体颜色
    private String fontSize; //字体尺寸
    private String fontFamily; //字体
    private String bgColor; //背景颜色
    private Integer bgOpacity; //背景透明度
    private String position; //停留位置
    private String speed; //移动速度

    /**
     * Assigns each field exactly as passed, without the trimming the setters apply and without
     * null checks.
     */
    public AdMessage(Long id, Integer messageId, String name, String content, String fontColor, String fontSize, String fontFamily, String bgColor, Integer bgOpacity, String position, String speed) {
        this.id = id;
        this.messageId = messageId;
        this.name = name;
        this.content = content;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.bgColor = bgColor;
        this.bgOpacity = bgOpacity;
        this.position = position;
        this.speed = speed;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public AdMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // A null name stays null; any other value loses leading and trailing whitespace, so "
        // Sale " is stored as "Sale". The other string setters follow the same rule, except
        // setFontFamily.
        this.name = name == null ? null : name.trim();
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor == null ? null : fontColor.trim();
    }

    public String getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize == null ? null : fontSize.trim();
    }

    public String getFontFamily() {
        return this.fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        // Stored untrimmed, unlike the other string fields of this class.
        this.fontFamily = fontFamily;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor == null ? null : bgColor.trim();
    }

    public Integer getBgOpacity() {
        return this.bgOpacity;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setBgOpacity(Integer bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position == null ? null : position.trim();
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed == null ? null : speed.trim();
    }
}
