package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One news item of the ADS dashboard. The description is HTML.
 */
public class LatestHappeningsRpt {
    private String descrption;

    public String getDescrption() {
        return descrption;
    }

    public void setDescrption(String descrption) {
        this.descrption = descrption;
    }
}
