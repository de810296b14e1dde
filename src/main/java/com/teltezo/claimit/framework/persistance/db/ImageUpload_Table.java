/*
 * Maps ImageUpload objects to and from rows of the ImageUpload SQLite table for DBFlow, keyed on
 * the datetime column. Each column has a static property object used to build queries, and the
 * binding methods, the property array and the SQL strings all list the nine columns in one fixed
 * order, so the Nth placeholder always receives the Nth column. DateTime and LocalDate values pass
 * through the two converter fields, the category enum is stored by its name and the boolean as 1
 * or 0, and loadFromCursor reverses these conversions. Inserting an existing key is ignored, while
 * updates replace the row.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.converters.DateTimeConverter;
import com.teltezo.claimit.framework.persistance.db.converters.LocalDateConverter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class ImageUpload_Table extends ModelAdapter<ImageUpload> {
  /**
   * Primary Key
   */
  public static final TypeConvertedProperty<Long, DateTime> datetime = new TypeConvertedProperty<Long, DateTime>(ImageUpload.class, "datetime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The converter is looked up through the adapter instance registered with FlowManager for
        // the model class, because a static property cannot reach this instance's converter field
        // directly; the cast assumes that registered adapter is this class.
        ImageUpload_Table adapter = (ImageUpload_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterDateTimeConverter;
      }
    });

  /**
   * Stored as the String that LocalDateConverter produces, with its converter resolved lazily in
   * the same way as datetime.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<String, LocalDate>(ImageUpload.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        ImageUpload_Table adapter = (ImageUpload_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterLocalDateConverter;
      }
    });

  public static final Property<String> type = new Property<String>(ImageUpload.class, "type");

  public static final Property<Long> taskID = new Property<Long>(ImageUpload.class, "taskID");

  public static final Property<String> fileURL = new Property<String>(ImageUpload.class, "fileURL");

  public static final Property<String> imagePath = new Property<String>(ImageUpload.class, "imagePath");

  /**
   * Holds the enum constant's name as text rather than its ordinal.
   */
  public static final WrapperProperty<String, TimeTaskImageDetails.ImageCategory> category = new WrapperProperty<String, TimeTaskImageDetails.ImageCategory>(ImageUpload.class, "category");

  public static final Property<Long> uploadTime = new Property<Long>(ImageUpload.class, "uploadTime");

  /**
   * Written as 1 or 0, since SQLite has no boolean column type.
   */
  public static final Property<Boolean> isStoolFresh = new Property<Boolean>(ImageUpload.class, "isStoolFresh");

  /**
   * The order here matches the column order of the insert, update and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{datetime, date, type, taskID, fileURL, imagePath, category, uploadTime, isStoolFresh};

  private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

  private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

  public ImageUpload_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ImageUpload> getModelClass() {
    return ImageUpload.class;
  }

  @Override
  public final ImageUpload newInstance() {
    return new ImageUpload();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches the UPDATE OR REPLACE in getUpdateStatementQuery.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches INSERT OR IGNORE: inserting a record whose datetime already exists leaves the stored
    // row unchanged and raises no error, so changes to an existing record must go through the
    // update path.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "taskID" and "`taskID`" both reach the
    // taskID case; any other name, including a different letter case such as "taskid", falls to
    // the default and throws.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`datetime`":
        return datetime;

      case "`date`":
        return date;

      case "`type`":
        return type;

      case "`taskID`":
        return taskID;

      case "`fileURL`":
        return fileURL;

      case "`imagePath`":
        return imagePath;

      case "`category`":
        return category;

      case "`uploadTime`":
        return uploadTime;

      case "`isStoolFresh`":
        return isStoolFresh;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ImageUpload model) {
    // Null DateTime, LocalDate and category values are stored as SQL NULL instead of being passed
    // to a converter or to name(); the primitive fields are always written.
    contentValues.put("`datetime`", model.dateTime != null ? typeConverterDateTimeConverter.getDBValue(model.dateTime) : null);
    contentValues.put("`date`", model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    contentValues.put("`type`", model.type);
    contentValues.put("`taskID`", model.taskID);
    contentValues.put("`fileURL`", model.fileURL);
    contentValues.put("`imagePath`", model.imagePath);
    // Storing the constant name means a renamed constant no longer matches older rows, which
    // loadFromCursor then reads back as a null category.
    contentValues.put("`category`", model.category != null ? model.category.name() : null);
    contentValues.put("`uploadTime`", model.uploadTime);
    contentValues.put("`isStoolFresh`", model.isStoolFresh ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ImageUpload model, int start) {
    // Placeholders are 1-based and shifted by start so this model's nine values can follow other
    // bound values; the order must match the column list in getCompiledStatementQuery.
    statement.bindNumberOrNull(1 + start, model.dateTime != null ? typeConverterDateTimeConverter.getDBValue(model.dateTime) : null);
    statement.bindStringOrNull(2 + start, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(3 + start, model.type);
    statement.bindLong(4 + start, model.taskID);
    statement.bindStringOrNull(5 + start, model.fileURL);
    statement.bindStringOrNull(6 + start, model.imagePath);
    statement.bindStringOrNull(7 + start, model.category != null ? model.category.name() : null);
    statement.bindLong(8 + start, model.uploadTime);
    statement.bindLong(9 + start, model.isStoolFresh ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ImageUpload model) {
    statement.bindNumberOrNull(1, model.dateTime != null ? typeConverterDateTimeConverter.getDBValue(model.dateTime) : null);
    statement.bindStringOrNull(2, model.date != null ? typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(3, model.type);
    statement.bindLong(4, model.taskID);
    statement.bindStringOrNull(5, model.fileURL);
    statement.bindStringOrNull(6, model.imagePath);
    statement.bindStringOrNull(7, model.category != null ? model.category.name() : null);
    statement.bindLong(8, model.uploadTime);
    statement.bindLong(9, model.isStoolFresh ? 1L : 0L);
    // The tenth placeholder fills the WHERE clause with the same datetime value written to the
    // first, so the row is found by the model's current key.
    statement.bindNumberOrNull(10, model.dateTime != null ? typeConverterDateTimeConverter.getDBValue(model.dateTime) : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ImageUpload model) {
    // Binds the single placeholder of getDeleteStatementQuery; a null dateTime binds NULL.
    statement.bindNumberOrNull(1, model.dateTime != null ? typeConverterDateTimeConverter.getDBValue(model.dateTime) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ImageUpload model) {
    // getColumnIndex returns -1 when the cursor lacks the column, as with a projection that omits
    // datetime; that case and a NULL value both pass null to the converter, and whatever it
    // returns for null is stored in the model.
    int index_dateTime = cursor.getColumnIndex("datetime");
    if(index_dateTime != -1 && !cursor.isNull(index_dateTime)) {
      model.dateTime = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_dateTime));
    } else {
      model.dateTime = typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_date));
    } else {
      model.date = typeConverterLocalDateConverter.getModelValue(null);
    }
    // These fall back to the cursor's default value when the column is absent or NULL.
    model.type = cursor.getStringOrDefault("type");
    model.taskID = cursor.getLongOrDefault("taskID");
    model.fileURL = cursor.getStringOrDefault("fileURL");
    model.imagePath = cursor.getStringOrDefault("imagePath");
    int index_category = cursor.getColumnIndex("category");
    if(index_category != -1 && !cursor.isNull(index_category)) {
      // A stored name that matches no ImageCategory constant makes valueOf throw
      // IllegalArgumentException, which is caught so the load sets category to null instead of
      // failing.
      try {
        model.category = TimeTaskImageDetails.ImageCategory.valueOf(cursor.getString(index_category));
      } catch (IllegalArgumentException e) {
        model.category = null;
      }
    } else {
      model.category = null;
    }
    model.uploadTime = cursor.getLongOrDefault("uploadTime");
    int index_isStoolFresh = cursor.getColumnIndex("isStoolFresh");
    if(index_isStoolFresh != -1 && !cursor.isNull(index_isStoolFresh)) {
      // Reads back the 1 or 0 written by the binders; an absent or NULL column loads as false.
      model.isStoolFresh = cursor.getBoolean(index_isStoolFresh);
    } else {
      model.isStoolFresh = false;
    }
  }

  @Override
  public final boolean exists(ImageUpload model, DatabaseWrapper wrapper) {
    // Only the primary condition is used, so the datetime value alone decides whether the model
    // counts as stored.
    return SQLite.selectCountOf()
    .from(ImageUpload.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ImageUpload model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the property typed by its database type, so the comparison uses the
    // converted Long rather than the DateTime object; a null dateTime is passed through as null.
    Long dateTime = model.dateTime != null ? typeConverterDateTimeConverter.getDBValue(model.dateTime) : null;
    clause.and(datetime.invertProperty().eq(dateTime));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here fixes the placeholder positions used by bindToInsertStatement.
    return "INSERT OR IGNORE INTO `ImageUpload`(`datetime`,`date`,`type`,`taskID`,`fileURL`,`imagePath`,`category`,`uploadTime`,`isStoolFresh`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // datetime is the only primary key column, and no column is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `ImageUpload`(`datetime` TEXT, `date` TEXT, `type` TEXT, `taskID` INTEGER, `fileURL` TEXT, `imagePath` TEXT, `category` TEXT, `uploadTime` INTEGER, `isStoolFresh` INTEGER, PRIMARY KEY(`datetime`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ImageUpload` WHERE `datetime`=?";
  }

  @Override
  public final String getTableName() {
    return "`ImageUpload`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, the key included, of the row whose datetime matches the tenth bound
    // value.
    return "UPDATE OR REPLACE `ImageUpload` SET `datetime`=?,`date`=?,`type`=?,`taskID`=?,`fileURL`=?,`imagePath`=?,`category`=?,`uploadTime`=?,`isStoolFresh`=? WHERE `datetime`=?";
  }
}
