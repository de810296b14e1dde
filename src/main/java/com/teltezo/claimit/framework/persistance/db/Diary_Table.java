/*
 * Maps Diary objects to and from rows of the Diary table for DBFlow, keyed on the Timestamp
 * column. On every write path, the date and timestamp pass through their converters, then eight
 * columns are bound in one fixed order shared with the insert, update and column-list definitions.
 * Reads pull the same columns back from a cursor by name. Updates, deletes and existence checks
 * locate a row by the converted timestamp alone. An insert that hits an existing key is skipped,
 * while an update that collides replaces the other row.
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

/**
 * This adapter will help us work with the {@link Diary} table and sqlite commands.
 */
public final class Diary_Table extends ModelAdapter<Diary> {
  /**
   * Converts the type to/from the database.
   */
  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  /**
   * Converts the type to/from the database.
   */
  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  /**
   * Type-safe column property for the {@link Diary} column.
   * See ({@link TypeConvertedProperty} for more information.
   */
  public static final TypeConvertedProperty<String, LocalDate> Date = new TypeConvertedProperty<String, LocalDate>(Diary.class, "Date",
                                                                            true, new TypeConvertedProperty.TypeConverterGetter() {
        // Resolves the converter from the adapter instance FlowManager holds for the model class,
        // so the static column shares that adapter's LocalDateConverter; the cast assumes the
        // registered adapter is this class.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Diary_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLocalDateConverter;
        }
      });

  /**
   * Type-safe column property for the {@link Diary} column.
   * See ({@link TypeConvertedProperty} for more information.
   */
  public static final TypeConvertedProperty<Long, DateTime> Timestamp = new TypeConvertedProperty<Long, DateTime>(Diary.class, "Timestamp",
                                                                            true, new TypeConvertedProperty.TypeConverterGetter() {
        // Same lookup as the Date column, handing back the adapter's DateTimeConverter so queries
        // on Timestamp work with the long form the binds write.
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Diary_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
        }
      });

  /**
   * Type-safe column property for the {@link Diary} column.
   */
  public static final Property<String> Text = new Property<String>(Diary.class, "Text");

  /**
   * Type-safe column property for the {@link Diary} column.
   */
  public static final Property<String> Start_Time = new Property<String>(Diary.class, "Start_Time");

  /**
   * Type-safe column property for the {@link Diary} column.
   */
  public static final Property<String> End_Time = new Property<String>(Diary.class, "End_Time");

  /**
   * Type-safe column property for the {@link Diary} column.
   */
  public static final Property<String> Issue = new Property<String>(Diary.class, "Issue");

  /**
   * Type-safe column property for the {@link Diary} column.
   */
  public static final Property<String> Answer_1 = new Property<String>(Diary.class, "Answer_1");

  /**
   * Type-safe column property for the {@link Diary} column.
   */
  public static final Property<String> Answer_2 = new Property<String>(Diary.class, "Answer_2");

  /**
   * Contains all of the columns in this table.
   * Useful generating arrays of columns ie: SELECT * FROM TABLE.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {Date,Timestamp,Text,Start_Time,End_Time,Issue,Answer_1,Answer_2};

  public Diary_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Diary> getModelClass() {
    return Diary.class;
  }

  /**
   * Creates an empty Diary that loadFromCursor can then fill.
   */
  @Override
  public final Diary newInstance() {
    return new Diary();
  }

  /**
   * With REPLACE, an update that would give a row the same Timestamp as another row removes that
   * other row instead of failing, matching UPDATE OR REPLACE in getUpdateStatementQuery.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * With IGNORE, inserting a diary whose Timestamp already exists leaves the stored row untouched,
   * matching INSERT OR IGNORE in getCompiledStatementQuery.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String propertyName) {
    // Normalises the name to its backtick-quoted form before matching; any name that is not one of
    // the eight columns reaches the default branch and throws.
    final String columnName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (columnName) {
      case "`Date`": {
        return Date;
      }
      case "`Timestamp`": {
        return Timestamp;
      }
      case "`Text`": {
        return Text;
      }
      case "`Start_Time`": {
        return Start_Time;
      }
      case "`End_Time`": {
        return End_Time;
      }
      case "`Issue`": {
        return Issue;
      }
      case "`Answer_1`": {
        return Answer_1;
      }
      case "`Answer_2`": {
        return Answer_2;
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
  public final void bindToInsertValues(ContentValues values, Diary model) {
    // The converted columns store null when the model field is null instead of handing null to the
    // converter; the six string fields are copied as they are.
    values.put("`Date`", model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    values.put("`Timestamp`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    values.put("`Text`", model.text);
    values.put("`Start_Time`", model.startTime);
    values.put("`End_Time`", model.endTime);
    values.put("`Issue`", model.issue);
    values.put("`Answer_1`", model.answerOne);
    values.put("`Answer_2`", model.answerTwo);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Diary model, int start) {
    // Positions are offset by start so this row's values can follow earlier placeholders; with
    // start 0, Date goes to 1 and Answer_2 to 8, the column order of getCompiledStatementQuery,
    // which must stay in step with these binds.
    statement.bindStringOrNull(1 + start, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindNumberOrNull(2 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(3 + start, model.text);
    statement.bindStringOrNull(4 + start, model.startTime);
    statement.bindStringOrNull(5 + start, model.endTime);
    statement.bindStringOrNull(6 + start, model.issue);
    statement.bindStringOrNull(7 + start, model.answerOne);
    statement.bindStringOrNull(8 + start, model.answerTwo);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Diary model) {
    // Positions 1 to 8 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindNumberOrNull(2, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(3, model.text);
    statement.bindStringOrNull(4, model.startTime);
    statement.bindStringOrNull(5, model.endTime);
    statement.bindStringOrNull(6, model.issue);
    statement.bindStringOrNull(7, model.answerOne);
    statement.bindStringOrNull(8, model.answerTwo);
    // Position 9 fills the WHERE clause, so the row updated is the one whose Timestamp equals the
    // model's; since position 2 comes from the same field, the key written is the key matched.
    statement.bindNumberOrNull(9, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Diary model) {
    // Timestamp is the only placeholder in getDeleteStatementQuery; a null timestamp binds NULL,
    // and because an equality with NULL is never true in SQLite, no row is deleted.
    statement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Diary model) {
    // getColumnIndex returns -1 when the cursor lacks the column; then, or when the value is NULL,
    // the converter receives null and its result becomes the field value.
    int index_Date= cursor.getColumnIndex("Date");
    if(index_Date != -1 && !cursor.isNull(index_Date)) {
      model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_Date));
    } else {
      model.date = typeConverterLocalDateConverter.getModelValue(null);
    }
    // Timestamp is read as a long before conversion, the same numeric form the bind methods write.
    int index_Timestamp= cursor.getColumnIndex("Timestamp");
    if(index_Timestamp != -1 && !cursor.isNull(index_Timestamp)) {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_Timestamp));
    } else {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }
    // The plain text columns rely on the cursor's own fallback for absent or null values.
    model.text = cursor.getStringOrDefault("Text");
    model.startTime = cursor.getStringOrDefault("Start_Time");
    model.endTime = cursor.getStringOrDefault("End_Time");
    model.issue = cursor.getStringOrDefault("Issue");
    model.answerOne = cursor.getStringOrDefault("Answer_1");
    model.answerTwo = cursor.getStringOrDefault("Answer_2");
  }

  @Override
  public final boolean exists(Diary model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause, so existence depends on the timestamp alone.
    return SQLite.selectCountOf()
    .from(Diary.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Diary model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty switches the comparison to the column's database type, letting eq take the
    // converted long rather than a DateTime.
    clause.and(Timestamp.invertProperty().eq(model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Timestamp is the sole primary key, the column that every conflict rule and key lookup above
    // relies on.
    return "CREATE TABLE IF NOT EXISTS `Diary`(`Date` TEXT, `Timestamp` TEXT, `Text` TEXT, `Start_Time` TEXT, `End_Time` TEXT, `Issue` TEXT, `Answer_1` TEXT, `Answer_2` TEXT, PRIMARY KEY(`Timestamp`))";
  }

  @Override
  public final String getTableName() {
    return "`Diary`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Diary`(`Date`,`Timestamp`,`Text`,`Start_Time`,`End_Time`,`Issue`,`Answer_1`,`Answer_2`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `Diary` SET `Date`=?,`Timestamp`=?,`Text`=?,`Start_Time`=?,`End_Time`=?,`Issue`=?,`Answer_1`=?,`Answer_2`=? WHERE `Timestamp`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Diary` WHERE `Timestamp`=?";
  }
}
