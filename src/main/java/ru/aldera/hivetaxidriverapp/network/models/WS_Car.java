/*
 * Gson model of a driver's car with brand, model, registration number and option list.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Car {

    @SerializedName("id")
    public long id;

    @SerializedName("brandName")
    public String brandName;

    @SerializedName("modelName")
    public String modelName;

    @SerializedName("modelShortName")
    public String modelShortName;

    @SerializedName("regnum")
    public String regnum;

    @SerializedName("optionList")
    public List<WS_CarOption> optionList;

    /**
     * Counts options that are switched on and editable, treating a missing mutable flag as
     * editable. Returns 0 when the list is absent; for example, three switched-on options with one
     * locked give 2.
     */
    public int getCountCheckedOptions(){
        if(optionList == null){
            return 0;
        }
        int count = 0;
        for (WS_CarOption op: optionList) {
            boolean mut = op.mutable == null ? true : op.mutable;
            if(op.state && mut){
                count++;
            }
        }
        return count;
    }
}
