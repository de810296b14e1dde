/*
 * Maps the Task model to the SQLite table `Task` through DBFlow's ModelAdapter contract, covering
 * its 23 columns. Static column properties support type-safe query building, and the instance
 * methods copy model fields into ContentValues or prepared statements and read them back from a
 * cursor. The DateTime, LocalDate and STATUS fields pass through converter instances held by the
 * adapter, so the converted properties reach those converters by looking up the registered
 * adapter. Rows are keyed by the converted Timestamp value, and that key drives the update,
 * delete, exists and primary-clause logic. Column order must match across the property array, the
 * insert and update bind methods and the SQL strings.
 */
package com.teltezo.claimit.framework.persistance.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.teltezo.claimit.framework.persistance.db.converters.DateTimeConverter;
import com.teltezo.claimit.framework.persistance.db.converters.LocalDateConverter;
import com.teltezo.claimit.framework.persistance.db.converters.TaskTypeConverter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Adapter for Task rows; instances take a DatabaseDefinition and are looked up through
 * FlowManager, which the converted property getters below depend on.
 */
public final class Task_Table extends ModelAdapter<Task> {
  /**
   * Primary key.
   */
  public static final TypeConvertedProperty<Long, DateTime> Timestamp = new TypeConvertedProperty<Long, DateTime>(Task.class, "Timestamp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The converter is resolved lazily from the adapter registered for the model class, so
        // this getter only works once FlowManager knows a Task_Table instance; the cast fails if
        // some other adapter type is registered for Task.
        Task_Table adapter = (Task_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeConverter;
      }
    });

  /**
   * Date is stored as the String produced by LocalDateConverter, unlike the other date-like
   * columns, which are stored as Long values from DateTimeConverter.
   */
  public static final TypeConvertedProperty<String, LocalDate> Date = new TypeConvertedProperty<String, LocalDate>(Task.class, "Date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Task_Table adapter = (Task_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterLocalDateConverter;
      }
    });

  public static final Property<Long> taskID = new Property<Long>(Task.class, "taskID");

  public static final Property<Integer> maxOccurrence = new Property<Integer>(Task.class, "maxOccurrence");

  public static final Property<Integer> actualOccurrence = new Property<Integer>(Task.class, "actualOccurrence");

  /**
   * Boolean columns such as this one are written as 1 or 0 by the bind methods and read back with
   * cursor.getBoolean.
   */
  public static final Property<Boolean> active = new Property<Boolean>(Task.class, "active");

  public static final Property<Boolean> completed = new Property<Boolean>(Task.class, "completed");

  public static final Property<Long> alertTime = new Property<Long>(Task.class, "alertTime");

  public static final Property<String> alertMsg = new Property<String>(Task.class, "alertMsg");

  public static final Property<Boolean> showAlert = new Property<Boolean>(Task.class, "showAlert");

  public static final Property<Boolean> showAlertState = new Property<Boolean>(Task.class, "showAlertState");

  public static final Property<Long> dependencyScheduledTask = new Property<Long>(Task.class, "dependencyScheduledTask");

  public static final Property<Boolean> showOnDependencyComplete = new Property<Boolean>(Task.class, "showOnDependencyComplete");

  public static final Property<String> timeTaskDetails = new Property<String>(Task.class, "timeTaskDetails");

  /**
   * Shares the adapter's single DateTimeConverter with Timestamp, activeEndTime and updateTime.
   */
  public static final TypeConvertedProperty<Long, DateTime> activeStartTime = new TypeConvertedProperty<Long, DateTime>(Task.class, "activeStartTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Task_Table adapter = (Task_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<Long, DateTime> activeEndTime = new TypeConvertedProperty<Long, DateTime>(Task.class, "activeEndTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Task_Table adapter = (Task_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<Long, DateTime> updateTime = new TypeConvertedProperty<Long, DateTime>(Task.class, "updateTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Task_Table adapter = (Task_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeConverter;
      }
    });

  /**
   * STATUS enum values are converted to and from a String column by the adapter's
   * TaskTypeConverter.
   */
  public static final TypeConvertedProperty<String, Task.STATUS> status = new TypeConvertedProperty<String, Task.STATUS>(Task.class, "status", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Task_Table adapter = (Task_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterTaskTypeConverter;
      }
    });

  public static final Property<Integer> groupID = new Property<Integer>(Task.class, "groupID");

  public static final Property<Integer> dependencyGroupID = new Property<Integer>(Task.class, "dependencyGroupID");

  public static final Property<Boolean> expired = new Property<Boolean>(Task.class, "expired");

  public static final Property<Boolean> isUploaded = new Property<Boolean>(Task.class, "isUploaded");

  public static final Property<Integer> serverID = new Property<Integer>(Task.class, "serverID");

  /**
   * Order here matches the column order in getCompiledStatementQuery and the bind indexes 1 to 23,
   * so adding or moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Timestamp,Date,taskID,maxOccurrence,actualOccurrence,active,completed,alertTime,alertMsg,showAlert,showAlertState,dependencyScheduledTask,showOnDependencyComplete,timeTaskDetails,activeStartTime,activeEndTime,updateTime,status,groupID,dependencyGroupID,expired,isUploaded,serverID};

  /**
   * Converter instances belong to this adapter rather than being static, which is why the static
   * properties above resolve them through FlowManager instead of referencing them directly.
   */
  private final TaskTypeConverter typeConverterTaskTypeConverter = new TaskTypeConverter();

  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  /**
   * Only forwards the database definition to ModelAdapter; the converter fields are set up by
   * their initializers.
   */
  public Task_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Task> getModelClass() {
    return Task.class;
  }

  @Override
  public final Task newInstance() {
    return new Task();
  }

  /**
   * Updates run as UPDATE OR REPLACE, so an update that collides with another row's Timestamp
   * replaces that row instead of failing.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Inserts run as INSERT OR IGNORE, so inserting a Task whose Timestamp already exists leaves the
   * stored row unchanged and raises no error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are quoted first, so both "taskID" and "`taskID`" reach the `taskID` case; the match
    // is exact and case-sensitive, so "TaskID" falls through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`Timestamp`": {
        return Timestamp;
      }
      case "`Date`": {
        return Date;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`maxOccurrence`": {
        return maxOccurrence;
      }
      case "`actualOccurrence`": {
        return actualOccurrence;
      }
      case "`active`": {
        return active;
      }
      case "`completed`": {
        return completed;
      }
      case "`alertTime`": {
        return alertTime;
      }
      case "`alertMsg`": {
        return alertMsg;
      }
      case "`showAlert`": {
        return showAlert;
      }
      case "`showAlertState`": {
        return showAlertState;
      }
      case "`dependencyScheduledTask`": {
        return dependencyScheduledTask;
      }
      case "`showOnDependencyComplete`": {
        return showOnDependencyComplete;
      }
      case "`timeTaskDetails`": {
        return timeTaskDetails;
      }
      case "`activeStartTime`": {
        return activeStartTime;
      }
      case "`activeEndTime`": {
        return activeEndTime;
      }
      case "`updateTime`": {
        return updateTime;
      }
      case "`status`": {
        return status;
      }
      case "`groupID`": {
        return groupID;
      }
      case "`dependencyGroupID`": {
        return dependencyGroupID;
      }
      case "`expired`": {
        return expired;
      }
      case "`isUploaded`": {
        return isUploaded;
      }
      case "`serverID`": {
        return serverID;
      }
      // Any name that is not one of the 23 columns ends up here, including names from other
      // tables.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Task model) {
    values.put("`Timestamp`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    values.put("`Date`", model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    values.put("`taskID`", model.taskID);
    values.put("`maxOccurrence`", model.maxOccurrence);
    values.put("`actualOccurrence`", model.actualOccurrence);
    // true is stored as 1 and false as 0, the same encoding the statement binders use.
    values.put("`active`", model.active ? 1 : 0);
    values.put("`completed`", model.completed ? 1 : 0);
    values.put("`alertTime`", model.alertTime);
    values.put("`alertMsg`", model.alertMsg);
    values.put("`showAlert`", model.showAlert ? 1 : 0);
    values.put("`showAlertState`", model.showAlertState ? 1 : 0);
    values.put("`dependencyScheduledTask`", model.dependencyScheduledTask);
    values.put("`showOnDependencyComplete`", model.showOnDependencyComplete ? 1 : 0);
    values.put("`timeTaskDetails`", model.timeTaskDetails);
    values.put("`activeStartTime`", model.activeStartTime != null ? typeConverterDateTimeConverter.getDBValue(model.activeStartTime) : null);
    values.put("`activeEndTime`", model.activeEndTime != null ? typeConverterDateTimeConverter.getDBValue(model.activeEndTime) : null);
    values.put("`updateTime`", model.updateTime != null ? typeConverterDateTimeConverter.getDBValue(model.updateTime) : null);
    values.put("`status`", model.status != null ? typeConverterTaskTypeConverter.getDBValue(model.status) : null);
    values.put("`groupID`", model.groupID);
    values.put("`dependencyGroupID`", model.dependencyGroupID);
    values.put("`expired`", model.expired ? 1 : 0);
    values.put("`isUploaded`", model.isUploaded ? 1 : 0);
    values.put("`serverID`", model.serverID);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Task model, int start) {
    // start shifts every placeholder index, so with start = 0 Timestamp binds to 1 and serverID to
    // 23; the offset lets the caller place these 23 values after placeholders of its own.
    statement.bindNumberOrNull(1 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(2 + start, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    // Primitive fields are bound as long with bindLong; only the converted values and the two
    // free-text strings can be NULL.
    statement.bindLong(3 + start, model.taskID);
    statement.bindLong(4 + start, model.maxOccurrence);
    statement.bindLong(5 + start, model.actualOccurrence);
    statement.bindLong(6 + start, model.active ? 1 : 0);
    statement.bindLong(7 + start, model.completed ? 1 : 0);
    statement.bindLong(8 + start, model.alertTime);
    statement.bindStringOrNull(9 + start, model.alertMsg);
    statement.bindLong(10 + start, model.showAlert ? 1 : 0);
    statement.bindLong(11 + start, model.showAlertState ? 1 : 0);
    statement.bindLong(12 + start, model.dependencyScheduledTask);
    statement.bindLong(13 + start, model.showOnDependencyComplete ? 1 : 0);
    statement.bindStringOrNull(14 + start, model.timeTaskDetails);
    statement.bindNumberOrNull(15 + start, model.activeStartTime != null ? typeConverterDateTimeConverter.getDBValue(model.activeStartTime) : null);
    statement.bindNumberOrNull(16 + start, model.activeEndTime != null ? typeConverterDateTimeConverter.getDBValue(model.activeEndTime) : null);
    statement.bindNumberOrNull(17 + start, model.updateTime != null ? typeConverterDateTimeConverter.getDBValue(model.updateTime) : null);
    statement.bindStringOrNull(18 + start, model.status != null ? typeConverterTaskTypeConverter.getDBValue(model.status) : null);
    statement.bindLong(19 + start, model.groupID);
    statement.bindLong(20 + start, model.dependencyGroupID);
    statement.bindLong(21 + start, model.expired ? 1 : 0);
    statement.bindLong(22 + start, model.isUploaded ? 1 : 0);
    statement.bindLong(23 + start, model.serverID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Task model) {
    // Binds the 23 SET placeholders of getUpdateStatementQuery in the same order as the insert
    // binder, but with fixed indexes because the update statement has no offset.
    statement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(2, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindLong(3, model.taskID);
    statement.bindLong(4, model.maxOccurrence);
    statement.bindLong(5, model.actualOccurrence);
    statement.bindLong(6, model.active ? 1 : 0);
    statement.bindLong(7, model.completed ? 1 : 0);
    statement.bindLong(8, model.alertTime);
    statement.bindStringOrNull(9, model.alertMsg);
    statement.bindLong(10, model.showAlert ? 1 : 0);
    statement.bindLong(11, model.showAlertState ? 1 : 0);
    statement.bindLong(12, model.dependencyScheduledTask);
    statement.bindLong(13, model.showOnDependencyComplete ? 1 : 0);
    statement.bindStringOrNull(14, model.timeTaskDetails);
    statement.bindNumberOrNull(15, model.activeStartTime != null ? typeConverterDateTimeConverter.getDBValue(model.activeStartTime) : null);
    statement.bindNumberOrNull(16, model.activeEndTime != null ? typeConverterDateTimeConverter.getDBValue(model.activeEndTime) : null);
    statement.bindNumberOrNull(17, model.updateTime != null ? typeConverterDateTimeConverter.getDBValue(model.updateTime) : null);
    statement.bindStringOrNull(18, model.status != null ? typeConverterTaskTypeConverter.getDBValue(model.status) : null);
    statement.bindLong(19, model.groupID);
    statement.bindLong(20, model.dependencyGroupID);
    statement.bindLong(21, model.expired ? 1 : 0);
    statement.bindLong(22, model.isUploaded ? 1 : 0);
    statement.bindLong(23, model.serverID);
    // The 24th placeholder is the WHERE key, bound from the same model.timestamp as placeholder 1;
    // for a timestamp whose converted value is 1000, the statement becomes SET `Timestamp`=1000
    // ... WHERE `Timestamp`=1000, so this path always targets the row whose key equals the model's
    // current timestamp.
    statement.bindNumberOrNull(24, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Task model) {
    // The only placeholder in getDeleteStatementQuery is the converted primary key, so a delete
    // removes the row matching the model's current timestamp.
    statement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Task model) {
    // Each column is found by its unquoted name; an index of -1 means the cursor lacks that
    // column, for example from a partial projection, and is handled like a NULL value.
    int index_Timestamp = cursor.getColumnIndex("Timestamp");
    if(index_Timestamp != -1 && !cursor.isNull(index_Timestamp)) {
      // Reads the stored Long and turns it back into a DateTime through the same converter used
      // when binding.
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_Timestamp));
    } else {
      // Missing or NULL converted columns are passed to the converter as null instead of being
      // left untouched, so the converter decides the resulting model value.
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_Date = cursor.getColumnIndex("Date");
    if(index_Date != -1 && !cursor.isNull(index_Date)) {
      model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_Date));
    } else {
      model.date = typeConverterLocalDateConverter.getModelValue(null);
    }
    int index_taskID = cursor.getColumnIndex("taskID");
    if(index_taskID != -1 && !cursor.isNull(index_taskID)) {
      model.taskID = cursor.getLong(index_taskID);
    } else {
      // Primitive fields get 0, 0L or false for missing or NULL columns, so a NULL stored value
      // cannot be told apart from a real zero after loading.
      model.taskID = 0L;
    }
    int index_maxOccurrence = cursor.getColumnIndex("maxOccurrence");
    if(index_maxOccurrence != -1 && !cursor.isNull(index_maxOccurrence)) {
      model.maxOccurrence = cursor.getInt(index_maxOccurrence);
    } else {
      model.maxOccurrence = 0;
    }
    int index_actualOccurrence = cursor.getColumnIndex("actualOccurrence");
    if(index_actualOccurrence != -1 && !cursor.isNull(index_actualOccurrence)) {
      model.actualOccurrence = cursor.getInt(index_actualOccurrence);
    } else {
      model.actualOccurrence = 0;
    }
    int index_active = cursor.getColumnIndex("active");
    if(index_active != -1 && !cursor.isNull(index_active)) {
      model.active = cursor.getBoolean(index_active);
    } else {
      model.active = false;
    }
    int index_completed = cursor.getColumnIndex("completed");
    if(index_completed != -1 && !cursor.isNull(index_completed)) {
      model.completed = cursor.getBoolean(index_completed);
    } else {
      model.completed = false;
    }
    int index_alertTime = cursor.getColumnIndex("alertTime");
    if(index_alertTime != -1 && !cursor.isNull(index_alertTime)) {
      model.alertTime = cursor.getLong(index_alertTime);
    } else {
      model.alertTime = 0L;
    }
    int index_alertMsg = cursor.getColumnIndex("alertMsg");
    if(index_alertMsg != -1 && !cursor.isNull(index_alertMsg)) {
      model.alertMsg = cursor.getString(index_alertMsg);
    } else {
      // String fields become null when the column is absent or NULL, overwriting any previous
      // value on a reused model.
      model.alertMsg = null;
    }
    int index_showAlert = cursor.getColumnIndex("showAlert");
    if(index_showAlert != -1 && !cursor.isNull(index_showAlert)) {
      model.showAlert = cursor.getBoolean(index_showAlert);
    } else {
      model.showAlert = false;
    }
    int index_showAlertState = cursor.getColumnIndex("showAlertState");
    if(index_showAlertState != -1 && !cursor.isNull(index_showAlertState)) {
      model.showAlertState = cursor.getBoolean(index_showAlertState);
    } else {
      model.showAlertState = false;
    }
    int index_dependencyScheduledTask = cursor.getColumnIndex("dependencyScheduledTask");
    if(index_dependencyScheduledTask != -1 && !cursor.isNull(index_dependencyScheduledTask)) {
      model.dependencyScheduledTask = cursor.getLong(index_dependencyScheduledTask);
    } else {
      model.dependencyScheduledTask = 0L;
    }
    int index_showOnDependencyComplete = cursor.getColumnIndex("showOnDependencyComplete");
    if(index_showOnDependencyComplete != -1 && !cursor.isNull(index_showOnDependencyComplete)) {
      model.showOnDependencyComplete = cursor.getBoolean(index_showOnDependencyComplete);
    } else {
      model.showOnDependencyComplete = false;
    }
    int index_timeTaskDetails = cursor.getColumnIndex("timeTaskDetails");
    if(index_timeTaskDetails != -1 && !cursor.isNull(index_timeTaskDetails)) {
      model.timeTaskDetails = cursor.getString(index_timeTaskDetails);
    } else {
      model.timeTaskDetails = null;
    }
    int index_activeStartTime = cursor.getColumnIndex("activeStartTime");
    if(index_activeStartTime != -1 && !cursor.isNull(index_activeStartTime)) {
      model.activeStartTime = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_activeStartTime));
    } else {
      model.activeStartTime = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_activeEndTime = cursor.getColumnIndex("activeEndTime");
    if(index_activeEndTime != -1 && !cursor.isNull(index_activeEndTime)) {
      model.activeEndTime = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_activeEndTime));
    } else {
      model.activeEndTime = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_updateTime = cursor.getColumnIndex("updateTime");
    if(index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      model.updateTime = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_updateTime));
    } else {
      model.updateTime = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      // The stored String goes back through TaskTypeConverter to become a STATUS value.
      model.status = typeConverterTaskTypeConverter.getModelValue(cursor.getString(index_status));
    } else {
      model.status = typeConverterTaskTypeConverter.getModelValue(null);
    }
    int index_groupID = cursor.getColumnIndex("groupID");
    if(index_groupID != -1 && !cursor.isNull(index_groupID)) {
      model.groupID = cursor.getInt(index_groupID);
    } else {
      model.groupID = 0;
    }
    int index_dependencyGroupID = cursor.getColumnIndex("dependencyGroupID");
    if(index_dependencyGroupID != -1 && !cursor.isNull(index_dependencyGroupID)) {
      model.dependencyGroupID = cursor.getInt(index_dependencyGroupID);
    } else {
      model.dependencyGroupID = 0;
    }
    int index_expired = cursor.getColumnIndex("expired");
    if(index_expired != -1 && !cursor.isNull(index_expired)) {
      model.expired = cursor.getBoolean(index_expired);
    } else {
      model.expired = false;
    }
    int index_isUploaded = cursor.getColumnIndex("isUploaded");
    if(index_isUploaded != -1 && !cursor.isNull(index_isUploaded)) {
      model.isUploaded = cursor.getBoolean(index_isUploaded);
    } else {
      model.isUploaded = false;
    }
    int index_serverID = cursor.getColumnIndex("serverID");
    if(index_serverID != -1 && !cursor.isNull(index_serverID)) {
      model.serverID = cursor.getInt(index_serverID);
    } else {
      // The last column handled; every field of the model is assigned on each call, whichever
      // columns the cursor has.
      model.serverID = 0;
    }
  }

  @Override
  public final boolean exists(Task model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause and reports whether the count query returned
    // data; it checks only the Timestamp key, not the other fields.
    return SQLite.selectCountOf()
    .from(Task.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Task model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Converts the key the same way the bind methods do, so the clause compares against the stored
    // Long form rather than the DateTime object.
    Long timestamp = model.timestamp != null? typeConverterDateTimeConverter.getDBValue(model.timestamp): null; 
    // invertProperty switches to the underlying Long property, so eq takes the converted database
    // value instead of a DateTime.
    clause.and(Timestamp.invertProperty().eq(timestamp));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Uses the 23 columns in ALL_COLUMN_PROPERTIES order, with one placeholder each to match
    // bindToInsertStatement indexes 1 to 23 plus start; OR IGNORE matches
    // getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `Task`(`Timestamp`,`Date`,`taskID`,`maxOccurrence`,`actualOccurrence`,`active`,`completed`,`alertTime`,`alertMsg`,`showAlert`,`showAlertState`,`dependencyScheduledTask`,`showOnDependencyComplete`,`timeTaskDetails`,`activeStartTime`,`activeEndTime`,`updateTime`,`status`,`groupID`,`dependencyGroupID`,`expired`,`isUploaded`,`serverID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 24 placeholders: 23 SET values followed by the Timestamp key in the WHERE clause, matching
    // bindToUpdateStatement; OR REPLACE matches getUpdateOnConflictAction.
    return "UPDATE OR REPLACE `Task` SET `Timestamp`=?,`Date`=?,`taskID`=?,`maxOccurrence`=?,`actualOccurrence`=?,`active`=?,`completed`=?,`alertTime`=?,`alertMsg`=?,`showAlert`=?,`showAlertState`=?,`dependencyScheduledTask`=?,`showOnDependencyComplete`=?,`timeTaskDetails`=?,`activeStartTime`=?,`activeEndTime`=?,`updateTime`=?,`status`=?,`groupID`=?,`dependencyGroupID`=?,`expired`=?,`isUploaded`=?,`serverID`=? WHERE `Timestamp`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Single placeholder, bound by bindToDeleteStatement with the converted Timestamp.
    return "DELETE FROM `Task` WHERE `Timestamp`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this safe to run when the table is already there, but it does not alter
    // an existing table, so new columns need separate handling; Timestamp is the sole primary key.
    return "CREATE TABLE IF NOT EXISTS `Task`(`Timestamp` TEXT, `Date` TEXT, `taskID` INTEGER, `maxOccurrence` INTEGER, `actualOccurrence` INTEGER, `active` INTEGER, `completed` INTEGER, `alertTime` INTEGER, `alertMsg` TEXT, `showAlert` INTEGER, `showAlertState` INTEGER, `dependencyScheduledTask` INTEGER, `showOnDependencyComplete` INTEGER, `timeTaskDetails` TEXT, `activeStartTime` TEXT, `activeEndTime` TEXT, `updateTime` TEXT, `status` TEXT, `groupID` INTEGER, `dependencyGroupID` INTEGER, `expired` INTEGER, `isUploaded` INTEGER, `serverID` INTEGER, PRIMARY KEY(`Timestamp`))";
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted, matching the quoting used in the SQL strings
    // above.
    return "`Task`";
  }
}
