/*
 * Drives the training-percent screen. Each request method shows a wait state on the view and runs
 * a RetrofitApiInterface call on the io scheduler. The Response comes back on the Android main
 * thread, where the wait state is cleared and the result is routed by HTTP status: to a success
 * callback, to unauthorizedView.SetLogOut on 401, or to a server-failure callback. Transport
 * errors go to the matching failure callback with the throwable's message. Every subscription
 * joins one CompositeDisposable, so onDestroy cancels all pending work at once. OnCreateOrders
 * builds the three tab pages and hands them to the view.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.Training.Model.SerModelSizePattern;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPercentPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives every callback except the logout ones, which go to unauthorizedView; 401 replies
     * from any request also end at unauthorizedView.SetLogOut.
     */
    public Frg_TrainingPercentView courseInformationView;
    /**
     * Shared by all requests here, so one dispose call in onDestroy cancels every subscription
     * still in flight.
     */
    public CompositeDisposable disposable;
    public UnauthorizedView unauthorizedView;
    public ClsSharedPreference sharedPreference;
    public Context contInst;
    public Intent intent;

    /**
     * Replaced by new instances on each forumViewPagerModels call, so these always point at the
     * pages from the latest OnCreateOrders, not at earlier ones.
     */
    public Frg_Training_Type completedFragment;
    public Frg_Training_Type trainingFragment;
    public Frg_Training_Type allClassesFragment;

    /**
     * Builds ClsSharedPreference from the given context and keeps the context for reading the tab
     * titles from string resources.
     */
    public Frg_TrainingPercentPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingPercentView courseInformationView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Hides the logout wait indicator on every outcome before dispatching, so the view never keeps
     * spinning after a reply or an error.
     */
    public void Logout(String user_key, String device_id, String cause, String desc, int theme_code) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(user_key, device_id, cause, desc, theme_code, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout counts as a success only on 201, while the other requests here
                        // expect 200; a 200 reply here goes to onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());

                        } else if (response.code() == 401) {

                            unauthorizedView.SetLogOut();

                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                });
    }

    /**
     * Returns exactly three pages in a fixed order (completed, training, all classes); the tab
     * order on screen follows this list order.
     */
    private List<ForumViewPagerModel> forumViewPagerModels(final int fragIndex, final String vis, final String type) {

        List<ForumViewPagerModel> list = new ArrayList<>();

        ForumViewPagerModel model = new ForumViewPagerModel();
        model.setTitle(contInst.getResources().getString(R.string.completed));
        completedFragment = new Frg_Training_Type();
        model.setFragment(completedFragment);
        list.add(model);

        model = new ForumViewPagerModel();
        // type must be non-null or equals throws; e.g. a logged-in user with type "-2" gets the
        // training title, while the same type when logged out, or any other type, gets
        // training_login.
        if (sharedPreference.isLoggedIn() && type.equals("-2")) {
            model.setTitle(contInst.getResources().getString(R.string.training));
        } else {
            model.setTitle(contInst.getResources().getString(R.string.training_login));
        }
        trainingFragment = new Frg_Training_Type();
        model.setFragment(trainingFragment);
        list.add(model);

        model = new ForumViewPagerModel();
        model.setTitle(contInst.getResources().getString(R.string.all_classs));
        allClassesFragment = new Frg_Training_Type();
        model.setFragment(allClassesFragment);
        list.add(model);

        return list;
    }

    /**
     * The view's GetSizePatternList wait state is shown here and removed in both onNext and
     * onError, so it is cleared whether the call succeeds, fails at the server or fails in
     * transport.
     */
    public void getSizePatternList(String token, String uuid, String language) {
        courseInformationView.showWaitGetSizePatternList();
        retrofitApiInterface.getSizePatternList(token, uuid, language,0, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SerModelSizePattern>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWaitGetSizePatternList();
                        courseInformationView.onFailureGetSizePatternList(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<SerModelSizePattern> response) {
                        courseInformationView.removeWaitGetSizePatternList();
                        // Retrofit's body() is null for non-2xx codes, so the server-failure
                        // callbacks below can receive null and must handle it.
                        if (response.code() == 200) {
                            courseInformationView.onResponseGetSizePatternList(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseInformationView.onServerFailureGetSizePatternList(response.body());
                        }
                    }
                });
    }

    /**
     * Sends the chosen size string to the server; the reply is a Ser_Message_Store routed by
     * status like the other requests.
     */
    public void setSizePattern(String token, String uuid, String language, String size) {
        courseInformationView.showWaitSetSizePattern();
        retrofitApiInterface.setSizePattern(token, uuid, language,size,0, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWaitSetSizePattern();
                        courseInformationView.onFailureSetSizePattern(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        courseInformationView.removeWaitSetSizePattern();
                        if (response.code() == 200) {
                            courseInformationView.onResponseSetSizePattern(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseInformationView.onServerFailureSetSizePattern(response.body());
                        }
                    }
                });
    }

    /**
     * Observable.just evaluates forumViewPagerModels at once on the calling thread, so the
     * fragments are created before subscribeOn applies; only the delivery of the list to
     * OnCreateFrags is scheduled on the main thread.
     */
    public void OnCreateOrders(final int fragIndex, final String vis, final String type) {
        Observable.just(forumViewPagerModels(fragIndex, vis, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> value) {
                        courseInformationView.OnCreateFrags(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the view's general showWait/removeWait pair; cat_id, page and skip are forwarded
     * unchanged, so paging is decided by the caller.
     */
    public void get_list_course(String token, String uuid, String lang, int cat_id, int page, int skip) {
        courseInformationView.showWait();
        retrofitApiInterface.get_course(token, uuid, lang, cat_id, page, skip, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWait();
                        courseInformationView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }


                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        courseInformationView.removeWait();
                        if (response.code() == 200) {
                            courseInformationView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseInformationView.onServerFailure(response.body());
                        }
                    }

                });
    }

    /**
     * Uses its own Fav wait state, so a favorite toggle can run beside a course list load without
     * one clearing the other's indicator.
     */
    public void set_favotite(String token, String userId, String lang, final int product_id, final int fav_type) {
        courseInformationView.showWaitFav();
        retrofitApiInterface.favorite_store(token, userId, lang, product_id, "", fav_type, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWaitFav();
                        courseInformationView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }


                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseInformationView.removeWaitFav();
                        if (response.code() == 200) {
                            courseInformationView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseInformationView.onServerFailureFav(response.body());
                        }
                    }

                });
    }

    /**
     * After dispose, the CompositeDisposable disposes anything added later right away, so requests
     * started after this call never deliver callbacks.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
