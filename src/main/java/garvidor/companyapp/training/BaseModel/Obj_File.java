/*
 * Plain holder for one row of the download queue: Act_ListDownload fills a list of these from
 * DbAdapter, then reads id, name, token, status and type to list, fetch and store each file.
 */
package garvidor.companyapp.training.BaseModel;

/**
 * A file queued for download: one row of DbAdapter's files table. status is 0 until the file is
 * downloaded, then 1.
 */
public class Obj_File {
    public String id, name, token, size, time, img, user_id;
    /**
     * type picks the folder through Act_ListDownload.directory: 1 video, 2 voice, 3 PDF, any other
     * value image.
     */
    public int status, type, sort, is_free;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
