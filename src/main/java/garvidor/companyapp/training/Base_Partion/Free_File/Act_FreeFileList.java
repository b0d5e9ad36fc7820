/*
 * Fetches the free files on a background thread and shows them in a two-column grid through
 * Adapter_Free_Files; any answer other than 200, or a failed call, only shows a toast.
 * showdialog_stop offers to stop PlayerService. On destroy the adapter's own task is cancelled and
 * the request disposed.
 */
package garvidor.companyapp.training.Base_Partion.Free_File;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * The free files from the server, two to a row, through Adapter_Free_Files.
 */
public class Act_FreeFileList extends AppCompatActivity {
    public RecyclerView rvList;
    public Adapter_Free_Files adapter;
    public Dialog_Custom Dialog_CustomeInst;
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvList = new RecyclerView(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        setContentView(rvList);
        adapter = new Adapter_Free_Files(this);
        disposable.add(Global.getApi(this).get_free_files(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        adapter.setData(response.body());
                        // The adapter is attached only after its data is set, so the grid stays
                        // empty until the answer arrives, and stays empty on error.
                        rvList.setAdapter(adapter);
                    } else {
                        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show()));
    }

    /**
     * A video cannot play while PlayerService plays a voice: asks to close the player first.
     */
    public void showdialog_stop() {
        // Confirm dismisses the dialog, then sends ACTION_STOP to PlayerService through
        // startService; cancel only dismisses, leaving the player running.
        Dialog_CustomeInst = new Dialog_Custom(this, v -> {
            Dialog_CustomeInst.dismiss();
            startService(new Intent(this, PlayerService.class).setAction(PlayerService.ACTION_STOP));
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setMessag("برای پخش ویدیو ابتدا بایستی پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    @Override
    protected void onDestroy() {
        // adapter is created in onCreate before any request, so it is not null here.
        adapter.cancel_asyntask();
        // Disposing drops the pending answer so its callback cannot touch a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }
}
