/*
 * Reads the help-desk channels from the stored configuration. The config's help text holds them as
 * a JSON array, which Gson turns into a list. Each case with nothing to read gives an empty list
 * rather than null.
 */
package com.teltezo.claimit.presentation.help;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.framework.persistance.db.ConfigModel;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HelpInteractor extends BaseInteractor implements HelpContract.Interactor {

    @Inject
    public HelpInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                          ISettingsRepository repository) {
        super(logger, api, subscriptionBag);
    }

    @Override
    public List<HelpDeskModel> getHelpDeskItems() {
        // Waits on the calling thread for the stored config.
        ConfigModel configModel = DatabaseHelper.getConfigModel().blockingGet();
        // A missing config, or a null or empty help text, ends here with an empty list.
        if (configModel == null || TextUtils.isEmpty(configModel.getHelp())) {
            return new ArrayList<>();
        }
        List<HelpDeskModel> items = new Gson().fromJson(configModel.getHelp(),
                new TypeToken<List<HelpDeskModel>>() {
                }.getType());
        // Gson returns null for the JSON text null, and this turns that into an empty list.
        return items != null ? items : new ArrayList<>();
    }
}
