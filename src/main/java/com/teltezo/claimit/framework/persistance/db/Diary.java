/*
 * Holds one diary entry as a DBFlow reactive model. It carries the entry's Joda date and
 * timestamp, its text, start and end time strings, an issue and two answers. The full constructor
 * assigns every field, and the getters return them unchanged.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class Diary extends BaseRXModel {
    public LocalDate date;
    public DateTime timestamp;

    public String text;
    public String startTime;
    public String endTime;
    public String issue;
    public String answerOne;
    public String answerTwo;

    /**
     * Lets callers create an empty instance and fill the public fields afterwards.
     */
    public Diary() {
    }

    public Diary(LocalDate date, DateTime timestamp, String text, String startTime, String endTime,
                 String issue, String answerOne, String answerTwo) {
        super();
        this.date = date;
        this.timestamp = timestamp;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.issue = issue;
        this.answerOne = answerOne;
        this.answerTwo = answerTwo;
    }

    public LocalDate getDate() {
        return date;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * startTime and endTime are the only fields with setters; the others change only through the
     * constructor or by writing the public fields directly.
     */
    public void setStartTime(String startTime) { this.startTime = startTime; }
    
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public String getAnswerOne() {
        return answerOne;
    }

    public String getAnswerTwo() {
        return answerTwo;
    }

    public String getIssue() {
        return issue;
    }


}
