/*
 * Maps Allergies rows to and from SQLite through DBFlow's ModelAdapter. The static Property fields
 * name the columns for building queries, the bind methods copy a model's fields into statements or
 * ContentValues, and loadFromCursor fills a model from a query row. Timestamp is the primary key.
 * Timestamp and deletedAt are both stored through the instance's DateTimeConverter as a Long, so
 * each bind, lookup and key comparison converts them first. The positional bind methods must
 * follow the column order of the SQL strings returned at the end of the class.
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

import org.joda.time.DateTime;

/**
 * Adapter for the Allergies model; the converted properties reach this adapter's instance through
 * FlowManager rather than holding a converter themselves.
 */
public final class Allergies_Table extends ModelAdapter<Allergies> {
  /**
   * Primary Key
   */
  public static final TypeConvertedProperty<Long, DateTime> Timestamp = new TypeConvertedProperty<Long, DateTime>(Allergies.class, "Timestamp", true, new TypeConvertedProperty.TypeConverterGetter() {
    // The static property has no converter of its own, so it asks FlowManager for the adapter
    // registered for the model class and uses that adapter's DateTimeConverter; the cast assumes
    // that adapter is this class.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Allergies_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
    }
  });

  /**
   * This column is written from and read into the model's medicineName field, not a field named
   * DiagnosisName.
   */
  public static final Property<String> DiagnosisName = new Property<String>(Allergies.class, "DiagnosisName");

  public static final Property<String> startDate = new Property<String>(Allergies.class, "startDate");

  public static final Property<String> endDate = new Property<String>(Allergies.class, "endDate");

  public static final Property<Boolean> diagnosisResolved = new Property<Boolean>(Allergies.class, "diagnosisResolved");

  public static final Property<String> comment = new Property<String>(Allergies.class, "comment");

  public static final Property<Long> taskID = new Property<Long>(Allergies.class, "taskID");

  /**
   * Uses the same converter lookup as Timestamp; a null deletedAt is bound as NULL by every bind
   * method below.
   */
  public static final TypeConvertedProperty<Long, DateTime> deletedAt = new TypeConvertedProperty<Long, DateTime>(Allergies.class, "deletedAt", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Allergies_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterDateTimeConverter;
    }
  });

  public static final Property<Long> identifier = new Property<Long>(Allergies.class, "identifier");

  /**
   * Order here matches the column lists in the INSERT and UPDATE strings and the bind indexes 1 to
   * 9.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Timestamp,DiagnosisName,startDate,endDate,diagnosisResolved,comment,taskID,deletedAt,identifier};

  /**
   * One converter per adapter instance, shared by every bind, the cursor load, the primary-key
   * clause and, through FlowManager, the static Timestamp and deletedAt properties.
   */
  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public Allergies_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Allergies> getModelClass() {
    return Allergies.class;
  }

  @Override
  public final Allergies newInstance() {
    return new Allergies();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Must agree with the OR REPLACE written into getUpdateStatementQuery; on a constraint
    // conflict SQLite deletes the conflicting row and completes the update.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Must agree with the OR IGNORE in getCompiledStatementQuery: inserting a model whose
    // Timestamp already exists leaves the stored row unchanged and adds nothing.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "comment" and "`comment`" reach the same
    // case; matching is case-sensitive and any other name throws below.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`Timestamp`": {
        return Timestamp;
      }
      case "`DiagnosisName`": {
        return DiagnosisName;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`diagnosisResolved`": {
        return diagnosisResolved;
      }
      case "`comment`": {
        return comment;
      }
      case "`taskID`": {
        return taskID;
      }
      case "`deletedAt`": {
        return deletedAt;
      }
      case "`identifier`": {
        return identifier;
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

  @Override
  public final void bindToInsertValues(ContentValues values, Allergies model) {
    // A null DateTime is stored as NULL, otherwise the converter's Long value is stored.
    values.put("`Timestamp`", model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp)  : null);
    values.put("`DiagnosisName`", model.medicineName);
    values.put("`startDate`", model.startDate);
    values.put("`endDate`", model.endDate);
    // The boolean is stored as 1 or 0.
    values.put("`diagnosisResolved`", model.diagnosisResolved ? 1 : 0);
    values.put("`comment`", model.comment);
    values.put("`taskID`", model.taskID);
    values.put("`deletedAt`", model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt)  : null);
    values.put("`identifier`", model.identifier);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Allergies model, int start) {
    // start shifts every index so these nine values can follow other bound values; with start 0
    // Timestamp fills slot 1 and identifier slot 9, matching getCompiledStatementQuery.
    sqLiteStatement.bindNumberOrNull(1 + start, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp)  : null);
    sqLiteStatement.bindStringOrNull(2 + start, model.medicineName);
    sqLiteStatement.bindStringOrNull(3 + start, model.startDate);
    sqLiteStatement.bindStringOrNull(4 + start, model.endDate);
    // Booleans are bound as 1 or 0, and taskID and identifier are bound as plain longs.
    sqLiteStatement.bindLong(5 + start, model.diagnosisResolved ? 1 : 0);
    sqLiteStatement.bindStringOrNull(6 + start, model.comment);
    sqLiteStatement.bindLong(7 + start, model.taskID);
    sqLiteStatement.bindNumberOrNull(8 + start, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt)  : null);
    sqLiteStatement.bindLong(9 + start, model.identifier);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Allergies model) {
    // Slots 1 to 9 are the SET values in column order; slot 10 binds the same Timestamp again for
    // the WHERE clause, so an update only reaches the row whose key already equals the model's
    // Timestamp.
    sqLiteStatement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp)  : null);
    sqLiteStatement.bindStringOrNull(2, model.medicineName);
    sqLiteStatement.bindStringOrNull(3, model.startDate);
    sqLiteStatement.bindStringOrNull(4, model.endDate);
    sqLiteStatement.bindLong(5, model.diagnosisResolved ? 1 : 0);
    sqLiteStatement.bindStringOrNull(6, model.comment);
    sqLiteStatement.bindLong(7, model.taskID);
    sqLiteStatement.bindNumberOrNull(8, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt)  : null);
    sqLiteStatement.bindLong(9, model.identifier);
    sqLiteStatement.bindNumberOrNull(10, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp)  : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Allergies model) {
    // Deletes match on Timestamp alone; a model with a null timestamp binds NULL, and
    // `Timestamp`=NULL matches no row in SQL.
    sqLiteStatement.bindNumberOrNull(1, model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp)  : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Allergies model) {
    // Converted and boolean columns are read only when present in the cursor and not NULL;
    // otherwise the converter is given null, or the flag falls back to false, so a row from a
    // narrower projection still yields a model.
    int index_timestamp = cursor.getColumnIndex("Timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_timestamp));
    } else {
      model.timestamp = typeConverterDateTimeConverter.getModelValue(null);
    }
    // getStringOrDefault and getLongOrDefault look the column up by name and return a default when
    // it is absent or NULL.
    model.medicineName = cursor.getStringOrDefault("DiagnosisName");
    model.startDate = cursor.getStringOrDefault("startDate");
    model.endDate = cursor.getStringOrDefault("endDate");
    int index_diagnosisResolved = cursor.getColumnIndex("diagnosisResolved");
    if (index_diagnosisResolved != -1 && !cursor.isNull(index_diagnosisResolved)) {
      model.diagnosisResolved = cursor.getBoolean(index_diagnosisResolved);
    } else {
      model.diagnosisResolved = false;
    }
    model.comment = cursor.getStringOrDefault("comment");
    model.taskID = cursor.getLongOrDefault("taskID");
    int index_deletedAt = cursor.getColumnIndex("deletedAt");
    if (index_deletedAt != -1 && !cursor.isNull(index_deletedAt)) {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_deletedAt));
    } else {
      model.deletedAt = typeConverterDateTimeConverter.getModelValue(null);
    }
    model.identifier = cursor.getLongOrDefault("identifier");
  }

  @Override
  public final boolean exists(Allergies model, DatabaseWrapper wrapper) {
    // Counts the rows whose Timestamp equals the model's; hasData is true when at least one
    // exists.
    return SQLite.selectCountOf()
    .from(Allergies.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Allergies model) {
    // invertProperty compares on the stored Long side, so the DateTime is converted with
    // getDBValue before eq; a null timestamp is passed as null.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Timestamp.invertProperty().eq(model.timestamp != null ? typeConverterDateTimeConverter.getDBValue(model.timestamp)  : null));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here fixes the bind indexes used by bindToInsertStatement.
    return "INSERT OR IGNORE INTO `Allergies`(`Timestamp`,`DiagnosisName`,`startDate`,`endDate`,`diagnosisResolved`,`comment`,`taskID`,`deletedAt`,`identifier`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Timestamp is the sole primary key, so the table holds at most one row per distinct Timestamp
    // value.
    return "CREATE TABLE IF NOT EXISTS `Allergies`(`Timestamp` TEXT, `DiagnosisName` TEXT, `startDate` TEXT, `endDate` TEXT, `diagnosisResolved` INTEGER, `comment` TEXT, `taskID` INTEGER, `deletedAt` TEXT, `identifier` INTEGER, PRIMARY KEY(`Timestamp`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `Allergies` WHERE `Timestamp`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already wrapped in backticks.
    return "`Allergies`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: nine SET values, then the WHERE key, bound in that order by
    // bindToUpdateStatement.
    return "UPDATE OR REPLACE `Allergies` SET `Timestamp`=?,`DiagnosisName`=?,`startDate`=?,`endDate`=?,`diagnosisResolved`=?,`comment`=?,`taskID`=?,`deletedAt`=?,`identifier`=? WHERE `Timestamp`=?";
  }
}
