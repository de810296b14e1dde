/*
 * Maps FeedImageLog objects to and from the SQLite table `FeedImageLog` for DBFlow, through a
 * ModelAdapter subclass. The static properties give typed column handles for queries, the bind
 * methods copy model fields into ContentValues or statement parameters in the column order of the
 * matching SQL strings below, and loadFromCursor copies a row back. The submittedAt column is
 * stored as TEXT and converted through the DateTimeStringConverter held by this adapter instance,
 * which the static property reaches by looking up the registered adapter in FlowManager. mID is
 * the autoincrement key used for updates, deletes and existence checks.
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

public final class FeedImageLog_Table extends ModelAdapter<FeedImageLog> {

    public static final Property<Integer> mID = new Property<>(FeedImageLog.class, "mID");

    public static final Property<Long> autoID = new Property<>(FeedImageLog.class, "autoID");

    public static final Property<Long> taskID = new Property<>(FeedImageLog.class, "taskID");

    public static final Property<String> imgUrl = new Property<>(FeedImageLog.class, "imgUrl");

    public static final Property<String> entryBy = new Property<>(FeedImageLog.class, "entryBy");

    /**
     * The converter is fetched lazily from the adapter registered for the model class, because
     * this static field cannot reach the per-instance converter field directly.
     */
    public static final TypeConvertedProperty<String, DateTime> submittedAt = new TypeConvertedProperty<>((Class<FeedImageLog>)FeedImageLog.class, "submittedAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    FeedImageLog_Table adapter = (FeedImageLog_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterDateTimeStringConverter;
                }
            });

    /**
     * Order matches the column order of the creation and compiled-statement queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID, autoID, taskID, imgUrl, entryBy, submittedAt};

    /**
     * Shared by every bind method and loadFromCursor so DateTime values are written and read with
     * the same string format.
     */
    private final DateTimeStringConverter typeConverterDateTimeStringConverter = new DateTimeStringConverter();

    public FeedImageLog_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<FeedImageLog> getModelClass() {
        return FeedImageLog.class;
    }

    @Override
    public final String getTableName() {
        return "`FeedImageLog`";
    }

    @Override
    public final FeedImageLog newInstance() {
        return new FeedImageLog();
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "mID" and "`mID`" reach the same
        // case; any other name falls through to the exception.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`mID`":
            {
                return mID;
            }
            case "`autoID`":
            {
                return autoID;
            }
            case "`taskID`":
            {
                return taskID;
            }
            case "`imgUrl`":
            {
                return imgUrl;
            }
            case "`entryBy`":
            {
                return entryBy;
            }
            case "`submittedAt`":
            {
                return submittedAt;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Called after an insert to store the row id SQLite assigned; the Number is narrowed with
     * intValue to fit the int field.
     */
    @Override
    public final void updateAutoIncrement(FeedImageLog model, Number id) {
        model.mID = id.intValue();

    }

    @Override
    public final Number getAutoIncrementingId(FeedImageLog model) {
        return model.mID;
    }

    @Override
    public final ModelSaver<FeedImageLog> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, FeedImageLog model) {
        // mID is left out here so SQLite assigns it through AUTOINCREMENT; bindToContentValues
        // adds it when the key must be written too.
        values.put("`autoID`",  model.autoID);
        values.put("`taskID`",  model.taskID);
        values.put("`imgUrl`", model.imgUrl != null ? model.imgUrl : null);
        values.put("`entryBy`", model.entryBy != null ? model.entryBy : null);
        values.put("`submittedAt`", model.submittedAt != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedAt) : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, FeedImageLog model) {
        values.put("`mID`",  model.mID);
        bindToInsertValues(values, model);
    }

    /**
     * Parameters start at start + 1, so the same method serves the five-column insert query (start
     * 0) and the six-column compiled query (start 1, after mID).
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FeedImageLog model, int start) {
        statement.bindLong(1 + start,  model.autoID);
        statement.bindLong(2 + start,  model.taskID);
        statement.bindStringOrNull(3 + start, model.imgUrl != null ? model.imgUrl : null);
        statement.bindStringOrNull(4 + start, model.entryBy != null ? model.entryBy : null);
        statement.bindStringOrNull(5 + start, model.submittedAt != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedAt) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, FeedImageLog model) {
        // mID takes parameter 1, and the offset of 1 moves the remaining five columns to
        // parameters 2 through 6, matching getCompiledStatementQuery.
        statement.bindLong( 1, model.mID);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, FeedImageLog model) {
        // Parameters 1 to 6 fill the SET list and parameter 7 fills the WHERE clause, so mID is
        // bound twice; the row is matched and rewritten by its own key.
        statement.bindLong( 1, model.mID);
        statement.bindLong( 2, model.autoID);
        statement.bindLong( 3, model.taskID);
        statement.bindStringOrNull(4, model.imgUrl != null ? model.imgUrl : null);
        statement.bindStringOrNull(5, model.entryBy != null ? model.entryBy : null);
        statement.bindStringOrNull(6, model.submittedAt != null ? typeConverterDateTimeStringConverter.getDBValue(model.submittedAt) : null);
        statement.bindLong(7, model.mID);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, FeedImageLog model) {
        statement.bindLong(1, model.mID);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, FeedImageLog model) {
        // The OrDefault reads return the type's default when the column is absent or NULL, so a
        // partial projection still loads without throwing.
        model.mID = cursor.getIntOrDefault("mID");
        model.autoID = cursor.getLongOrDefault("autoID");
        model.taskID = cursor.getLongOrDefault("taskID");
        model.imgUrl = cursor.getStringOrDefault("imgUrl");
        model.entryBy = cursor.getStringOrDefault("entryBy");
        // A missing column (index -1) or a NULL value both lead to the converter being called with
        // null instead of a string.
        int index_submittedAt= cursor.getColumnIndex("submittedAt");
        if (index_submittedAt != -1 && !cursor.isNull(index_submittedAt)) {
            model.submittedAt = typeConverterDateTimeStringConverter.getModelValue(cursor.getString(index_submittedAt));
        } else {
            model.submittedAt = typeConverterDateTimeStringConverter.getModelValue(null);
        }
    }

    @Override
    public final boolean exists(FeedImageLog model, DatabaseWrapper wrapper) {
        // An unsaved model still has mID 0, so the check returns false without running the count
        // query; only positive keys are looked up.
        return model.mID > 0 && SQLite.selectCountOf()
        .from(FeedImageLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FeedImageLog model) {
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
        // Includes mID, unlike getInsertStatementQuery, so a model that already carries a key is
        // inserted with it; OR IGNORE matches getInsertOnConflictAction, leaving an existing row
        // with that key untouched.
        return "INSERT OR IGNORE INTO `FeedImageLog`(`mID`,`autoID`,`taskID`,`imgUrl`,`entryBy`,`submittedAt`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // submittedAt is stored as TEXT because the converter turns DateTime into a string.
        return "CREATE TABLE IF NOT EXISTS `FeedImageLog`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `autoID` INTEGER, `taskID` INTEGER, `imgUrl` TEXT, `entryBy` TEXT, `submittedAt` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `FeedImageLog` WHERE `mID`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR IGNORE INTO `FeedImageLog`(`autoID`,`taskID`,`imgUrl`,`entryBy`,`submittedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR REPLACE matches getUpdateOnConflictAction; the seven placeholders line up with
        // bindToUpdateStatement.
        return "UPDATE OR REPLACE `FeedImageLog` SET `mID`=?,`autoID`=?,`taskID`=?,`imgUrl`=?,`entryBy`=?,`submittedAt`=? WHERE `mID`=?";
    }

}
