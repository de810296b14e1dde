package com.teltezo.claimit.framework.api.entity.stagetask;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Photo settings of an image task: the category and the chart the participant classifies the
 * photo with.
 */
public class TimeTaskImageDetails {

    private ImageCategory imageCategory;

    private boolean showTimeLine;

    @SerializedName("chartOptionsList")
    private List<String> mChartOptionsList;

    private String chartTitle;

    private String chartButtonTitle;

    private String refImageUrl;

    public ImageCategory getImageCategory() {
        return imageCategory;
    }

    public boolean isShowTimeLine() {
        return showTimeLine;
    }

    public List<String> getmChartOptionsList() {
        return mChartOptionsList;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public String getChartButtonTitle() {
        return chartButtonTitle;
    }

    public String getRefImageUrl() {
        return refImageUrl;
    }

    /**
     * Stored in the database by name().
     */
    public enum ImageCategory {
        STOOL_IMAGES,
        DIAPER_IMAGES
    }
}
