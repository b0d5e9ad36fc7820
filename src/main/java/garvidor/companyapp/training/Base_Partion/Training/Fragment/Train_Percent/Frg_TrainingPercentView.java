/*
 * Declares the callbacks the presenter uses to drive the screen. Each request has a group: show
 * and remove wait, a transport failure carrying a message, a success carrying the parsed body, and
 * a server failure carrying the body of a non-success reply. OnCreateFrags receives the ready tab
 * pages.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.SerModelSizePattern;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

public interface Frg_TrainingPercentView {

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void Response(Ser_Products_Single ser_products_single);

    /**
     * Also receives non-200, non-401 replies, whose body can be null.
     */
    void onServerFailure(Ser_Products_Single ser_products_single);

    void showWaitFav();

    void removeWaitFav();

    void onFailureFav(String appErrorMessage);

    void Favorite_Store(Ser_Favorite_Store ser_favorite_store);

    void onServerFailureFav(Ser_Favorite_Store ser_favorite_store);

    /**
     * Called on the main thread with the three pages in tab order: completed, training, all
     * classes.
     */
    void OnCreateFrags(List<ForumViewPagerModel> list);

    void showWaitGetSizePatternList();

    void removeWaitGetSizePatternList();

    void onFailureGetSizePatternList(String appErrorMessage);

    void onResponseGetSizePatternList(SerModelSizePattern ser_models);

    void onServerFailureGetSizePatternList(SerModelSizePattern ser_models);

    void showWaitSetSizePattern();

    void removeWaitSetSizePattern();

    void onFailureSetSizePattern(String appErrorMessage);

    void onResponseSetSizePattern(Ser_Message_Store ser_message_store);

    void onServerFailureSetSizePattern(Ser_Message_Store ser_message_store);
}
