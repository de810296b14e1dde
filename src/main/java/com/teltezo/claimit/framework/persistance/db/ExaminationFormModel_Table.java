/*
 * Maps ExaminationFormModel objects to and from the ExaminationFormModel SQLite table through
 * DBFlow's ModelAdapter. The static Property constants name each column for query building. The
 * three LocalDate columns and the three DateTime columns reach their converters through the
 * adapter instance that FlowManager holds. Writes go through ContentValues or compiled statements
 * whose bind positions must follow the column order of the matching SQL strings below. Reads go
 * through loadFromCursor, and rows are keyed only on the auto-incremented mID.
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

/**
 * Insert conflicts are ignored while update conflicts replace rows, matching the OR IGNORE and OR
 * REPLACE clauses in the SQL strings further down.
 */
public final class ExaminationFormModel_Table extends ModelAdapter<ExaminationFormModel> {
  /**
   * Primary key column, and the only column used in the WHERE clauses of exists, update and
   * delete.
   */
  public static final Property<Integer> mID = new Property<Integer>(ExaminationFormModel.class, "mID");

  public static final Property<Long> identifier = new Property<Long>(ExaminationFormModel.class, "identifier");

  public static final Property<Long> taskID = new Property<Long>(ExaminationFormModel.class, "taskID");

  public static final Property<String> consultReason = new Property<String>(ExaminationFormModel.class, "consultReason");

  public static final Property<String> otherConsult = new Property<String>(ExaminationFormModel.class, "otherConsult");

  public static final Property<Boolean> isCovid = new Property<Boolean>(ExaminationFormModel.class, "isCovid");

  /**
   * The converter is an instance field while this property is static, so it is fetched lazily from
   * the adapter that FlowManager holds for the model class; the cast assumes that adapter is this
   * class.
   */
  public static final TypeConvertedProperty<String, LocalDate> consultDate = new TypeConvertedProperty<String, LocalDate>(ExaminationFormModel.class, "consultDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ExaminationFormModel_Table adapter = (ExaminationFormModel_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterLocalDateConverter;
    }
  });

  public static final TypeConvertedProperty<String, LocalDate> admitDate = new TypeConvertedProperty<String, LocalDate>(ExaminationFormModel.class, "admitDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ExaminationFormModel_Table adapter = (ExaminationFormModel_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterLocalDateConverter;
    }
  });

  public static final Property<String> currentlyHospitalized = new Property<String>(ExaminationFormModel.class, "currentlyHospitalized");

  public static final TypeConvertedProperty<String, LocalDate> dischargeDate = new TypeConvertedProperty<String, LocalDate>(ExaminationFormModel.class, "dischargeDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ExaminationFormModel_Table adapter = (ExaminationFormModel_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterLocalDateConverter;
    }
  });

  /**
   * DateTime columns bind as Long numbers through DateTimeConverter, unlike the LocalDate columns
   * above, which bind as Strings.
   */
  public static final TypeConvertedProperty<Long, DateTime> submittedOn = new TypeConvertedProperty<Long, DateTime>(ExaminationFormModel.class, "submittedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ExaminationFormModel_Table adapter = (ExaminationFormModel_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> updatedOn = new TypeConvertedProperty<Long, DateTime>(ExaminationFormModel.class, "updatedOn", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ExaminationFormModel_Table adapter = (ExaminationFormModel_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> deletedAt = new TypeConvertedProperty<Long, DateTime>(ExaminationFormModel.class, "deletedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ExaminationFormModel_Table adapter = (ExaminationFormModel_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateTimeConverter;
    }
  });

  /**
   * Lists all thirteen columns in the same order as the CREATE TABLE statement, with mID first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID,identifier,taskID,consultReason,otherConsult,isCovid,consultDate,admitDate,currentlyHospitalized,dischargeDate,submittedOn,updatedOn,deletedAt};

  /**
   * One converter instance serves all three LocalDate columns in every bind and load method, and
   * the static properties reach it too.
   */
  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public ExaminationFormModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExaminationFormModel> getModelClass() {
    return ExaminationFormModel.class;
  }

  @Override
  public final ExaminationFormModel newInstance() {
    return new ExaminationFormModel();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // With OR REPLACE, an update that collides with a constraint replaces the conflicting row
    // instead of failing.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With OR IGNORE, an insert that collides, for example on an existing mID, is skipped without
    // an error and the existing row stays untouched.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either taskID or `taskID`, and both reach the `taskID` case.
    // Any other name, such as a column of another table, falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mID`": {
        return mID;
      }
      case "`identifier`": {
        return identifier;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`consultReason`": {
        return consultReason;
      }
      case "`otherConsult`": {
        return otherConsult;
      }
      case "`isCovid`": {
        return isCovid;
      }
      case "`consultDate`": {
        return consultDate;
      }
      case "`admitDate`": {
        return admitDate;
      }
      case "`currentlyHospitalized`": {
        return currentlyHospitalized;
      }
      case "`dischargeDate`": {
        return dischargeDate;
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

  @Override
  public final void updateAutoIncrement(ExaminationFormModel model, Number id) {
    // Receives the row id after an insert; intValue narrows it to fit the int field.
    model.mID = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(ExaminationFormModel model) {
    return model.mID;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mID";
  }

  @Override
  public final ModelSaver<ExaminationFormModel> createSingleModelSaver() {
    // The auto-increment saver lets the database assign mID and then stores the new id back
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<ExaminationFormModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExaminationFormModel model) {
    // mID is left out so AUTOINCREMENT picks it. Null dates are stored as null without reaching
    // the converters, and isCovid becomes 1 or 0.
    values.put("`identifier`", model.identifier);
    values.put("`taskID`", model.taskID);
    values.put("`consultReason`", model.consultReason);
    values.put("`otherConsult`", model.otherConsult);
    values.put("`isCovid`", (model.isCovid ? 1 : 0));
    values.put("`consultDate`", model.consultDate != null ? typeConverterLocalDateConverter.getDBValue(model.consultDate) : null);
    values.put("`admitDate`", model.admitDate != null ? typeConverterLocalDateConverter.getDBValue(model.admitDate) : null);
    values.put("`currentlyHospitalized`", model.currentlyHospitalized);
    values.put("`dischargeDate`", model.dischargeDate != null ? typeConverterLocalDateConverter.getDBValue(model.dischargeDate) : null);
    values.put("`submittedOn`", model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    values.put("`updatedOn`", model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    values.put("`deletedAt`", model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExaminationFormModel model) {
    // Puts mID first, then reuses bindToInsertValues for the other twelve columns.
    values.put("`mID`", model.mID);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExaminationFormModel model,
      int start) {
    // With start 0, positions 1+start to 12+start fill the twelve placeholders of
    // getInsertStatementQuery. bindToStatement passes start 1, so deletedAt lands at 13, the last
    // placeholder of getCompiledStatementQuery. The primitive identifier and taskID always bind as
    // longs, while the other columns bind null when absent.
    statement.bindLong(1 + start, model.identifier);
    statement.bindLong(2 + start, model.taskID);
    statement.bindStringOrNull(3 + start, model.consultReason);
    statement.bindStringOrNull(4 + start, model.otherConsult);
    statement.bindLong(5 + start, model.isCovid ? 1L : 0L);
    statement.bindStringOrNull(6 + start, model.consultDate != null ? typeConverterLocalDateConverter.getDBValue(model.consultDate) : null);
    statement.bindStringOrNull(7 + start, model.admitDate != null ? typeConverterLocalDateConverter.getDBValue(model.admitDate) : null);
    statement.bindStringOrNull(8 + start, model.currentlyHospitalized);
    statement.bindStringOrNull(9 + start, model.dischargeDate != null ? typeConverterLocalDateConverter.getDBValue(model.dischargeDate) : null);
    statement.bindNumberOrNull(10 + start, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(11 + start, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    statement.bindNumberOrNull(12 + start, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExaminationFormModel model) {
    // mID takes slot 1, which shifts every other column one place to the right.
    statement.bindLong(1 , model.mID);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ExaminationFormModel model) {
    // Slots 1 to 13 fill the SET list of getUpdateStatementQuery, and slot 14 binds mID again for
    // its WHERE clause. mID is set to its own value, so the row key does not change.
    statement.bindLong(1, model.mID);
    statement.bindLong(2, model.identifier);
    statement.bindLong(3, model.taskID);
    statement.bindStringOrNull(4, model.consultReason);
    statement.bindStringOrNull(5, model.otherConsult);
    statement.bindLong(6, model.isCovid ? 1L : 0L);
    statement.bindStringOrNull(7, model.consultDate != null ? typeConverterLocalDateConverter.getDBValue(model.consultDate) : null);
    statement.bindStringOrNull(8, model.admitDate != null ? typeConverterLocalDateConverter.getDBValue(model.admitDate) : null);
    statement.bindStringOrNull(9, model.currentlyHospitalized);
    statement.bindStringOrNull(10, model.dischargeDate != null ? typeConverterLocalDateConverter.getDBValue(model.dischargeDate) : null);
    statement.bindNumberOrNull(11, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
    statement.bindNumberOrNull(12, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    statement.bindNumberOrNull(13, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
    statement.bindLong(14, model.mID);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ExaminationFormModel model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.mID);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExaminationFormModel model) {
    // Columns are looked up by name, so a cursor with a partial projection still loads. The
    // OrDefault getters give the getter's default when a column is missing or NULL.
    model.mID = cursor.getIntOrDefault("mID");
    model.identifier = cursor.getLongOrDefault("identifier");
    model.taskID = cursor.getLongOrDefault("taskID");
    model.consultReason = cursor.getStringOrDefault("consultReason");
    model.otherConsult = cursor.getStringOrDefault("otherConsult");
    // An index of -1 means the column is absent from the cursor; that case and SQL NULL both leave
    // isCovid false.
    int index_isCovid = cursor.getColumnIndex("isCovid");
    if(index_isCovid != -1 && !cursor.isNull(index_isCovid)) {
      model.isCovid = cursor.getBoolean(index_isCovid);
    } else {
      model.isCovid = false;
    }
    // For converted columns, a missing or NULL value is still passed through the converter as
    // null, so the field gets whatever getModelValue returns for null.
    int index_consultDate = cursor.getColumnIndex("consultDate");
    if(index_consultDate != -1 && !cursor.isNull(index_consultDate)) {
      model.consultDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_consultDate));
    } else {
      model.consultDate = typeConverterLocalDateConverter.getModelValue(null);
    }
    int index_admitDate = cursor.getColumnIndex("admitDate");
    if(index_admitDate != -1 && !cursor.isNull(index_admitDate)) {
      model.admitDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_admitDate));
    } else {
      model.admitDate = typeConverterLocalDateConverter.getModelValue(null);
    }
    model.currentlyHospitalized = cursor.getStringOrDefault("currentlyHospitalized");
    int index_dischargeDate = cursor.getColumnIndex("dischargeDate");
    if(index_dischargeDate != -1 && !cursor.isNull(index_dischargeDate)) {
      model.dischargeDate = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_dischargeDate));
    } else {
      model.dischargeDate = typeConverterLocalDateConverter.getModelValue(null);
    }
    int index_submittedOn = cursor.getColumnIndex("submittedOn");
    if(index_submittedOn != -1 && !cursor.isNull(index_submittedOn)) {
      // DateTime columns are read with getLong, matching the Long values bound when writing.
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_submittedOn));
    } else {
      model.submittedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_updatedOn = cursor.getColumnIndex("updatedOn");
    if(index_updatedOn != -1 && !cursor.isNull(index_updatedOn)) {
      model.updatedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_updatedOn));
    } else {
      model.updatedOn = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_deletedAt = cursor.getColumnIndex("deletedAt");
    if(index_deletedAt != -1 && !cursor.isNull(index_deletedAt)) {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_deletedAt));
    } else {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(ExaminationFormModel model, DatabaseWrapper wrapper) {
    // An mID of 0 or below marks a model never saved, and the && then skips the count query.
    // Otherwise the model exists when at least one row with its mID is counted.
    return model.mID > 0 && SQLite.selectCountOf()
    .from(ExaminationFormModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExaminationFormModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Identity rests on mID alone; identifier and taskID take no part in matching rows.
    clause.and(mID.eq(model.mID));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // mID is the only key here, since this statement declares no UNIQUE or NOT NULL column.
    return "CREATE TABLE IF NOT EXISTS `ExaminationFormModel`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` INTEGER, `taskID` INTEGER, `consultReason` TEXT, `otherConsult` TEXT, `isCovid` INTEGER, `consultDate` TEXT, `admitDate` TEXT, `currentlyHospitalized` TEXT, `dischargeDate` TEXT, `submittedOn` TEXT, `updatedOn` TEXT, `deletedAt` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has twelve placeholders without mID, filled by bindToInsertStatement with start 0.
    return "INSERT OR IGNORE INTO `ExaminationFormModel`(`identifier`,`taskID`,`consultReason`,`otherConsult`,`isCovid`,`consultDate`,`admitDate`,`currentlyHospitalized`,`dischargeDate`,`submittedOn`,`updatedOn`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has thirteen placeholders with mID first, filled by bindToStatement. OR IGNORE skips the
    // insert when that mID already exists.
    return "INSERT OR IGNORE INTO `ExaminationFormModel`(`mID`,`identifier`,`taskID`,`consultReason`,`otherConsult`,`isCovid`,`consultDate`,`admitDate`,`currentlyHospitalized`,`dischargeDate`,`submittedOn`,`updatedOn`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has fourteen placeholders filled by bindToUpdateStatement: thirteen for SET and the last for
    // WHERE.
    return "UPDATE OR REPLACE `ExaminationFormModel` SET `mID`=?,`identifier`=?,`taskID`=?,`consultReason`=?,`otherConsult`=?,`isCovid`=?,`consultDate`=?,`admitDate`=?,`currentlyHospitalized`=?,`dischargeDate`=?,`submittedOn`=?,`updatedOn`=?,`deletedAt`=? WHERE `mID`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ExaminationFormModel` WHERE `mID`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted to match the quoting used in the SQL strings above.
    return "`ExaminationFormModel`";
  }
}
