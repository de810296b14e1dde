/*
 * Holds what the app tracks about one task within a stage of a trial: scheduling, dependencies,
 * completion and approval flags, display strings and raw detail payloads. It extends DBFlow's
 * BaseRXModel. Most state sits in public fields that also have accessors, so callers may use
 * either and both see the same value. Seven fields are private and can be reached only through
 * their accessors. The nested TaskType enum ties each constant to a JSON string for Gson, and
 * TrialType lists kinds of trial.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;

import java.util.Date;

import org.joda.time.DateTime;

public class StageTask extends BaseRXModel {

  /**
   * Read and written through getSTATUS and setSTATUS; the accessors drop the m prefix that the
   * field keeps.
   */
  public Task.STATUS mSTATUS;

  /**
   * Primitive flags and numbers default to false or 0, so an unset value cannot be told apart from
   * one that was set to false or 0.
   */
  public boolean active;

  /**
   * Independent of stageCompleted and stageCompletion; no setter here keeps these three flags in
   * step.
   */
  public boolean completed;

  /**
   * Stored apart from requireApproval; setting one never changes the other.
   */
  public boolean approve;

  public long timestamp;

  public String icon;

  public String color;

  public String completionMessage;

  public String completionButton;

  public int groupID;

  public int dependencyGroupID;

  public String path;

  /**
   * The field name already starts with "is". Its accessors are isUploaded() and setUploaded(), and
   * the setter can assign without "this." because its parameter is named uploaded.
   */
  public boolean isUploaded;

  public String answer;

  /**
   * A java.util.Date, unlike the Joda DateTime used by mStartDate and dateTime, so comparing or
   * mixing them needs an explicit conversion.
   */
  public Date date;

  /**
   * Exposed as getStartDate and setStartDate; the setter's parameter is named startTime but writes
   * this field.
   */
  public DateTime mStartDate;

  public boolean startNextDay;

  public int serverID;


  public String documentContent;

  /**
   * Has no accessor pair and is reached only as a public field.
   */
  public Date reminderTime;

  public String stage;

  public long timeout;

  /**
   * Kept as a raw string, as are stageDetails, taskDetails and taskFields; nothing in this class
   * parses them.
   */
  public String popups;

  public String stageDetails;

  public boolean requireApproval;

  public int stageID;

  public int trialID;

  /**
   * A long, while stageID, trialID and serverID are int, so the task id can exceed the int range.
   */
  public long taskID;

  public TaskType taskType;

  public String taskTitle;

  public boolean mustComplete;

  public boolean timeDependent;

  public boolean stageCompletion;

  public boolean stageCompleted;

  public String taskDetails;

  public String taskFields;

  /**
   * A long like taskID, so it can hold any task id value.
   */
  public long dependencyTaskID;

  public TrialType trialType;

  /**
   * Private like the six fields after it, so it is read and written only through its accessors.
   */
  private int headerType;

  private String emptyMessage;

  private SectionModel sectionModel;

  private boolean expire;

  /**
   * Separate from taskTitle; setTaskTitle does not update this field or taskTitleWithDate.
   */
  private String taskTitleWithAppointment;

  private String taskTitleWithDate;

  /**
   * Separate from mStartDate and date; no setter derives any of these from another.
   */
  private DateTime dateTime;

  public enum TaskType {

    @SerializedName("document_sign") document_sign,

    @SerializedName("e_diary") e_diary,

    @SerializedName("daily_questionnaire") daily_questionnaire,

    @SerializedName("out_of_service") out_of_service,

    @SerializedName("display_message") display_message,

    @SerializedName("image_upload") image_upload,

    @SerializedName("device_task") device_task,

    @SerializedName("photo_scan") photo_scan,

    @SerializedName("medicine_list") medicine_list,

    @SerializedName("webview") webview,

    @SerializedName("allergy_list") allergy_list,

    @SerializedName("payment") payment,

    @SerializedName("appointment") appointment,

    @SerializedName("stool_index_log") stool_index_log,

    @SerializedName("Dashboard_message") Dashboard_message,

    @SerializedName("schedule_appointment") schedule_appointment,

    @SerializedName("hot_flash") hot_flash,

    @SerializedName("stool_characteristics_log") stool_characteristics_log,

    @SerializedName("formula_consumption_log") formula_consumption_log,

    @SerializedName("feed_image_upload") feed_image_upload,

    @SerializedName("crying_diary") crying_diary,

    @SerializedName("defination_only_task") defination_only_task,

    @SerializedName("feces_testing_cups") feces_testing_cups,

    @SerializedName("adverse_event") adverse_event,

    @SerializedName("image_selection_log") image_selection_log,

    @SerializedName("medication_change") medication_change,

    @SerializedName("health_change") health_change,

    @SerializedName("test_result_form") test_result_form,

    @SerializedName("ongoing_exposure_form") ongoing_exposure_form,

    @SerializedName("hospitalization_form") hospitalization_form,

    @SerializedName("medical_examination") medical_examination

  }


  public TaskType getTaskType() {
    return taskType;
  }

  public void setTaskType(TaskType taskType) {
    this.taskType = taskType;
  }

  public String getTaskTitle() {
    return taskTitle;
  }

  public void setTaskTitle(String taskTitle) {
    this.taskTitle = taskTitle;
  }

  public boolean isMustComplete() {
    return mustComplete;
  }

  public void setMustComplete(boolean mustComplete) {
    this.mustComplete = mustComplete;
  }

  public boolean isTimeDependent() {
    return timeDependent;
  }

  public void setTimeDependent(boolean timeDependent) {
    this.timeDependent = timeDependent;
  }

  public boolean isStageCompletion() {
    return stageCompletion;
  }

  public void setStageCompletion(boolean stageCompletion) {
    this.stageCompletion = stageCompletion;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public String getCompletionMessage() {
    return completionMessage;
  }

  public void setCompletionMessage(String completionMessage) {
    this.completionMessage = completionMessage;
  }

  public String getCompletionButton() {
    return completionButton;
  }

  public void setCompletionButton(String completionButton) {
    this.completionButton = completionButton;
  }

  public long getDependencyTaskID() {
    return dependencyTaskID;
  }

  public void setDependencyTaskID(long dependencyTaskID) {
    this.dependencyTaskID = dependencyTaskID;
  }

  public String getTaskDetails() {
    return taskDetails;
  }

  public void setTaskDetails(String taskDetails) {
    this.taskDetails = taskDetails;
  }

  public String getTaskFields() {
    return taskFields;
  }

  public void setTaskFields(String taskFields) {
    this.taskFields = taskFields;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isCompleted() {
    return completed;
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getAnswer() {
    return answer;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }


  /**
   * Returns mSTATUS; the getter name differs from the field name.
   */
  public Task.STATUS getSTATUS() {
    return mSTATUS;
  }

  public void setSTATUS(Task.STATUS mSTATUS) {
    this.mSTATUS = mSTATUS;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * Returns mStartDate, not dateTime or date.
   */
  public DateTime getStartDate() {
    return mStartDate;
  }

  public void setStartDate(DateTime startTime) {
    this.mStartDate = startTime;
  }

  public boolean isRequireApproval() {
    return requireApproval;
  }

  public void setRequireApproval(boolean requireApproval) {
    this.requireApproval = requireApproval;
  }

  public boolean isStageCompleted() {
    return stageCompleted;
  }

  public void setStageCompleted(boolean stageCompleted) {
    this.stageCompleted = stageCompleted;
  }

  public boolean isApprove() {
    return approve;
  }

  public void setApprove(boolean approve) {
    this.approve = approve;
  }

  /**
   * The setter is declared before its getter here, unlike the other pairs; behaviour is the same.
   */
  public void setEmptyMessage(String emptyMessage) {
    this.emptyMessage = emptyMessage;
  }

  public String getEmptyMessage() {
    return emptyMessage;
  }

  public SectionModel getSectionModel() {
    return sectionModel;
  }

  public void setSectionModel(SectionModel sectionModel) {
    this.sectionModel = sectionModel;
  }

  public int getHeaderType() {
    return headerType;
  }

  public void setHeaderType(int headerType) {
    this.headerType = headerType;
  }

  public int getServerID() {
    return serverID;
  }

  public void setServerID(int serverID) {
    this.serverID = serverID;
  }

  public boolean isExpire() {
    return expire;
  }

  public void setExpire(boolean expire) {
    this.expire = expire;
  }

  public String getTaskTitleWithAppointment() {
    return taskTitleWithAppointment;
  }

  public void setTaskTitleWithAppointment(String taskTitleWithAppointment) {
    this.taskTitleWithAppointment = taskTitleWithAppointment;
  }

  public DateTime getDateTime() {
    return dateTime;
  }

  public void setDateTime(DateTime dateTime) {
    this.dateTime = dateTime;
  }

  public String getTaskTitleWithDate() {
    return taskTitleWithDate;
  }

  public void setTaskTitleWithDate(String taskTitleWithDate) {
    this.taskTitleWithDate = taskTitleWithDate;
  }

  public int getGroupID() {
    return groupID;
  }

  public void setGroupID(int groupID) {
    this.groupID = groupID;
  }

  public int getDependencyGroupID() {
    return dependencyGroupID;
  }

  public void setDependencyGroupID(int dependencyGroupID) {
    this.dependencyGroupID = dependencyGroupID;
  }

  public boolean isUploaded() {
    return isUploaded;
  }

  /**
   * Writes the isUploaded field read by isUploaded().
   */
  public void setUploaded(boolean uploaded) {
    isUploaded = uploaded;
  }

  public boolean isStartNextDay() {
    return startNextDay;
  }

  public void setStartNextDay(boolean startNextDay) {
    this.startNextDay = startNextDay;
  }

  public String getDocumentContent() {
    return documentContent;
  }

  public void setDocumentContent(String documentContent) {
    this.documentContent = documentContent;
  }

  public String getPopups() {
    return popups;
  }

  public void setPopups(String popups) {
    this.popups = popups;
  }

  public String getStageDetails() {
    return stageDetails;
  }

  public void setStageDetails(String stageDetails) {
    this.stageDetails = stageDetails;
  }

  public String getStage() {
    return stage;
  }

  public void setStage(String stage) {
    this.stage = stage;
  }

  public int getTrialID() {
    return trialID;
  }

  public void setTrialID(int trialID) {
    this.trialID = trialID;
  }

  public TrialType getTrialType() {
    return trialType;
  }

  public void setTrialType(TrialType trialType) {
    this.trialType = trialType;
  }

  public long getTimeout() {
    return timeout;
  }

  public void setTimeout(long timeout) {
    this.timeout = timeout;
  }

  public int getStageID() {
    return stageID;
  }

  public void setStageID(int stageID) {
    this.stageID = stageID;
  }

  public long getTaskID() {
    return taskID;
  }

  public void setTaskID(long taskID) {
    this.taskID = taskID;
  }


  public enum TrialType {
    ECMA,
    MIZKAN,
    DANONE_TRIAL,
    DANONE_CHATBOAT
  }


}
