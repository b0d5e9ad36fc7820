/*
 * Drives the free-files list against the stub server through four flows: a logged-out tap that
 * leads to login, a video that opens Act_VideoPlayer or asks to stop a running PlayerService, a
 * voice that goes through a stop dialog, Dialog_Play_Voice and PlayerService, and a PDF that is
 * queued, downloaded encrypted, then decrypted for Pdfact. The tap helper builds one
 * Act_FreeFileList on its first call in a test, and later taps reuse it. playerRuns makes
 * PlayerService look running. After that, a tap ends in a dialog that clickOk confirms, and the
 * service is then started with ACTION_STOP.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Service.PlayerService;

public class FreeFilesTest extends ServerTest {
    /**
     * Null until the first tap. JUnit makes a new test instance for each test method, so each test
     * builds its own activity.
     */
    public Act_FreeFileList list;

    /** Opens the free files list and taps its item (0 video, 1 voice, 2 PDF). */
    public void tap(int position) throws Exception {
        // Only the first tap in a test builds the activity. Later taps reuse it, so state such as
        // a finished download stays visible to the second PDF tap.
        if (list == null) {
            list = Robolectric.setupActivity(Act_FreeFileList.class);
            // Waits until all three rows from the stub's free_files route are laid out. Before
            // that, findViewHolderForAdapterPosition gives null for the row and the cast call
            // would throw.
            await(() -> list.rvList.getChildCount() == 3);
        }
        ((Adapter_Free_Files.ItemViewHolder) list.rvList.findViewHolderForAdapterPosition(position)).clItem.performClick();
    }

    /**
     * setServices replaces the shadow ActivityManager's list, so PlayerService is the only running
     * service it reports afterwards.
     */
    public void playerRuns() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
    }

    /**
     * Clicks tv_ok in the most recently shown dialog. If no dialog was shown, getLatestDialog
     * gives null and this throws.
     */
    public void clickOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void loggedOutTapAsksToLogInAndLoginStoresTheSession() throws Exception {
        // No setLogin has been called here. A tap on the video therefore ends in a dialog whose OK
        // opens Act_Login, not the player.
        tap(0);
        // The order is the order of the stub's free_files list, which the adapter keeps.
        assertEquals(List.of("ویدیوی دوخت دکمه", "صدای معرفی دوره", "کتاب الگوهای پایه"), List.of(list.adapter.getData().get(0).getTitle(),
                list.adapter.getData().get(1).getTitle(), list.adapter.getData().get(2).getTitle()));
        clickOk();
        assertEquals(Act_Login.class.getName(), nextActivity().getComponent().getClassName());

        // A fresh Act_Login, not one built from the intent captured above.
        Act_Login login = Robolectric.setupActivity(Act_Login.class);
        ((EditText) login.findViewById(R.id.et_username)).setText("user");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        // The stub answers a wrong password with 400 and the message asserted next. The toast
        // appears only after the network reply reaches the main looper, which await keeps idling.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("نام کاربری یا رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("1234");
        login.findViewById(R.id.tv_login).performClick();
        // The stub maps a random token to u-1 and returns uuid u-1. The activity finishes once it
        // has stored the session.
        await(login::isFinishing);
        assertTrue(preferences.isLoggedIn());
        assertEquals("u-1", preferences.get_uuid());
    }

    @Test
    public void videoPlaysItsDecryptedLinkOrAsksToStopThePlayer() throws Exception {
        // Marks the user as logged in. In the stub, free_files needs no token.
        preferences.setLogin("token", "u-1");
        tap(0);
        Intent video = nextActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        // The item's path is the file name encrypted with AES/CBC and Base64 by the stub. The
        // extra holds video.mp4 appended to the file URL, so the link was decrypted.
        assertEquals(preferences.get_file_url() + "video.mp4", video.getStringExtra("file_name"));

        // From here PlayerService counts as running. The second tap on the same item therefore
        // asks to stop the player, and OK starts the service with ACTION_STOP.
        playerRuns();
        tap(0);
        clickOk();
        // getNextStartedService removes the intent it returns, so the next call sees the following
        // start.
        assertEquals(PlayerService.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void voicePlaysTheDecryptedLinkThroughPlayerService() throws Exception {
        String voice = preferences.get_file_url() + "voice.mp3";
        preferences.setLogin("token", "u-1");
        playerRuns();
        tap(1);
        // The first started service is the stop. Then Dialog_Play_Voice opens, with the decrypted
        // link saved in preferences for it.
        clickOk();
        assertEquals(PlayerService.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
        assertEquals(Dialog_Play_Voice.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(voice, preferences.getLinkVoiceComment());

        // Building Dialog_Play_Voice starts PlayerService with the link from preferences as its
        // link extra.
        Robolectric.setupActivity(Dialog_Play_Voice.class);
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(voice, play.getStringExtra("link"));
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it. The values are a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric does not run started services by itself, so the captured intent is fed to a
        // service built here.
        PlayerService service = Robolectric.buildService(PlayerService.class, play).create().startCommand(0, 1).get();
        MediaPlayer player = service.mediaPlayer;
        await(player::isPlaying);
        // A second command with start ID 2. ACTION_STOP must make the service stop itself.
        service.onStartCommand(new Intent(app, PlayerService.class).setAction(PlayerService.ACTION_STOP), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pdfIsQueuedDownloadedEncryptedThenDecryptedForPdfact() throws Exception {
        // The same file the stub serves under /files/, read for comparison. The relative path
        // resolves from the test's working directory.
        byte[] book = Files.readAllBytes(Path.of("stubs/server/files/book.pdf"));
        preferences.setLogin("token", "u-1");
        tap(2);
        Intent queued = nextActivity();
        assertEquals(Act_ListDownload.class.getName(), queued.getComponent().getClassName());
        DbAdapter db = new DbAdapter(app).open();
        // Tapping the PDF stores a download row, and that row's id reaches Act_ListDownload as
        // id_file.
        assertEquals(queued.getStringExtra("id_file"), db.SELECT_Files().get(0).id);

        // Building the list from the queued intent starts the download. The test waits until the
        // first row's status becomes 1.
        Robolectric.buildActivity(Act_ListDownload.class, queued).setup();
        await(() -> db.SELECT_Files().get(0).status == 1);
        File encrypted = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput("book.pdf"));
        // The bytes on disk differ from the served PDF, yet decrypting them with AES/CTR/NoPadding
        // through Global gives the PDF back.
        assertFalse(Arrays.equals(book, Files.readAllBytes(encrypted.toPath())));
        assertArrayEquals(book, Global.createByteArrayOfFile(encrypted.getPath(), "AES/CTR/NoPadding"));

        tap(2);
        // Pdfact opens only after asynchronous work, so the wait peeks without consuming the
        // intent, and nextActivity then takes it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Pdfact.class.getName(), nextActivity().getComponent().getClassName());
        // The decrypted copy is written as namePdfFile.pdf under the video directory, not the PDF
        // one.
        assertArrayEquals(book, Files.readAllBytes(Path.of(Global.GET_DIRECTORY_FILE_VIDEO, "namePdfFile.pdf")));
    }
}
