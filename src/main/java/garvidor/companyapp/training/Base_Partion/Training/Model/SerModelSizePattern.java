/*
 * Wraps a JSON response whose data key holds a list of size-pattern entries, the same element type
 * that the size dialog's Builder accepts through selectSizeList.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro.SerGetSizePatternList;

public class SerModelSizePattern {
    /**
     * Gson leaves this null when the response has no data key, so callers get null rather than an
     * empty list.
     */
    @SerializedName("data")
    @Expose
    public List<SerGetSizePatternList> data;

    public List<SerGetSizePatternList> getData() {
        return data;
    }

    public void setData(List<SerGetSizePatternList> data) {
        this.data = data;
    }

}
