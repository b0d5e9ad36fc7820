package garvidor.companyapp.training.BaseModel;

/**
 * A course as get_course answers it.
 */
public class Ser_Products_Single {
    public int id, user_access_count;
    public String title, description, price;
    public boolean favorite;
}
