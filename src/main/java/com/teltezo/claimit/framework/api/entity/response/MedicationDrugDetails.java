package com.teltezo.claimit.framework.api.entity.response;

import java.util.List;

/**
 * A drug from the drug catalogue, with its strengths.
 */
public class MedicationDrugDetails {

    private int id;

    private String name;

    private List<String> strength;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getStrength() {
        return strength;
    }
}
