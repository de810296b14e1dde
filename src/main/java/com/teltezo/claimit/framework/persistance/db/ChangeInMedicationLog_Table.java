/*
 * Maps ChangeInMedicationLog to its SQLite table for DBFlow in the same way as
 * BristolStoolLog_Table: seven column properties for queries, bind methods for statements and
 * ContentValues, and loadFromCursor for reading rows back. mID is the autoincrement primary key
 * that inserts omit and updateAutoIncrement fills in. autoID is an ordinary integer column,
 * written like any other. The submittedOn and submittedFor dates both go through one
 * DateTimeConverter instance, as Longs when bound and back to DateTime when loaded.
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

@SuppressWarnings("unused") public final class ChangeInMedicationLog_Table extends ModelAdapter<ChangeInMedicationLog> {
  /**
   * Primary Key
   */
  public static final Property<Integer> mID = new Property<Integer>(ChangeInMedicationLog.class, "mID");

  /**
   * This is not the autoincrement key. The creation query gives it no constraint, so repeated
   * values or 0 are stored exactly as given.
   */
  public static final Property<Long> autoID = new Property<Long>(ChangeInMedicationLog.class, "autoID");

  public static final Property<Long> taskID = new Property<Long>(ChangeInMedicationLog.class, "taskID");

  public static final Property<String> title = new Property<String>(ChangeInMedicationLog.class, "title");

  public static final Property<String> description = new Property<String>(ChangeInMedicationLog.class, "description");

  /**
   * Both date properties resolve their converter from the adapter instance FlowManager has
   * registered for the model class. Query values and bound values therefore go through the same
   * converter object.
   */
  public static final TypeConvertedProperty<Long, DateTime> submittedOn = new TypeConvertedProperty<Long, DateTime>(ChangeInMedicationLog.class, "submittedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          ChangeInMedicationLog_Table adapter = (ChangeInMedicationLog_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<Long, DateTime> submittedFor = new TypeConvertedProperty<Long, DateTime>(ChangeInMedicationLog.class, "submittedFor", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          ChangeInMedicationLog_Table adapter = (ChangeInMedicationLog_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  /**
   * Listed in creation-query column order, with mID first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID,autoID,taskID,title,description,submittedOn,submittedFor};

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public ChangeInMedicationLog_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChangeInMedicationLog> getModelClass() {
    return ChangeInMedicationLog.class;
  }

  @Override
  public final ChangeInMedicationLog newInstance() {
    return new ChangeInMedicationLog();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With INSERT OR IGNORE, re-inserting a model whose mID already exists leaves the stored row
    // unchanged and reports no error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting lets callers pass either mID or `mID`. The string switch is case-sensitive, so MID
    // or any unknown column throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mID`": {
        return mID;
      }
      case "`autoID`": {
        return autoID;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`submittedOn`": {
        return submittedOn;
      }
      case "`submittedFor`": {
        return submittedFor;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ChangeInMedicationLog model, Number id) {
    // The generated row id is narrowed to int, matching the int read back by getIntOrDefault in
    // loadFromCursor.
    model.mID = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(ChangeInMedicationLog model) {
    // A value of 0 here marks an unsaved model, which exists relies on.
    return model.mID;
  }

  @Override
  public final ModelSaver<ChangeInMedicationLog> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Matches the primary key column used by the delete, update and exists queries.
    return "mID";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has seven placeholders with mID first; bindToStatement fills slot 1 and then shifts the
    // insert bindings up by one.
    return "INSERT OR IGNORE INTO `ChangeInMedicationLog`(`mID`,`autoID`,`taskID`,`title`,`description`,`submittedOn`,`submittedFor`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ChangeInMedicationLog`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `autoID` INTEGER, `taskID` INTEGER, `title` TEXT, `description` TEXT, `submittedOn` TEXT, `submittedFor` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ChangeInMedicationLog` WHERE `mID`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has six placeholders without mID, so SQLite generates the key.
    return "INSERT OR IGNORE INTO `ChangeInMedicationLog`(`autoID`,`taskID`,`title`,`description`,`submittedOn`,`submittedFor`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ChangeInMedicationLog`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `ChangeInMedicationLog` SET `mID`=?,`autoID`=?,`taskID`=?,`title`=?,`description`=?,`submittedOn`=?,`submittedFor`=? WHERE `mID`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChangeInMedicationLog model,
      int start) {
    // Slot order with start 0 is autoID 1, taskID 2, title 3, description 4, submittedOn 5,
    // submittedFor 6. With start 1, each moves up one to sit after mID.
    statement.bindLong(1 + start, model.autoID);
    statement.bindLong(2 + start, model.taskID);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.description);
    // A null date skips the converter and binds SQL NULL; a non-null date is stored as the
    // converter's Long.
    statement.bindNumberOrNull(5 + start, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(6 + start, model.submittedFor != null ? typeConverterDateTimeConverter.getDBValue(model.submittedFor) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ChangeInMedicationLog model) {
    // mID goes in only here; bindToInsertValues leaves it out so a ContentValues insert lets the
    // database assign it.
    contentValues.put("`mID`", model.mID);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ChangeInMedicationLog model) {
    contentValues.put("`autoID`", model.autoID);
    contentValues.put("`taskID`", model.taskID);
    contentValues.put("`title`", model.title);
    contentValues.put("`description`", model.description);
    // ContentValues receives null for an absent date, which stores SQL NULL.
    contentValues.put("`submittedOn`", model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    contentValues.put("`submittedFor`", model.submittedFor != null ? typeConverterDateTimeConverter.getDBValue(model.submittedFor) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChangeInMedicationLog model) {
    statement.bindLong(1, model.mID);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChangeInMedicationLog model) {
    // mID fills slot 1 in the SET list and slot 8 in WHERE, so the row keeps its key while every
    // other column is overwritten.
    statement.bindLong(1, model.mID);
    statement.bindLong(2, model.autoID);
    statement.bindLong(3, model.taskID);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.description);
    statement.bindNumberOrNull(6, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(7, model.submittedFor != null ? typeConverterDateTimeConverter.getDBValue(model.submittedFor) : null);
    statement.bindLong(8, model.mID);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChangeInMedicationLog model) {
    // Only the key is bound, so the model's other field values have no effect on which row is
    // deleted.
    statement.bindLong(1, model.mID);
  }

  @Override
  public final boolean exists(ChangeInMedicationLog model, DatabaseWrapper wrapper) {
    // Short-circuits when mID is 0 or less, so a never-saved model costs no query. Otherwise one
    // count query checks the key.
    return model.mID > 0 && SQLite.selectCountOf()
    .from(ChangeInMedicationLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChangeInMedicationLog model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on mID alone; exists builds its count query from this clause.
    clause.and(mID.eq(model.mID));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChangeInMedicationLog model) {
    // Reads columns by name, so any projection order works. Missing or null columns fall back to
    // the OrDefault defaults instead of throwing.
    model.mID = cursor.getIntOrDefault("mID");
    model.autoID = cursor.getLongOrDefault("autoID");
    model.taskID = cursor.getLongOrDefault("taskID");
    model.title = cursor.getStringOrDefault("title");
    model.description = cursor.getStringOrDefault("description");
    // getColumnIndex returns -1 when the query did not select the column. In that case, as with
    // SQL NULL, null is passed to the converter, so submittedOn takes whatever getModelValue
    // returns for null.
    int index_submittedOn = cursor.getColumnIndex("submittedOn");
    if(index_submittedOn != -1 && !cursor.isNull(index_submittedOn)) {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_submittedOn));
    } else  {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    // Handled like submittedOn but checked separately, so one date can be null while the other is
    // set.
    int index_submittedFor = cursor.getColumnIndex("submittedFor");
    if(index_submittedFor != -1 && !cursor.isNull(index_submittedFor)) {
      model.submittedFor = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_submittedFor));
    } else  {
      model.submittedFor = typeConverterDateTimeConverter.getModelValue(null);
    }
  }
}
