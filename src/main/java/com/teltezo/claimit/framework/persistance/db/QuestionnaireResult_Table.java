/*
 * Maps QuestionnaireResult objects to and from rows of the SQLite table QuestionnaireResult
 * through DBFlow's ModelAdapter contract. The static Property fields name each column for typed
 * queries, and getProperty resolves a column name back to one of them. The bind methods copy model
 * fields into ContentValues or numbered statement slots. Those slots must line up with the SQL
 * strings returned at the bottom, and loadFromCursor reverses the mapping. The id column
 * autoincrements, and AutoIncrementModelSaver writes the new row id back through
 * updateAutoIncrement. Date is stored as TEXT through this adapter's LocalDateConverter, and
 * Synced is stored as INTEGER through the Boolean converter that the DatabaseHolder supplies.
 */
package com.teltezo.claimit.framework.persistance.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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
import com.teltezo.claimit.framework.persistance.db.converters.LocalDateConverter;

import org.joda.time.LocalDate;

public final class QuestionnaireResult_Table extends ModelAdapter<QuestionnaireResult> {
    public static final Property<Integer> id = new Property(QuestionnaireResult.class, "id");

    /**
     * The converter is fetched at use time from the adapter instance that FlowManager holds for
     * the model class. This is needed because a static field cannot reach the instance-owned
     * typeConverterLocalDateConverter.
     */
    public static final TypeConvertedProperty<String, LocalDate> Date = new TypeConvertedProperty(QuestionnaireResult.class, "Date", true,
        new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((QuestionnaireResult_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLocalDateConverter;
      }
    });

    public static final Property<String> Type = new Property(QuestionnaireResult.class, "Type");

    public static final Property<Long> taskID = new Property(QuestionnaireResult.class, "taskID");

    public static final Property<String> Responses = new Property(QuestionnaireResult.class, "Responses");

    /**
     * Resolved the same way as Date, but returns the Boolean converter that the constructor took
     * from the holder.
     */
    public static final TypeConvertedProperty<Integer, Boolean> Synced = new TypeConvertedProperty(QuestionnaireResult.class, "Synced", true,
        new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((QuestionnaireResult_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

    /**
     * The order follows the table's columns: id first, then the five value columns in the order
     * the insert statements bind them.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,Date,Type,taskID,Responses,Synced};

    private final LocalDateConverter typeConverterLocalDateConverter = new LocalDateConverter();

    private final BooleanConverter global_typeConverterBooleanConverter;

    /**
     * The Boolean converter comes from the holder's registry rather than being created here, so
     * Synced uses whatever converter the holder registered for Boolean.
     */
    public QuestionnaireResult_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final Class<QuestionnaireResult> getModelClass() {
        return QuestionnaireResult.class;
    }

    @Override
    public final String getTableName() {
        return "`QuestionnaireResult`";
    }

    @Override
    public final QuestionnaireResult newInstance() {
        return new QuestionnaireResult();
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Pairs with the UPDATE OR REPLACE statement below: an update that hits a uniqueness
        // conflict replaces the conflicting row instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Pairs with INSERT OR IGNORE: a conflicting insert, such as one carrying an id already in
        // the table, is skipped without an error.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String name) {
        // Names are first put in backtick-quoted form, so both "taskID" and "`taskID`" reach the
        // same case. Any name outside the six columns throws IllegalArgumentException.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`": {
                return id;
            }
            case "`Date`": {
                return Date;
            }
            case "`Type`": {
                return Type;
            }
            case "`taskID`": {
                return taskID;
            }
            case "`Responses`": {
                return Responses;
            }
            case "`Synced`": {
                return Synced;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(QuestionnaireResult model, Number id) {
        // Receives the row id that SQLite assigned on insert, narrowed with intValue() before it
        // is stored in the model.
        model.id= id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(QuestionnaireResult model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<QuestionnaireResult> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, QuestionnaireResult model) {
        // A null date is stored as NULL without calling the converter; otherwise the LocalDate is
        // converted to its text form.
        values.put("`Date`", model.date!=null?typeConverterLocalDateConverter.getDBValue(model.date):null);
        values.put("`Type`", model.type);
        values.put("`taskID`", model.taskID);
        values.put("`Responses`", model.responses);
        Integer synced;
        synced = model.synced!=null?global_typeConverterBooleanConverter.getDBValue(model.synced):null;
        // A null synced flag, or a null converter result, is written as 0, so this path never
        // stores NULL in the column.
        values.put("`Synced`", synced != null ? synced : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, QuestionnaireResult model) {
        // Only this variant includes id; bindToInsertValues leaves it out so that SQLite picks the
        // autoincrement value.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, QuestionnaireResult model, int start) {
        // Slots are offset by start. With start 0, the five values fill the placeholders of
        // getInsertStatementQuery. bindToStatement binds id first and then passes 1, so Date lands
        // in slot 2 of getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.date!=null?typeConverterLocalDateConverter.getDBValue(model.date):null);
        statement.bindStringOrNull(2 + start, model.type);
        statement.bindLong(3 + start, model.taskID);
        statement.bindStringOrNull(4 + start, model.responses);
        Integer synced;
        synced = model.synced!=null?global_typeConverterBooleanConverter.getDBValue(model.synced):null;
        // The same null-to-0 rule as bindToInsertValues keeps both insert paths storing identical
        // values.
        if (synced != null) {
          statement.bindNumber(5 + start, synced);
        } else {
          statement.bindLong(5 + start, 0);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, QuestionnaireResult model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, QuestionnaireResult model) {
        // Slots 1 to 6 feed the SET list of getUpdateStatementQuery and slot 7 feeds its WHERE
        // clause. Because id is bound to both, the row keeps its key: a model with id 5 updates
        // the row whose id is 5 and writes 5 back.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.date!=null?typeConverterLocalDateConverter.getDBValue(model.date):null);
        statement.bindStringOrNull(3, model.type);
        statement.bindLong(4, model.taskID);
        statement.bindStringOrNull(5, model.responses);
        Integer global_synced;
        global_synced = model.synced!=null?global_typeConverterBooleanConverter.getDBValue(model.synced):null;
        if (global_synced != null) {
          statement.bindNumber(6, global_synced);
        } else {
          statement.bindLong(6, 0);
        }
        statement.bindLong(7, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, QuestionnaireResult model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, QuestionnaireResult model) {
        // Columns are looked up by name, so a partial projection still loads. The OrDefault
        // getters fall back to a default when a column is absent or NULL.
        model.id = cursor.getIntOrDefault("id");
        // A missing or NULL Date still goes through the converter, with null as input, so the
        // model receives whatever the converter returns for null.
        final int index_Date = cursor.getColumnIndex("Date");
        if(index_Date != -1 && !cursor.isNull(index_Date)) {
          model.date = typeConverterLocalDateConverter.getModelValue(cursor.getString(index_Date));
        } else {
          model.date = typeConverterLocalDateConverter.getModelValue(null);
        }
        model.type = cursor.getStringOrDefault("Type");
        model.taskID = cursor.getLongOrDefault("taskID");
        model.responses = cursor.getStringOrDefault("Responses");
        final int index_Synced = cursor.getColumnIndex("Synced");
        if(index_Synced != -1 && !cursor.isNull(index_Synced)) {
          model.synced = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_Synced));
        } else {
          // A missing or NULL Synced is read as the converter's value for 0, which mirrors the
          // writes that store a null flag as 0.
          model.synced = global_typeConverterBooleanConverter.getModelValue((int) 0);
        }
    }

    @Override
    public final boolean exists(QuestionnaireResult model, DatabaseWrapper wrapper) {
        // An id of 0 or below counts as not saved and returns false without a query. Otherwise, a
        // COUNT over the id clause decides.
        return model.id > 0 && SQLite.selectCountOf()
        .from(QuestionnaireResult.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(QuestionnaireResult model) {
        final OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // Date is TEXT because it holds the LocalDateConverter string, and Synced is INTEGER to
        // hold the Boolean converter's numbers.
        return "CREATE TABLE IF NOT EXISTS `QuestionnaireResult`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Date` TEXT, `Type` TEXT, `taskID` INTEGER, `Responses` TEXT, `Synced` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR IGNORE INTO `QuestionnaireResult`(`Date`,`Type`,`taskID`,`Responses`,`Synced`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `QuestionnaireResult`(`id`,`Date`,`Type`,`taskID`,`Responses`,`Synced`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `QuestionnaireResult` SET `id`=?,`Date`=?,`Type`=?,`taskID`=?,`Responses`=?,`Synced`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is filled by bindToDeleteStatement with the model's id.
        return "DELETE FROM `QuestionnaireResult` WHERE `id`=?";
    }
}
