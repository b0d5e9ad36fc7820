package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A free file from the server. type: 0 image, 1 video, 2 voice, 3 PDF; path is encrypted for the
 * free files list (Adapter_Free_Files.decrypte_link) and plain on a slider.
 */
public class Obj_File_Free {
    public String uuid, title, image, path, size, time, price;
    public int type, sort;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }
}
