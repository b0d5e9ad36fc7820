/*
 * Holds one size-pattern entry read from JSON by Gson: title and uuid come from the keys of the
 * same names. The check flag is screen state that the adapter toggles to track the selected row.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SerGetSizePatternList {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("uuid")
    @Expose
    public String uuid;
    /**
     * Starts false, so every entry shows deselected until the adapter marks one.
     */
    public boolean check = false;

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
