/*
 * Maps HotFlashLog objects to rows of the SQLite table `HotFlashLog` for DBFlow, turning each
 * field into a column and back. The static Property fields name the columns for query building,
 * and getProperty resolves a column name to one of them. Plain inserts bind every column except
 * autoId, so SQLite assigns the key, and the AutoIncrementModelSaver from createSingleModelSaver
 * stores that key back through updateAutoIncrement. Updates and deletes find the row by autoId.
 * Each bind method must fill placeholders in the same column order as its matching SQL string,
 * because values are matched by position alone.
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

public final class HotFlashLog_Table extends ModelAdapter<HotFlashLog> {

    /**
     * Primary Key
     */
    public static final Property<Integer> autoId = new Property<>(HotFlashLog.class, "autoId");

    /**
     * Column handles like this one are used to build typed query conditions, as
     * getPrimaryConditionClause does with autoId.
     */
    public static final Property<Integer> logID = new Property<>(HotFlashLog.class, "logID");

    public static final Property<Long> taskID = new Property<>(HotFlashLog.class, "taskID");

    public static final Property<String> entries = new Property<>(HotFlashLog.class, "entries");

    public static final Property<Boolean> completed = new Property<>(HotFlashLog.class, "completed");

    public static final Property<Boolean> discarded = new Property<>(HotFlashLog.class, "discarded");

    public static final Property<Boolean> expired = new Property<>(HotFlashLog.class, "expired");

    public static final Property<String> completedDate = new Property<>(HotFlashLog.class, "completedDate");

    public static final Property<String> expiredDate = new Property<>(HotFlashLog.class, "expiredDate");

    public static final Property<String> lastLogTime = new Property<>(HotFlashLog.class, "lastLogTime");

    public static final Property<String> logDate = new Property<>(HotFlashLog.class, "logDate");

    public static final Property<Integer> label = new Property<>(HotFlashLog.class, "label");

    /**
     * Kept in the same order as the columns in getCreationQuery, with autoId first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {autoId, logID, taskID,
            entries, completed, discarded, expired, completedDate, expiredDate, lastLogTime, logDate,
            label};

    public HotFlashLog_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<HotFlashLog> getModelClass() {
        return HotFlashLog.class;
    }

    @Override
    public final HotFlashLog newInstance() {
        return new HotFlashLog();
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // REPLACE matches the "UPDATE OR REPLACE" text of getUpdateStatementQuery, so an update
        // that collides with another row's key replaces that row rather than failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches the "INSERT OR IGNORE" text of both insert queries, so a conflicting
        // insert is dropped without an error instead of throwing.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "logID" and "`logID`" both reach the
        // same case; any other name falls through to the exception.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`autoId`":
                return autoId;
            case "`logID`":
                return logID;
            case "`taskID`":
                return taskID;
            case "`entries`":
                return entries;
            case "`completed`":
                return completed;
            case "`discarded`":
                return discarded;
            case "`expired`":
                return expired;
            case "`completedDate`":
                return completedDate;
            case "`expiredDate`":
                return expiredDate;
            case "`lastLogTime`":
                return lastLogTime;
            case "`logDate`":
                return logDate;
            case "`label`":
                return label;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
                        + " the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(HotFlashLog model, Number id) {
        // The new row id arrives as a Number and is narrowed to int to fit the field.
        model.autoId = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(HotFlashLog model) {
        // Stays 0 until the model has been inserted and given a key; exists relies on that.
        return model.autoId;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "autoId";
    }

    @Override
    public final ModelSaver<HotFlashLog> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, HotFlashLog model) {
        // autoId is left out so SQLite's AUTOINCREMENT picks it. Booleans are stored as 1 or 0
        // because the columns are INTEGER.
        values.put("`logID`", model.logID);
        values.put("`taskID`", model.taskID);
        values.put("`entries`", model.entries);
        values.put("`completed`", model.completed ? 1 : 0);
        values.put("`discarded`", model.discarded ? 1 : 0);
        values.put("`expired`", model.expired ? 1 : 0);
        values.put("`completedDate`", model.completedDate);
        values.put("`expiredDate`", model.expiredDate);
        values.put("`lastLogTime`", model.lastLogTime);
        values.put("`logDate`", model.logDate);
        values.put("`label`", model.label);
    }

    @Override
    public final void bindToContentValues(ContentValues values, HotFlashLog model) {
        // Full column set: the key first, then the same values an insert uses.
        values.put("`autoId`", model.autoId);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, HotFlashLog model,
                                            int start) {
        // Indexes are 1-based and shifted by start. With start 0 they fill the 11 placeholders of
        // getInsertStatementQuery; with start 1, logID lands at 2 and label at 12.
        statement.bindLong(1 + start, model.logID);
        statement.bindLong(2 + start, model.taskID);
        statement.bindStringOrNull(3 + start, model.entries);
        statement.bindLong(4 + start, model.completed ? 1L : 0L);
        statement.bindLong(5 + start, model.discarded ? 1L : 0L);
        statement.bindLong(6 + start, model.expired ? 1L : 0L);
        statement.bindStringOrNull(7 + start, model.completedDate);
        statement.bindStringOrNull(8 + start, model.expiredDate);
        statement.bindStringOrNull(9 + start, model.lastLogTime);
        statement.bindStringOrNull(10 + start, model.logDate);
        statement.bindLong(11 + start, model.label);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, HotFlashLog model) {
        // autoId takes placeholder 1 of getCompiledStatementQuery, and the offset of 1 pushes the
        // other eleven columns to 2 through 12.
        statement.bindLong(1, model.autoId);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, HotFlashLog model) {
        // Thirteen placeholders: 1 to 12 follow the SET list of getUpdateStatementQuery, and 13 is
        // the WHERE key, which is why autoId is bound twice.
        statement.bindLong(1, model.autoId);
        statement.bindLong(2, model.logID);
        statement.bindLong(3, model.taskID);
        statement.bindStringOrNull(4, model.entries);
        statement.bindLong(5, model.completed ? 1L : 0L);
        statement.bindLong(6, model.discarded ? 1L : 0L);
        statement.bindLong(7, model.expired ? 1L : 0L);
        statement.bindStringOrNull(8, model.completedDate);
        statement.bindStringOrNull(9, model.expiredDate);
        statement.bindStringOrNull(10, model.lastLogTime);
        statement.bindStringOrNull(11, model.logDate);
        statement.bindLong(12, model.label);
        statement.bindLong(13, model.autoId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, HotFlashLog model) {
        // The only placeholder in getDeleteStatementQuery is the autoId in its WHERE clause.
        statement.bindLong(1, model.autoId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, HotFlashLog model) {
        // The OrDefault getters look the column up by name and give 0 or null when it is absent
        // from the cursor or holds NULL, so partial projections still load.
        model.autoId = cursor.getIntOrDefault("autoId");
        model.logID = cursor.getIntOrDefault("logID");
        model.taskID = cursor.getLongOrDefault("taskID");
        model.entries = cursor.getStringOrDefault("entries");
        // Boolean columns are read by hand: a missing column or a NULL value becomes false, and
        // otherwise getBoolean turns the stored 1 or 0 into true or false.
        int index_completed = cursor.getColumnIndex("completed");
        if (index_completed != -1 && !cursor.isNull(index_completed)) {
            model.completed = cursor.getBoolean(index_completed);
        } else {
            model.completed = false;
        }
        int index_discarded = cursor.getColumnIndex("discarded");
        if (index_discarded != -1 && !cursor.isNull(index_discarded)) {
            model.discarded = cursor.getBoolean(index_discarded);
        } else {
            model.discarded = false;
        }
        int index_expired = cursor.getColumnIndex("expired");
        if (index_expired != -1 && !cursor.isNull(index_expired)) {
            model.expired = cursor.getBoolean(index_expired);
        } else {
            model.expired = false;
        }
        model.completedDate = cursor.getStringOrDefault("completedDate");
        model.expiredDate = cursor.getStringOrDefault("expiredDate");
        model.lastLogTime = cursor.getStringOrDefault("lastLogTime");
        model.logDate = cursor.getStringOrDefault("logDate");
        model.label = cursor.getIntOrDefault("label");
    }

    @Override
    public final boolean exists(HotFlashLog model, DatabaseWrapper wrapper) {
        // A model with autoId 0 or below has never been inserted, so this returns false at once
        // without running the COUNT query.
        return model.autoId > 0 && SQLite.selectCountOf()
                .from(HotFlashLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HotFlashLog model) {
        OperatorGroup clause = OperatorGroup.clause();
        // A single condition on the key; no other column takes part in finding a row.
        clause.and(autoId.eq(model.autoId));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eleven placeholders filled by bindToInsertStatement with start 0; autoId is left for
        // SQLite to assign.
        return "INSERT OR IGNORE INTO `HotFlashLog`(`logID`,`taskID`,`entries`,`completed`,`discarded`,`expired`,`completedDate`,`expiredDate`,`lastLogTime`,`logDate`,`label`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Twelve placeholders with autoId first, filled by bindToStatement.
        return "INSERT OR IGNORE INTO `HotFlashLog`(`autoId`,`logID`,`taskID`,`entries`,`completed`,`discarded`,`expired`,`completedDate`,`expiredDate`,`lastLogTime`,`logDate`,`label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The WHERE key is the thirteenth placeholder; the SET list can also change autoId itself.
        return "UPDATE OR REPLACE `HotFlashLog` SET `autoId`=?,`logID`=?,`taskID`=?,`entries`=?,`completed`=?,`discarded`=?,`expired`=?,`completedDate`=?,`expiredDate`=?,`lastLogTime`=?,`logDate`=?,`label`=? WHERE `autoId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Filled by bindToDeleteStatement.
        return "DELETE FROM `HotFlashLog` WHERE `autoId`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks so it can be pasted straight into SQL.
        return "`HotFlashLog`";
    }

    @Override
    public final String getCreationQuery() {
        // Booleans live in INTEGER columns and dates and times in TEXT, which is why the bind
        // methods convert booleans to 1 or 0 and pass date strings unchanged.
        return "CREATE TABLE IF NOT EXISTS `HotFlashLog`(`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `logID` INTEGER, `taskID` INTEGER, `entries` TEXT, `completed` INTEGER, `discarded` INTEGER, `expired` INTEGER, `completedDate` TEXT, `expiredDate` TEXT, `lastLogTime` TEXT, `logDate` TEXT, `label` INTEGER)";
    }
}
