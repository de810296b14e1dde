/*
 * Maps SyncTable objects to rows of a four-column SQLite table through DBFlow's ModelAdapter: an
 * auto-increment id, a taskID, a postData text and an isSync flag. Column properties and
 * getProperty support query building, the bind methods fill ContentValues and prepared statements
 * in the placeholder order of the SQL strings at the end of the class, and loadFromCursor rebuilds
 * a model from a row. The id key is written back after insert through updateAutoIncrement and is
 * the only condition used by exists, update and delete.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SyncTable_Table extends ModelAdapter<SyncTable> {
  public static final Property<Integer> id = new Property<Integer>(SyncTable.class, "id");

  public static final Property<Long> taskID = new Property<Long>(SyncTable.class, "taskID");

  public static final Property<String> postData = new Property<String>(SyncTable.class, "postData");

  public static final Property<Boolean> isSync = new Property<Boolean>(SyncTable.class, "isSync");

  /**
   * Same order as the columns in getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,taskID,postData,isSync};

  public SyncTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SyncTable> getModelClass() {
    return SyncTable.class;
  }

  @Override
  public final SyncTable newInstance() {
    return new SyncTable();
  }

  /**
   * REPLACE and IGNORE match the "UPDATE OR REPLACE" and "INSERT OR IGNORE" text in the queries
   * below.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Bare and backtick-quoted names resolve alike because quoteIfNeeded adds the backticks;
    // unknown names throw.
    final String rootColumn = QueryBuilder.quoteIfNeeded(name);
    switch (rootColumn) {
      case "`id`": {
        return id;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`postData`": {
        return postData;
      }
      case "`isSync`": {
        return isSync;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Stores the id generated on insert, narrowed to int.
   */
  @Override
  public final void updateAutoIncrement(SyncTable model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(SyncTable model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<SyncTable> createSingleModelSaver() {
    return new AutoIncrementModelSaver<SyncTable>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves out id so SQLite assigns it; isSync is written as 1 or 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SyncTable model) {
    values.put("`taskID`", model.taskID);
    values.put("`postData`", model.postData);
    values.put("`isSync`", model.isSync ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SyncTable model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  /**
   * Fills start+1 to start+3: with 0 this fills the 3-placeholder insert, and with 1, from
   * bindToStatement, it follows id at position 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SyncTable model, int start) {
    statement.bindLong(start + 1, model.taskID);
    statement.bindStringOrNull(start + 2, model.postData);
    statement.bindLong(start + 3, model.isSync ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SyncTable model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Positions 1 to 4 are the SET list and 5 is the WHERE id, so id is bound twice and stays
   * unchanged.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SyncTable model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.taskID);
    statement.bindStringOrNull(3, model.postData);
    statement.bindLong(4, model.isSync ? 1 : 0);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SyncTable model) {
    statement.bindLong(1, model.id);
  }

  /**
   * Columns missing from the cursor or NULL load as defaults; isSync becomes false in either case.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SyncTable model) {
    model.id = cursor.getIntOrDefault("id");
    model.taskID = cursor.getLongOrDefault("taskID");
    model.postData = cursor.getStringOrDefault("postData");
    int index_isSync = cursor.getColumnIndex("isSync");
    if(index_isSync != -1 && !cursor.isNull(index_isSync)) {
      model.isSync = cursor.getBoolean(index_isSync);
    } else {
      model.isSync = false;
    }
  }

  /**
   * An id of 0 or below reports false without running the count query.
   */
  @Override
  public final boolean exists(SyncTable model, DatabaseWrapper wrapper) {
    return model.id > 0 && SQLite.selectCountOf()
    .from(SyncTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SyncTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`SyncTable`";
  }

  @Override
  public final String getCreationQuery() {
    // isSync is an INTEGER column holding 1 or 0.
    return "CREATE TABLE IF NOT EXISTS `SyncTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `taskID` INTEGER, `postData` TEXT, `isSync` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Three placeholders without id, filled by bindToInsertStatement with start 0.
    return "INSERT OR IGNORE INTO `SyncTable`(`taskID`,`postData`,`isSync`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders including id, filled by bindToStatement.
    return "INSERT OR IGNORE INTO `SyncTable`(`id`,`taskID`,`postData`,`isSync`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders, filled by bindToUpdateStatement.
    return "UPDATE OR REPLACE `SyncTable` SET `id`=?,`taskID`=?,`postData`=?,`isSync`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SyncTable` WHERE `id`=?";
  }
}
