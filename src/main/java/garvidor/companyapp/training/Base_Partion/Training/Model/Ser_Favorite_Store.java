package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * favorite_store's answer: whether the product is now a favourite, and the server's message.
 */
public class Ser_Favorite_Store {
    public boolean favorite;
    public String message;
}
