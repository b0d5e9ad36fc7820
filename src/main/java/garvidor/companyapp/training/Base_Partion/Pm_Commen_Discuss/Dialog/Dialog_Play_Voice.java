/*
 * Shows the last path segment of the stored voice link and asks PlayerService to play it; the stop
 * button sends ACTION_STOP and closes this screen.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * Plays the voice link stored by setLinkVoiceComment through PlayerService; stop ends it.
 */
public class Dialog_Play_Voice extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        String link = new ClsSharedPreference(this).getLinkVoiceComment();
        ((TextView) findViewById(R.id.tv_name)).setText(Uri.parse(link).getLastPathSegment());
        // Playback lives in the service, so it keeps going if this screen closes by any route
        // other than stop.
        startService(new Intent(this, PlayerService.class).putExtra("link", link));
        findViewById(R.id.tv_stop).setOnClickListener(v -> {
            // Stop reaches the same service as an intent action, with no binding needed.
            startService(new Intent(this, PlayerService.class).setAction(PlayerService.ACTION_STOP));
            finish();
        });
    }
}
