/*
 * Plays through a single MediaPlayer at a time. Each start command releases any player that exists
 * and prepares the new link asynchronously, and playback starts once it is prepared. The service
 * stops itself when playback finishes, when the data source fails, or when it receives the stop
 * action, and onDestroy releases the player.
 */
package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays a voice file (the "link" extra) in the background, so it goes on when its screen closes.
 * The stop action ends it.
 */
public class PlayerService extends Service {
    public static final String ACTION_STOP = "garvidor.company.training.component.action.stopservicep";
    public MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stop action is checked first, so it never creates a player. stopSelf leads to
        // onDestroy, which releases the current player.
        if (ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Releasing first means a new link replaces the one playing instead of both sounding
        // together.
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(intent.getStringExtra("link"));
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopSelf());
            // prepareAsync keeps the main thread free while the file is fetched; playback starts
            // only from the prepared callback.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }
        // START_NOT_STICKY means the system does not restart the service if the process is killed.
        return START_NOT_STICKY;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
