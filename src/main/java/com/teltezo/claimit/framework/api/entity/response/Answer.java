/*
 * Holds one record from a server response as a flat set of optional fields that Gson fills by
 * reflection. Each field is filled from the JSON key named by @SerializedName or, without one, by
 * the field name itself. One class serves many kinds of entry, covering logs, contact and test
 * forms, hospital dates, images and question answers, so a given record fills only the fields its
 * JSON carries and the rest keep 0, false or null. No method computes anything: getters and
 * setters read and write fields directly, and several fields have only a getter.
 */
package com.teltezo.claimit.framework.api.entity.response;

import com.google.gson.annotations.SerializedName;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;

/**
 * Has no constructor, so Gson builds it with the implicit no-arg constructor and every field
 * starts at its Java default.
 */
public class Answer {
    /**
     * Unannotated fields like these four are keyed by their exact Java names, so the JSON must use
     * bowelMovementDateTime, bowelMovement, initials and identifier as written.
     */
    private String bowelMovementDateTime;
    private int bowelMovement;
    private String initials;
    private String identifier;

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Annotated fields map snake_case keys, so last_updated fills lastUpdated; a key spelled
     * differently in the JSON leaves the field null.
     */
    @SerializedName("last_updated")
    private String lastUpdated;

    public String getContactWIthPositiveInfective() {
        return contactWIthPositiveInfective;
    }

    public void setContactWIthPositiveInfective(String contactWIthPositiveInfective) {
        this.contactWIthPositiveInfective = contactWIthPositiveInfective;
    }

    @SerializedName("contact_with_positive_infective")
    private String contactWIthPositiveInfective;

    public String getContactFrequency() {
        return contactFrequency;
    }

    public void setContactFrequency(String contactFrequency) {
        this.contactFrequency = contactFrequency;
    }

    @SerializedName("contact_frequency")
    private String contactFrequency;

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    @SerializedName("contact_type")
    private String contactType;

    public String getContactTypeOther() {
        return contactTypeOther;
    }

    public void setContactTypeOther(String contactTypeOther) {
        this.contactTypeOther = contactTypeOther;
    }

    @SerializedName("contact_type_other")
    private String contactTypeOther;

    public String getExpectedContactContinue() {
        return expectedContactContinue;
    }

    public void setExpectedContactContinue(String expectedContactContinue) {
        this.expectedContactContinue = expectedContactContinue;
    }

    @SerializedName("expected_contact_continue")
    private String expectedContactContinue;

    public String getLastContactDate() {
        return lastContactDate;
    }

    public void setLastContactDate(String lastContactDate) {
        this.lastContactDate = lastContactDate;
    }

    @SerializedName("last_contact_date")
    private String lastContactDate;

    public String getReportingVisit() {
        return reportingVisit;
    }

    public void setReportingVisit(String reportingVisit) {
        this.reportingVisit = reportingVisit;
    }

    @SerializedName("reporting_visit")
    private String reportingVisit;

    /**
     * Despite the is prefix this accessor returns an int, so the JSON value under
     * is_related_to_covid19 must be a number; Gson's int adapter does not accept true or false.
     */
    public int isRelatedCovid() {
        return isRelatedCovid;
    }

    public void setRelatedCovid(int relatedCovid) {
        isRelatedCovid = relatedCovid;
    }

    @SerializedName("is_related_to_covid19")
    private int isRelatedCovid;

    public String getErVisitDate() {
        return erVisitDate;
    }

    public void setErVisitDate(String erVisitDate) {
        this.erVisitDate = erVisitDate;
    }

    @SerializedName("date_of_er_visit")
    private String erVisitDate;

    public String getStartDateOfHospitalization() {
        return startDateOfHospitalization;
    }

    public void setStartDateOfHospitalization(String startDateOfHospitalization) {
        this.startDateOfHospitalization = startDateOfHospitalization;
    }

    @SerializedName("date_of_hospitalization")
    private String startDateOfHospitalization;

    /**
     * getIsHospitalized and setIsHospitalized read and write currentlyHospitalized, a String keyed
     * currently_hospitalized, not a boolean.
     */
    public String getIsHospitalized() {
        return currentlyHospitalized;
    }

    public void setIsHospitalized(String isHospitalized) {
        this.currentlyHospitalized = isHospitalized;
    }

    @SerializedName("currently_hospitalized")
    private String currentlyHospitalized;

    public String getEndDateOfHospitalization() {
        return endDateOfHospitalization;
    }

    public void setEndDateOfHospitalization(String endDateOfHospitalization) {
        this.endDateOfHospitalization = endDateOfHospitalization;
    }

    @SerializedName("end_date_of_hospitalization")
    private String endDateOfHospitalization;

    public int getBowelMovement() {
        return bowelMovement;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getInitials() {
        return initials;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    private String day;


    public String getSubmittedAt() {
        return submittedAt;
    }

    private String submittedAt;


    public String getLeftoverQuantity() {
        return leftoverQuantity;
    }

    private String leftoverQuantity;


    public String getFeedStartTime() {
        return feedStartTime;
    }

    public String getFeedEndTime() {
        return feedEndTime;
    }

    /**
     * Both fields come from one declaration but are still separate keys, feedStartTime and
     * feedEndTime, each with only a getter.
     */
    private String feedStartTime, feedEndTime;

    /**
     * Keyed end_time, and startTime below is keyed start_time, while feedStartTime and feedEndTime
     * use camelCase keys, so the two pairs are filled from different JSON entries.
     */
    @SerializedName("end_time")
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubmittedFor() {
        return submittedFor;
    }

    /**
     * Two fields hold a submitted-for value: this one reads the key submittedFor, while
     * submittedForCryDiary reads submitted_for, so which getter returns data depends on the
     * spelling in the JSON.
     */
    private String submittedFor;

    public String getSubmittedForCryDiary() {
        return submittedForCryDiary;
    }

    @SerializedName("submitted_for")
    private String submittedForCryDiary;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;

    public String getTimeDuration() {
        return timeDuration;
    }

    @SerializedName("time_duration")
    private String timeDuration;

    public String getSubmittedTime() {
        return submittedTime;
    }

    @SerializedName("submitted_time")
    private String submittedTime;

    @SerializedName("start_time")
    private String startTime;


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the raw int from the JSON; it is not turned into a boolean.
     */
    public int getImageAttached() {
        return imageAttached;
    }

    private int imageAttached;

    public String getConsistency() {
        return consistency;
    }

    private String consistency;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String amount;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private String color;

    public String getSubmittedOn() {
        return submittedOn;
    }

    private String submittedOn;

    public int getHotFlashLabel() {
        return hotFlashLabel;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getLogID() {
        return logID;
    }

    public int getDiscarded() {
        return discarded;
    }

    public String getLogDate() {
        return logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    /**
     * completed, expired and discarded, like imageAttached, resolved, currentlyTaking and valid,
     * are ints, so these flags arrive as numbers and an absent key reads back as 0.
     */
    private int completed;
    private int expired;
    private int logID;
    private String completedDate;
    private int discarded;
    private String logDate;
    private int hotFlashLabel;
    private String expiredDate;

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public String getLastLogTime() {
        return lastLogTime;
    }

    private String lastLogTime;

    public String getLogEntries() {
        return logEntries;
    }

    private String logEntries;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Distinct from startTime, endTime, submittedTime and capturedTime; each is its own string
     * with its own key.
     */
    private String time;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public String getBowelMovementDateTime() {
        return bowelMovementDateTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * A long, so any whole JSON number up to 64 bits fits; a missing key leaves 0.
     */
    private long createdAt;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    private String imageURL;

    public int getResolved() {
        return resolved;
    }

    public void setResolved(int resolved) {
        this.resolved = resolved;
    }

    private int resolved;
    public int getCurrentlyTaking() {
        return currentlyTaking;
    }

    private int currentlyTaking;

    public String getDate() {
        return date;

    }
    public void setDate(String date) {
        this.date = date;

    }
    /**
     * date, month, year, day and dayNo are independent fields; setting one does not update the
     * others.
     */
    private String date;

    public String getDozeUnit() {
        return dozeUnit;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public String getEndYear() {
        return endYear;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public String getStartYear() {
        return startYear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
    public String getQuantity() {
        return quantity;
    }

    private String quantity;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    private String reason;
    /**
     * Like endMonth, endYear, startMonth and startYear, this has a getter but no setter, so app
     * code can read it but not change it after parsing.
     */
    private String dozeUnit;

    public String getDoze() {
        return doze;
    }

    private String doze;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private String comment;
    private String endMonth;
    private String endYear;
    private String startMonth;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * month and year are separate strings with their own keys, apart from startMonth/startYear and
     * endMonth/endYear; nothing here joins or checks them.
     */
    private String month;
    private String startYear;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    private String year;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @SerializedName("file_name")
    private String fileName;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String password;
    public TimeTaskImageDetails.ImageCategory getImageCategory() {
        return imageCategory;
    }

    @SerializedName("image_category")
    private TimeTaskImageDetails.ImageCategory imageCategory;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    private String classification;


    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    private int valid;


    public String getCapturedTime() {
        return capturedTime;
    }

    /**
     * Like every date and time field in this class it stays a String, so parsing and time zones
     * are left to the caller.
     */
    @SerializedName("captured_time")
    private String capturedTime;

    public long getQuestionID() {
        return questionID;
    }

    /**
     * A long read from question_id; together with question, answer and question_date it makes up
     * one question-and-answer entry.
     */
    @SerializedName("question_id")
    private long questionID;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    private String question;

    public String getmAnswer() {
        return mAnswer;
    }

    /**
     * The m prefix is only in the Java name; the JSON key is answer, and getmAnswer is its sole
     * accessor.
     */
    @SerializedName("answer")
    private String mAnswer;

    public String getQuestionDate() {
        return questionDate;
    }

    @SerializedName("question_date")
    private String questionDate;

    public int getDayNo() {
        return dayNo;
    }

    /**
     * An unannotated int keyed dayNo, so a JSON day_no would be ignored.
     */
    private int dayNo;

    public String getTypeOfTest() {
        return typeOfTest;
    }

    public void setTypeOfTest(String typeOfTest) {
        this.typeOfTest = typeOfTest;
    }

    /**
     * The test-form fields through other_consult_reason all use snake_case keys and paired getters
     * and setters, so app code can both read and rewrite them.
     */
    @SerializedName("type_of_test")
    private String typeOfTest;

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    @SerializedName("test_result")
    private String testResult;

    public String getTestResultOther() {
        return testResultOther;
    }

    public void setTestResultOther(String testResultOther) {
        this.testResultOther = testResultOther;
    }

    @SerializedName("test_result_other")
    private String testResultOther;

    public String getDateOfTestTaken() {
        return dateOfTestTaken;
    }

    public void setDateOfTestTaken(String dateOfTestTaken) {
        this.dateOfTestTaken = dateOfTestTaken;
    }

    @SerializedName("date_of_test_taken")
    private String dateOfTestTaken;

    public String getFacilityOfTestTaken() {
        return facilityOfTestTaken;
    }

    public void setFacilityOfTestTaken(String facilityOfTestTaken) {
        this.facilityOfTestTaken = facilityOfTestTaken;
    }

    @SerializedName("facility_of_test_taken")
    private String facilityOfTestTaken;

    public String getSubmittedTestFormOn() {
        return submittedTestFormOn;
    }

    /**
     * Reads submitted_on, while the plain submittedOn field above reads the key submittedOn; the
     * two never share a value.
     */
    @SerializedName("submitted_on")
    private String submittedTestFormOn;
    public void setSubmittedTestFormOn(String submittedTestFormOn) {
        this.submittedTestFormOn = submittedTestFormOn;
    }

    public String getOtherConsultReason() {
        return otherConsultReason;
    }

    public void setOtherConsultReason(String otherConsultReason) {
        this.otherConsultReason = otherConsultReason;
    }

    @SerializedName("other_consult_reason")
    private String otherConsultReason;

}
