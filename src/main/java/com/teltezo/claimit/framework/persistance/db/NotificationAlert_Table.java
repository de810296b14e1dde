/*
 * Maps NotificationAlert objects to and from the SQLite table `NotificationAlert` through DBFlow's
 * ModelAdapter. Static Property objects name the twelve columns for query building. The bind
 * methods copy model fields into ContentValues or prepared statements, in the exact placeholder
 * order of the SQL strings returned near the end, and loadFromCursor copies a row back into a
 * model. Date and time fields pass through two converters owned by the adapter instance. The `id`
 * column is an autoincrement key, so plain inserts leave it out, while updates, deletes and
 * existence checks match rows on it.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.teltezo.claimit.framework.persistance.db.converters.DateTimeConverter;
import com.teltezo.claimit.framework.persistance.db.converters.LocalDateConverter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class NotificationAlert_Table extends ModelAdapter<NotificationAlert> {

  /**
   * Holds onto a TypeConverter to save instance creation.
   */
  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();
  /**
   * Both converters are instance fields, not static, so the static properties below cannot reach
   * them directly and must fetch them through the registered adapter.
   */
  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  /**
   * The getter looks up the adapter registered with FlowManager for the model class and hands back
   * its DateTime converter, so a query comparing this column with a DateTime compares the
   * converted Long instead; the adapter must already be registered when such a query is built.
   */
  public static final TypeConvertedProperty<Long, DateTime> Timestamp = new TypeConvertedProperty<Long, DateTime>((Class<NotificationAlert>)NotificationAlert.class, "Timestamp", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      NotificationAlert_Table adapter = (NotificationAlert_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> notificationType = new Property<String>(NotificationAlert.class, "notificationType");

  public static final Property<String> scope = new Property<String>(NotificationAlert.class, "scope");

  public static final Property<String> alertMessage = new Property<String>(NotificationAlert.class, "alertMessage");

  public static final Property<String> timeRelativeTo = new Property<String>(NotificationAlert.class, "timeRelativeTo");

  /**
   * Used by getPrimaryConditionClause, which makes it the key for exists, update and delete
   * matching.
   */
  public static final Property<Integer> id = new Property<Integer>(NotificationAlert.class, "id");

  public static final TypeConvertedProperty<Long, DateTime> startTime = new TypeConvertedProperty<Long, DateTime>((Class<NotificationAlert>)NotificationAlert.class, "startTime", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      NotificationAlert_Table adapter = (NotificationAlert_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> endTime = new TypeConvertedProperty<Long, DateTime>((Class<NotificationAlert>)NotificationAlert.class, "endTime", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      NotificationAlert_Table adapter = (NotificationAlert_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  /**
   * taskDate is the only converted column whose database side is a String, so it uses the
   * LocalDate converter rather than the DateTime one.
   */
  public static final TypeConvertedProperty<String, LocalDate> taskDate = new TypeConvertedProperty<String, LocalDate>((Class<NotificationAlert>)NotificationAlert.class, "taskDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      NotificationAlert_Table adapter = (NotificationAlert_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterLocalDateConverter;
    }
  });

  public static final Property<Boolean> showAlertState = new Property<Boolean>(NotificationAlert.class, "showAlertState");

  public static final Property<Long> taskID = new Property<Long>(NotificationAlert.class, "taskID");

  public static final TypeConvertedProperty<Long, DateTime> alertTime = new TypeConvertedProperty<Long, DateTime>((Class<NotificationAlert>)NotificationAlert.class, "alertTime", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      NotificationAlert_Table adapter = (NotificationAlert_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  /**
   * Same order as the columns in getCreationQuery, with id in sixth place; getAllColumnProperties
   * returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {Timestamp,notificationType,scope,alertMessage,timeRelativeTo,id,startTime,endTime,taskDate,showAlertState,taskID,alertTime};

  public NotificationAlert_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NotificationAlert> getModelClass() {
    return NotificationAlert.class;
  }

  @Override
  public final NotificationAlert newInstance() {
    return new NotificationAlert();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Pairs with the "UPDATE OR REPLACE" in getUpdateStatementQuery: if an update hits a
    // uniqueness conflict, SQLite deletes the conflicting row instead of failing.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Pairs with "INSERT OR IGNORE": a conflicting insert is skipped without an error, leaving the
    // existing row unchanged.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so "scope" and "`scope`" reach the same case;
    // matching stays case-sensitive, so "timestamp" in lower case falls through to the exception.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`Timestamp`": {
        return Timestamp;
      }
      case "`notificationType`": {
        return notificationType;
      }
      case "`scope`": {
        return scope;
      }
      case "`alertMessage`": {
        return alertMessage;
      }
      case "`timeRelativeTo`": {
        return timeRelativeTo;
      }
      case "`id`": {
        return id;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`endTime`": {
        return endTime;
      }
      case "`taskDate`": {
        return taskDate;
      }
      case "`showAlertState`": {
        return showAlertState;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`alertTime`": {
        return alertTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NotificationAlert model, Number id) {
    // Receives the row id generated by an insert; intValue narrows it to the int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(NotificationAlert model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<NotificationAlert> createSingleModelSaver() {
    // The autoincrement saver uses getAutoIncrementingId and updateAutoIncrement, so a newly
    // inserted model gets its generated id written back.
    return new AutoIncrementModelSaver<NotificationAlert>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NotificationAlert model) {
    // Each nullable converted field is checked first, so the converter only ever sees non-null
    // values and a null field stores SQL NULL; id is absent so the database can assign it.
    values.put("`Timestamp`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    values.put("`notificationType`", model.notificationType);
    values.put("`scope`", model.scope);
    values.put("`alertMessage`", model.alertMessage);
    values.put("`timeRelativeTo`", model.timeRelativeTo);
    values.put("`startTime`", model.startTime != null ? typeConverterDateTimeConverter.getDBValue(model.startTime) : null);
    values.put("`endTime`", model.endTime != null ? typeConverterDateTimeConverter.getDBValue(model.endTime) : null);
    values.put("`taskDate`", model.taskDate != null ? typeConverterLocalDateConverter.getDBValue(model.taskDate) : null);
    // The boolean is stored as 1 or 0 and read back with getBoolean in loadFromCursor.
    values.put("`showAlertState`", model.showAlertState ? 1 : 0);
    values.put("`taskID`", model.taskID);
    // alertTime goes through the model's getter and setter, unlike the other fields, which are
    // accessed directly.
    values.put("`alertTime`", model.getAlertTime() != null ? typeConverterDateTimeConverter.getDBValue(model.getAlertTime()) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, NotificationAlert model) {
    // Adding id before the eleven insert columns gives all twelve columns, including the key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NotificationAlert model,
      int start) {
    // Positions are 1-based and shifted by start. With start 0 they fill the eleven placeholders
    // of getInsertStatementQuery. With start 1, as passed from bindToStatement, Timestamp lands at
    // 2 and alertTime at 12, after id at 1 in getCompiledStatementQuery.
    statement.bindNumberOrNull(1 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(2 + start, model.notificationType);
    statement.bindStringOrNull(3 + start, model.scope);
    statement.bindStringOrNull(4 + start, model.alertMessage);
    statement.bindStringOrNull(5 + start, model.timeRelativeTo);
    statement.bindNumberOrNull(6 + start, model.startTime != null ? typeConverterDateTimeConverter.getDBValue(model.startTime) : null);
    statement.bindNumberOrNull(7 + start, model.endTime != null ? typeConverterDateTimeConverter.getDBValue(model.endTime) : null);
    statement.bindStringOrNull(8 + start, model.taskDate != null ? typeConverterLocalDateConverter.getDBValue(model.taskDate) : null);
    // showAlertState and taskID are primitives, so they bind with bindLong and need no null
    // branch.
    statement.bindLong(9 + start, model.showAlertState ? 1L : 0L);
    statement.bindLong(10 + start, model.taskID);
    statement.bindNumberOrNull(11 + start, model.getAlertTime() != null ? typeConverterDateTimeConverter.getDBValue(model.getAlertTime()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NotificationAlert model) {
    // id fills the first placeholder of getCompiledStatementQuery, which is why the remaining
    // fields are bound with an offset of 1.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NotificationAlert model) {
    // Positions 1 to 12 follow the SET list of getUpdateStatementQuery, which includes id at 6.
    // Position 13 binds id again for the WHERE clause, so the row is located and rewritten with
    // its own id.
    statement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(2, model.notificationType);
    statement.bindStringOrNull(3, model.scope);
    statement.bindStringOrNull(4, model.alertMessage);
    statement.bindStringOrNull(5, model.timeRelativeTo);
    statement.bindLong(6, model.id);
    statement.bindNumberOrNull(7, model.startTime != null ? typeConverterDateTimeConverter.getDBValue(model.startTime) : null);
    statement.bindNumberOrNull(8, model.endTime != null ? typeConverterDateTimeConverter.getDBValue(model.endTime) : null);
    statement.bindStringOrNull(9, model.taskDate != null ? typeConverterLocalDateConverter.getDBValue(model.taskDate) : null);
    statement.bindLong(10, model.showAlertState ? 1L : 0L);
    statement.bindLong(11, model.taskID);
    statement.bindNumberOrNull(12, model.getAlertTime() != null ? typeConverterDateTimeConverter.getDBValue(model.getAlertTime()) : null);
    statement.bindLong(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NotificationAlert model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NotificationAlert model) {
    // Columns are looked up by their unquoted names. A result of -1 means the cursor lacks the
    // column, for example when a query selects only some columns. That case and a SQL NULL both
    // reset the field to a default rather than keep the model's earlier value.
    int indexTimestamp = cursor.getColumnIndex("Timestamp");
    if (indexTimestamp != -1 && !cursor.isNull(indexTimestamp)) {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(indexTimestamp));
    } else {
      // For converted fields, the default is whatever the converter returns for null, not a
      // literal null.
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }

    int indexnotificationType = cursor.getColumnIndex("notificationType");
    if (indexnotificationType != -1 && !cursor.isNull(indexnotificationType)) {
      model.notificationType = cursor.getStringOrDefault(indexnotificationType);
    } else {
      model.notificationType = null;
    }

    int indexscope = cursor.getColumnIndex("scope");
    if (indexscope != -1 && !cursor.isNull(indexscope)) {
      model.scope = cursor.getStringOrDefault(indexscope);
    } else {
      model.scope = null;
    }

    int indexalertMessage = cursor.getColumnIndex("alertMessage");
    if (indexalertMessage != -1 && !cursor.isNull(indexalertMessage)) {
      model.alertMessage = cursor.getStringOrDefault(indexalertMessage);
    } else {
      model.alertMessage = null;
    }

    int indextimeRelativeTo = cursor.getColumnIndex("timeRelativeTo");
    if (indextimeRelativeTo != -1 && !cursor.isNull(indextimeRelativeTo)) {
      model.timeRelativeTo = cursor.getStringOrDefault(indextimeRelativeTo);
    } else {
      model.timeRelativeTo = null;
    }

    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getIntOrDefault(indexid);
    } else {
      // A missing or NULL id becomes 0, which exists treats as never saved.
      model.id = 0;
    }

    int indexstartTime = cursor.getColumnIndex("startTime");
    if (indexstartTime != -1 && !cursor.isNull(indexstartTime)) {
      model.startTime = typeConverterDateTimeConverter.getModelValue(cursor.getLong(indexstartTime));
    } else {
      model.startTime = typeConverterDateTimeConverter.getModelValue(null);
    }

    int indexendTime = cursor.getColumnIndex("endTime");
    if (indexendTime != -1 && !cursor.isNull(indexendTime)) {
      model.endTime = typeConverterDateTimeConverter.getModelValue(cursor.getLong(indexendTime));
    } else {
      model.endTime = typeConverterDateTimeConverter.getModelValue(null);
    }

    int indextaskDate = cursor.getColumnIndex("taskDate");
    if (indextaskDate != -1 && !cursor.isNull(indextaskDate)) {
      model.taskDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(indextaskDate));
    } else {
      model.taskDate = typeConverterLocalDateConverter.getModelValue(null);
    }

    int indexshowAlertState = cursor.getColumnIndex("showAlertState");
    if (indexshowAlertState != -1 && !cursor.isNull(indexshowAlertState)) {
      model.showAlertState = cursor.getBoolean(indexshowAlertState);
    } else {
      model.showAlertState = false;
    }

    int indextaskID = cursor.getColumnIndex("taskID");
    if (indextaskID != -1 && !cursor.isNull(indextaskID)) {
      model.taskID = cursor.getLongOrDefault(indextaskID);
    } else {
      model.taskID = 0;
    }

    int indexalertTime = cursor.getColumnIndex("alertTime");
    if (indexalertTime != -1 && !cursor.isNull(indexalertTime)) {
      model.setAlertTime(typeConverterDateTimeConverter.getModelValue(cursor.getLong(indexalertTime)));
    } else {
      model.setAlertTime(typeConverterDateTimeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(NotificationAlert model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false at once without touching the database. For example, a
    // freshly constructed alert is reported absent. Otherwise, a COUNT query filtered by the
    // primary key clause decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NotificationAlert.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NotificationAlert model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on `id` alone; exists builds its query from this clause.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT on the integer primary key makes SQLite hand out ids that are not reused, and
    // IF NOT EXISTS lets the statement run again against an existing table.
    return "CREATE TABLE IF NOT EXISTS `NotificationAlert`(`Timestamp` TEXT, `notificationType` TEXT, `scope` TEXT, `alertMessage` TEXT, `timeRelativeTo` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` TEXT, `endTime` TEXT, `taskDate` TEXT, `showAlertState` INTEGER, `taskID` INTEGER, `alertTime` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists eleven columns without id, matching bindToInsertStatement called with start 0.
    return "INSERT OR IGNORE INTO `NotificationAlert`(`Timestamp`,`notificationType`,`scope`,`alertMessage`,`timeRelativeTo`,`startTime`,`endTime`,`taskDate`,`showAlertState`,`taskID`,`alertTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists twelve columns with id first, matching bindToStatement.
    return "INSERT OR IGNORE INTO `NotificationAlert`(`id`,`Timestamp`,`notificationType`,`scope`,`alertMessage`,`timeRelativeTo`,`startTime`,`endTime`,`taskDate`,`showAlertState`,`taskID`,`alertTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Also sets id, matching the thirteen bindings of bindToUpdateStatement.
    return "UPDATE OR REPLACE `NotificationAlert` SET `Timestamp`=?,`notificationType`=?,`scope`=?,`alertMessage`=?,`timeRelativeTo`=?,`id`=?,`startTime`=?,`endTime`=?,`taskDate`=?,`showAlertState`=?,`taskID`=?,`alertTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NotificationAlert` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`NotificationAlert`";
  }
}
