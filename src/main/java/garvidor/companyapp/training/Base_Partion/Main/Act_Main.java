/*
 * Fetches the slides on a background thread and, on a 200 answer, hands them to
 * ImageSlideAdapter_round as the pages of a full-screen ViewPager; other codes and failures only
 * show a toast.
 */
package garvidor.companyapp.training.Base_Partion.Main;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter_round;

/**
 * The launcher: the server's slides; a tap opens what the slide targets.
 */
public class Act_Main extends AppCompatActivity {
    public ViewPager viewPager;
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        setContentView(viewPager);
        // Subscribed on IO, observed on main: the callback builds an adapter and shows toasts,
        // which need the main thread.
        disposable.add(Global.getApi(this).get_slider(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        // The adapter is created only here, so the pager stays empty until slides
                        // arrive.
                        viewPager.setAdapter(new ImageSlideAdapter_round(this, response.body(), "slider"));
                    } else {
                        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending request so its callback cannot reach this activity after
        // destroy.
        disposable.dispose();
        super.onDestroy();
    }
}
