/*
 * Holds one bottom-tab entry as plain fields read through getters. Only supportPreloading and
 * tmpPos can be changed through setters here, so every other field keeps whatever value it was
 * filled with when the object was built. tmpPos is transient, so Java serialization leaves it out
 * and it starts at 0 until setTmpPos is called.
 */
package vip.qqf.common.dto;

import java.util.Map;

/**
 * 底部Tab配置，来自模板 bottomNavigationList 的一项
 */
public class QfqModuleConfig {
    private String name;
    private String title;
    private String url;
    private int action;
    private boolean protruding;
    private boolean useIconTint;
    private String selectedImg;
    private String normalImg;
    private String selectedColor;
    private String normalColor;
    private boolean darkTheme;
    /** 1 预加载，-1 由模块决定 */
    private int supportPreloading;
    /**
     * ext starts null unless it is filled. getExt returns this same map object, not a copy, so
     * changes made by a caller show up here.
     */
    private Map<String, Object> ext;
    /** 在Tab栏中的位置，不来自模板 */
    private transient int tmpPos;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getAction() {
        return action;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    /**
     * Only exactly 1 counts as true. -1, 0 and any other value all give false, so a caller that
     * must tell the -1 "module decides" case apart has to read getSupportPreloading.
     */
    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    /**
     * Defaults to 0 until setTmpPos is called.
     */
    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
