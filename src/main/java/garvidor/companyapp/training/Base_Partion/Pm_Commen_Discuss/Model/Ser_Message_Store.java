/*
 * Server answer whose message Act_UploadMessage and the size dialog toast.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

public class Ser_Message_Store {
    public String message;
}
