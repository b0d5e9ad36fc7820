package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * What a screen does when the server ends the session (any 401: SetLogOut) and how it shows the
 * presenter's Logout.
 */
public interface UnauthorizedView {

    void SetLogOut();

    void showWait_logout();

    void removeWait_logout();

    void onFailure_logout(String appErrorMessage);

    void Responce_logout(Ser_Status_Change ser_status_change);

    void onServerFailure_logout(Ser_Status_Change ser_status_change);
}
