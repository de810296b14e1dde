package com.teltezo.claimit.framework.api.entity.stagetask;

/**
 * A section header of the task list. Tasks whose "sectionTag" matches sectionTag are listed under
 * it; sectionIcon is an icon name, color a colour string such as "#336699".
 */
public class SectionModel {

    private String sectionTag;

    private String sectionIcon;

    private String color;

    private String sectionHeader;

    private String sectionDescription;

    public String getSectionTag() {
        return sectionTag;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public String getColor() {
        return color;
    }

    public String getSectionHeader() {
        return sectionHeader;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }
}
