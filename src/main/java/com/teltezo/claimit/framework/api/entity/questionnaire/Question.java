/*
 * Models one questionnaire question as Gson reads it from JSON. It holds the prompt text, the
 * answer Type, choices, text-field settings, conditional-display data, validation rules,
 * detail-dialog texts and formatting options. Apart from a few setters, the state that changes
 * after loading is result, which holds the answer as a string. It starts empty. Nothing in this
 * class evaluates conditions or validations; it only carries their data for other code.
 */
package com.teltezo.claimit.framework.api.entity.questionnaire;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    private String id;
    private String label;
    private boolean required;
    private int position;

    /**
     * These four fields describe when the question depends on another question's answer. They are
     * plain strings and a flag, and no check against other questions happens here.
     */
    private String conditionalId;
    private boolean isConditional;
    private String conditionalType;
    private String conditionalValue;
    private String checkLimit;

    /**
     * The JSON key is plural, "textfields", but it fills the singular-named textField list.
     */
    @SerializedName("textfields")
    private List<TextField> textField;
    @SerializedName("question_eng")
    private String questionEng;

    @SerializedName("showAtEnd")
    private boolean showAtEnd;
    private boolean multiple;

    /**
     * The count read from "no_of_textfields" is stored apart from the textField list, and nothing
     * here checks that the two agree.
     */
    @SerializedName("no_of_textfields")
    private int numberOfTextFields;
    private List<Conditions> conditions;
    private List<Choice> choices;
    private String choicesTitle;

    @SerializedName("time_formatter")
    private String timeFormatter;
    @SerializedName("is_24_hour")
    private boolean is24Hour;

    @SerializedName("validations")
    private List<Validation> mValidationList;

    /**
     * The JSON key is spelled "formate", and the field must keep that exact spelling to be filled.
     */
    @SerializedName("formate")
    private List<String> formate;

    @SerializedName("placeHolders")
    private List<PlaceHolder> placeHoldersList;

    /**
     * The "answerDependencyValidations" key maps to a single AnswerDependency object, not to a
     * list.
     */
    @SerializedName("answerDependencyValidations")
    private AnswerDependency answerDependency;

    private String choicesTitleScore;

    @SerializedName("detail_header")
    private String detailHeader;

    @SerializedName("detail_text")
    private String detailText;

    @SerializedName("detail_button")
    private String detailButtonTitle;

    /**
     * The maximum character count is held as a String, so any numeric use needs parsing and must
     * allow for null.
     */
    @SerializedName("maxChar")
    private String maxChar;
    @SerializedName("input_type")
    private String inputType;
    /**
     * Filled from the JSON key "type" and decoded through the SerializedName strings on Type. A
     * string that matches no constant gives null.
     */
    private Type type;
    private String placeholder;
    /**
     * Starts as "" instead of null, so getResult returns an empty string until setResult is called
     * or the JSON supplies a value.
     */
    private String result = "";
    /**
     * The JSON key "question" fills this field, which getQuestion and setQuestion expose.
     */
    @SerializedName("question")
    private String questionText;
    private String dynamicTag;


    public String getChoicesTitleScore() {
        return choicesTitleScore;
    }

    public void setChoicesTitleScore(String choicesTitleScore) {
        this.choicesTitleScore = choicesTitleScore;
    }

    public boolean isShowAtEnd() {
        return showAtEnd;
    }

    public void setShowAtEnd(boolean showAtEnd) {
        this.showAtEnd = showAtEnd;
    }

    public String getDynamicTag() {
        return dynamicTag;
    }

    public List<TextField> getTextField() {
        return textField;
    }

    public void setTextField(List<TextField> textField) {
        this.textField = textField;
    }

    public boolean isIs24Hour() {
        return is24Hour;
    }

    public String getTimeFormatter() {
        return timeFormatter;
    }

    public AnswerDependency getAnswerDependency() {
        return answerDependency;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String mInputType) {
        this.inputType = mInputType;
    }

    public Type getType() {
        return type;
    }

    public List<PlaceHolder> getPlaceHoldersList() {
        return placeHoldersList;
    }

    public List<String> getFormate() {
        return formate;
    }

    public int getNumberOfTextFields() {
        return numberOfTextFields;
    }

    public String getQuestion() {
        return questionText;
    }

    public void setQuestion(String question) {
        this.questionText = question;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public int getPosition() {
        return position;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isConditional() {
        return isConditional;
    }

    public String getConditionalType() {
        return conditionalType;
    }

    public String getConditionalId() {
        return conditionalId;
    }

    public String getConditionalValue() {
        return conditionalValue;
    }

    public String getCheckLimit() {
        return checkLimit;
    }

    public List<Conditions> getConditions() {
        return conditions;
    }

    public void setConditions(List<Conditions> conditions) {
        this.conditions = conditions;
    }

    public String getChoicesTitle() {
        return choicesTitle;
    }

    public List<Validation> getValidationList() {
        return mValidationList;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getDetailHeader() {
        return detailHeader;
    }

    public String getDetailText() {
        return detailText;
    }

    public String getDetailButtonTitle() {
        return detailButtonTitle;
    }

    public String getQuestionEng() {
        return questionEng;
    }

    public String getMaxChar() {
        return maxChar;
    }

    /**
     * Prints the question text, then four lines with the conditional id, flag, type and value. For
     * example, "Age?" with no conditional data prints "Age?", "CONDITIONAL_ID: null",
     * "CONDITIONAL: false", and so on.
     */
    @Override
    public String toString() {
        return questionText + "\n" +
                "CONDITIONAL_ID: " + conditionalId + "\n" +
                "CONDITIONAL: " + isConditional + "\n" +
                "CONDITIONAL TYPE: " + conditionalType + "\n" +
                "CONDITIONAL VALUE: " + conditionalValue;
    }
}
