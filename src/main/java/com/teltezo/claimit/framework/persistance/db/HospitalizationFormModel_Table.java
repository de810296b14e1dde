/*
 * Maps HospitalizationFormModel objects to and from the twelve-column `HospitalizationFormModel`
 * SQLite table for DBFlow. Static Property objects name each column for query building, and
 * ALL_COLUMN_PROPERTIES lists them in table order. Writes go through the bind methods, which put
 * model fields into ContentValues or into the positional placeholders of the SQL strings returned
 * further down, so bind order and query column order must stay in step. Reads go through
 * loadFromCursor. Dates pass through the two converter instances held by the adapter, which the
 * static date properties reach by looking up the registered adapter through FlowManager, and mID
 * is the autoincrement key used for updates, deletes and existence checks.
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

public final class HospitalizationFormModel_Table extends ModelAdapter<HospitalizationFormModel> {
  public static final Property<Integer> mID = new Property<>(HospitalizationFormModel.class, "mID");

  public static final Property<Long> identifier = new Property<>(HospitalizationFormModel.class, "identifier");

  public static final Property<String> reportName = new Property<>(HospitalizationFormModel.class, "reportName");

  public static final Property<Boolean> isCovid = new Property<>(HospitalizationFormModel.class, "isCovid");

  /**
   * A static field cannot reach the adapter's converter instances, so the getter fetches them on
   * demand from the adapter FlowManager has registered for the model class; the cast means that
   * registered adapter must be this class. LocalDate columns use a String database value through
   * LocalDateConverter.
   */
  public static final TypeConvertedProperty<String, LocalDate> erVisitDate = new TypeConvertedProperty<>(HospitalizationFormModel.class, "erVisitDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((HospitalizationFormModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLocalDateConverter;
        }
      });

  /**
   * DateTime columns use DateTimeConverter with a Long database value, fetched through the same
   * adapter lookup as the LocalDate columns.
   */
  public static final TypeConvertedProperty<Long, DateTime> updatedOn = new TypeConvertedProperty<>(HospitalizationFormModel.class, "updatedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((HospitalizationFormModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<String, LocalDate> startDate = new TypeConvertedProperty<>(HospitalizationFormModel.class, "startDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((HospitalizationFormModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLocalDateConverter;
        }
      });

  public static final Property<String> currentlyHospitalized = new Property<>(HospitalizationFormModel.class, "currentlyHospitalized");

  public static final TypeConvertedProperty<String, LocalDate> endDate = new TypeConvertedProperty<>(HospitalizationFormModel.class, "endDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((HospitalizationFormModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLocalDateConverter;
        }
      });

  public static final Property<Long> taskID = new Property<>(HospitalizationFormModel.class, "taskID");

  public static final TypeConvertedProperty<Long, DateTime> submittedOn = new TypeConvertedProperty<>(HospitalizationFormModel.class, "submittedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((HospitalizationFormModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<Long, DateTime> deletedAt = new TypeConvertedProperty<>(HospitalizationFormModel.class, "deletedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((HospitalizationFormModel_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
        }
      });

  /**
   * Order matches the column order in getCreationQuery and getCompiledStatementQuery;
   * getAllColumnProperties hands out this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID,identifier,reportName,isCovid,erVisitDate,updatedOn,startDate,currentlyHospitalized,endDate,taskID,submittedOn,deletedAt};

  /**
   * One converter instance per type is shared by every column of that type, both in the bind and
   * load methods and through the static properties' getters.
   */
  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public HospitalizationFormModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HospitalizationFormModel> getModelClass() {
    return HospitalizationFormModel.class;
  }

  @Override
  public final HospitalizationFormModel newInstance() {
    return new HospitalizationFormModel();
  }

  /**
   * Names are wrapped in backticks first, so "reportName" and "`reportName`" both hit the same
   * case; any name that is not one of the twelve columns, including a column of another table,
   * throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`mID`": {
        return mID;
      }
      case "`identifier`": {
        return identifier;
      }
      case "`reportName`": {
        return reportName;
      }
      case "`isCovid`": {
        return isCovid;
      }
      case "`erVisitDate`": {
        return erVisitDate;
      }
      case "`updatedOn`": {
        return updatedOn;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`currentlyHospitalized`": {
        return currentlyHospitalized;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`submittedOn`": {
        return submittedOn;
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
   * Receives the row id produced by an insert; intValue keeps only the low 32 bits, so an id above
   * Integer.MAX_VALUE would not survive the narrowing.
   */
  @Override
  public final void updateAutoIncrement(HospitalizationFormModel model, Number id) {
    model.mID =  id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(HospitalizationFormModel model) {
    return model.mID;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mID";
  }

  @Override
  public final String getTableName() {
    return "`HospitalizationFormModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * mID is left out so SQLite assigns it on insert. isCovid is stored as 1 or 0, and each null
   * date is stored as null without calling its converter, while a non-null date is stored as its
   * converter's database value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, HospitalizationFormModel model) {
    values.put("`identifier`", model.identifier);
    values.put("`reportName`", model.reportName);
    values.put("`isCovid`", model.isCovid ?1: 0);
    values.put("`erVisitDate`", model.erVisitDate != null ? typeConverterLocalDateConverter.getDBValue(model.erVisitDate) : null);
    values.put("`updatedOn`", model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    values.put("`startDate`", model.startDate != null ? typeConverterLocalDateConverter.getDBValue(model.startDate) : null);
    values.put("`currentlyHospitalized`", model.currentlyHospitalized);
    values.put("`endDate`", model.endDate != null ? typeConverterLocalDateConverter.getDBValue(model.endDate) : null);
    values.put("`taskID`", model.taskID);
    values.put("`submittedOn`", model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    values.put("`deletedAt`", model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
  }

  /**
   * Full row values: mID first, then the same eleven columns that bindToInsertValues adds.
   */
  @Override
  public final void bindToContentValues(ContentValues values, HospitalizationFormModel model) {
    values.put("`mID`", model.mID);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the eleven non-key columns at positions after start. With start 0, identifier lands on
   * placeholder 1 and deletedAt on 11, matching getInsertStatementQuery; bindToStatement passes 1,
   * so the same fields fill placeholders 2 to 12 after mID.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HospitalizationFormModel model, int start) {
    statement.bindLong(1 + start, model.identifier);
    statement.bindStringOrNull(2 + start, model.reportName);
    // Booleans bind as 1L or 0L, and a null date binds SQL NULL through the OrNull variants
    // instead of reaching the converter.
    statement.bindLong(3 + start, model.isCovid ? 1L: 0L);
    statement.bindStringOrNull(4 + start, model.erVisitDate != null ? typeConverterLocalDateConverter.getDBValue(model.erVisitDate) : null);
    statement.bindNumberOrNull(5 + start, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    statement.bindStringOrNull(6 + start, model.startDate != null ? typeConverterLocalDateConverter.getDBValue(model.startDate) : null);
    statement.bindStringOrNull(7 + start, model.currentlyHospitalized);
    statement.bindStringOrNull(8 + start, model.endDate != null ? typeConverterLocalDateConverter.getDBValue(model.endDate) : null);
    statement.bindLong(9 + start, model.taskID);
    statement.bindNumberOrNull(10 + start, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(11 + start, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HospitalizationFormModel model) {
    statement.bindLong(1, model.mID);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Thirteen placeholders: 1 to 12 are the SET list in getUpdateStatementQuery and 13 is its WHERE
   * clause. mID is bound into both, so the row is matched and rewritten under the same key and the
   * key itself does not change.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HospitalizationFormModel model) {
    statement.bindLong(1, model.mID);
    statement.bindLong(2, model.identifier);
    statement.bindStringOrNull(3, model.reportName);
    statement.bindLong(4, model.isCovid ? 1L: 0L);
    statement.bindStringOrNull(5, model.erVisitDate != null ? typeConverterLocalDateConverter.getDBValue(model.erVisitDate) : null);
    statement.bindNumberOrNull(6, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    statement.bindStringOrNull(7, model.startDate != null ? typeConverterLocalDateConverter.getDBValue(model.startDate) : null);
    statement.bindStringOrNull(8, model.currentlyHospitalized);
    statement.bindStringOrNull(9, model.endDate != null ? typeConverterLocalDateConverter.getDBValue(model.endDate) : null);
    statement.bindLong(10, model.taskID);
    statement.bindNumberOrNull(11, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(12, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
    statement.bindLong(13, model.mID);
  }

  /**
   * Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HospitalizationFormModel model) {
    statement.bindLong(1, model.mID);
  }

  /**
   * Each column is found by name, so column order in the cursor does not matter. For isCovid and
   * the date columns, a missing column (index -1) or an SQL NULL falls back: isCovid to false,
   * dates to whatever the converter returns for null. The other fields use the cursor's OrDefault
   * getters for those cases.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, HospitalizationFormModel model) {
    model.mID = cursor.getIntOrDefault("mID");
    model.identifier = cursor.getLongOrDefault("identifier");
    model.reportName = cursor.getStringOrDefault("reportName");
    int index_isCovid = cursor.getColumnIndex("isCovid");
    if(index_isCovid != -1 && !cursor.isNull(index_isCovid)) {
      model.isCovid = cursor.getBoolean(index_isCovid);
    } else {
      model.isCovid = false;
    }
    int index_erVisitDate = cursor.getColumnIndex("erVisitDate");
    if(index_erVisitDate != -1 && !cursor.isNull(index_erVisitDate)) {
      model.erVisitDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_erVisitDate));
    } else {
      model.erVisitDate = typeConverterLocalDateConverter.getModelValue(null);
    }
    int index_updatedOn = cursor.getColumnIndex("updatedOn");
    if(index_updatedOn != -1 && !cursor.isNull(index_updatedOn)) {
      // updatedOn, submittedOn and deletedAt are read as longs before conversion, the same Long
      // type the bind methods write through bindNumberOrNull.
      model.updatedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_updatedOn));
    } else {
      model.updatedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_startDate = cursor.getColumnIndex("startDate");
    if(index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.startDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_startDate));
    } else {
      model.startDate = typeConverterLocalDateConverter.getModelValue(null);
    }
    model.currentlyHospitalized = cursor.getStringOrDefault("currentlyHospitalized");
    int index_endDate = cursor.getColumnIndex("endDate");
    if(index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.endDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_endDate));
    } else {
      model.endDate = typeConverterLocalDateConverter.getModelValue(null);
    }
    model.taskID = cursor.getLongOrDefault("taskID");
    int index_submittedOn = cursor.getColumnIndex("submittedOn");
    if(index_submittedOn != -1 && !cursor.isNull(index_submittedOn)) {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_submittedOn));
    } else {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_deletedAt = cursor.getColumnIndex("deletedAt");
    if(index_deletedAt != -1 && !cursor.isNull(index_deletedAt)) {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_deletedAt));
    } else {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(null);
    }
  }

  /**
   * A model whose mID is 0 or less is reported absent without running a query; otherwise a count
   * query filtered by getPrimaryConditionClause decides, e.g. mID 7 checks for a row with `mID`=7.
   */
  @Override
  public final boolean exists(HospitalizationFormModel model, DatabaseWrapper wrapper) {
    return model.mID > 0 && SQLite.selectCountOf()
    .from(HospitalizationFormModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HospitalizationFormModel model) {
    // Identifies a row by mID alone, the table's only key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mID.eq(model.mID));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // mID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that omits it gets a fresh id from
    // SQLite that is not reused after deletes.
    return "CREATE TABLE IF NOT EXISTS `HospitalizationFormModel`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` INTEGER, `reportName` TEXT, `isCovid` INTEGER, `erVisitDate` TEXT, `updatedOn` TEXT, `startDate` TEXT, `currentlyHospitalized` TEXT, `endDate` TEXT, `taskID` INTEGER, `submittedOn` TEXT, `deletedAt` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE makes a conflicting insert add nothing and leave the existing row untouched,
    // agreeing with getInsertOnConflictAction; placeholders follow bindToInsertStatement with
    // start 0.
    return "INSERT OR IGNORE INTO `HospitalizationFormModel`(`identifier`,`reportName`,`isCovid`,`erVisitDate`,`updatedOn`,`startDate`,`currentlyHospitalized`,`endDate`,`taskID`,`submittedOn`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR REPLACE lets an update that hits a uniqueness conflict remove the conflicting row and
    // proceed, agreeing with getUpdateOnConflictAction.
    return "UPDATE OR REPLACE `HospitalizationFormModel` SET `mID`=?,`identifier`=?,`reportName`=?,`isCovid`=?,`erVisitDate`=?,`updatedOn`=?,`startDate`=?,`currentlyHospitalized`=?,`endDate`=?,`taskID`=?,`submittedOn`=?,`deletedAt`=? WHERE `mID`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `HospitalizationFormModel` WHERE `mID`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders including mID, filled in order by bindToStatement.
    return "INSERT OR IGNORE INTO `HospitalizationFormModel`(`mID`,`identifier`,`reportName`,`isCovid`,`erVisitDate`,`updatedOn`,`startDate`,`currentlyHospitalized`,`endDate`,`taskID`,`submittedOn`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final ModelSaver<HospitalizationFormModel> createSingleModelSaver() {
    // Single-model saves use an auto-increment saver, which pairs with getAutoIncrementingId and
    // updateAutoIncrement above to read and store the key.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
