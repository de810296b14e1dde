/*
 * Maps StoolCharacteristicLog objects to and from rows of a SQLite table through DBFlow's
 * ModelAdapter. The static Property fields name each column for query building, and getProperty
 * resolves a column name back to one of them. The bind methods copy model fields into
 * ContentValues or prepared statements in the exact placeholder order of the SQL strings near the
 * end of the class, and loadFromCursor reads a row back into a model. mID is the auto-increment
 * key: the saver stores a generated id through updateAutoIncrement, and exists, update and delete
 * all match on it. Both DateTime fields are stored as TEXT through one shared
 * DateTimeStringConverter.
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

import org.joda.time.DateTime;

public final class StoolCharacteristicLog_Table extends ModelAdapter<StoolCharacteristicLog> {
  /**
   * mID is the table's auto-increment primary key, as declared in getCreationQuery; every other
   * property is a plain column.
   */
  public static final Property<Integer> mID = new Property<Integer>(StoolCharacteristicLog.class, "mID");

  public static final Property<Long> autoID = new Property<Long>(StoolCharacteristicLog.class, "autoID");

  public static final Property<String> imageURL = new Property<String>(StoolCharacteristicLog.class, "imageURL");

  public static final Property<String> consistency = new Property<String>(StoolCharacteristicLog.class, "consistency");

  public static final Property<String> amount = new Property<String>(StoolCharacteristicLog.class, "amount");

  public static final Property<String> color = new Property<String>(StoolCharacteristicLog.class, "color");

  public static final Property<Boolean> imageAttached = new Property<Boolean>(StoolCharacteristicLog.class, "imageAttached");

  /**
   * The getter fetches the registered adapter instance from FlowManager and returns that adapter's
   * converter, so queries on this column convert DateTime values exactly as the bind and load code
   * does.
   */
  public static final TypeConvertedProperty<String, DateTime> submittedOn = new TypeConvertedProperty<String, DateTime>(StoolCharacteristicLog.class, "submittedOn", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        StoolCharacteristicLog_Table adapter = (StoolCharacteristicLog_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeStringConverter;
      }
    });

  public static final TypeConvertedProperty<String, DateTime> submittedFor = new TypeConvertedProperty<String, DateTime>(StoolCharacteristicLog.class, "submittedFor", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        StoolCharacteristicLog_Table adapter = (StoolCharacteristicLog_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeStringConverter;
      }
    });

  public static final Property<Boolean> bowelMovement = new Property<Boolean>(StoolCharacteristicLog.class, "bowelMovement");

  public static final Property<Long> taskID = new Property<Long>(StoolCharacteristicLog.class, "taskID");

  public static final Property<String> entryBy = new Property<String>(StoolCharacteristicLog.class, "entryBy");

  public static final Property<Integer> day = new Property<Integer>(StoolCharacteristicLog.class, "day");

  /**
   * Listed in the same order as the columns in getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
    mID, autoID, imageURL, consistency, amount, color, imageAttached, submittedOn, 
    submittedFor, bowelMovement, taskID, entryBy, day};

  /**
   * Single converter used by every bind method, by loadFromCursor, and by the two
   * TypeConvertedProperty getters above, which reach it through the adapter instance.
   */
  private final DateTimeStringConverter typeConverterDateTimeStringConverter = new DateTimeStringConverter();

  public StoolCharacteristicLog_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StoolCharacteristicLog> getModelClass() {
    return StoolCharacteristicLog.class;
  }

  @Override
  public final StoolCharacteristicLog newInstance() {
    return new StoolCharacteristicLog();
  }

  /**
   * REPLACE matches the "UPDATE OR REPLACE" text of getUpdateStatementQuery, and IGNORE below
   * matches the "INSERT OR IGNORE" text of both insert queries.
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
    // quoteIfNeeded wraps a bare name in backticks, so "color" and "`color`" both reach the
    // "`color`" case; any name not in this table throws.
    final String rootColumn = QueryBuilder.quoteIfNeeded(name);
    switch (rootColumn) {
      case "`mID`": {
        return mID;
      }
      case "`autoID`": {
        return autoID;
      }
      case "`imageURL`": {
        return imageURL;
      }
      case "`consistency`": {
        return consistency;
      }
      case "`amount`": {
        return amount;
      }
      case "`color`": {
        return color;
      }
      case "`imageAttached`": {
        return imageAttached;
      }
      case "`submittedOn`": {
        return submittedOn;
      }
      case "`submittedFor`": {
        return submittedFor;
      }
      case "`bowelMovement`": {
        return bowelMovement;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`entryBy`": {
        return entryBy;
      }
      case "`day`": {
        return day;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Receives the row id produced on insert and stores it as mID, narrowed to int with intValue.
   */
  @Override
  public final void updateAutoIncrement(StoolCharacteristicLog model, Number id) {
    model.mID = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(StoolCharacteristicLog model) {
    return model.mID;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mID";
  }

  /**
   * The auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement above to read
   * and write mID around a save.
   */
  @Override
  public final ModelSaver<StoolCharacteristicLog> createSingleModelSaver() {
    return new AutoIncrementModelSaver<StoolCharacteristicLog>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Binds every column except mID so that SQLite assigns the key on insert; booleans become 1 or
   * 0, and a null DateTime stays null instead of going through the converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StoolCharacteristicLog model) {
    values.put("`autoID`", model.autoID);
    values.put("`imageURL`", model.imageURL);
    values.put("`consistency`", model.consistency);
    values.put("`amount`", model.amount);
    values.put("`color`", model.color);
    values.put("`imageAttached`", model.imageAttached ? 1 : 0);
    values.put("`submittedOn`", model.submittedOn != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedOn) : null);
    values.put("`submittedFor`", model.submittedFor != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedFor) : null);
    values.put("`bowelMovement`", model.bowelMovement ? 1 : 0);
    values.put("`taskID`", model.taskID);
    values.put("`entryBy`", model.entryBy);
    values.put("`day`", model.day);
  }

  /**
   * Puts mID first and then reuses bindToInsertValues, giving the full row including the existing
   * key.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, StoolCharacteristicLog model) {
    contentValues.put("`mID`", model.mID);
    bindToInsertValues(contentValues, model);
  }

  /**
   * start offsets every position, filling start+1 through start+12 in the column order of
   * getInsertStatementQuery. With start 0 autoID goes to placeholder 1 of that 12-slot insert;
   * from bindToStatement, start is 1, so autoID goes to 2 after mID at 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StoolCharacteristicLog model, int start) {
    statement.bindLong(start + 1, model.autoID);
    statement.bindStringOrNull(start + 2, model.imageURL);
    statement.bindStringOrNull(start + 3, model.consistency);
    statement.bindStringOrNull(start + 4, model.amount);
    statement.bindStringOrNull(start + 5, model.color);
    statement.bindLong(start + 6, model.imageAttached ? 1 : 0);
    statement.bindStringOrNull(start + 7, model.submittedOn != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedOn) : null);
    statement.bindStringOrNull(start + 8, model.submittedFor != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedFor) : null);
    statement.bindLong(start + 9, model.bowelMovement ? 1 : 0);
    statement.bindLong(start + 10, model.taskID);
    statement.bindStringOrNull(start + 11, model.entryBy);
    statement.bindLong(start + 12, model.day);
  }

  /**
   * Fills the 13 placeholders of getCompiledStatementQuery: mID at 1, then the insert columns
   * shifted up by one.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, StoolCharacteristicLog model) {
    statement.bindLong(1, model.mID);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Positions 1 to 13 follow the SET list of getUpdateStatementQuery in column order, and 14 is
   * its WHERE clause, so mID is bound twice and the row keeps its own key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StoolCharacteristicLog model) {
    statement.bindLong(1, model.mID);
    statement.bindLong(2, model.autoID);
    statement.bindStringOrNull(3, model.imageURL);
    statement.bindStringOrNull(4, model.consistency);
    statement.bindStringOrNull(5, model.amount);
    statement.bindStringOrNull(6, model.color);
    statement.bindLong(7, model.imageAttached ? 1 : 0);
    statement.bindStringOrNull(8, model.submittedOn != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedOn) : null);
    statement.bindStringOrNull(9, model.submittedFor != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedFor) : null);
    statement.bindLong(10, model.bowelMovement ? 1 : 0);
    statement.bindLong(11, model.taskID);
    statement.bindStringOrNull(12, model.entryBy);
    statement.bindLong(13, model.day);
    statement.bindLong(14, model.mID);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StoolCharacteristicLog model) {
    statement.bindLong(1, model.mID);
  }

  /**
   * Each read falls back to a default when the column is missing from the cursor or holds NULL, so
   * a query that selects only some columns still loads without error.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StoolCharacteristicLog model) {
    model.mID = cursor.getIntOrDefault("mID");
    model.autoID = cursor.getLongOrDefault("autoID");
    model.imageURL = cursor.getStringOrDefault("imageURL");
    model.consistency = cursor.getStringOrDefault("consistency");
    model.amount = cursor.getStringOrDefault("amount");
    model.color = cursor.getStringOrDefault("color");
    int index_imageAttached = cursor.getColumnIndex("imageAttached");
    // getColumnIndex returns -1 for a column not in the result set; both that case and a NULL
    // value give false.
    if(index_imageAttached != -1 && !cursor.isNull(index_imageAttached)) {
      model.imageAttached = cursor.getBoolean(index_imageAttached);
    } else {
      model.imageAttached = false;
    }
    // For a missing or NULL date the converter is still called with null, so the field takes
    // whatever the converter returns for null rather than keeping its previous value.
    int index_submittedOn = cursor.getColumnIndex("submittedOn");
    if(index_submittedOn != -1 && !cursor.isNull(index_submittedOn)) {
      model.submittedOn = typeConverterDateTimeStringConverter.getModelValue(cursor.getString(index_submittedOn));
    } else {
      model.submittedOn = typeConverterDateTimeStringConverter.getModelValue(null);
    }
    int index_submittedFor = cursor.getColumnIndex("submittedFor");
    if(index_submittedFor != -1 && !cursor.isNull(index_submittedFor)) {
      model.submittedFor = typeConverterDateTimeStringConverter.getModelValue(cursor.getString(index_submittedFor));
    } else {
      model.submittedFor = typeConverterDateTimeStringConverter.getModelValue(null);
    }
    int index_bowelMovement = cursor.getColumnIndex("bowelMovement");
    if(index_bowelMovement != -1 && !cursor.isNull(index_bowelMovement)) {
      model.bowelMovement = cursor.getBoolean(index_bowelMovement);
    } else {
      model.bowelMovement = false;
    }
    model.taskID = cursor.getLongOrDefault("taskID");
    model.entryBy = cursor.getStringOrDefault("entryBy");
    model.day = cursor.getIntOrDefault("day");
  }

  /**
   * Returns false without querying when mID is 0 or negative, as for a model not yet saved;
   * otherwise counts rows matching the primary-key clause.
   */
  @Override
  public final boolean exists(StoolCharacteristicLog model, DatabaseWrapper wrapper) {
    return model.mID > 0 && SQLite.selectCountOf()
    .from(StoolCharacteristicLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key condition is mID alone.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StoolCharacteristicLog model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mID.eq(model.mID));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`StoolCharacteristicLog`";
  }

  /**
   * Booleans are stored as INTEGER and the two dates as TEXT, matching how the bind methods write
   * them.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StoolCharacteristicLog`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `autoID` INTEGER, `imageURL` TEXT, `consistency` TEXT, `amount` TEXT, `color` TEXT, `imageAttached` INTEGER, `submittedOn` TEXT, `submittedFor` TEXT, `bowelMovement` INTEGER, `taskID` INTEGER, `entryBy` TEXT, `day` INTEGER)";
  }

  /**
   * 12 placeholders without mID, filled by bindToInsertStatement with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `StoolCharacteristicLog`(`autoID`,`imageURL`,`consistency`,`amount`,`color`,`imageAttached`,`submittedOn`,`submittedFor`,`bowelMovement`,`taskID`,`entryBy`,`day`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * 13 placeholders including mID, filled by bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `StoolCharacteristicLog`(`mID`,`autoID`,`imageURL`,`consistency`,`amount`,`color`,`imageAttached`,`submittedOn`,`submittedFor`,`bowelMovement`,`taskID`,`entryBy`,`day`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `StoolCharacteristicLog` SET `mID`=?,`autoID`=?,`imageURL`=?,`consistency`=?,`amount`=?,`color`=?,`imageAttached`=?,`submittedOn`=?,`submittedFor`=?,`bowelMovement`=?,`taskID`=?,`entryBy`=?,`day`=? WHERE `mID`=?";
  }

  /**
   * Its single placeholder is filled by bindToDeleteStatement with mID.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StoolCharacteristicLog` WHERE `mID`=?";
  }
}
