/*
 * Exposes two string lists, units and daily frequencies, through getters only; both stay null
 * until something fills the fields.
 */
package com.teltezo.claimit.framework.api.entity;

import java.util.List;

public class MedicationModel {

    private List<String> units;
    private List<String> dailyFrequency;

    public List<String> getUnits() {
        return units;
    }

    public List<String> getDailyFrequency() {
        return dailyFrequency;
    }
}
