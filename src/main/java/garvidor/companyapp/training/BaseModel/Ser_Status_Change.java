/*
 * Server answer whose message the course screen shows after logout.
 */
package garvidor.companyapp.training.BaseModel;

public class Ser_Status_Change {
    public String message;
}
