/*
 * Maps Medication objects to and from the `Medication` SQLite table for the DBFlow library. The
 * static properties name the thirteen columns for typed queries, the bind methods write a model's
 * fields into ContentValues or compiled statements in the column order of the SQL strings below,
 * and loadFromCursor reads a row back. Timestamp is the primary key, so updates, deletes, exists
 * checks and the primary condition clause all match rows by the model's timestamp. The three
 * DateTime fields pass through one shared DateTimeConverter, which turns them into Long values
 * when writing and back into DateTime when reading.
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

import org.joda.time.DateTime;

public final class Medication_Table extends ModelAdapter<Medication> {
  /**
   * Primary key column. Its converter is not created here but fetched from the adapter registered
   * for the model class, so every converted property shares that adapter's single
   * typeConverterDateTimeConverter; the cast assumes the class handed in maps to this adapter.
   */
  public static final TypeConvertedProperty<Long, DateTime> Timestamp = new TypeConvertedProperty<Long, DateTime>(Medication.class, "Timestamp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Medication_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
      }
    });

  public static final Property<String> medicineName = new Property<String>(Medication.class, "medicineName");

  public static final Property<String> startDate = new Property<String>(Medication.class, "startDate");

  public static final Property<String> endDate = new Property<String>(Medication.class, "endDate");

  public static final Property<Boolean> currentlyTaking = new Property<Boolean>(Medication.class, "currentlyTaking");

  public static final Property<String> doseName = new Property<String>(Medication.class, "doseName");

  public static final Property<String> unit = new Property<String>(Medication.class, "unit");

  public static final Property<String> timePerDay = new Property<String>(Medication.class, "timePerDay");

  public static final Property<Long> taskID = new Property<Long>(Medication.class, "taskID");

  public static final Property<String> reason = new Property<String>(Medication.class, "reason");

  /**
   * Same converter lookup as Timestamp; the bind methods write a null DateTime here as an explicit
   * NULL.
   */
  public static final TypeConvertedProperty<Long, DateTime> deletedAt = new TypeConvertedProperty<Long, DateTime>(Medication.class, "deletedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Medication_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
      }
    });

  /**
   * Same shared converter; in bindToUpdateStatement a null value here falls back to timestampLong,
   * which is null.
   */
  public static final TypeConvertedProperty<Long, DateTime> lastUpdatedOn = new TypeConvertedProperty<Long, DateTime>(Medication.class, "lastUpdatedOn", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Medication_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
      }
    });

  public static final Property<Long> identifier = new Property<Long>(Medication.class, "identifier");

  /**
   * Order matches the column lists of the insert, update and create statements and is what
   * getAllColumnProperties returns, so a new column must be added in the same place in all of
   * them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {Timestamp,medicineName,startDate,endDate,currentlyTaking,doseName,unit,timePerDay,taskID,reason,deletedAt,lastUpdatedOn,identifier};

  /**
   * One instance per adapter; the static converted properties above reach it through FlowManager
   * instead of holding their own.
   */
  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public Medication_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Medication> getModelClass() {
    return Medication.class;
  }

  @Override
  public final Medication newInstance() {
    return new Medication();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // A row that clashes on update is replaced, matching the UPDATE OR REPLACE in
    // getUpdateStatementQuery.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // An insert whose Timestamp already exists is dropped without error, matching the INSERT OR
    // IGNORE in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when they are missing, so both "unit" and "`unit`" land on the `unit` case
    // below; a name outside this table reaches the default and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`Timestamp`": {
        return Timestamp;
      }
      case "`medicineName`": {
        return medicineName;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`currentlyTaking`": {
        return currentlyTaking;
      }
      case "`doseName`": {
        return doseName;
      }
      case "`unit`": {
        return unit;
      }
      case "`timePerDay`": {
        return timePerDay;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`reason`": {
        return reason;
      }
      case "`deletedAt`": {
        return deletedAt;
      }
      case "`lastUpdatedOn`": {
        return lastUpdatedOn;
      }
      case "`identifier`": {
        return identifier;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Medication model) {
    // DateTime fields go through the converter, and a null field is put as an explicit null rather
    // than left out of the values.
    values.put("`Timestamp`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    values.put("`medicineName`", model.medicineName);
    values.put("`startDate`", model.startDate);
    values.put("`endDate`", model.endDate);
    // Stored as an integer: true becomes 1 and false 0, matching the INTEGER column.
    values.put("`currentlyTaking`", model.currentlyTaking ? 1 : 0);
    values.put("`doseName`", model.doseName);
    values.put("`unit`", model.unit);
    values.put("`timePerDay`", model.timePerDay);
    values.put("`taskID`", model.taskID);
    values.put("`reason`", model.reason);
    values.put("`deletedAt`", model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
    values.put("`lastUpdatedOn`", model.lastUpdatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.lastUpdatedOn) : null);
    values.put("`identifier`", model.identifier);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Medication model, int start) {
    // start shifts every index so these thirteen values can follow earlier bound arguments; with
    // start 0, Timestamp is argument 1 and identifier argument 13, the same order as the column
    // list in getCompiledStatementQuery.
    statement.bindNumberOrNull(1 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(2 + start, model.medicineName);
    statement.bindStringOrNull(3 + start, model.startDate);
    statement.bindStringOrNull(4 + start, model.endDate);
    statement.bindLong(5 + start, model.currentlyTaking ? 1L : 0L);
    statement.bindStringOrNull(6 + start, model.doseName);
    statement.bindStringOrNull(7 + start, model.unit);
    statement.bindStringOrNull(8 + start, model.timePerDay);
    statement.bindLong(9 + start, model.taskID);
    statement.bindStringOrNull(10 + start, model.reason);
    statement.bindNumberOrNull(11 + start, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
    statement.bindNumberOrNull(12 + start, model.lastUpdatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.lastUpdatedOn) : null);
    statement.bindLong(13 + start, model.identifier);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Medication model) {
    Long timestampLong = null;
    // Converted once and used twice: as the new Timestamp in the SET list and as the WHERE key at
    // index 14, so the row matched is the one whose key equals the model's current timestamp.
    Long timestampLong_ID_Converter = model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null;
    statement.bindNumberOrNull(1, timestampLong_ID_Converter);
    statement.bindStringOrNull(2, model.medicineName);
    statement.bindStringOrNull(3, model.startDate);
    statement.bindStringOrNull(4, model.endDate);
    statement.bindLong(5, model.currentlyTaking ? 1L : 0L);
    statement.bindStringOrNull(6, model.doseName);
    statement.bindStringOrNull(7, model.unit);
    statement.bindStringOrNull(8, model.timePerDay);
    statement.bindLong(9, model.taskID);
    statement.bindStringOrNull(10, model.reason);
    statement.bindNumberOrNull(11, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
    // When lastUpdatedOn is null the fallback is timestampLong, which is null, so the column is
    // written as NULL.
    statement.bindNumberOrNull(12, model.lastUpdatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.lastUpdatedOn) : timestampLong);
    statement.bindLong(13, model.identifier);
    // Fills the WHERE `Timestamp`=? placeholder, the fourteenth in getUpdateStatementQuery.
    statement.bindNumberOrNull(14, timestampLong_ID_Converter);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Medication model) {
    // Only the key is bound, filling the single placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Medication model) {
    // getColumnIndex returns -1 when the cursor lacks the column, so a projection without
    // Timestamp and a stored NULL both take the else branch, where the converter decides the value
    // for null.
    int index_Timestamp = cursor.getColumnIndex("Timestamp");
    if(index_Timestamp != -1 && !cursor.isNull(index_Timestamp)) {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_Timestamp));
    } else {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }
    // These helpers look the column up by name and fall back to the cursor's default when it is
    // absent or NULL.
    model.medicineName = cursor.getStringOrDefault("medicineName");
    model.startDate = cursor.getStringOrDefault("startDate");
    model.endDate = cursor.getStringOrDefault("endDate");
    // A missing column or a NULL value gives false, the same result as a stored 0.
    int index_currentlyTaking = cursor.getColumnIndex("currentlyTaking");
    if(index_currentlyTaking != -1 && !cursor.isNull(index_currentlyTaking)) {
      model.currentlyTaking = cursor.getBoolean(index_currentlyTaking);
    } else {
      model.currentlyTaking = false;
    }
    model.doseName = cursor.getStringOrDefault("doseName");
    model.unit = cursor.getStringOrDefault("unit");
    model.timePerDay = cursor.getStringOrDefault("timePerDay");
    // Same by-name lookup with a default for the two INTEGER columns taskID and identifier.
    model.taskID = cursor.getLongOrDefault("taskID");
    model.reason = cursor.getStringOrDefault("reason");
    int index_deletedAt = cursor.getColumnIndex("deletedAt");
    if(index_deletedAt != -1 && !cursor.isNull(index_deletedAt)) {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_deletedAt));
    } else {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_lastUpdatedOn = cursor.getColumnIndex("lastUpdatedOn");
    if(index_lastUpdatedOn != -1 && !cursor.isNull(index_lastUpdatedOn)) {
      model.lastUpdatedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_lastUpdatedOn));
    } else {
      model.lastUpdatedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    model.identifier = cursor.getLongOrDefault("identifier");
  }

  @Override
  public final boolean exists(Medication model, DatabaseWrapper wrapper) {
    // Counts rows whose key matches the model's converted timestamp; hasData reports whether that
    // count is above zero on the given wrapper.
    return SQLite.selectCountOf()
    .from(Medication.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Medication model) {
    OperatorGroup clause = OperatorGroup.clause();
    Long timestampLong_ID_Converter = model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null;
    // invertProperty gives the Long-typed view of the column, so the comparison uses the same
    // converted value the bind methods store.
    clause.and(Timestamp.invertProperty().eq(timestampLong_ID_Converter));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders, filled by bindToInsertStatement in this column order; a clashing key
    // makes the insert a no-op.
    return "INSERT OR IGNORE INTO `Medication`(`Timestamp`,`medicineName`,`startDate`,`endDate`,`currentlyTaking`,`doseName`,`unit`,`timePerDay`,`taskID`,`reason`,`deletedAt`,`lastUpdatedOn`,`identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Timestamp is the single primary key that every WHERE clause in this adapter uses; IF NOT
    // EXISTS leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `Medication`(`Timestamp` TEXT, `medicineName` TEXT, `startDate` TEXT, `endDate` TEXT, `currentlyTaking` INTEGER, `doseName` TEXT, `unit` TEXT, `timePerDay` TEXT, `taskID` INTEGER, `reason` TEXT, `deletedAt` TEXT, `lastUpdatedOn` TEXT, `identifier` INTEGER, PRIMARY KEY(`Timestamp`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The lone placeholder is bound by bindToDeleteStatement with the converted timestamp.
    return "DELETE FROM `Medication` WHERE `Timestamp`=?";
  }

  @Override
  public final String getTableName() {
    return "`Medication`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen placeholders: the thirteen SET values followed by the WHERE key, bound in that
    // order by bindToUpdateStatement.
    return "UPDATE OR REPLACE `Medication` SET `Timestamp`=?,`medicineName`=?,`startDate`=?,`endDate`=?,`currentlyTaking`=?,`doseName`=?,`unit`=?,`timePerDay`=?,`taskID`=?,`reason`=?,`deletedAt`=?,`lastUpdatedOn`=?,`identifier`=? WHERE `Timestamp`=?";
  }
}
