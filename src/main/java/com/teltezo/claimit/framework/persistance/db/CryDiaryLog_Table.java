/*
 * Maps CryDiaryLog objects to rows of the CryDiaryLog table for DBFlow, keyed by an auto-increment
 * mID with further integer and text columns. Two columns, submittedAt and date, hold Joda DateTime
 * and LocalDate values in the model. They are stored as text through converter instances owned by
 * this adapter, and every bind and load path routes them through those converters, while the other
 * columns pass straight through. The bind methods fill the placeholders of the SQL strings at the
 * end of the class by position. Column order in those strings, in ALL_COLUMN_PROPERTIES and in the
 * bind methods must therefore change together. After an insert, the assigned key comes back into
 * mID through updateAutoIncrement.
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
import com.teltezo.claimit.framework.persistance.db.converters.DateTimeStringConverter;
import com.teltezo.claimit.framework.persistance.db.converters.LocalDateConverter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class CryDiaryLog_Table extends ModelAdapter<CryDiaryLog> {

  /**
   * mID is the primary key; autoID and taskID are ordinary INTEGER columns and play no part in key
   * handling here.
   */
  public static final Property<Integer> mID = new Property<>(CryDiaryLog.class, "mID");

  public static final Property<Long> autoID = new Property<>(CryDiaryLog.class, "autoID");

  public static final Property<Long> taskID = new Property<>(CryDiaryLog.class, "taskID");

  /**
   * The converter is found at use time: the getter asks FlowManager for the adapter registered for
   * the model class and reads its converter field. The property can therefore convert values only
   * once this adapter is registered.
   */
  public static final TypeConvertedProperty<String, DateTime> submittedAt = new TypeConvertedProperty<>(CryDiaryLog.class, "submittedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        //noinspection unchecked
        return ((CryDiaryLog_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeStringConverter;
      }
    });

  /**
   * Same lookup as submittedAt, returning the LocalDate converter instead.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<>(CryDiaryLog.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        //noinspection unchecked
        return ((CryDiaryLog_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterLocalDateConverter;
      }
    });

  public static final Property<String> state = new Property<>(CryDiaryLog.class, "state");

  public static final Property<String> timeDuration = new Property<>(CryDiaryLog.class, "timeDuration");

  public static final Property<String> startTime = new Property<>(CryDiaryLog.class, "startTime");

  public static final Property<String> endTime = new Property<>(CryDiaryLog.class, "endTime");

  public static final Property<String> initials = new Property<>(CryDiaryLog.class, "initials");

  public static final Property<Integer> day = new Property<>(CryDiaryLog.class, "day");

  /**
   * Eleven entries in table column order, matching the creation query and the compiled insert
   * query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID,autoID,taskID,submittedAt,date,state,timeDuration,startTime,endTime,initials,day};

  /**
   * One converter per adapter instance. It is shared by the bind methods, by loadFromCursor and,
   * through the static properties' getters, by query building.
   */
  private final DateTimeStringConverter typeConverterDateTimeStringConverter = new DateTimeStringConverter();

  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  public CryDiaryLog_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CryDiaryLog> getModelClass() {
    return CryDiaryLog.class;
  }

  @Override
  public final CryDiaryLog newInstance() {
    return new CryDiaryLog();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches INSERT OR IGNORE: a row whose mID already exists is skipped without an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Names are backtick-quoted first, so "day" and "`day`" both resolve; a name that is not one
    // of the eleven columns throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`mID`": {
        return mID;
      }
      case "`autoID`": {
        return autoID;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`submittedAt`": {
        return submittedAt;
      }
      case "`date`": {
        return date;
      }
      case "`state`": {
        return state;
      }
      case "`timeDuration`": {
        return timeDuration;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`endTime`": {
        return endTime;
      }
      case "`initials`": {
        return initials;
      }
      case "`day`": {
        return day;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(CryDiaryLog model, Number id) {
    // Stores the row id SQLite assigned on insert; intValue keeps only its low 32 bits.
    model.mID = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(CryDiaryLog model) {
    return model.mID;
  }

  @Override
  public final ModelSaver<CryDiaryLog> createSingleModelSaver() {
    // The saver relies on getAutoIncrementingId and updateAutoIncrement to move the key between
    // the model and the database.
    return new AutoIncrementModelSaver<CryDiaryLog>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CryDiaryLog model) {
    // mID is left out so SQLite assigns it, and bindToContentValues puts it in first. autoID,
    // taskID and day go in as they are. submittedAt and date are converted to their stored
    // strings, or become null when the model value is null.
    values.put("`autoID`", model.autoID);
    values.put("`taskID`", model.taskID);
    values.put("`submittedAt`", model.submittedAt != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedAt) : null);
    values.put("`date`", model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    values.put("`state`", model.state != null ? model.state : null);
    values.put("`timeDuration`", model.timeDuration != null ? model.timeDuration : null);
    values.put("`startTime`", model.startTime != null ? model.startTime : null);
    values.put("`endTime`", model.endTime != null ? model.endTime : null);
    values.put("`initials`", model.initials != null ? model.initials : null);
    values.put("`day`", model.day);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CryDiaryLog model) {
    values.put("`mID`", model.mID);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CryDiaryLog model,
      int start) {
    // Offset by start. With start 0 the values fill the ten placeholders of
    // getInsertStatementQuery at 1 to 10. bindToStatement passes 1, so autoID lands at 2 and day
    // at 11, after mID at 1.
    statement.bindLong(1 + start, model.autoID);
    statement.bindLong(2 + start, model.taskID);
    // A null model value binds SQL NULL rather than being passed to the converter.
    statement.bindStringOrNull(3 + start, model.submittedAt != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedAt) : null);
    statement.bindStringOrNull(4 + start, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(5 + start, model.state);
    statement.bindStringOrNull(6 + start, model.timeDuration);
    statement.bindStringOrNull(7 + start, model.startTime);
    statement.bindStringOrNull(8 + start, model.endTime);
    statement.bindStringOrNull(9 + start, model.initials);
    statement.bindLong(10 + start, model.day);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CryDiaryLog model) {
    statement.bindLong(1, model.mID);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CryDiaryLog model) {
    // Twelve parameters: 1 to 11 follow the SET list of getUpdateStatementQuery and 12 is the
    // WHERE mID. mID is therefore bound twice and the row keeps its key.
    statement.bindLong(1, model.mID);
    statement.bindLong(2, model.autoID);
    statement.bindLong(3, model.taskID);
    statement.bindStringOrNull(4, model.submittedAt != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedAt) : null);
    statement.bindStringOrNull(5, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(6, model.state);
    statement.bindStringOrNull(7, model.timeDuration);
    statement.bindStringOrNull(8, model.startTime);
    statement.bindStringOrNull(9, model.endTime);
    statement.bindStringOrNull(10, model.initials);
    statement.bindLong(11, model.day);
    statement.bindLong(12, model.mID);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CryDiaryLog model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.mID);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CryDiaryLog model) {
    model.mID = cursor.getIntOrDefault("mID");
    model.autoID = cursor.getLongOrDefault("autoID");
    model.taskID = cursor.getLongOrDefault("taskID");
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, or when the value
    // is NULL, the converter receives null and whatever it returns becomes the model value.
    int index_submittedAt = cursor.getColumnIndex("submittedAt");
    if (index_submittedAt != -1 && !cursor.isNull(index_submittedAt)) {
      model.submittedAt = typeConverterDateTimeStringConverter.getModelValue(cursor.getString(index_submittedAt));
    } else {
      model.submittedAt = typeConverterDateTimeStringConverter.getModelValue(null);
    }
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_date));
    } else {
      model.date = typeConverterLocalDateConverter.getModelValue(null);
    }
    // The OrDefault getters fall back to a default when a column is missing or NULL.
    model.state = cursor.getStringOrDefault("state");
    model.timeDuration = cursor.getStringOrDefault("timeDuration");
    model.startTime = cursor.getStringOrDefault("startTime");
    model.endTime = cursor.getStringOrDefault("endTime");
    model.initials = cursor.getStringOrDefault("initials");
    model.day = cursor.getIntOrDefault("day");
  }

  @Override
  public final boolean exists(CryDiaryLog model, DatabaseWrapper wrapper) {
    // A non-positive mID means the model has no stored row yet, so no count query runs and the
    // result is false.
    return model.mID > 0 && SQLite.selectCountOf()
    .from(CryDiaryLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CryDiaryLog model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A row is identified by mID alone; delete, update and exists all go through this key.
    clause.and(mID.eq(model.mID));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mID";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This query lists mID and pairs with bindToStatement; getInsertStatementQuery leaves mID out
    // and pairs with bindToInsertStatement.
    return "INSERT OR IGNORE INTO `CryDiaryLog`(`mID`,`autoID`,`taskID`,`submittedAt`,`date`,`state`,`timeDuration`,`startTime`,`endTime`,`initials`,`day`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // submittedAt and date are TEXT because the converters store them as strings; AUTOINCREMENT
    // keeps SQLite from reusing the keys of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `CryDiaryLog`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `autoID` INTEGER, `taskID` INTEGER, `submittedAt` TEXT, `date` TEXT, `state` TEXT, `timeDuration` TEXT, `startTime` TEXT, `endTime` TEXT, `initials` TEXT, `day` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CryDiaryLog` WHERE `mID`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `CryDiaryLog`(`autoID`,`taskID`,`submittedAt`,`date`,`state`,`timeDuration`,`startTime`,`endTime`,`initials`,`day`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CryDiaryLog`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR REPLACE matches getUpdateOnConflictAction: on a uniqueness conflict, SQLite deletes the
    // conflicting row and applies the update.
    return "UPDATE OR REPLACE `CryDiaryLog` SET `mID`=?,`autoID`=?,`taskID`=?,`submittedAt`=?,`date`=?,`state`=?,`timeDuration`=?,`startTime`=?,`endTime`=?,`initials`=?,`day`=? WHERE `mID`=?";
  }
}
