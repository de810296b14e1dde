/*
 * Maps StageTask objects to and from rows of the `StageTask` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name the 38 columns for query building.
 * ALL_COLUMN_PROPERTIES and the SQL strings fix one column order, and every bind method follows
 * it. Writes go through bindToInsertValues, bindToInsertStatement or bindToUpdateStatement, which
 * turn booleans into 1/0, TrialType into its enum name, and the other typed fields into stored
 * values via converters held by the adapter. loadFromCursor reads columns back by name and falls
 * back to defaults. taskID is the only key: deletes, updates, existence checks and the primary
 * clause all match on it.
 */
package com.teltezo.claimit.framework.persistance.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.teltezo.claimit.framework.persistance.db.converters.DateTimeStringConverter;
import com.teltezo.claimit.framework.persistance.db.converters.StageTaskTypeConverter;
import com.teltezo.claimit.framework.persistance.db.converters.TaskTypeConverter;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Adapter instance for StageTask; the static properties below reach back to the instance that
 * FlowManager has registered for StageTask in order to borrow its converters.
 */
public final class StageTask_Table extends ModelAdapter<StageTask> {
  public static final Property<String> stage = new Property<String>(StageTask.class, "stage");

  /**
   * Held as Integer here, while the statement binders widen it to a long with bindLong; in
   * ContentValues it stays an int.
   */
  public static final Property<Integer> trialID = new Property<Integer>(StageTask.class, "trialID");

  /**
   * The TrialType is stored in the DB by its enum name.
   */
  public static final WrapperProperty<String, StageTask.TrialType> trialType = new WrapperProperty(StageTask.class, "trialType");

  /**
   * Bound with bindLong and read back with getLongOrDefault, so the full long range round-trips.
   */
  public static final Property<Long> timeout = new Property<Long>(StageTask.class, "timeout");

  /**
   * Like trialID, read back with getIntOrDefault, so a missing column or a null value yields the
   * cursor's default rather than throwing.
   */
  public static final Property<Integer> stageID = new Property<Integer>(StageTask.class, "stageID");

  public static final Property<Boolean> startNextDay = new Property<Boolean>(StageTask.class, "startNextDay");

  public static final Property<String> stageDetails = new Property<String>(StageTask.class, "stageDetails");

  /**
   * Sole key of the table (PRIMARY KEY(`taskID`) in the creation query); the update WHERE clause,
   * the delete statement, exists and getPrimaryConditionClause all match rows on this column
   * alone.
   */
  public static final Property<Long> taskID = new Property<Long>(StageTask.class, "taskID");

  /**
   * The Types converter used to convert TaskType into something the DB can store.
   */
  public static final TypeConvertedProperty<String, StageTask.TaskType> taskType = new TypeConvertedProperty<String, StageTask.TaskType>(StageTask.class, "taskType", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        // Looks up the converter when the getter is called rather than when the property is built:
        // it fetches the adapter registered for the model class and reads its private field.
        // Property and adapter therefore share one converter object, and the cast only works while
        // that registered adapter is a StageTask_Table.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StageTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStageTaskTypeConverter;
        }
      });

  public static final Property<String> taskTitle = new Property<String>(StageTask.class, "taskTitle");

  public static final Property<Boolean> mustComplete = new Property<Boolean>(StageTask.class, "mustComplete");

  public static final Property<Boolean> timeDependent = new Property<Boolean>(StageTask.class, "timeDependent");

  public static final Property<Boolean> stageCompletion = new Property<Boolean>(StageTask.class, "stageCompletion");

  public static final Property<String> icon = new Property<String>(StageTask.class, "icon");

  public static final Property<String> color = new Property<String>(StageTask.class, "color");

  public static final Property<String> completionMessage = new Property<String>(StageTask.class, "completionMessage");

  public static final Property<String> completionButton = new Property<String>(StageTask.class, "completionButton");

  public static final Property<Long> dependencyTaskID = new Property<Long>(StageTask.class, "dependencyTaskID");

  public static final Property<String> taskDetails = new Property<String>(StageTask.class, "taskDetails");

  public static final Property<String> popups = new Property<String>(StageTask.class, "popups");

  public static final Property<String> taskFields = new Property<String>(StageTask.class, "taskFields");

  public static final Property<Boolean> active = new Property<Boolean>(StageTask.class, "active");

  public static final Property<String> documentContent = new Property<String>(StageTask.class, "documentContent");

  public static final Property<Boolean> completed = new Property<Boolean>(StageTask.class, "completed");

  /**
   * The Types converter used to convert Date into something the DB can store.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(StageTask.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        // Same lookup as the taskType getter, but returns the DateConverter the constructor took
        // from the DatabaseHolder, which the reminderTime property also uses.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StageTask_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
        }
      });

  /**
   * The Types converter used to convert the DateTime into something the DB can store.
   */
  public static final TypeConvertedProperty<String, DateTime> startDate = new TypeConvertedProperty<String, DateTime>(StageTask.class, "startDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        // Returns the adapter's DateTimeStringConverter, the same instance that binds and loads
        // the model's mStartDate field under the `startDate` column name.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StageTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeStringConverter;
        }
      });

  /**
   * The Types converter used to convert Date into something the DB can store.
   */
  public static final TypeConvertedProperty<Long, Date> reminderTime = new TypeConvertedProperty<Long, Date>(StageTask.class, "reminderTime", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        // Shares the single dateConverter with the date property, so both Date columns are written
        // and read by the same conversion.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StageTask_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
        }
      });

  public static final Property<Long> timestamp = new Property<Long>(StageTask.class, "timestamp");

  public static final Property<String> answer = new Property<String>(StageTask.class, "answer");

  /**
   * The Types converter used to convert STATUS into something the DB can store.
   */
  public static final TypeConvertedProperty<String, Task.STATUS> mSTATUS = new TypeConvertedProperty<String, Task.STATUS>(StageTask.class, "mSTATUS", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        // The mSTATUS column holds a Task.STATUS, and this getter supplies the adapter's
        // TaskTypeConverter for it, matching the converter used in the bind and load methods.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StageTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterTaskTypeConverter;
        }
      });

  public static final Property<String> path = new Property<String>(StageTask.class, "path");

  public static final Property<Boolean> requireApproval = new Property<Boolean>(StageTask.class, "requireApproval");

  public static final Property<Boolean> approve = new Property<Boolean>(StageTask.class, "approve");

  public static final Property<Boolean> stageCompleted = new Property<Boolean>(StageTask.class, "stageCompleted");

  public static final Property<Integer> groupID = new Property<Integer>(StageTask.class, "groupID");

  public static final Property<Integer> dependencyGroupID = new Property<Integer>(StageTask.class, "dependencyGroupID");

  public static final Property<Boolean> isUploaded = new Property<Boolean>(StageTask.class, "isUploaded");

  public static final Property<Integer> serverID = new Property<Integer>(StageTask.class, "serverID");

  /**
   * Order here matches the column list of the insert and update SQL and the 1-based positions used
   * by the bind methods; reordering one without the others would put values in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{stage,trialID,trialType,timeout,stageID,startNextDay,stageDetails,taskID,taskType,taskTitle,mustComplete,timeDependent,stageCompletion,icon,color,completionMessage,completionButton,dependencyTaskID,taskDetails,popups,taskFields,active,documentContent,completed,date,startDate,reminderTime,timestamp,answer,mSTATUS,path,requireApproval,approve,stageCompleted,groupID,dependencyGroupID,isUploaded,serverID};

  /**
   * Created in the constructor and used for the taskType column in every bind method and in
   * loadFromCursor.
   */
  private final StageTaskTypeConverter typeConverterStageTaskTypeConverter;

  /**
   * Converts between the model's mStartDate DateTime and the String stored in `startDate`.
   */
  private final DateTimeStringConverter typeConverterDateTimeStringConverter;

  /**
   * Converts the model's mSTATUS value to and from the String stored in `mSTATUS`.
   */
  private final TaskTypeConverter typeConverterTaskTypeConverter;

  /**
   * Supplied by the DatabaseHolder instead of being created here; used for both `date` and
   * `reminderTime`.
   */
  private final DateConverter dateConverter;

  /**
   * Builds the three custom converters fresh for this adapter and takes the Date converter from
   * the holder's registry, so the static property getters can only return them once this instance
   * exists.
   */
  public StageTask_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterStageTaskTypeConverter = new StageTaskTypeConverter();
    typeConverterDateTimeStringConverter = new DateTimeStringConverter();
    typeConverterTaskTypeConverter = new TaskTypeConverter();
    // The cast requires the holder's converter for Date to be a DateConverter; any other
    // registered type would fail here with a ClassCastException while the adapter is being
    // constructed.
    dateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<StageTask> getModelClass() {
    return StageTask.class;
  }

  @Override
  public final StageTask newInstance() {
    return new StageTask();
  }

  /**
   * REPLACE on update: if the new values collide with another row's unique key, SQLite deletes the
   * conflicting row and the update goes through, which is why the update SQL begins UPDATE OR
   * REPLACE.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * IGNORE on insert: inserting a model whose taskID already exists silently leaves the stored row
   * as it is and adds nothing, matching INSERT OR IGNORE in the compiled insert query.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * Resolves a column name to its static property, throwing IllegalArgumentException for names
   * that are not columns of this table.
   */
  @Override
  public final Property getProperty(String columnName) {
    // Quoting the name first lets callers pass either `stage` or a bare stage; both reach the same
    // backtick-quoted case label.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`stage`": {
        return stage;
      }
      case "`trialID`": {
        return trialID;
      }
      case "`trialType`": {
        return trialType;
      }
      case "`timeout`": {
        return timeout;
      }
      case "`stageID`": {
        return stageID;
      }
      case "`startNextDay`": {
        return startNextDay;
      }
      case "`stageDetails`": {
        return stageDetails;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`taskType`": {
        return taskType;
      }
      case "`taskTitle`": {
        return taskTitle;
      }
      case "`mustComplete`": {
        return mustComplete;
      }
      case "`timeDependent`": {
        return timeDependent;
      }
      case "`stageCompletion`": {
        return stageCompletion;
      }
      case "`icon`": {
        return icon;
      }
      case "`color`": {
        return color;
      }
      case "`completionMessage`": {
        return completionMessage;
      }
      case "`completionButton`": {
        return completionButton;
      }
      case "`dependencyTaskID`": {
        return dependencyTaskID;
      }
      case "`taskDetails`": {
        return taskDetails;
      }
      case "`popups`": {
        return popups;
      }
      case "`taskFields`": {
        return taskFields;
      }
      case "`active`": {
        return active;
      }
      case "`documentContent`": {
        return documentContent;
      }
      case "`completed`": {
        return completed;
      }
      case "`date`": {
        return date;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`reminderTime`": {
        return reminderTime;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`answer`": {
        return answer;
      }
      case "`mSTATUS`": {
        return mSTATUS;
      }
      case "`path`": {
        return path;
      }
      case "`requireApproval`": {
        return requireApproval;
      }
      case "`approve`": {
        return approve;
      }
      case "`stageCompleted`": {
        return stageCompleted;
      }
      case "`groupID`": {
        return groupID;
      }
      case "`dependencyGroupID`": {
        return dependencyGroupID;
      }
      case "`isUploaded`": {
        return isUploaded;
      }
      case "`serverID`": {
        return serverID;
      }
      // Reached for a name from another table or with wrong case, since the switch on String
      // compares exactly.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues under the backtick-quoted column names. Booleans go in as 1 or 0, and null
   * enum, converter or date fields are stored as SQL NULL instead of being passed to a converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StageTask model) {
    values.put("`stage`", model.stage);
    values.put("`trialID`", model.trialID);
    // A null trialType is stored as NULL; otherwise name() is stored, which loadFromCursor turns
    // back into the enum with valueOf.
    values.put("`trialType`", model.trialType != null ? model.trialType.name() : null);
    values.put("`timeout`", model.timeout);
    values.put("`stageID`", model.stageID);
    // SQLite has no boolean type, so true becomes 1 and false becomes 0; loadFromCursor reads them
    // back with getBoolean.
    values.put("`startNextDay`", model.startNextDay ? 1 : 0);
    values.put("`stageDetails`", model.stageDetails);
    values.put("`taskID`", model.taskID);
    // The null check keeps the converter from ever being handed a null taskType on write; the
    // converter is only asked for non-null values.
    values.put("`taskType`", model.taskType != null ? typeConverterStageTaskTypeConverter.getDBValue(model.taskType) : null);
    values.put("`taskTitle`", model.taskTitle);
    values.put("`mustComplete`", model.mustComplete ? 1 : 0);
    values.put("`timeDependent`", model.timeDependent ? 1 : 0);
    values.put("`stageCompletion`", model.stageCompletion ? 1 : 0);
    values.put("`icon`", model.icon);
    values.put("`color`", model.color);
    values.put("`completionMessage`", model.completionMessage);
    values.put("`completionButton`", model.completionButton);
    values.put("`dependencyTaskID`", model.dependencyTaskID);
    values.put("`taskDetails`", model.taskDetails);
    values.put("`popups`", model.popups);
    values.put("`taskFields`", model.taskFields);
    values.put("`active`", model.active ? 1 : 0);
    values.put("`documentContent`", model.documentContent);
    values.put("`completed`", model.completed ? 1 : 0);
    // dateConverter yields a Long for a Date, so this column gets a number even though the
    // creation query declares `date` as TEXT.
    values.put("`date`", model.date != null ? dateConverter.getDBValue(model.date) : null);
    // Reads the model field mStartDate but writes it under the `startDate` column, the same
    // pairing used in every bind and load method.
    values.put("`startDate`", model.mStartDate != null ? typeConverterDateTimeStringConverter.getDBValue(model.mStartDate) : null);
    values.put("`reminderTime`", model.reminderTime != null ? dateConverter.getDBValue(model.reminderTime) : null);
    values.put("`timestamp`", model.timestamp);
    values.put("`answer`", model.answer);
    values.put("`mSTATUS`", model.mSTATUS != null ? typeConverterTaskTypeConverter.getDBValue(model.mSTATUS) : null);
    values.put("`path`", model.path);
    values.put("`requireApproval`", model.requireApproval ? 1 : 0);
    values.put("`approve`", model.approve ? 1 : 0);
    values.put("`stageCompleted`", model.stageCompleted ? 1 : 0);
    values.put("`groupID`", model.groupID);
    values.put("`dependencyGroupID`", model.dependencyGroupID);
    values.put("`isUploaded`", model.isUploaded ? 1 : 0);
    values.put("`serverID`", model.serverID);
  }

  /**
   * Binds the 38 values of the INSERT OR IGNORE query in column order at positions start+1 through
   * start+38. The start offset lets a caller place these parameters after others it has already
   * bound; with start 0, stage goes to parameter 1 and serverID to 38.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StageTask model,
      int start) {
    // bindStringOrNull binds SQL NULL for a null String, so nullable text fields need no separate
    // check here.
    statement.bindStringOrNull(1 + start, model.stage);
    statement.bindLong(2 + start, model.trialID);
    statement.bindStringOrNull(3 + start, model.trialType != null ? model.trialType.name() : null);
    statement.bindLong(4 + start, model.timeout);
    statement.bindLong(5 + start, model.stageID);
    statement.bindLong(6 + start, model.startNextDay ? 1 : 0);
    statement.bindStringOrNull(7 + start, model.stageDetails);
    statement.bindLong(8 + start, model.taskID);
    statement.bindStringOrNull(9 + start, model.taskType != null ? typeConverterStageTaskTypeConverter.getDBValue(model.taskType) : null);
    statement.bindStringOrNull(10 + start, model.taskTitle);
    statement.bindLong(11 + start, model.mustComplete ? 1 : 0);
    statement.bindLong(12 + start, model.timeDependent ? 1 : 0);
    statement.bindLong(13 + start, model.stageCompletion ? 1 : 0);
    statement.bindStringOrNull(14 + start, model.icon);
    statement.bindStringOrNull(15 + start, model.color);
    statement.bindStringOrNull(16 + start, model.completionMessage);
    statement.bindStringOrNull(17 + start, model.completionButton);
    statement.bindLong(18 + start, model.dependencyTaskID);
    statement.bindStringOrNull(19 + start, model.taskDetails);
    statement.bindStringOrNull(20 + start, model.popups);
    statement.bindStringOrNull(21 + start, model.taskFields);
    statement.bindLong(22 + start, model.active ? 1 : 0);
    statement.bindStringOrNull(23 + start, model.documentContent);
    statement.bindLong(24 + start, model.completed ? 1 : 0);
    // bindNumberOrNull accepts the converter's Long or a null; the ternary makes a null Date bind
    // as NULL without calling the converter.
    statement.bindNumberOrNull(25 + start, model.date != null ? dateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(26 + start, model.mStartDate != null ? typeConverterDateTimeStringConverter.getDBValue(model.mStartDate) : null);
    statement.bindNumberOrNull(27 + start, model.reminderTime != null ? dateConverter.getDBValue(model.reminderTime) : null);
    statement.bindLong(28 + start, model.timestamp);
    statement.bindStringOrNull(29 + start, model.answer);
    statement.bindStringOrNull(30 + start, model.mSTATUS != null ? typeConverterTaskTypeConverter.getDBValue(model.mSTATUS) : null);
    statement.bindStringOrNull(31 + start, model.path);
    statement.bindLong(32 + start, model.requireApproval ? 1 : 0);
    statement.bindLong(33 + start, model.approve ? 1 : 0);
    statement.bindLong(34 + start, model.stageCompleted ? 1 : 0);
    statement.bindLong(35 + start, model.groupID);
    statement.bindLong(36 + start, model.dependencyGroupID);
    // Uses 1L/0L while the other booleans use int literals; both bind the same value, since
    // bindLong takes a long.
    statement.bindLong(37 + start, model.isUploaded ? 1L : 0L);
    statement.bindLong(38 + start, model.serverID);
  }

  /**
   * Binds parameters 1 to 38 for the SET list in the same order as the insert, then taskID again
   * at 39 for the WHERE clause. It takes no start offset, so the positions are fixed.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StageTask model) {
    statement.bindStringOrNull(1, model.stage);
    statement.bindLong(2, model.trialID);
    statement.bindStringOrNull(3, model.trialType != null ? model.trialType.name() : null);
    statement.bindLong(4, model.timeout);
    statement.bindLong(5, model.stageID);
    statement.bindLong(6, model.startNextDay ? 1 : 0);
    statement.bindStringOrNull(7, model.stageDetails);
    // taskID is both set (parameter 8) and matched (parameter 39); changing a model's taskID in
    // memory therefore updates no row, because the WHERE clause looks for the new value, not the
    // stored one.
    statement.bindLong(8, model.taskID);
    statement.bindStringOrNull(9, model.taskType != null ? typeConverterStageTaskTypeConverter.getDBValue(model.taskType) : null);
    statement.bindStringOrNull(10, model.taskTitle);
    statement.bindLong(11, model.mustComplete ? 1 : 0);
    statement.bindLong(12, model.timeDependent ? 1 : 0);
    statement.bindLong(13, model.stageCompletion ? 1 : 0);
    statement.bindStringOrNull(14, model.icon);
    statement.bindStringOrNull(15, model.color);
    statement.bindStringOrNull(16, model.completionMessage);
    statement.bindStringOrNull(17, model.completionButton);
    statement.bindLong(18, model.dependencyTaskID);
    statement.bindStringOrNull(19, model.taskDetails);
    statement.bindStringOrNull(20, model.popups);
    statement.bindStringOrNull(21, model.taskFields);
    statement.bindLong(22, model.active ? 1 : 0);
    statement.bindStringOrNull(23, model.documentContent);
    statement.bindLong(24, model.completed ? 1 : 0);
    statement.bindNumberOrNull(25, model.date != null ? dateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(26, model.mStartDate != null ? typeConverterDateTimeStringConverter.getDBValue(model.mStartDate) : null);
    statement.bindNumberOrNull(27, model.reminderTime != null ? dateConverter.getDBValue(model.reminderTime) : null);
    statement.bindLong(28, model.timestamp);
    statement.bindStringOrNull(29, model.answer);
    statement.bindStringOrNull(30, model.mSTATUS != null ? typeConverterTaskTypeConverter.getDBValue(model.mSTATUS) : null);
    statement.bindStringOrNull(31, model.path);
    statement.bindLong(32, model.requireApproval ? 1 : 0);
    statement.bindLong(33, model.approve ? 1 : 0);
    statement.bindLong(34, model.stageCompleted ? 1 : 0);
    statement.bindLong(35, model.groupID);
    statement.bindLong(36, model.dependencyGroupID);
    statement.bindLong(37, model.isUploaded ? 1L : 0L);
    statement.bindLong(38, model.serverID);
    // Must stay last: it fills the single ? in `WHERE `taskID`=?`, the 39th placeholder of the
    // update query.
    statement.bindLong(39, model.taskID);
  }

  /**
   * Binds only taskID, the single placeholder of the delete query, so the delete removes the row
   * with this key whatever the model's other fields hold.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StageTask model) {
    statement.bindLong(1, model.taskID);
  }

  /**
   * Fills an existing model from the current cursor row, looking each column up by name so the
   * cursor may have any column order or omit columns. Missing or NULL booleans become false, and
   * missing or NULL converted columns are passed to their converter as null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StageTask model) {
    // getStringOrDefault and the other OrDefault getters cover both a column absent from the
    // cursor and a NULL value, returning the cursor's default instead of throwing.
    model.stage = cursor.getStringOrDefault("stage");
    model.trialID = cursor.getIntOrDefault("trialID");
    // getColumnIndex returns -1 when the query did not select this column, so both that case and a
    // NULL value leave trialType null.
    int index_trialType = cursor.getColumnIndex("trialType");
    if (index_trialType != -1 && !cursor.isNull(index_trialType)) {
      try {
        // valueOf throws IllegalArgumentException for a stored name that matches no constant (for
        // example after a constant is renamed), and the catch turns that into null instead of
        // failing the whole load.
        model.trialType = StageTask.TrialType.valueOf(cursor.getString(index_trialType));
      } catch (IllegalArgumentException e) {
        model.trialType = null;
      }
    } else {
      model.trialType = null;
    }
    model.timeout = cursor.getLongOrDefault("timeout");
    model.stageID = cursor.getIntOrDefault("stageID");
    // The same index check pattern as trialType: a column that is absent or NULL makes
    // startNextDay false rather than raising an error.
    int index_startNextDay = cursor.getColumnIndex("startNextDay");
    if (index_startNextDay != -1 && !cursor.isNull(index_startNextDay)) {
      model.startNextDay = cursor.getBoolean(index_startNextDay);
    } else {
      model.startNextDay = false;
    }
    model.stageDetails = cursor.getStringOrDefault("stageDetails");
    model.taskID = cursor.getLongOrDefault("taskID");
    // Unlike trialType, a missing or NULL taskType is still passed through the converter as null,
    // so the converter's getModelValue(null) decides the loaded value.
    int index_taskType = cursor.getColumnIndex("taskType");
    if (index_taskType != -1 && !cursor.isNull(index_taskType)) {
      model.taskType = typeConverterStageTaskTypeConverter.getModelValue(cursor.getString(index_taskType));
    } else {
      model.taskType = typeConverterStageTaskTypeConverter.getModelValue(null);
    }
    model.taskTitle = cursor.getStringOrDefault("taskTitle");
    int index_mustComplete = cursor.getColumnIndex("mustComplete");
    if (index_mustComplete != -1 && !cursor.isNull(index_mustComplete)) {
      model.mustComplete = cursor.getBoolean(index_mustComplete);
    } else {
      model.mustComplete = false;
    }
    int index_timeDependent = cursor.getColumnIndex("timeDependent");
    if (index_timeDependent != -1 && !cursor.isNull(index_timeDependent)) {
      model.timeDependent = cursor.getBoolean(index_timeDependent);
    } else {
      model.timeDependent = false;
    }
    int index_stageCompletion = cursor.getColumnIndex("stageCompletion");
    if (index_stageCompletion != -1 && !cursor.isNull(index_stageCompletion)) {
      model.stageCompletion = cursor.getBoolean(index_stageCompletion);
    } else {
      model.stageCompletion = false;
    }
    model.icon = cursor.getStringOrDefault("icon");
    model.color = cursor.getStringOrDefault("color");
    model.completionMessage = cursor.getStringOrDefault("completionMessage");
    model.completionButton = cursor.getStringOrDefault("completionButton");
    model.dependencyTaskID = cursor.getLongOrDefault("dependencyTaskID");
    model.taskDetails = cursor.getStringOrDefault("taskDetails");
    model.popups = cursor.getStringOrDefault("popups");
    model.taskFields = cursor.getStringOrDefault("taskFields");
    int index_active = cursor.getColumnIndex("active");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      model.active = cursor.getBoolean(index_active);
    } else {
      model.active = false;
    }
    model.documentContent = cursor.getStringOrDefault("documentContent");
    int index_completed = cursor.getColumnIndex("completed");
    if (index_completed != -1 && !cursor.isNull(index_completed)) {
      model.completed = cursor.getBoolean(index_completed);
    } else {
      model.completed = false;
    }
    // The stored Long is read with getLong and handed to dateConverter; a missing or NULL column
    // calls getModelValue(null), leaving the result to the converter.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = dateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      model.date = dateConverter.getModelValue(null);
    }
    int index_startDate = cursor.getColumnIndex("startDate");
    if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
      // Text from `startDate` is parsed back into the model's mStartDate by the
      // DateTimeStringConverter, the reverse of the binders.
      model.mStartDate = typeConverterDateTimeStringConverter.getModelValue(cursor.getString(index_startDate));
    } else {
      model.mStartDate = typeConverterDateTimeStringConverter.getModelValue(null);
    }
    int index_reminderTime = cursor.getColumnIndex("reminderTime");
    if (index_reminderTime != -1 && !cursor.isNull(index_reminderTime)) {
      model.reminderTime = dateConverter.getModelValue(cursor.getLong(index_reminderTime));
    } else {
      model.reminderTime = dateConverter.getModelValue(null);
    }
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.answer = cursor.getStringOrDefault("answer");
    // mSTATUS text goes through TaskTypeConverter; as with the other converted columns, absence or
    // NULL is passed on as a null input.
    int index_mSTATUS = cursor.getColumnIndex("mSTATUS");
    if (index_mSTATUS != -1 && !cursor.isNull(index_mSTATUS)) {
      model.mSTATUS = typeConverterTaskTypeConverter.getModelValue(cursor.getString(index_mSTATUS));
    } else {
      model.mSTATUS = typeConverterTaskTypeConverter.getModelValue(null);
    }
    model.path = cursor.getStringOrDefault("path");
    int index_requireApproval = cursor.getColumnIndex("requireApproval");
    if (index_requireApproval != -1 && !cursor.isNull(index_requireApproval)) {
      model.requireApproval = cursor.getBoolean(index_requireApproval);
    } else {
      model.requireApproval = false;
    }
    int index_approve = cursor.getColumnIndex("approve");
    if (index_approve != -1 && !cursor.isNull(index_approve)) {
      model.approve = cursor.getBoolean(index_approve);
    } else {
      model.approve = false;
    }
    int index_stageCompleted = cursor.getColumnIndex("stageCompleted");
    if (index_stageCompleted != -1 && !cursor.isNull(index_stageCompleted)) {
      model.stageCompleted = cursor.getBoolean(index_stageCompleted);
    } else {
      model.stageCompleted = false;
    }
    model.groupID = cursor.getIntOrDefault("groupID");
    model.dependencyGroupID = cursor.getIntOrDefault("dependencyGroupID");
    // isUploaded follows the same absent-or-NULL-means-false rule as every other boolean column
    // loaded here.
    int index_isUploaded = cursor.getColumnIndex("isUploaded");
    if (index_isUploaded != -1 && !cursor.isNull(index_isUploaded)) {
      model.isUploaded = cursor.getBoolean(index_isUploaded);
    } else {
      model.isUploaded = false;
    }
    model.serverID = cursor.getIntOrDefault("serverID");
  }

  /**
   * Builds a count query restricted by getPrimaryConditionClause, so the answer depends only on
   * the model's taskID, not on whether its other fields match the stored row.
   */
  @Override
  public final boolean exists(StageTask model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StageTask.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  /**
   * Builds a WHERE group with the single condition taskID = model.taskID; with taskID 42 it
   * renders as a clause equivalent to `taskID`=42. exists and DBFlow's key-based operations share
   * this clause.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StageTask model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(taskID.eq(model.taskID));
    return clause;
  }

  /**
   * Insert SQL whose 38 placeholders are filled by bindToInsertStatement in this exact column
   * order; OR IGNORE skips rows whose taskID is already present.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `StageTask`(`stage`,`trialID`,`trialType`,`timeout`,`stageID`,`startNextDay`,`stageDetails`,`taskID`,`taskType`,`taskTitle`,`mustComplete`,`timeDependent`,`stageCompletion`,`icon`,`color`,`completionMessage`,`completionButton`,`dependencyTaskID`,`taskDetails`,`popups`,`taskFields`,`active`,`documentContent`,`completed`,`date`,`startDate`,`reminderTime`,`timestamp`,`answer`,`mSTATUS`,`path`,`requireApproval`,`approve`,`stageCompleted`,`groupID`,`dependencyGroupID`,`isUploaded`,`serverID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS leaves an existing table untouched, so a column added to this string does not
   * appear in a table created earlier. The date columns are declared TEXT even though the binders
   * write numbers to them.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StageTask`(`stage` TEXT, `trialID` INTEGER, `trialType` TEXT, `timeout` INTEGER, `stageID` INTEGER, `startNextDay` INTEGER, `stageDetails` TEXT, `taskID` INTEGER, `taskType` TEXT, `taskTitle` TEXT, `mustComplete` INTEGER, `timeDependent` INTEGER, `stageCompletion` INTEGER, `icon` TEXT, `color` TEXT, `completionMessage` TEXT, `completionButton` TEXT, `dependencyTaskID` INTEGER, `taskDetails` TEXT, `popups` TEXT, `taskFields` TEXT, `active` INTEGER, `documentContent` TEXT, `completed` INTEGER, `date` TEXT, `startDate` TEXT, `reminderTime` TEXT, `timestamp` INTEGER, `answer` TEXT, `mSTATUS` TEXT, `path` TEXT, `requireApproval` INTEGER, `approve` INTEGER, `stageCompleted` INTEGER, `groupID` INTEGER, `dependencyGroupID` INTEGER, `isUploaded` INTEGER, `serverID` INTEGER, PRIMARY KEY(`taskID`))";
  }

  /**
   * Deletes by key alone; its one placeholder is bound by bindToDeleteStatement.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StageTask` WHERE `taskID`=?";
  }

  /**
   * Returned already quoted with backticks, in the same form as the table name inside the SQL
   * strings.
   */
  @Override
  public final String getTableName() {
    return "`StageTask`";
  }

  /**
   * 38 SET placeholders followed by the WHERE placeholder, 39 in all, matching the positions bound
   * in bindToUpdateStatement; OR REPLACE resolves unique-key conflicts by replacing the clashing
   * row.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `StageTask` SET `stage`=?,`trialID`=?,`trialType`=?,`timeout`=?,`stageID`=?,`startNextDay`=?,`stageDetails`=?,`taskID`=?,`taskType`=?,`taskTitle`=?,`mustComplete`=?,`timeDependent`=?,`stageCompletion`=?,`icon`=?,`color`=?,`completionMessage`=?,`completionButton`=?,`dependencyTaskID`=?,`taskDetails`=?,`popups`=?,`taskFields`=?,`active`=?,`documentContent`=?,`completed`=?,`date`=?,`startDate`=?,`reminderTime`=?,`timestamp`=?,`answer`=?,`mSTATUS`=?,`path`=?,`requireApproval`=?,`approve`=?,`stageCompleted`=?,`groupID`=?,`dependencyGroupID`=?,`isUploaded`=?,`serverID`=? WHERE `taskID`=?";
  }
}
