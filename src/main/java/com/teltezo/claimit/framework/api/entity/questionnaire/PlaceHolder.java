package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * An entry of a question's "placeHolders". No member of it is read anywhere yet.
 */
public class PlaceHolder {
}
