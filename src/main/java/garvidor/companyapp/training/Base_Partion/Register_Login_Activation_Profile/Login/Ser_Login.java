package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

/**
 * login's answer: the session on success, the server's refusal in message otherwise.
 */
public class Ser_Login {
    public String token, uuid, message;
}
