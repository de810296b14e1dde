// Stand-in for the DBFlow class ConflictAction, written from the app's calls.
package com.raizlabs.android.dbflow.annotation;

/** The conflict clauses the adapters report; their SQL already carries them ("INSERT OR IGNORE"...). */
public enum ConflictAction {
    REPLACE,
    IGNORE
}
