package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Training.Act_Training;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Slider.Act_ShowImage;

/**
 * The application: the keys of the link and file encryption, the folders of the downloaded
 * files, the API client and the opening of a slide's target.
 */
public class Global extends Application {
    /** AES key of the free files' links (AES/CBC, Adapter_Free_Files.decrypte_link). */
    public static final String key_token = "Gv7tR2pL9qW4zX1m";
    /** AES key of the downloaded files (AES/CTR), with the IV "0000000000000000". */
    public static final String key_file = "K3mnB8vC6xZ0aS5d";

    public static String GET_DIRECTORY_FILE_VOICE, GET_DIRECTORY_FILE_VIDEO, GET_DIRECTORY_FILE_PDF, GET_DIRECTORY_FILE_IMAGE;

    @Override
    public void onCreate() {
        super.onCreate();
        GET_DIRECTORY_FILE_VOICE = directory("voice");
        GET_DIRECTORY_FILE_VIDEO = directory("video");
        GET_DIRECTORY_FILE_PDF = directory("pdf");
        GET_DIRECTORY_FILE_IMAGE = directory("image");
    }

    private String directory(String name) {
        File dir = new File(getFilesDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static RetrofitApiInterface getApi(Context context) {
        return new Retrofit.Builder()
                .baseUrl(new ClsSharedPreference(context).get_server() + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RetrofitApiInterface.class);
    }

    /**
     * The name a downloaded file is stored under: the MD5 of its token, so the name tells nothing
     * of the link.
     */
    public static String namefileEncrtput(String token) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(token.getBytes())).toString(16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen's width in pixels. */
    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Cipher fileCipher(int mode, String transformation) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, new SecretKeySpec(key_file.getBytes(), "AES"), new IvParameterSpec("0000000000000000".getBytes()));
        return cipher;
    }

    /** The decrypted content of a downloaded file, or null when it cannot be read. */
    public static byte[] createByteArrayOfFile(String path, String transformation) {
        try (InputStream in = new CipherInputStream(new FileInputStream(path), fileCipher(Cipher.DECRYPT_MODE, transformation))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens what a slide targets. action_type 1: the course action_uuid; 2: the free files; 3: the
     * web link target; else the slide's own file: a video (type 1) or an image.
     */
    public void IntentMain(Context context, int type, int action_type, String target, String action_uuid, String path) {
        Intent intent;
        if (action_type == 1) {
            intent = new Intent(context, Act_Training.class).putExtra("uuid", action_uuid);
        } else if (action_type == 2) {
            intent = new Intent(context, Act_FreeFileList.class);
        } else if (action_type == 3) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else if (type == 1) {
            intent = new Intent(context, Act_VideoPlayer.class).putExtra("file_name", new ClsSharedPreference(context).get_file_url() + path).putExtra("type", 1);
        } else {
            intent = new Intent(context, Act_ShowImage.class).putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(path))).putExtra("type", 0);
        }
        context.startActivity(intent);
    }
}
