package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.teltezo.claimit.framework.persistance.db.AppDatabaseAppDatabase_Database;

import java.util.Date;

/**
 * The app's database holder, in the place and shape of DBFlow's generated one:
 * FlowManager.init(context) loads it by this name. The global converters are registered first
 * because the StageTask and QuestionnaireResult adapters take theirs from the holder when built.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.put(Date.class, new DateConverter());
        new AppDatabaseAppDatabase_Database(this);
    }
}
