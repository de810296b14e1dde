/*
 * Lists the question kinds. Gson matches each constant to the JSON string in its annotation, in
 * both directions, so "yes-no" becomes YES_NO and "dynamic_textfield" becomes DYNAMIC_TEXT_FIELD.
 * Renaming a constant leaves JSON matching intact, but editing an annotation string changes what
 * the server must send.
 */
package com.teltezo.claimit.framework.api.entity.questionnaire;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName("date")
    DATE,
    @SerializedName("time")
    TIME,
    @SerializedName("statement")
    STATEMENT,
    @SerializedName("rating")
    RATING,
    @SerializedName("yes-no")
    YES_NO,
    @SerializedName("list")
    LIST,
    @SerializedName("number")
    NUMBER,
    @SerializedName("textarea")
    TEXT_AREA,
    @SerializedName("textfield")
    TEXT_FIELD,
    @SerializedName("email")
    EMAIL,
    @SerializedName("phone")
    PHONE,
    @SerializedName("skip")
    SKIP,
    @SerializedName("dynamic_textfield")
    DYNAMIC_TEXT_FIELD,
    @SerializedName("range")
    RANGE,
    @SerializedName("radio")
    RADIO,
    @SerializedName("drop_down")
    DROP_DOWN,
    @SerializedName("measurement")
    MEASUREMENT
}
