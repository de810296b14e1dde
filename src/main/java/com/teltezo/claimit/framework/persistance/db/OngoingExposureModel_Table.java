/*
 * Maps OngoingExposureModel objects to the OngoingExposureModel SQLite table for DBFlow. It
 * declares one Property per column, holds the CREATE, INSERT, UPDATE and DELETE SQL, and binds
 * model fields to the ? placeholders of that SQL in the same column order. mID is the
 * auto-increment primary key, so inserts leave it out and the saver writes the new row id back
 * through updateAutoIncrement. Updates, deletes and exists all find the row by mID. LocalDate and
 * DateTime fields pass through the two converter fields of the adapter instance, both when binding
 * and when reading a cursor.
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

public final class OngoingExposureModel_Table extends ModelAdapter<OngoingExposureModel> {
  /**
   * Column handles for typed queries; each name here must match the switch in getProperty, the
   * CREATE query and ALL_COLUMN_PROPERTIES, or lookups by name and the column lists drift apart.
   */
  public static final Property<Integer> mID = new Property<Integer>(OngoingExposureModel.class, "mID");

  public static final Property<Long> identifier = new Property<Long>(OngoingExposureModel.class, "identifier");

  public static final Property<String> frequencyOfContact = new Property<String>(OngoingExposureModel.class, "frequencyOfContact");

  public static final Property<String> typeOfContact = new Property<String>(OngoingExposureModel.class, "typeOfContact");

  public static final Property<String> typeOfContactOther = new Property<String>(OngoingExposureModel.class, "typeOfContactOther");

  public static final Property<String> continuedContact = new Property<String>(OngoingExposureModel.class, "continuedContact");

  /**
   * The getter looks up the adapter registered for the model class and returns its
   * LocalDateConverter, so queries on this column convert LocalDate values the same way the bind
   * methods do; the cast throws ClassCastException if that adapter is some other class.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<String, LocalDate>(OngoingExposureModel.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          OngoingExposureModel_Table adapter = (OngoingExposureModel_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterLocalDateConverter;
        }
      });

  public static final Property<Long> taskID = new Property<Long>(OngoingExposureModel.class, "taskID");

  /**
   * Same lookup as for date, but returning the DateTimeConverter, whose database side is a Long.
   */
  public static final TypeConvertedProperty<Long, DateTime> submittedOn = new TypeConvertedProperty<Long, DateTime>(OngoingExposureModel.class, "submittedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          OngoingExposureModel_Table adapter = (OngoingExposureModel_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<Long, DateTime> updatedOn = new TypeConvertedProperty<Long, DateTime>(OngoingExposureModel.class, "updatedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          OngoingExposureModel_Table adapter = (OngoingExposureModel_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<Long, DateTime> deletedAt = new TypeConvertedProperty<Long, DateTime>(OngoingExposureModel.class, "deletedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          OngoingExposureModel_Table adapter = (OngoingExposureModel_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateTimeConverter;
        }
      });

  /**
   * Order matches the column order of getCompiledStatementQuery, with mID first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID,identifier,frequencyOfContact,typeOfContact,typeOfContactOther,continuedContact,date,taskID,submittedOn,updatedOn,deletedAt};

  /**
   * The converters are instance fields, so the static property getters above reach them only
   * through the adapter instance that FlowManager holds.
   */
  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public OngoingExposureModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OngoingExposureModel> getModelClass() {
    return OngoingExposureModel.class;
  }

  @Override
  public final OngoingExposureModel newInstance() {
    return new OngoingExposureModel();
  }

  /**
   * Pairs with the UPDATE OR REPLACE in getUpdateStatementQuery: if the new values clash with a
   * unique constraint, SQLite deletes the clashing row instead of failing.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Pairs with INSERT OR IGNORE in both insert queries: a row that would break a constraint is
   * skipped without an error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both mID and `mID` reach the same case; any
    // other spelling, including different letter case, falls to the default and throws
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`mID`": {
        return mID;
      }
      case "`identifier`": {
        return identifier;
      }
      case "`frequencyOfContact`": {
        return frequencyOfContact;
      }
      case "`typeOfContact`": {
        return typeOfContact;
      }
      case "`typeOfContactOther`": {
        return typeOfContactOther;
      }
      case "`continuedContact`": {
        return continuedContact;
      }
      case "`date`": {
        return date;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`submittedOn`": {
        return submittedOn;
      }
      case "`updatedOn`": {
        return updatedOn;
      }
      case "`deletedAt`": {
        return deletedAt;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Receives the row id from an auto-increment insert and narrows it with intValue into the int
   * field; later updates, deletes and exists use this value to find the row.
   */
  @Override
  public final void updateAutoIncrement(OngoingExposureModel model, Number id) {
    model.mID = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(OngoingExposureModel model) {
    return model.mID;
  }

  /**
   * AutoIncrementModelSaver inserts without mID and then writes the generated id back through
   * updateAutoIncrement.
   */
  @Override
  public final ModelSaver<OngoingExposureModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<OngoingExposureModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * mID is left out so SQLite assigns it. A null date or timestamp is stored as SQL NULL and never
   * reaches a converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OngoingExposureModel model) {
    values.put("`identifier`", model.identifier);
    values.put("`frequencyOfContact`", model.frequencyOfContact);
    values.put("`typeOfContact`", model.typeOfContact);
    values.put("`typeOfContactOther`", model.typeOfContactOther);
    values.put("`continuedContact`", model.continuedContact);
    values.put("`date`", model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    values.put("`taskID`", model.taskID);
    values.put("`submittedOn`", model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    values.put("`updatedOn`", model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    values.put("`deletedAt`", model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
  }

  /**
   * Puts mID first, then the same ten columns as an insert, so the values cover all eleven
   * columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, OngoingExposureModel model) {
    values.put("`mID`", model.mID);
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based and shifted by start: with start 0 they fill the ten placeholders of
   * getInsertStatementQuery, with start 1 they fill places 2 to 11 after mID. identifier and
   * taskID use bindLong and have no null branch.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OngoingExposureModel model,
      int start) {
    statement.bindLong(1 + start, model.identifier);
    statement.bindStringOrNull(2 + start, model.frequencyOfContact);
    statement.bindStringOrNull(3 + start, model.typeOfContact);
    statement.bindStringOrNull(4 + start, model.typeOfContactOther);
    statement.bindStringOrNull(5 + start, model.continuedContact);
    statement.bindStringOrNull(6 + start, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindLong(7 + start, model.taskID);
    statement.bindNumberOrNull(8 + start, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(9 + start, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    statement.bindNumberOrNull(10 + start, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
  }

  /**
   * Fills getCompiledStatementQuery: mID takes place 1 and the rest follow from place 2, for
   * example identifier at 1 + 1 = 2 and deletedAt at 10 + 1 = 11.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, OngoingExposureModel model) {
    statement.bindLong(1, model.mID);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The UPDATE has twelve placeholders, eleven in SET in column order and one for WHERE `mID`=?,
   * so mID is bound at both 1 and 12 and the row keeps its own key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OngoingExposureModel model) {
    statement.bindLong(1, model.mID);
    statement.bindLong(2, model.identifier);
    statement.bindStringOrNull(3, model.frequencyOfContact);
    statement.bindStringOrNull(4, model.typeOfContact);
    statement.bindStringOrNull(5, model.typeOfContactOther);
    statement.bindStringOrNull(6, model.continuedContact);
    statement.bindStringOrNull(7, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindLong(8, model.taskID);
    statement.bindNumberOrNull(9, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(10, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    statement.bindNumberOrNull(11, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
    statement.bindLong(12, model.mID);
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OngoingExposureModel model) {
    statement.bindLong(1, model.mID);
  }

  /**
   * Reads columns by name, so the cursor's column order does not matter. For the converted
   * columns, a missing column (index -1) or SQL NULL is handed to the converter as null and the
   * cell is not read; the plain columns fall back to the cursor's default values.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, OngoingExposureModel model) {
    model.mID = cursor.getIntOrDefault("mID");
    model.identifier = cursor.getLongOrDefault("identifier");
    model.frequencyOfContact = cursor.getStringOrDefault("frequencyOfContact");
    model.typeOfContact = cursor.getStringOrDefault("typeOfContact");
    model.typeOfContactOther = cursor.getStringOrDefault("typeOfContactOther");
    model.continuedContact = cursor.getStringOrDefault("continuedContact");
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_date));
    } else  {
      model.date = typeConverterLocalDateConverter.getModelValue(null);
    }
    model.taskID = cursor.getLongOrDefault("taskID");
    int index_submittedOn = cursor.getColumnIndex("submittedOn");
    if (index_submittedOn != -1 && !cursor.isNull(index_submittedOn)) {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_submittedOn));
    } else  {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_updatedOn = cursor.getColumnIndex("updatedOn");
    if (index_updatedOn != -1 && !cursor.isNull(index_updatedOn)) {
      model.updatedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_updatedOn));
    } else  {
      model.updatedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_deletedAt = cursor.getColumnIndex("deletedAt");
    if (index_deletedAt != -1 && !cursor.isNull(index_deletedAt)) {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_deletedAt));
    } else  {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(null);
    }
  }

  /**
   * An mID of 0 or below stands for a model that was never inserted, so false comes back without
   * touching the database; for mID 7 it runs a count query with WHERE mID = 7 and reports whether
   * a row was found.
   */
  @Override
  public final boolean exists(OngoingExposureModel model, DatabaseWrapper wrapper) {
    return model.mID > 0 && SQLite.selectCountOf()
    .from(OngoingExposureModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key condition used by exists: a single test mID = model.mID.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(OngoingExposureModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mID.eq(model.mID));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mID";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same as the insert query but with mID at the front, for saves that keep an id the model
    // already holds; filled by bindToStatement.
    return "INSERT OR IGNORE INTO `OngoingExposureModel`(`mID`,`identifier`,`frequencyOfContact`,`typeOfContact`,`typeOfContactOther`,`continuedContact`,`date`,`taskID`,`submittedOn`,`updatedOn`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite give each new row an id above every id used so far, so ids of
    // deleted rows are not handed out again.
    return "CREATE TABLE IF NOT EXISTS `OngoingExposureModel`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` INTEGER, `frequencyOfContact` TEXT, `typeOfContact` TEXT, `typeOfContactOther` TEXT, `continuedContact` TEXT, `date` TEXT, `taskID` INTEGER, `submittedOn` TEXT, `updatedOn` TEXT, `deletedAt` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OngoingExposureModel` WHERE `mID`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Ten placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT OR IGNORE INTO `OngoingExposureModel`(`identifier`,`frequencyOfContact`,`typeOfContact`,`typeOfContactOther`,`continuedContact`,`date`,`taskID`,`submittedOn`,`updatedOn`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`OngoingExposureModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `OngoingExposureModel` SET `mID`=?,`identifier`=?,`frequencyOfContact`=?,`typeOfContact`=?,`typeOfContactOther`=?,`continuedContact`=?,`date`=?,`taskID`=?,`submittedOn`=?,`updatedOn`=?,`deletedAt`=? WHERE `mID`=?";
  }
}
