/*
 * Maps ConfigModel objects to and from rows of the ConfigModel SQLite table for DBFlow. The table
 * has an auto-increment integer id key and four nullable text columns. The static Property
 * constants support query building and column-name lookup. The bind methods fill the placeholders
 * of the SQL strings returned at the end of the class by position, so their order must stay in
 * step with those strings. After an insert, the key flows back into the model's id field through
 * updateAutoIncrement, and exists, delete and update then read that field to find the row.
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

public final class ConfigModel_Table extends ModelAdapter<ConfigModel> {

  /**
   * Primary key column, assigned by SQLite and mirrored in the model's int id field.
   */
  public static final Property<Integer> id = new Property<>(ConfigModel.class, "id");

  public static final Property<String> firstName = new Property<>(ConfigModel.class, "firstName");

  public static final Property<String> lastName = new Property<>(ConfigModel.class, "lastName");

  public static final Property<String> UUID = new Property<>(ConfigModel.class, "UUID");

  public static final Property<String> help = new Property<>(ConfigModel.class, "help");

  /**
   * Column order here matches the column order of the creation query and the compiled insert
   * query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,firstName,lastName,UUID,help};

  public ConfigModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ConfigModel> getModelClass() {
    return ConfigModel.class;
  }

  @Override
  public final ConfigModel newInstance() {
    return new ConfigModel();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches the UPDATE OR REPLACE text in getUpdateStatementQuery: on a uniqueness conflict
    // during an update, SQLite removes the conflicting row instead of failing.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the INSERT OR IGNORE queries: inserting a row whose id already exists is skipped
    // silently rather than raising an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "help" and "`help`" reach the same case;
    // any other name, including another table's column, throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`id`": {
        return id;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`UUID`": {
        return UUID;
      }
      case "`help`": {
        return help;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ConfigModel model, Number id) {
    // Receives the row id SQLite assigned after an insert; intValue keeps only its low 32 bits.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(ConfigModel model) {
    return model.id;
  }

  @Override
  public final ModelSaver<ConfigModel> createSingleModelSaver() {
    // The saver relies on getAutoIncrementingId and updateAutoIncrement to carry the key between
    // the model and the database.
    return new AutoIncrementModelSaver<ConfigModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ConfigModel model) {
    // The id is left out so the database assigns it; bindToContentValues adds it before delegating
    // here.
    values.put("`firstName`", model.firstName != null ? model.firstName : null);
    values.put("`lastName`", model.lastName != null ? model.lastName : null);
    values.put("`UUID`", model.UUID != null ? model.UUID : null);
    values.put("`help`", model.help != null ? model.help : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ConfigModel model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ConfigModel model, int start) {
    // Positions are offset by start. With start 0 they fill the four placeholders of
    // getInsertStatementQuery at 1 to 4. bindToStatement passes 1, so they land at 2 to 5, after
    // id at 1.
    statement.bindStringOrNull(1 + start, model.firstName);
    statement.bindStringOrNull(2 + start, model.lastName);
    statement.bindStringOrNull(3 + start, model.UUID);
    statement.bindStringOrNull(4 + start, model.help);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ConfigModel model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      ConfigModel model) {
    // Six parameters for getUpdateStatementQuery: positions 1 to 5 are the SET values and 6 is the
    // WHERE id, so the id is bound twice and the row keeps its key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.firstName);
    statement.bindStringOrNull(3, model.lastName);
    statement.bindStringOrNull(4, model.UUID);
    statement.bindStringOrNull(5, model.help);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ConfigModel model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ConfigModel model) {
    // The OrDefault getters fall back to a default when a column is absent or NULL, so a cursor
    // without every column still loads.
    model.id = cursor.getIntOrDefault("id");
    model.firstName = cursor.getStringOrDefault("firstName");
    model.lastName = cursor.getStringOrDefault("lastName");
    model.UUID = cursor.getStringOrDefault("UUID");
    model.help = cursor.getStringOrDefault("help");
  }

  @Override
  public final boolean exists(ConfigModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model has no stored row, so the count query is skipped and the
    // result is false.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ConfigModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ConfigModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This query includes id and pairs with bindToStatement; getInsertStatementQuery omits id and
    // pairs with bindToInsertStatement, so that SQLite picks the key.
    return "INSERT OR IGNORE INTO `ConfigModel`(`id`,`firstName`,`lastName`,`UUID`,`help`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ConfigModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT, `lastName` TEXT, `UUID` TEXT, `help` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ConfigModel` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `ConfigModel`(`firstName`,`lastName`,`UUID`,`help`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ConfigModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `ConfigModel` SET `id`=?,`firstName`=?,`lastName`=?,`UUID`=?,`help`=? WHERE `id`=?";
  }
}
