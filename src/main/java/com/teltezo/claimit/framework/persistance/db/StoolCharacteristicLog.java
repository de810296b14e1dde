/*
 * Records one stool characteristics entry: consistency, amount and color as free strings, an
 * optional image reference, a bowel movement flag, and two Joda timestamps. One timestamp records
 * when the entry was submitted and the other the time it was submitted for. It extends DBFlow's
 * BaseRXModel. Every field is public with a matching accessor pair except mID, which has none.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;

public class StoolCharacteristicLog extends BaseRXModel {

  /**
   * Distinct from autoID; no accessor reads or writes it, so only direct field access sets it.
   */
  public int mID;

  public long taskID;

  public long autoID;

  public String imageURL;

  public String consistency;

  public String amount;

  public String color;

  /**
   * Kept apart from imageURL; setImageURL does not change this flag, so callers keep the two
   * consistent.
   */
  public boolean imageAttached;

  public DateTime submittedOn;

  public DateTime submittedFor;

  public boolean bowelMovement;

  /**
   * A primitive int, so an unset day reads as 0.
   */
  public int day;

  public String entryBy;

  public int getDay() {
    return day;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public String getEntryBy() {
    return entryBy;
  }

  public void setEntryBy(String entryBy) {
    this.entryBy = entryBy;
  }

  public long getAutoID() {
    return autoID;
  }

  public void setAutoID(long autoID) {
    this.autoID = autoID;
  }

  public String getImageURL() {
    return imageURL;
  }

  public void setImageURL(String imageURL) {
    this.imageURL = imageURL;
  }

  public String getConsistency() {
    return consistency;
  }

  public void setConsistency(String consistency) {
    this.consistency = consistency;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public boolean isImageAttached() {
    return imageAttached;
  }

  public void setImageAttached(boolean imageAttached) {
    this.imageAttached = imageAttached;
  }

  public DateTime getSubmittedOn() {
    return submittedOn;
  }

  public void setSubmittedOn(DateTime submittedOn) {
    this.submittedOn = submittedOn;
  }

  public DateTime getSubmittedFor() {
    return submittedFor;
  }

  public void setSubmittedFor(DateTime submittedFor) {
    this.submittedFor = submittedFor;
  }

  public boolean isBowelMovement() {
    return bowelMovement;
  }

  public void setBowelMovement(boolean bowelMovement) {
    this.bowelMovement = bowelMovement;
  }

  public long getTaskID() {
    return taskID;
  }

  public void setTaskID(long taskID) {
    this.taskID = taskID;
  }
}
