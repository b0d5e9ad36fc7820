/*
 * Posts the typed username and password on a background thread; a 200 answer stores token and uuid
 * through ClsSharedPreference and closes, and any other code shows the message parsed from the
 * error body.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Sends user and password to the server; on success stores the session and closes, else shows
 * the server's refusal.
 */
public class Act_Login extends AppCompatActivity {
    public EditText et_username, et_password;
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    public void login() {
        // Fields are sent exactly as typed; 4 is passed to login unchanged.
        disposable.add(Global.getApi(this).login(et_username.getText().toString(), et_password.getText().toString(), 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        new ClsSharedPreference(this).setLogin(response.body().token, response.body().uuid);
                        finish();
                    } else {
                        // The error body is parsed into the same Ser_Login shape; Gson returns
                        // null for an empty body, which falls back to the generic server error.
                        Ser_Login refusal = new Gson().fromJson(response.errorBody().charStream(), Ser_Login.class);
                        Toast.makeText(this, refusal != null ? refusal.message : getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
