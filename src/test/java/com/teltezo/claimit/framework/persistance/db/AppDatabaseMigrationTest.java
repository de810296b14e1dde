/*
 * Checks that opening a version 8 database runs the upgrade that adds Allergies' endDate while
 * keeping the rows already stored. The test shuts DBFlow down and deletes the database file. It
 * then rebuilds every table from the current adapters' creation queries, with the endDate column
 * dropped from Allergies, inserts one allergy row and stamps version 8. Finally it reinitialises
 * DBFlow, reads the row back and updates it.
 */
package com.teltezo.claimit.framework.persistance.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.teltezo.claimit.presentation.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A database written by an older app version, opened by this one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseMigrationTest {

    @Test
    public void aVersion8DatabaseKeepsItsAllergiesAndGainsTheirEndDate() {
        Context context = App.getAppContext();
        // The adapters are collected while DBFlow is still initialised; their creation queries
        // rebuild the old schema after the file is deleted.
        List<ModelAdapter<?>> adapters = FlowManager.getDatabase(AppDatabase.class).getModelAdapters();
        FlowManager.destroy();
        context.deleteDatabase(AppDatabase.NAME + ".db");

        // version 8: today's tables, without the column Migration9 adds
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(AppDatabase.NAME + ".db"), null);
        for (ModelAdapter<?> adapter : adapters) {
            String creation = adapter.getCreationQuery();
            // Removing exactly " `endDate` TEXT," leaves Allergies without the new column, while
            // every other table gets today's query unchanged.
            old.execSQL(adapter.getModelClass() == Allergies.class ? creation.replace(" `endDate` TEXT,", "") : creation);
        }
        old.execSQL("INSERT INTO `Allergies`(`Timestamp`,`DiagnosisName`,`startDate`,`diagnosisResolved`,`comment`,`taskID`,`identifier`)"
                + " VALUES (1600000000000,'Pollen','Apr 2019',0,'',601,1600000000000)");
        // Stamping user version 8 makes the next open treat the file as older than the current
        // schema and upgrade it.
        old.setVersion(8);
        old.close();

        FlowManager.init(context);
        List<Allergies> allergies = DatabaseHelper.getAllergiesListWithNonDeletedRecords(601L);
        assertEquals(1, allergies.size());
        // The DiagnosisName column is read back through getMedicineName.
        assertEquals("Pollen", allergies.get(0).getMedicineName());
        assertNull(allergies.get(0).getEndDate());

        // the edit screen can now store an end date on the kept row
        Allergies pollen = allergies.get(0);
        pollen.setEndDate("Jun 2020");
        pollen.update().blockingGet();
        // Reading by identifier 1600000000000, the value inserted above, shows the update reached
        // the migrated row.
        assertEquals("Jun 2020", DatabaseHelper.getAllergies(1600000000000L).getEndDate());
    }
}
