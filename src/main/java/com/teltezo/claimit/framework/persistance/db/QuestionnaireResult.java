/*
 * Holds the answers to one questionnaire of a task on a date as a DBFlow model, with persistence
 * methods inherited from BaseRXModel. The four-argument constructor fills the content fields; id
 * comes from the database and synced is left for a later setSynced call.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.LocalDate;

/**
 * The answers of one questionnaire of a task on a date. responses is a JSON array of answer
 * objects; synced stays null (stored as 0) until set.
 */
public class QuestionnaireResult extends BaseRXModel {

    public int id;
    public LocalDate date;
    public String type;
    public long taskID;
    /**
     * Kept as raw text; nothing here parses it or checks that it is valid JSON.
     */
    public String responses;
    /**
     * Boxed, so getSynced can return null and unboxing it straight into a boolean throws a
     * NullPointerException.
     */
    public Boolean synced;

    public QuestionnaireResult() {
    }

    /**
     * Leaves id at 0 and synced null.
     */
    public QuestionnaireResult(LocalDate date, String type, String responses, long taskID) {
        this.date = date;
        this.type = type;
        this.responses = responses;
        this.taskID = taskID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getResponses() {
        return responses;
    }

    public void setResponses(String responses) {
        this.responses = responses;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }
}
