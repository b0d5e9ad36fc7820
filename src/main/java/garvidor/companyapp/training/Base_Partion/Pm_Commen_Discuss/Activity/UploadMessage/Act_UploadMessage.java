/*
 * Shows either a text field or a file-pick button depending on the message type, then on send
 * builds the request body off the main thread and posts it with the product's uuid and type. Text
 * becomes a UTF-8 plain body; a picked file is read fully into memory as an octet stream. A 200
 * answer closes this screen and the type chooser if it is still open; 401 clears the session and
 * opens login.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import webinar.Dialog_SelectType;

/**
 * Sends a message of the "type" extra (text, video or voice) for the product "product_uuid": the
 * text typed, or a file picked with ACTION_GET_CONTENT.
 */
public class Act_UploadMessage extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches before accepting a picked file.
     */
    public static final int PICK_FILE = 1;
    public EditText et_text;
    public TextView tv_pick;
    public String type;
    /**
     * Stays null until a pick succeeds; a later pick replaces it.
     */
    public Uri fileUri;
    public ClsSharedPreference sharedPreference;
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_message);
        sharedPreference = new ClsSharedPreference(this);
        type = getIntent().getStringExtra("type");
        et_text = findViewById(R.id.et_text);
        tv_pick = findViewById(R.id.tv_pick);
        // Any type other than "text", null included, gets the picker instead of the text field.
        boolean isText = "text".equals(type);
        et_text.setVisibility(isText ? View.VISIBLE : View.GONE);
        tv_pick.setVisibility(isText ? View.GONE : View.VISIBLE);
        tv_pick.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("video".equals(type) ? "video/*" : "audio/*"), PICK_FILE));
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or empty results leave the previous choice untouched.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null) {
            fileUri = data.getData();
            tv_pick.setText(fileUri.getLastPathSegment());
        }
    }

    public RequestBody body() throws Exception {
        if ("text".equals(type)) {
            return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), et_text.getText().toString());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With no file picked, the body is sent with zero bytes.
        if (fileUri != null) {
            try (InputStream in = getContentResolver().openInputStream(fileUri)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        }
        return RequestBody.create(MediaType.parse("application/octet-stream"), out.toByteArray());
    }

    public void send() {
        // fromCallable defers body(), so with subscribeOn below the file is read on the IO
        // scheduler rather than the main thread.
        disposable.add(Observable.fromCallable(this::body)
                .flatMap(body -> Global.getApi(this).message_store(sharedPreference.get_token(), getIntent().getStringExtra("product_uuid"),
                        getIntent().getIntExtra("type_product", 0), type, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        Toast.makeText(this, response.body().message, Toast.LENGTH_SHORT).show();
                        // The chooser screen is reached through a static instance and may already
                        // be gone, so it is checked before finishing it.
                        if (Dialog_SelectType.getInstance() != null) {
                            Dialog_SelectType.getInstance().finish();
                        }
                        finish();
                    } else if (response.code() == 401) {
                        // 401 clears the stored session and opens login; this screen stays open
                        // behind it.
                        sharedPreference.setLogOut();
                        startActivity(new Intent(this, Act_Login.class));
                    } else {
                        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels an unfinished upload so its callback cannot reach a destroyed
        // activity.
        disposable.dispose();
        super.onDestroy();
    }
}
