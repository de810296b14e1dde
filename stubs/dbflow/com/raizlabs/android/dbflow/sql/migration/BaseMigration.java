// Stand-in for the DBFlow class BaseMigration, written from the app's calls.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** One schema step, run inside the upgrade transaction with the database being upgraded. */
public abstract class BaseMigration {
    public abstract void migrate(DatabaseWrapper database);
}
