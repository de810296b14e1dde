/*
 * Registers the app's DBFlow schema. The constructor records migrations keyed by the version they
 * upgrade to, plus one model adapter per table class, and the three overrides tell DBFlow which
 * class, database name and version this definition stands for.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The AppDatabase definition, in the shape DBFlow's processor would generate for it (AppDatabase
 * carries no @Database annotation, so it is written by hand): every table adapter, the name and
 * version, and each migration under its @Migration version. A new table adapter or migration
 * must be added here too.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {

    public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
        // On upgrade DBFlow runs the registered migrations above the stored version, up to
        // getDatabaseVersion, in ascending order; with a stored version of 5 and a version of 9,
        // steps 6, 7, 8 and 9 run. No step exists for versions below 3.
        addMigration(3, new AppDatabase.Migration3());
        addMigration(4, new AppDatabase.Migration4());
        addMigration(5, new AppDatabase.Migration5());
        addMigration(6, new AppDatabase.Migration6());
        addMigration(7, new AppDatabase.Migration7());
        addMigration(8, new AppDatabase.Migration8());
        addMigration(9, new AppDatabase.Migration9());
        // A table class left out of this list gets no adapter, so DBFlow cannot save or query it.
        addModelAdapter(new Allergies_Table(this), holder);
        addModelAdapter(new BristolStoolLog_Table(this), holder);
        addModelAdapter(new ChangeInMedicationLog_Table(this), holder);
        addModelAdapter(new ConfigModel_Table(this), holder);
        addModelAdapter(new CryDiaryLog_Table(this), holder);
        addModelAdapter(new Diary_Table(this), holder);
        addModelAdapter(new DynamicTags_Table(this), holder);
        addModelAdapter(new ExaminationFormModel_Table(this), holder);
        addModelAdapter(new FeedImageLog_Table(this), holder);
        addModelAdapter(new FormulaConsumptionModel_Table(this), holder);
        addModelAdapter(new HospitalizationFormModel_Table(this), holder);
        addModelAdapter(new HotFlashLog_Table(this), holder);
        addModelAdapter(new ImageSelection_Table(this), holder);
        addModelAdapter(new ImageUpload_Table(this), holder);
        addModelAdapter(new LabAppointment_Table(this), holder);
        addModelAdapter(new Medication_Table(this), holder);
        addModelAdapter(new NotificationAlert_Table(this), holder);
        addModelAdapter(new OngoingExposureModel_Table(this), holder);
        addModelAdapter(new OutOfService_Table(this), holder);
        // Only these two adapter constructors also take the holder; a change to either constructor
        // must be matched here.
        addModelAdapter(new QuestionnaireResult_Table(holder, this), holder);
        addModelAdapter(new StageTask_Table(holder, this), holder);
        addModelAdapter(new StoolCharacteristicLog_Table(this), holder);
        addModelAdapter(new SyncTable_Table(this), holder);
        addModelAdapter(new Task_Table(this), holder);
        addModelAdapter(new TestResultForm_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        // Must be at least the highest migration version registered above, or the later migrations
        // never run.
        return AppDatabase.VERSION;
    }
}
