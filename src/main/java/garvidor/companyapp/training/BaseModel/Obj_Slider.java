package garvidor.companyapp.training.BaseModel;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;

/**
 * A slide: its file (type 0 image, 1 video, with its path), the video's cover, and what a tap
 * opens (action_type, see Global.IntentMain, with target and action_uuid).
 */
public class Obj_Slider {
    public Obj_File_Free file;
    public String cover, target, action_uuid;
    public int action_type;

    public Obj_File_Free getFile() {
        return file;
    }

    public String getCover() {
        return cover;
    }

    public String getTarget() {
        return target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    public int getAction_type() {
        return action_type;
    }
}
