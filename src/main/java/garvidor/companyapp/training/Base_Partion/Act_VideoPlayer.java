/*
 * Full-screen VideoView with the platform's play, pause and seek controls, playing the one URI it
 * was started with.
 */
package garvidor.companyapp.training.Base_Partion;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video at the "file_name" extra.
 */
public class Act_VideoPlayer extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("file_name")));
        // start may run before the video is prepared; VideoView keeps the request and begins once
        // it is ready.
        videoView.start();
    }
}
