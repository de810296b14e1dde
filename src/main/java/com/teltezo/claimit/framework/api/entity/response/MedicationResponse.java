package com.teltezo.claimit.framework.api.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Drug catalogue answer: a list for a search, a single drug for a lookup by ID.
 */
public class MedicationResponse {

    @SerializedName("medicationDrugDetails")
    private List<MedicationDrugDetails> mMedicationDrugDetails;

    @SerializedName("drugDetails")
    private MedicationDrugDetails mDrugDetails;

    public List<MedicationDrugDetails> getmMedicationDrugDetails() {
        return mMedicationDrugDetails;
    }

    public MedicationDrugDetails getmDrugDetails() {
        return mDrugDetails;
    }
}
