/*
 * Maps OutOfService objects to the OutOfService SQLite table for DBFlow. The table has four
 * columns: a LocalDate stored through LocalDateConverter, a DateTime Timestamp stored through
 * DateTimeConverter, and start and end time strings. Timestamp is the primary key, so update,
 * delete, exists and the key condition all find a row by the converted timestamp, and inserts bind
 * every column, the key included. Table column names are capitalised while the model fields are
 * lower case, and the bind and load methods translate between the two.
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

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class OutOfService_Table extends ModelAdapter<OutOfService> {
  /**
   * The getter looks up the adapter registered for OutOfService and returns its
   * LocalDateConverter; the cast throws if that adapter is some other class.
   */
  public static final TypeConvertedProperty<String, LocalDate> Date = new TypeConvertedProperty<String, LocalDate>(OutOfService.class, "Date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          OutOfService_Table adapter = (OutOfService_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterLocalDateConverter;
        }
      });

  /**
   * The key column; its converter gives a Long database value, and the key condition compares
   * against that converted value.
   */
  public static final TypeConvertedProperty<Long, DateTime> Timestamp = new TypeConvertedProperty<Long, DateTime>(OutOfService.class, "Timestamp", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          OutOfService_Table adapter = (OutOfService_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  public static final Property<String> Start_Time = new Property<String>(OutOfService.class, "Start_Time");

  public static final Property<String> End_Time = new Property<String>(OutOfService.class, "End_Time");

  /**
   * Order matches the column order of getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Date,Timestamp,Start_Time,End_Time};

  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public OutOfService_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OutOfService> getModelClass() {
    return OutOfService.class;
  }

  @Override
  public final OutOfService newInstance() {
    return new OutOfService();
  }

  /**
   * UPDATE OR REPLACE: if the new Timestamp clashes with another row's key, SQLite removes that
   * other row.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * INSERT OR IGNORE: saving a second row with a timestamp already in the table leaves the stored
   * row as it was and raises no error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Names are matched after quoting and with the table's capitalised spelling, so a model field
    // name such as startTime throws instead of resolving.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`Date`": {
        return Date;
      }
      case "`Timestamp`": {
        return Timestamp;
      }
      case "`Start_Time`": {
        return Start_Time;
      }
      case "`End_Time`": {
        return End_Time;
      }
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
   * A null date or timestamp is stored as SQL NULL without calling the converter. The key column
   * is part of the insert because nothing generates it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OutOfService model) {
    values.put("`Date`", model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    values.put("`Timestamp`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    values.put("`Start_Time`", model.startTime);
    values.put("`End_Time`", model.endTime);
  }

  /**
   * Positions shift by start, so start 0 fills the four placeholders of the insert query in column
   * order.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OutOfService model,
      int start) {
    statement.bindStringOrNull(1 + start, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindNumberOrNull(2 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(3 + start, model.startTime);
    statement.bindStringOrNull(4 + start, model.endTime);
  }

  /**
   * Five placeholders, four in SET and the WHERE `Timestamp`=? match, all filled from the model's
   * current timestamp, so a model whose timestamp was changed in memory matches no row under its
   * old key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OutOfService model) {
    statement.bindStringOrNull(1, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindNumberOrNull(2, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(3, model.startTime);
    statement.bindStringOrNull(4, model.endTime);
    statement.bindNumberOrNull(5, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  /**
   * A null timestamp binds NULL, and `Timestamp`=NULL is never true in SQL, so such a model
   * deletes nothing.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OutOfService model) {
    statement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  /**
   * A missing or NULL Date or Timestamp column passes null to the converter and the cell is not
   * read; the time strings take the cursor's default when absent.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, OutOfService model) {
    int index_Date = cursor.getColumnIndex("Date");
    if (index_Date != -1 && !cursor.isNull(index_Date)) {
      model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_Date));
    } else  {
      model.date = typeConverterLocalDateConverter.getModelValue(null);
    }
    int index_Timestamp = cursor.getColumnIndex("Timestamp");
    if (index_Timestamp != -1 && !cursor.isNull(index_Timestamp)) {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_Timestamp));
    } else  {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }
    model.startTime = cursor.getStringOrDefault("Start_Time");
    model.endTime = cursor.getStringOrDefault("End_Time");
  }

  /**
   * There is no key check before the query, so the count query runs for every model.
   */
  @Override
  public final boolean exists(OutOfService model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(OutOfService.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Converts the model's DateTime to its database Long before comparing, so the condition matches
   * the stored form of the key.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(OutOfService model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Timestamp.invertProperty().eq(model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all four columns, the key included, since no id is generated for this table.
    return "INSERT OR IGNORE INTO `OutOfService`(`Date`,`Timestamp`,`Start_Time`,`End_Time`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Timestamp is the PRIMARY KEY, the constraint that the insert and update conflict actions act
    // on.
    return "CREATE TABLE IF NOT EXISTS `OutOfService`(`Date` TEXT, `Timestamp` TEXT, `Start_Time` TEXT, `End_Time` TEXT, PRIMARY KEY(`Timestamp`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Matched against the converted timestamp bound in bindToDeleteStatement.
    return "DELETE FROM `OutOfService` WHERE `Timestamp`=?";
  }

  @Override
  public final String getTableName() {
    return "`OutOfService`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `OutOfService` SET `Date`=?,`Timestamp`=?,`Start_Time`=?,`End_Time`=? WHERE `Timestamp`=?";
  }
}
