/*
 * Maps BristolStoolLog to its SQLite table for DBFlow. Static properties name the five columns for
 * queries, the bind methods copy model fields into statement slots or ContentValues, and
 * loadFromCursor copies a row back. The id column is an autoincrement primary key, so inserts
 * leave it out and the generated key is written back through updateAutoIncrement. Dates pass
 * through one DateTimeConverter instance, which turns the model's timestamp into a Long and back.
 * The submitted property's converter lookup shares that same instance.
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

import org.joda.time.DateTime;

@SuppressWarnings("unused") public final class BristolStoolLog_Table extends ModelAdapter<BristolStoolLog> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(BristolStoolLog.class, "id");

  /**
   * The column is named submitted but reads and writes model.timestamp. The getter fetches the
   * registered adapter from FlowManager, so query values use the same converter instance as the
   * bind methods.
   */
  public static final TypeConvertedProperty<Long, DateTime> submitted = new TypeConvertedProperty<Long, DateTime>(BristolStoolLog.class, "submitted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          BristolStoolLog_Table adapter = (BristolStoolLog_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  public static final Property<String> bowelMovementDateTime = new Property<String>(BristolStoolLog.class, "bowelMovementDateTime");

  public static final Property<String> bristolType = new Property<String>(BristolStoolLog.class, "bristolType");

  public static final Property<Long> taskID = new Property<Long>(BristolStoolLog.class, "taskID");

  /**
   * The order matches the column order in the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,submitted,bowelMovementDateTime,bristolType,taskID};

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public BristolStoolLog_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BristolStoolLog> getModelClass() {
    return BristolStoolLog.class;
  }

  @Override
  public final BristolStoolLog newInstance() {
    return new BristolStoolLog();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Pairs with the INSERT OR IGNORE queries: an insert whose id already exists is skipped rather
   * than failing, while updates use REPLACE.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backtick-quotes bare names so that submitted and `submitted` both match. A field name such
    // as timestamp has no column here and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`submitted`": {
        return submitted;
      }
      case "`bowelMovementDateTime`": {
        return bowelMovementDateTime;
      }
      case "`bristolType`": {
        return bristolType;
      }
      case "`taskID`": {
        return taskID;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BristolStoolLog model, Number id) {
    // Narrows the generated row id to int, so a value above Integer.MAX_VALUE would not fit.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(BristolStoolLog model) {
    return model.id;
  }

  @Override
  public final ModelSaver<BristolStoolLog> createSingleModelSaver() {
    // Pairs with getAutoIncrementingId and updateAutoIncrement, so the key can be read before a
    // save and written back after an insert.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has five placeholders including id, filled by bindToStatement.
    return "INSERT OR IGNORE INTO `BristolStoolLog`(`id`,`submitted`,`bowelMovementDateTime`,`bristolType`,`taskID`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BristolStoolLog`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `submitted` TEXT, `bowelMovementDateTime` TEXT, `bristolType` TEXT, `taskID` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BristolStoolLog` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; its four placeholders are filled by bindToInsertStatement
    // with start 0.
    return "INSERT OR IGNORE INTO `BristolStoolLog`(`submitted`,`bowelMovementDateTime`,`bristolType`,`taskID`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`BristolStoolLog`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `BristolStoolLog` SET `id`=?,`submitted`=?,`bowelMovementDateTime`=?,`bristolType`=?,`taskID`=? WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BristolStoolLog model,
      int start) {
    // Slots are offset by start: with start 0 they are 1 to 4, and bindToStatement passes 1 so
    // they become 2 to 5 after id. A null timestamp binds SQL NULL without calling the converter.
    statement.bindNumberOrNull(1 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(2 + start, model.bowelMovementDateTime);
    statement.bindStringOrNull(3 + start, model.bristolType);
    statement.bindLong(4 + start, model.taskID);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BristolStoolLog model) {
    contentValues.put("`id`", model.id);
    // id is put first because bindToInsertValues leaves it out for inserts that let the database
    // choose it.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, BristolStoolLog model) {
    contentValues.put("`submitted`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    contentValues.put("`bowelMovementDateTime`", model.bowelMovementDateTime);
    contentValues.put("`bristolType`", model.bristolType);
    contentValues.put("`taskID`", model.taskID);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BristolStoolLog model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BristolStoolLog model) {
    // id is bound twice, at slot 1 for the SET list and slot 6 for the WHERE clause, so an update
    // rewrites the row under the same key.
    statement.bindLong(1, model.id);
    statement.bindNumberOrNull(2, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(3, model.bowelMovementDateTime);
    statement.bindStringOrNull(4, model.bristolType);
    statement.bindLong(5, model.taskID);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BristolStoolLog model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(BristolStoolLog model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never saved, so the count query is skipped and false
    // is returned.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BristolStoolLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BristolStoolLog model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BristolStoolLog model) {
    model.id = cursor.getIntOrDefault("id");
    // Index -1 means the cursor's projection lacks the column. That case and SQL NULL both go to
    // getModelValue(null) instead of reading a long.
    int index_submitted = cursor.getColumnIndex("submitted");
    if(index_submitted != -1 && !cursor.isNull(index_submitted)) {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_submitted));
    } else  {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }
    // The OrDefault getters fall back to a default when the column is absent or null, rather than
    // throwing.
    model.bowelMovementDateTime = cursor.getStringOrDefault("bowelMovementDateTime");
    model.bristolType = cursor.getStringOrDefault("bristolType");
    model.taskID = cursor.getLongOrDefault("taskID");
  }
}
