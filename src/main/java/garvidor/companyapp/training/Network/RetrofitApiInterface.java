/*
 * Declares the server calls as RxJava Observables of whole Retrofit Responses, so callers see the
 * HTTP status (such as a 401) as well as the parsed body. Global.getApi supplies the
 * implementation, with Gson for the bodies. The GET calls send their arguments as query
 * parameters, and the form POSTs send them as url-encoded fields. Most calls also carry a version
 * number.
 */
package garvidor.companyapp.training.Network;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Ser_Login;
import garvidor.companyapp.training.Base_Partion.Training.Model.SerModelSizePattern;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * The app's server API (base URL: ClsSharedPreference.get_server() + "api/"). A token the server
 * does not know is answered with 401.
 */
public interface RetrofitApiInterface {

    /**
     * slider and free_files take only a version and no token, so they can be called before login.
     */
    @GET("slider")
    Observable<Response<List<Obj_Slider>>> get_slider(@Query("version") int version);

    @GET("free_files")
    Observable<Response<List<Obj_File_Free>>> get_free_files(@Query("version") int version);

    /**
     * The answer carries the session token. CourseTest stores it with setLogin so that later calls
     * can pass it as token.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<Ser_Login>> login(@Field("username") String username, @Field("password") String password, @Field("version") int version);

    /**
     * The user_key argument goes out under the field name "token".
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("token") String user_key, @Field("device_id") String device_id, @Field("cause") String cause,
                                                   @Field("desc") String desc, @Field("theme_code") int theme_code, @Field("version") int version);

    @GET("course")
    Observable<Response<Ser_Products_Single>> get_course(@Query("token") String token, @Query("uuid") String uuid, @Query("lang") String lang,
                                                         @Query("cat_id") int cat_id, @Query("page") int page, @Query("skip") int skip, @Query("version") int version);

    /**
     * The answer reports whether the product is a favourite after the call. CourseTest taps twice
     * and sees it added, then removed.
     */
    @FormUrlEncoded
    @POST("favorite_store")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("token") String token, @Field("user_id") String userId, @Field("lang") String lang,
                                                            @Field("product_id") int product_id, @Field("desc") String desc, @Field("fav_type") int fav_type, @Field("version") int version);

    /**
     * The same path as setSizePattern below: GET reads the list of sizes and POST stores the
     * chosen one, both keyed by type.
     */
    @GET("size_pattern")
    Observable<Response<SerModelSizePattern>> getSizePatternList(@Query("token") String token, @Query("uuid") String uuid, @Query("lang") String language,
                                                                 @Query("type") int type, @Query("version") int version);

    @FormUrlEncoded
    @POST("size_pattern")
    Observable<Response<Ser_Message_Store>> setSizePattern(@Field("token") String token, @Field("uuid") String uuid, @Field("lang") String language,
                                                           @Field("size") String size, @Field("type") int type, @Field("version") int version);

    /**
     * body: the text of a text message, else the picked video or voice file.
     */
    @POST("message_store")
    Observable<Response<Ser_Message_Store>> message_store(@Query("token") String token, @Query("product_uuid") String product_uuid,
                                                          @Query("type_product") int type_product, @Query("type") String type, @Body RequestBody body);
}
