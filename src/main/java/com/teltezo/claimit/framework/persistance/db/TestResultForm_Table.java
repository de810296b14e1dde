/*
 * Maps TestResultForm to the TestResultForm table: it declares one typed column property per
 * field, builds the SQL for create, insert, update and delete, binds model fields to those
 * statements in placeholder order, and copies cursor rows back into the model. LocalDate and
 * DateTime fields pass through converter instances owned by the adapter. The primary key is the
 * auto-increment mID. It is left out of plain inserts and written back through
 * updateAutoIncrement, then used by the update, delete and exists paths. Placeholder positions in
 * each bind method must stay in step with the column order of the matching query string.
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

public final class TestResultForm_Table extends ModelAdapter<TestResultForm> {


    public static final Property<Integer> mID = new Property<Integer>(TestResultForm.class, "mID");

    public static final Property<Long> identifier = new Property<Long>(TestResultForm.class, "identifier");

    public static final Property<Long> taskID = new Property<Long>(TestResultForm.class, "taskID");

    public static final Property<String> typeOfTest = new Property<String>(TestResultForm.class, "typeOfTest");

    public static final Property<String> testResult = new Property<String>(TestResultForm.class, "testResult");

    public static final Property<String> otherTypeOfTest = new Property<String>(TestResultForm.class, "otherTypeOfTest");

    /**
     * The property is static but the converter is an instance field, so the getter looks up the
     * registered adapter for the model class at use time and returns its converter. The same
     * pattern repeats for the three DateTime columns below.
     */
    public static final TypeConvertedProperty<String, LocalDate> dateOfTestTaken = new TypeConvertedProperty<String, LocalDate>(TestResultForm.class, "dateOfTestTaken", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass ) {
                    TestResultForm_Table adapter = (TestResultForm_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterLocalDateConverter;
                }
            });

    public static final Property<String> facilityOfTestTaken = new Property<String>(TestResultForm.class, "facilityOfTestTaken");

    public static final TypeConvertedProperty<Long, DateTime> submittedOn = new TypeConvertedProperty<Long, DateTime>(TestResultForm.class, "submittedOn", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass ) {
                    TestResultForm_Table adapter = (TestResultForm_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterDateTimeConverter;
                }
            });

    public static final TypeConvertedProperty<Long, DateTime> deletedAt = new TypeConvertedProperty<Long, DateTime>(TestResultForm.class, "deletedAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass ) {
                    TestResultForm_Table adapter = (TestResultForm_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterDateTimeConverter;
                }
            });

    public static final TypeConvertedProperty<Long, DateTime> updatedOn = new TypeConvertedProperty<Long, DateTime>(TestResultForm.class, "updatedOn", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass ) {
                    TestResultForm_Table adapter = (TestResultForm_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterDateTimeConverter;
                }
            });

    /**
     * Same order as the columns in getCreationQuery and getCompiledStatementQuery;
     * getAllColumnProperties returns this array itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mID, identifier, taskID, typeOfTest, testResult, otherTypeOfTest, dateOfTestTaken, facilityOfTestTaken, submittedOn, deletedAt, updatedOn};

    private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

    private final DateTimeConverter typeConverterDateTimeConverter = new DateTimeConverter();

    public TestResultForm_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TestResultForm> getModelClass() {
        return TestResultForm.class;
    }

    @Override
    public final TestResultForm newInstance() {
        return new TestResultForm();
    }

    /**
     * REPLACE is why getUpdateStatementQuery reads "UPDATE OR REPLACE".
     */
    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * IGNORE makes both insert queries "INSERT OR IGNORE", so an insert that hits a constraint
     * conflict is dropped without an exception.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String name ) {
        // quoteIfNeeded adds backticks when missing, so both "mID" and "`mID`" reach the "`mID`"
        // case; any other name throws IllegalArgumentException.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`mID`": {
                return mID;
            }
            case "`identifier`": {
                return identifier;
            }
            case "`taskID`": {
                return taskID;
            }
            case "`typeOfTest`": {
                return typeOfTest;
            }
            case "`testResult`": {
                return testResult;
            }
            case "`otherTypeOfTest`": {
                return otherTypeOfTest;
            }
            case "`dateOfTestTaken`": {
                return dateOfTestTaken;
            }
            case "`facilityOfTestTaken`": {
                return facilityOfTestTaken;
            }
            case "`submittedOn`": {
                return submittedOn;
            }
            case "`deletedAt`": {
                return deletedAt;
            }
            case "`updatedOn`": {
                return updatedOn;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(TestResultForm model, Number id ) {
        model.mID = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(TestResultForm model ) {
        return model.mID;
    }

    @Override
    public final ModelSaver<TestResultForm> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "mID";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // mID is the only constraint, so rows with the same identifier or taskID are allowed side
        // by side.
        return "CREATE TABLE IF NOT EXISTS `TestResultForm`(`mID` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` INTEGER, `taskID` INTEGER, `typeOfTest` TEXT, `testResult` TEXT, `otherTypeOfTest` TEXT, `dateOfTestTaken` TEXT, `facilityOfTestTaken` TEXT, `submittedOn` TEXT, `deletedAt` TEXT, `updatedOn` TEXT)";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TestResultForm model ) {
        values.put("`identifier`", model.identifier);
        values.put("`taskID`", model.taskID);
        values.put("`typeOfTest`", model.typeOfTest);
        values.put("`testResult`", model.testResult);
        values.put("`otherTypeOfTest`", model.otherTypeOfTest);
        values.put("`dateOfTestTaken`", model.dateOfTestTaken != null ? typeConverterLocalDateConverter.getDBValue(model.dateOfTestTaken) : null);
        values.put("`facilityOfTestTaken`", model.facilityOfTestTaken);
        values.put("`submittedOn`", model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
        values.put("`deletedAt`", model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
        values.put("`updatedOn`", model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, TestResultForm model ) {
        values.put("`mID`", model.mID);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TestResultForm model , int start) {
        statement.bindLong(start + 1, model.identifier);
        statement.bindLong(start + 2, model.taskID);
        statement.bindStringOrNull(start + 3, model.typeOfTest);
        statement.bindStringOrNull(start + 4, model.testResult);
        statement.bindStringOrNull(start + 5, model.otherTypeOfTest);
        statement.bindStringOrNull(start + 6, model.dateOfTestTaken != null ? typeConverterLocalDateConverter.getDBValue(model.dateOfTestTaken) : null);
        statement.bindStringOrNull(start + 7, model.facilityOfTestTaken);
        statement.bindNumberOrNull(start + 8, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
        statement.bindNumberOrNull(start + 9, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
        statement.bindNumberOrNull(start + 10, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TestResultForm model ) {
        // mID takes placeholder 1, so the remaining fields are bound from 2 to 11 by passing start
        // 1.
        statement.bindLong(1, model.mID);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TestResultForm model ) {
        // Placeholders 1 to 11 are the SET list in column order. Placeholder 12, bound again from
        // mID below, is the WHERE key, so the statement rewrites the row with its own id.
        statement.bindLong(1, model.mID);
        statement.bindLong(2, model.identifier);
        statement.bindLong(3, model.taskID);
        statement.bindStringOrNull(4, model.typeOfTest);
        statement.bindStringOrNull(5, model.testResult);
        statement.bindStringOrNull(6, model.otherTypeOfTest);
        statement.bindStringOrNull(7, model.dateOfTestTaken != null ? typeConverterLocalDateConverter.getDBValue(model.dateOfTestTaken) : null);
        statement.bindStringOrNull(8, model.facilityOfTestTaken);
        statement.bindNumberOrNull(9, model.submittedOn != null ? typeConverterDateTimeConverter.getDBValue(model.submittedOn) : null);
        statement.bindNumberOrNull(10, model.deletedAt != null ? typeConverterDateTimeConverter.getDBValue(model.deletedAt) : null);
        statement.bindNumberOrNull(11, model.updatedOn != null ? typeConverterDateTimeConverter.getDBValue(model.updatedOn) : null);
        statement.bindLong(12, model.mID);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TestResultForm model ) {
        // The only placeholder in getDeleteStatementQuery is the mID key.
        statement.bindLong(1, model.mID);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TestResultForm model ) {
        // The getXOrDefault reads fill primitive and String fields even when the column is missing
        // or NULL, falling back to the cursor's default for that type.
        model.mID = cursor.getIntOrDefault("mID");
        model.identifier = cursor.getLongOrDefault("identifier");
        model.taskID = cursor.getLongOrDefault("taskID");
        model.typeOfTest = cursor.getStringOrDefault("typeOfTest");
        model.testResult = cursor.getStringOrDefault("testResult");
        model.otherTypeOfTest = cursor.getStringOrDefault("otherTypeOfTest");
        int index_dateOfTestTaken = cursor.getColumnIndex("dateOfTestTaken");
        // A missing column (index -1) or a NULL value passes null to the converter, so the field
        // gets whatever the converter returns for null rather than being left as it was.
        if(index_dateOfTestTaken != -1 && !cursor.isNull(index_dateOfTestTaken)) {
            model.dateOfTestTaken = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_dateOfTestTaken));
        } else {
            model.dateOfTestTaken = typeConverterLocalDateConverter.getModelValue(null);
        }
        model.facilityOfTestTaken = cursor.getStringOrDefault("facilityOfTestTaken");
        int index_submittedOn = cursor.getColumnIndex("submittedOn");
        if(index_submittedOn != -1 && !cursor.isNull(index_submittedOn)) {
            // DateTime columns are read with getLong because they are written as numbers from the
            // converter, even though the creation query declares them TEXT.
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
        int index_updatedOn = cursor.getColumnIndex("updatedOn");
        if(index_updatedOn != -1 && !cursor.isNull(index_updatedOn)) {
            model.updatedOn = typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_updatedOn));
        } else {
            model.updatedOn = typeConverterDateTimeConverter.getModelValue(null);
        }
    }

    @Override
    public final boolean exists(TestResultForm model, DatabaseWrapper wrapper) {
        // Short-circuits to false without a query when mID is 0 or negative. Otherwise it runs a
        // count with the mID clause and checks whether any row came back.
        return model.mID > 0 && SQLite.selectCountOf()
                .from(TestResultForm.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TestResultForm model ) {
        // The primary condition is mID alone, so updates, deletes and exists() never compare any
        // other column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(mID.eq(model.mID));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eleven placeholders with mID first. This is the shape bindToStatement fills.
        return "INSERT OR IGNORE INTO `TestResultForm`(`mID`,`identifier`,`taskID`,`typeOfTest`,`testResult`,`otherTypeOfTest`,`dateOfTestTaken`,`facilityOfTestTaken`,`submittedOn`,`deletedAt`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TestResultForm` WHERE `mID`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Ten placeholders without mID, matching bindToInsertStatement with start 0.
        return "INSERT OR IGNORE INTO `TestResultForm`(`identifier`,`taskID`,`typeOfTest`,`testResult`,`otherTypeOfTest`,`dateOfTestTaken`,`facilityOfTestTaken`,`submittedOn`,`deletedAt`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`TestResultForm`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // mID appears twice, once in SET and once in WHERE, which gives the twelve placeholders
        // filled by bindToUpdateStatement.
        return "UPDATE OR REPLACE `TestResultForm` SET `mID`=?,`identifier`=?,`taskID`=?,`typeOfTest`=?,`testResult`=?,`otherTypeOfTest`=?,`dateOfTestTaken`=?,`facilityOfTestTaken`=?,`submittedOn`=?,`deletedAt`=?,`updatedOn`=? WHERE `mID`=?";
    }
}
