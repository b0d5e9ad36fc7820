/*
 * Shows free files in a RecyclerView. Each row has a title and an image loaded from the stored
 * base file URL plus the item's image path. On a tap, the user must be logged in. The adapter then
 * decrypts the item's path into a link and branches on the item type: it opens the video player,
 * opens the voice dialog, or asks to stop PlayerService first. For a PDF it either queues a
 * download record and opens the download list, or decrypts the local copy in a background task and
 * then opens Pdfact. setData must be called before the list is shown. pdfToken, downloadTask,
 * mProgressDialog and Dialog_CustomeInst are shared between the click handler, the dialogs and the
 * task.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_Free_Files extends RecyclerView.Adapter<Adapter_Free_Files.ItemViewHolder> {
    /**
     * Has no default value, so getItemCount and onBindViewHolder need setData to have supplied a
     * list first.
     */
    public List<Obj_File_Free> listinfo;
    /**
     * The video and PDF branches cast this to Act_FreeFileList and Activity, so it must be such an
     * activity for those taps.
     */
    public Context continst;
    public Dialog_Custom Dialog_CustomeInst;
    public ClsSharedPreference preferences;
    /**
     * Written by show_pdffile just before the task starts, because doInBackground reads this field
     * rather than its argument.
     */
    public String pdfToken;
    /**
     * Only the latest task is kept. Starting a new one cancels the previous one.
     */
    public DownloadFileAsync downloadTask;
    public ProgressDialog mProgressDialog;
    public DbAdapter dbAdapter;

    public Adapter_Free_Files(Context continst) {
        this.continst = continst;
        preferences=new ClsSharedPreference(continst);
        dbAdapter=new DbAdapter(continst);
    }


    @NonNull
    @Override
    public Adapter_Free_Files.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(continst).inflate(R.layout.item_free_files,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Adapter_Free_Files.ItemViewHolder holder, final int position) {
        holder.tv_name.setSelected(true);
        holder.tv_name.setText(listinfo.get(position).getTitle());

        // The image URL is the base URL from preferences with the item's image path appended. The
        // placeholder shows until loading finishes.
        Glide.with(continst).load(preferences.get_file_url()+listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .into(holder.image);

        // The listener captures the position from bind time, and each tap reads the list at that
        // index.
        holder.clItem.setOnClickListener(v -> {
            if (!preferences.isLoggedIn()) {
                showdialogin();
            }else { //user login
                // If decryption throws, the exception is only printed, link stays as initialised,
                // and the type branches below still run with it.
                String link="";
                try {
                    link=decrypte_link(listinfo.get(position).getPath());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }

                Intent intent;
                // Types 1, 2 and 3 are handled. Any other type does nothing after decryption.
                if (listinfo.get(position).getType()==1){// video
                    // While PlayerService runs, the activity's own stop dialog is shown and the
                    // video is not opened.
                    if (isMyServiceRunning(PlayerService.class)) {//stop run playservice
                        ((Act_FreeFileList)continst).showdialog_stop();
                    }else {//start run act videoplaer
                        intent = new Intent(continst, Act_VideoPlayer.class);
                        // The player gets the full address, which is the base file URL followed by
                        // the decrypted link.
                        intent.putExtra("file_name", preferences.get_file_url() + link);
                        intent.putExtra("type", 1);
                        continst.startActivity(intent);
                    }
                } else if (listinfo.get(position).getType()==2) {// voice
                    if (isMyServiceRunning(PlayerService.class)) {//stop run playservice
                        // Here the adapter's own dialog offers to stop the service and then opens
                        // the voice dialog with this link.
                        showdialog(link);
                    }else {//start run dialog play
                        intent = new Intent(continst, Dialog_Play_Voice.class);
                        // The voice dialog receives its address through preferences, not through
                        // an intent extra.
                        preferences.setLinkVoiceComment(preferences.get_file_url() + link);
                        continst.startActivity(intent);
                    }
                }else if (listinfo.get(position).getType()==3){ //pdf
                    // The file counts as present if a file with the encrypted name of the link
                    // exists in any of the voice, video or PDF directories.
                    File voiceFile=new File(Global.GET_DIRECTORY_FILE_VOICE,Global.namefileEncrtput(link));
                    File videoFile=new File(Global.GET_DIRECTORY_FILE_VIDEO,Global.namefileEncrtput(link));
                    File pdfFile=new File(Global.GET_DIRECTORY_FILE_PDF,Global.namefileEncrtput(link));
                    if (!voiceFile.exists() && !videoFile.exists() && !pdfFile.exists()) {// not downloaded yet: queue it and open the download list
                        dbAdapter.open();


                        // The new record starts with status 0 and uses the decrypted link as its
                        // token. parseInt throws NumberFormatException if the price text is not an
                        // integer.
                        Obj_File file = new Obj_File();
                        file.setName(listinfo.get(position).getTitle());
                        file.setStatus(0);
                        file.setToken(link);
                        file.setSize(listinfo.get(position).getSize());
                        file.setTime(listinfo.get(position).getTime());
                        file.setType(listinfo.get(position).getType());
                        file.setId(listinfo.get(position).getUuid());
                        file.setSort(listinfo.get(position).getSort());
                        file.setImg(listinfo.get(position).getImage());
                        file.setUser_id(preferences.get_uuid());
                        file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));

                        // The database is opened just for this insert and closed right after.
                        dbAdapter.INSERT_Files(file);
                        dbAdapter.close();

                        intent = new Intent(continst, Act_ListDownload.class);
                        // The download list receives the item's uuid so it can pick out the queued
                        // file.
                        intent.putExtra("id_file", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                        ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        return;



                    }else { // already downloaded: decrypt and show
                        show_pdffile(link);
                    }
                }
            }
        });


        // Runs on every bind, because recycled holders carry the layout params from their earlier
        // use.
        setViewItems(holder);
    }


    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.clItem)
        public ConstraintLayout clItem;

        @BindView(R.id.cl_shadow)
        public ConstraintLayout cl_shadow;

        public ItemViewHolder(View view) {
            super(view);
            // If binding throws, the error is only printed and the view fields stay null, so
            // onBindViewHolder would then fail on them.
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<Obj_File_Free> getData() {
        return listinfo;
    }

    public void setData(List<Obj_File_Free> home) {
        this.listinfo = home;
    }



    public void setViewItems(ItemViewHolder holder) {

        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Height is a third of Global.getSizeScreen; a value of 1920 gives 640. The shadow gets
        // the same height so it covers the image exactly.
        params.height = Global.getSizeScreen(continst) / 3;
        holder.image.setLayoutParams(params);

        ViewGroup.LayoutParams paramsShadow = holder.cl_shadow.getLayoutParams();
        paramsShadow.height = Global.getSizeScreen(continst) / 3;
        holder.cl_shadow.setLayoutParams(paramsShadow);


    }


    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names. On recent Android versions, getRunningServices
        // only reports the calling app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void show_pdffile(String token) {
        pdfToken=token;

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the older task won't
        // open Pdfact.
        if (downloadTask!=null)//cancel last task
            downloadTask.cancel(true);

        downloadTask=new DownloadFileAsync();//start run new task
        // The empty argument is ignored. The task works from pdfToken.
        downloadTask.execute("");
    }

    private void showdialog(String link) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                // The service is checked again because it may have stopped while the dialog was
                // open. In that case OK only dismisses the dialog.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent stopIntent = new Intent(continst, PlayerService.class);
                    // The stop is requested by sending ACTION_STOP through startService. The voice
                    // dialog is then opened with the link captured when this dialog was built.
                    stopIntent.setAction(PlayerService.ACTION_STOP);
                    continst.startService(stopIntent);
                    Intent intent = new Intent(continst, Dialog_Play_Voice.class);
                    preferences.setLinkVoiceComment(preferences.get_file_url() + link);
                    continst.startActivity(intent);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

            }
        });
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                // OK leads to the login screen. Cancel only closes the prompt.
                Intent intent = new Intent(continst, Act_Login.class);
                continst.startActivity(intent);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Also called from the progress dialog's stop button, so the user can abort decryption.
     */
    public void cancel_asyntask() {
        if (downloadTask!=null)
            downloadTask.cancel(true);
    }

    /**
     * Decrypts the stored PDF into a fixed output file in the background and reports percent
     * progress to a dialog. doInBackground returns null on success or the exception text on
     * failure, and onPostExecute uses that to choose between an error toast and opening Pdfact.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts. A maximum of 100 matches
            // the percent values published below.
            mProgressDialog = new ProgressDialog(continst);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel_asyntask();
                }
            });
            mProgressDialog.show();
        }

        @Override
        public String doInBackground(String... aurl) {
            ///Decrypte FIle
            File iFile = new File(Global.GET_DIRECTORY_FILE_PDF + "/" + Global.namefileEncrtput(pdfToken));

            // The output always has the same name in the video directory, so each run overwrites
            // the previous decrypted copy.
            File outputFile = new File(Global.GET_DIRECTORY_FILE_VIDEO + "/" + "namePdfFile.pdf");
            FileInputStream iStream = null;
            try {
                FileOutputStream oStream;
                try {
                    iStream = new FileInputStream(iFile);
                    oStream = new FileOutputStream(outputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If a file cannot be opened, a null stream is left behind, so the reads,
                    // writes or close below throw and the outer catch returns the error text.
                    oStream = null;
                }

                IvParameterSpec ivParameterSpec = new IvParameterSpec("0000000000000000".getBytes());
                SecretKeySpec secretKeySpec = new SecretKeySpec(Global.key_file.getBytes(), "AES");
                // CTR with no padding makes the decrypted length equal to the encrypted length, so
                // progress measured against the input file size ends at 100.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

                CipherInputStream cipherInputStream = new CipherInputStream(iStream, cipher);

                int fileLength = (int) iFile.length();


                try {
                    // Each read fills at most 1 MiB, so progress updates come at most once per
                    // MiB.
                    byte[] buffer = new byte[1048576];
                    long total = 0;
                    int count;
                    while ((count = cipherInputStream.read(buffer)) != -1) {
                        total += count;
                        // total is a long, so total*100 cannot overflow; 524288 bytes read of a
                        // 2097152-byte file publishes "25".
                        publishProgress("" + (int) ((total * 100) / fileLength));
                        oStream.write(buffer, 0, count);
                    }
                } finally {
                    cipherInputStream.close();
                    oStream.close();
                }

            } catch (Exception e) {
                // Any failure, including one from init or the streams, becomes the error string
                // passed to onPostExecute.
                return e.toString();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {

            Log.d("ANDRO_ASYNC", progress[0]);
            // Turns the percent text from publishProgress back into the dialog's integer progress.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        public void onPostExecute(String error) {
            mProgressDialog.dismiss();
            // A failed decryption leaves no whole file to show.
            if (error != null) {
                Toast.makeText(continst, R.string.file_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Pdfact is started with no extras.
            Intent intent=new Intent(continst, Pdfact.class);
            continst.startActivity(intent);
        }
    }

    /**
     * Base64-decodes the link, decrypts it with AES/CBC and Global.key_token, then shortens the
     * result by its number of zero bytes. Any crypto exception goes to the caller, whose click
     * handler prints it and keeps the initial link.
     */
    public String decrypte_link(String link) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] message = link.getBytes();
        byte[] keyBytes = Global.key_token.getBytes();

        IvParameterSpec ivParameterSpec = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        // doFinal strips the PKCS5 padding and throws BadPaddingException if the key or the data
        // do not match.
        byte[] decodedMessage = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));

        // An empty result skips the trimming and becomes an empty string.
        if (decodedMessage.length > 0) {
            int zeroCount = 0;
            // Counts every zero byte in the array, not only the trailing run. A 20-byte result
            // holding 2 zeros keeps its first 18 bytes.
            for (int h = decodedMessage.length - 1; h >= 0; h--) {
                if (decodedMessage[h] == 0)
                    zeroCount++;
            }
            if (zeroCount > 0) {
                byte[] trimmed = new byte[decodedMessage.length - zeroCount];
                System.arraycopy(decodedMessage, 0, trimmed, 0, decodedMessage.length - zeroCount);
                decodedMessage = trimmed;
            }


        }

        // The remaining bytes are read as UTF-8 to form the link.
        return new String(decodedMessage, "UTF-8");
    }
}
