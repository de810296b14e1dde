/*
 * Maps ImageSelection objects to rows of the SQLite table `ImageSelection` for DBFlow, with mID as
 * the auto-increment key and autoId as a plain column. Plain inserts bind every column except mID,
 * and the AutoIncrementModelSaver writes the assigned id back through updateAutoIncrement. The
 * submittedAt DateTime passes through a DateTimeConverter owned by this adapter: it becomes a Long
 * when bound and is rebuilt from the cursor when loaded. All access to the model goes through its
 * getters and setters, and each bind method must fill placeholders in the column order of its
 * matching SQL string.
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

public final class ImageSelection_Table extends ModelAdapter<ImageSelection> {

    /**
     * Primary Key
     */
    public static final Property<Integer> mID = new Property<>(ImageSelection.class, "mID");

    /**
     * Despite the name, this is a data column; the key is mID.
     */
    public static final Property<Long> autoId = new Property<>(ImageSelection.class, "autoId");

    public static final Property<String> typeName = new Property<>(ImageSelection.class, "typeName");

    public static final Property<Long> taskID = new Property<>(ImageSelection.class, "taskID");

    public static final Property<String> imageURL = new Property<>(ImageSelection.class, "imageURL");

    /**
     * Queries on submittedAt need the converter to turn a DateTime into its stored Long, so the
     * getter fetches the registered adapter for the model class and returns that adapter's
     * converter.
     */
    public static final TypeConvertedProperty<Long, DateTime> submittedAt = new TypeConvertedProperty<>(ImageSelection.class, "submittedAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    ImageSelection_Table adapter = (ImageSelection_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterDateTimeConverter;
                }
            });

    /**
     * Kept in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {mID, autoId,
            typeName, taskID, imageURL, submittedAt};

    /**
     * Used by every bind method, by loadFromCursor and, through the getter above, by queries on
     * submittedAt.
     */
    private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

    public ImageSelection_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ImageSelection> getModelClass() {
        return ImageSelection.class;
    }

    @Override
    public final ImageSelection newInstance() {
        return new ImageSelection();
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // REPLACE matches the "UPDATE OR REPLACE" text of getUpdateStatementQuery, so a colliding
        // update replaces the other row.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches "INSERT OR IGNORE", so a conflicting insert is dropped without an error.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Bare and backticked names both match, because quoteIfNeeded adds the backticks; unknown
        // names throw.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`mID`":
                return mID;
            case "`autoId`":
                return autoId;
            case "`typeName`":
                return typeName;
            case "`taskID`":
                return taskID;
            case "`imageURL`":
                return imageURL;
            case "`submittedAt`":
                return submittedAt;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
                        + " the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(ImageSelection model, Number id) {
        // Stores the SQLite row id in mID, narrowed to int.
        model.setmID(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(ImageSelection model) {
        return model.getmID();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names mID, not autoId, as the auto-increment column.
        return "mID";
    }

    @Override
    public final ModelSaver<ImageSelection> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ImageSelection model) {
        // autoId is written because it is ordinary data here; only mID is left for SQLite. A null
        // submittedAt is stored as NULL rather than being sent to the converter.
        values.put("`autoId`", model.getAutoId());
        values.put("`typeName`", model.getTypeName());
        values.put("`taskID`", model.getTaskID());
        values.put("`imageURL`", model.getImageURL());
        values.put("`submittedAt`", model.getSubmittedAt() != null ? typeConverterDateTimeConverter.getDBValue(model.getSubmittedAt()) : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ImageSelection model) {
        // The key goes in first, followed by the same values an insert uses.
        values.put("`mID`", model.getmID());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ImageSelection model,
                                            int start) {
        // With start 0 these fill the five placeholders of getInsertStatementQuery; with start 1,
        // autoId moves to 2 and submittedAt to 6.
        statement.bindLong(1 + start, model.getAutoId());
        statement.bindStringOrNull(2 + start, model.getTypeName());
        statement.bindLong(3 + start, model.getTaskID());
        statement.bindStringOrNull(4 + start, model.getImageURL());
        // bindNumberOrNull takes the converter's Long, or binds NULL when there is no DateTime.
        statement.bindNumberOrNull(5 + start, model.getSubmittedAt() != null ? typeConverterDateTimeConverter.getDBValue(model.getSubmittedAt()) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ImageSelection model) {
        // mID fills placeholder 1 of getCompiledStatementQuery, and the offset pushes the other
        // five columns to 2 through 6.
        statement.bindLong(1, model.getmID());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ImageSelection model) {
        // Seven placeholders: 1 to 6 follow the SET list, and 7 is the WHERE key, so mID is bound
        // twice.
        statement.bindLong(1, model.getmID());
        statement.bindLong(2, model.getAutoId());
        statement.bindStringOrNull(3, model.getTypeName());
        statement.bindLong(4, model.getTaskID());
        statement.bindStringOrNull(5, model.getImageURL());
        statement.bindNumberOrNull(6, model.getSubmittedAt() != null ? typeConverterDateTimeConverter.getDBValue(model.getSubmittedAt()) : null);
        statement.bindLong(7, model.getmID());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ImageSelection model) {
        statement.bindLong(1, model.getmID());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ImageSelection model) {
        model.setmID(cursor.getIntOrDefault("mID"));
        model.setAutoId(cursor.getLongOrDefault("autoId"));
        model.setTypeName(cursor.getStringOrDefault("typeName"));
        model.setTaskID(cursor.getLongOrDefault("taskID"));
        model.setImageURL(cursor.getStringOrDefault("imageURL"));
        // If the column is missing or NULL, the converter is still called, but with null, so its
        // own rules decide the value placed in submittedAt.
        int index_SubmittedAt = cursor.getColumnIndex("submittedAt");
        if (index_SubmittedAt != -1 && !cursor.isNull(index_SubmittedAt)) {
            model.setSubmittedAt(typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_SubmittedAt)));
        } else {
            model.setSubmittedAt(typeConverterDateTimeConverter.getModelValue(null));
        }
    }

    @Override
    public final boolean exists(ImageSelection model, DatabaseWrapper wrapper) {
        // A model whose mID is 0 or below has not been inserted, so no COUNT query runs.
        return model.getmID() > 0 && SQLite.selectCountOf()
                .from(ImageSelection.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ImageSelection model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are found by mID alone.
        clause.and(mID.eq(model.getmID()));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Five placeholders; mID is left for SQLite to assign.
        return "INSERT OR IGNORE INTO `ImageSelection`(`autoId`,`typeName`,`taskID`,`imageURL`,`submittedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ImageSelection`(`mID`,`autoId`,`typeName`,`taskID`,`imageURL`,`submittedAt`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The WHERE key is placeholder 7; the SET list can also change mID itself.
        return "UPDATE OR REPLACE `ImageSelection` SET `mID`=?,`autoId`=?,`typeName`=?,`taskID`=?,`imageURL`=?,`submittedAt`=? WHERE `mID`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ImageSelection` WHERE `mID`=?";
    }

    @Override
    public final String getTableName() {
        return "`ImageSelection`";
    }

    @Override
    public final String getCreationQuery() {
        // mID is the only AUTOINCREMENT key, and autoId is a plain INTEGER column.
        return "CREATE TABLE IF NOT EXISTS `ImageSelection`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `autoId` INTEGER, `typeName` TEXT, `taskID` INTEGER, `imageURL` TEXT, `submittedAt` TEXT)";
    }
}
