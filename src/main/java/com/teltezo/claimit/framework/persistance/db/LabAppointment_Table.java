/*
 * Maps LabAppointment objects to rows of the LabAppointment SQLite table for DBFlow's ModelAdapter
 * machinery. The static Property fields name the ten columns for typed queries. The SQL strings,
 * the bind methods and loadFromCursor all list those columns in one fixed order, so placeholder N
 * in each statement receives the Nth column. Writes use the compiled INSERT OR IGNORE, UPDATE OR
 * REPLACE and DELETE strings, and reads fill an existing model from a cursor. Rows are keyed by
 * taskID alone, and that key drives exists, delete and update matching.
 */
package com.teltezo.claimit.framework.persistance.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LabAppointment_Table extends ModelAdapter<LabAppointment> {
  /**
   * Primary Key
   */
  public static final Property<Long> taskID = new Property<Long>(LabAppointment.class, "taskID");

  public static final Property<String> appointmentDetails = new Property<String>(LabAppointment.class, "appointmentDetails");

  public static final Property<String> appointmentDateTime = new Property<String>(LabAppointment.class, "appointmentDateTime");

  public static final Property<Long> calendarID = new Property<Long>(LabAppointment.class, "calendarID");

  public static final Property<Boolean> requisitionFormAvailable = new Property<Boolean>(LabAppointment.class, "requisitionFormAvailable");

  public static final Property<String> questConfirmationID = new Property<String>(LabAppointment.class, "questConfirmationID");

  public static final Property<String> status = new Property<String>(LabAppointment.class, "status");

  public static final Property<String> confirmDate = new Property<String>(LabAppointment.class, "confirmDate");

  public static final Property<String> requisitionFormURL = new Property<String>(LabAppointment.class, "requisitionFormURL");

  public static final Property<String> requisitionFormPath = new Property<String>(LabAppointment.class, "requisitionFormPath");

  /**
   * Same column order as the insert and update strings and the bind indices;
   * getAllColumnProperties returns this array itself, so changing an element here affects every
   * caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{taskID,appointmentDetails,appointmentDateTime,calendarID,requisitionFormAvailable,questConfirmationID,status,confirmDate,requisitionFormURL,requisitionFormPath};

  @Override
  public final Class<LabAppointment> getModelClass() {
    return LabAppointment.class;
  }

  @Override
  public final LabAppointment newInstance() {
    return new LabAppointment();
  }

  public LabAppointment_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Paired with the OR REPLACE in getUpdateStatementQuery: if an update sets taskID to a value
   * another row already holds, SQLite removes that other row instead of failing.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Paired with INSERT OR IGNORE in getCompiledStatementQuery: inserting a taskID that is already
   * stored leaves the existing row unchanged and raises no error, so the new data is dropped
   * rather than written.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so both status and `status` reach the
    // same case; any other name, including one that differs only in letter case, falls to the
    // default and throws.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch(name) {
      case "`taskID`":{
        return taskID;
      }
      case "`appointmentDetails`":{
        return appointmentDetails;
      }
      case "`appointmentDateTime`":{
        return appointmentDateTime;
      }
      case "`calendarID`":{
        return calendarID;
      }
      case "`requisitionFormAvailable`":{
        return requisitionFormAvailable;
      }
      case "`questConfirmationID`":{
        return questConfirmationID;
      }
      case "`status`":{
        return status;
      }
      case "`confirmDate`":{
        return confirmDate;
      }
      case "`requisitionFormURL`":{
        return requisitionFormURL;
      }
      case "`requisitionFormPath`":{
        return requisitionFormPath;
      }
      default:
        throw new IllegalArgumentException(new StringBuilder().append("Invalid column name passed. Ensure you are calling the correct table's column").toString());
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LabAppointment model) {
    values.put("`taskID`", model.taskID);
    values.put("`appointmentDetails`", model.appointmentDetails);
    values.put("`appointmentDateTime`", model.appointmentDateTime);
    values.put("`calendarID`", model.calendarID);
    // ContentValues gets the boolean as 1 or 0 to match the INTEGER column type declared in
    // getCreationQuery.
    values.put("`requisitionFormAvailable`", model.requisitionFormAvailable ? 1 : 0);
    values.put("`questConfirmationID`", model.questConfirmationID);
    values.put("`status`", model.status);
    values.put("`confirmDate`", model.confirmDate);
    values.put("`requisitionFormURL`", model.requisitionFormURL);
    values.put("`requisitionFormPath`", model.requisitionFormPath);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LabAppointment model,
      int start) {
    // Placeholders are shifted by start, e.g. with start 0 taskID goes to 1 and
    // requisitionFormPath to 10, following the column order of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.taskID);
    statement.bindStringOrNull(2 + start, model.appointmentDetails);
    statement.bindStringOrNull(3 + start, model.appointmentDateTime);
    statement.bindLong(4 + start, model.calendarID);
    statement.bindLong(5 + start, model.requisitionFormAvailable ? 1 : 0);
    statement.bindStringOrNull(6 + start, model.questConfirmationID);
    statement.bindStringOrNull(7 + start, model.status);
    statement.bindStringOrNull(8 + start, model.confirmDate);
    statement.bindStringOrNull(9 + start, model.requisitionFormURL);
    statement.bindStringOrNull(10 + start, model.requisitionFormPath);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LabAppointment model) {
    // Indices 1 to 10 fill the SET list of getUpdateStatementQuery and index 11 fills its WHERE
    // clause; both take model.taskID, so the row is found by its current key and the key is
    // written back unchanged.
    statement.bindLong(1, model.taskID);
    statement.bindStringOrNull(2, model.appointmentDetails);
    statement.bindStringOrNull(3, model.appointmentDateTime);
    statement.bindLong(4, model.calendarID);
    statement.bindLong(5, model.requisitionFormAvailable ? 1 : 0);
    statement.bindStringOrNull(6, model.questConfirmationID);
    statement.bindStringOrNull(7, model.status);
    statement.bindStringOrNull(8, model.confirmDate);
    statement.bindStringOrNull(9, model.requisitionFormURL);
    statement.bindStringOrNull(10, model.requisitionFormPath);
    statement.bindLong(11, model.taskID);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LabAppointment model) {
    // Only placeholder of getDeleteStatementQuery, matching the row by taskID.
    statement.bindLong(1, model.taskID);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LabAppointment model) {
    model.taskID = cursor.getLongOrDefault("taskID");
    model.appointmentDetails = cursor.getStringOrDefault("appointmentDetails");
    model.appointmentDateTime = cursor.getStringOrDefault("appointmentDateTime");
    model.calendarID = cursor.getLongOrDefault("calendarID");
    // The boolean is read by index: when the cursor lacks the column (index -1) or holds SQL NULL,
    // the model is set to false instead of keeping an earlier value.
    int index_requisitionFormAvailable = cursor.getColumnIndex("requisitionFormAvailable");
    if(index_requisitionFormAvailable != -1 && !cursor.isNull(index_requisitionFormAvailable)) {
      model.requisitionFormAvailable = cursor.getBoolean(index_requisitionFormAvailable);
    } else {
      model.requisitionFormAvailable = false;
    }
    model.questConfirmationID = cursor.getStringOrDefault("questConfirmationID");
    model.status = cursor.getStringOrDefault("status");
    model.confirmDate = cursor.getStringOrDefault("confirmDate");
    model.requisitionFormURL = cursor.getStringOrDefault("requisitionFormURL");
    model.requisitionFormPath = cursor.getStringOrDefault("requisitionFormPath");
  }

  @Override
  public final boolean exists(LabAppointment model, DatabaseWrapper wrapper) {
    // Counts rows whose taskID equals the model's, so this answers true when a row with that key
    // is stored.
    return SQLite.selectCountOf()
    .from(LabAppointment.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LabAppointment model) {
    // Only taskID enters the clause, so two models with the same taskID are treated as the same
    // row by exists and any other user of this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(taskID.eq(model.taskID));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `LabAppointment`(`taskID`,`appointmentDetails`,`appointmentDateTime`,`calendarID`,`requisitionFormAvailable`,`questConfirmationID`,`status`,`confirmDate`,`requisitionFormURL`,`requisitionFormPath`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without error; the
    // boolean field is stored as INTEGER and taskID is the single-column primary key.
    return "CREATE TABLE IF NOT EXISTS `LabAppointment`(`taskID` INTEGER, `appointmentDetails` TEXT, `appointmentDateTime` TEXT, `calendarID` INTEGER, `requisitionFormAvailable` INTEGER, `questConfirmationID` TEXT, `status` TEXT, `confirmDate` TEXT, `requisitionFormURL` TEXT, `requisitionFormPath` TEXT, PRIMARY KEY(`taskID`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LabAppointment` WHERE `taskID`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoting used inside the SQL strings above.
    return "`LabAppointment`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `LabAppointment` SET `taskID`=?,`appointmentDetails`=?,`appointmentDateTime`=?,`calendarID`=?,`requisitionFormAvailable`=?,`questConfirmationID`=?,`status`=?,`confirmDate`=?,`requisitionFormURL`=?,`requisitionFormPath`=? WHERE `taskID`=?";
  }
}
