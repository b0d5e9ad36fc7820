/*
 * Lists every queued file from DbAdapter with its state and, when opened for one still-queued
 * file, downloads it in the background. The HTTP body streams through a cipher into a .part file
 * beside the target, and only after both streams close is it renamed, so a half-written file never
 * carries the final name. On success the row is set to status 1 and the list is re-read; on any
 * failure the .part file is removed. Pending work is cancelled before the database closes.
 */
package garvidor.companyapp.training.Base_Partion.Download.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * The files queued in DbAdapter. Downloads the "id_file" extra from file_url + its token and
 * keeps it AES/CTR-encrypted under namefileEncrtput(token) in the folder of its type.
 */
public class Act_ListDownload extends AppCompatActivity {
    public ListView listView;
    public DbAdapter dbAdapter;
    public List<Obj_File> files;
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        dbAdapter = new DbAdapter(this).open();
        // showList must run first: it fills files, which the loop below walks.
        showList();
        for (Obj_File file : files) {
            // A missing extra makes equals false for every row, so nothing starts; rows with
            // status 1 are skipped so a finished file is not fetched again.
            if (file.id.equals(getIntent().getStringExtra("id_file")) && file.status == 0) {
                download(file);
            }
        }
    }

    public void showList() {
        files = dbAdapter.SELECT_Files();
        List<String> rows = new ArrayList<>();
        for (Obj_File file : files) {
            rows.add(file.name + " - " + getString(file.status == 1 ? R.string.downloaded : R.string.queued));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Maps a file type to its folder; for example 3 gives the PDF folder, while 0 or any unknown
     * value falls through to the image folder.
     */
    public static String directory(int type) {
        return type == 1 ? Global.GET_DIRECTORY_FILE_VIDEO : type == 2 ? Global.GET_DIRECTORY_FILE_VOICE
                : type == 3 ? Global.GET_DIRECTORY_FILE_PDF : Global.GET_DIRECTORY_FILE_IMAGE;
    }

    public void download(Obj_File file) {
        // The token is appended with no separator, so file_url must already end where the token
        // begins.
        String url = new ClsSharedPreference(this).get_file_url() + file.token;
        File target = new File(directory(file.type), Global.namefileEncrtput(file.token));
        File part = new File(target.getPath() + ".part");
        disposable.add(Observable.fromCallable(() -> {
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new CipherOutputStream(new FileOutputStream(part), Global.fileCipher(Cipher.ENCRYPT_MODE, "AES/CTR/NoPadding"))) {
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        }
                    }
                    return part.renameTo(target);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    dbAdapter.UPDATE_Status(file.id, 1);
                    showList();
                    Toast.makeText(this, file.name + " - " + getString(R.string.downloaded), Toast.LENGTH_SHORT).show();
                }, e -> {
                    part.delete();
                    Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a late callback from writing through the database after it is
        // closed.
        disposable.dispose();
        dbAdapter.close();
        super.onDestroy();
    }
}
