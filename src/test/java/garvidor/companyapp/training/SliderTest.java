/*
 * Checks the main-screen slider and the image viewer against the stub server. The first test
 * builds Act_Main and waits for the five slides from the slider route. For each page it
 * instantiates the page, clicks it, and records the activity or VIEW intent that follows, printing
 * one trace line per slide. The second test opens Act_ShowImage twice through assertShowsImage.
 * Type 0 loads the image from the server, and type 1 reads an encrypted local copy while the
 * server address points nowhere.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.Act_Main;
import garvidor.companyapp.training.Base_Partion.Training.Act_Training;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Slider.Act_ShowImage;
import garvidor.companyapp.training.Slider.ImageSlideAdapter_round;
import garvidor.companyapp.training.Slider.SlideAdapter;

public class SliderTest extends ServerTest {

    @Test
    public void launcherShowsTheSlidesAndEachTapOpensItsTarget() throws Exception {
        Act_Main main = Robolectric.setupActivity(Act_Main.class);
        // The adapter is set only once the slider reply has reached the main looper.
        await(() -> main.viewPager.getAdapter() != null);
        assertEquals(5, main.viewPager.getAdapter().getCount());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // instantiateItem builds each page view directly, so every slide can be clicked
            // without scrolling the pager.
            View page = (View) main.viewPager.getAdapter().instantiateItem(main.viewPager, i);
            page.findViewById(R.id.rlClick).performClick();
            Intent intent = nextActivity();
            // Intents that name a class are recorded by class name. Others, such as the third
            // slide's URL target, are recorded by action and data.
            opened.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData());
            Obj_Slider slide = ((ImageSlideAdapter_round) main.viewPager.getAdapter()).sliders.get(i);
            System.out.println("slide " + (i + 1) + ": " + (slide.getFile().getType() == 1 ? "video, cover " + slide.getCover()
                    : "image " + slide.getFile().getPath()) + " -> " + opened.get(i));
            // Slide 1 carries action_uuid c-1, which Act_Training receives as its uuid extra.
            if (i == 0) {
                assertEquals("c-1", intent.getStringExtra("uuid"));
            } else if (i == 3) {
                // The stub's only type 1 slide. Its path, video.mp4, is appended to the file URL.
                assertEquals(preferences.get_file_url() + "video.mp4", intent.getStringExtra("file_name"));
            } else if (i == 4) {
                // The last slide passes its own image path as the first entry of the images list.
                assertEquals("image.png", intent.getStringArrayListExtra("images").get(0));
            }
        }
        // The order follows the stub's slider list.
        assertEquals(List.of(Act_Training.class.getName(), Act_FreeFileList.class.getName(),
                Intent.ACTION_VIEW + " " + preferences.get_file_url() + "image.png",
                Act_VideoPlayer.class.getName(), Act_ShowImage.class.getName()), opened);
    }

    /** The image shown: square as the server's image is, where the placeholder is 3:2; each page's indicator gone. */
    public void assertShowsImage(int type) throws Exception {
        // Two entries make two pages, and both pages' loading views must disappear before the
        // check.
        Intent intent = new Intent(app, Act_ShowImage.class).putExtra("type", type)
                .putStringArrayListExtra("images", new ArrayList<>(List.of("image.png", "image.png")));
        Act_ShowImage viewer = Robolectric.buildActivity(Act_ShowImage.class, intent).setup().get();
        SlideAdapter adapter = (SlideAdapter) viewer.viewPager.getAdapter();
        // ViewPager creates the current page and its neighbour, so both pages exist as children
        // here.
        await(() -> viewer.viewPager.getChildCount() == 2
                && viewer.viewPager.getChildAt(0).findViewById(R.id.pvLoading_view).getVisibility() == View.GONE
                && viewer.viewPager.getChildAt(1).findViewById(R.id.pvLoading_view).getVisibility() == View.GONE);
        assertEquals(adapter.imgHelp.getDrawable().getIntrinsicWidth(), adapter.imgHelp.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void viewerShowsTheRemoteImageAndTheEncryptedLocalCopy() throws Exception {
        assertShowsImage(0);

        preferences.set_server("http://127.0.0.1:1/"); // no server there: the copy is local
        byte[] image = Files.readAllBytes(Path.of("stubs/server/files/image.png"));
        // The local name comes from the full image URL. In FreeFilesTest the PDF's name comes from
        // the bare file name.
        String local = Global.GET_DIRECTORY_FILE_IMAGE + "/" + Global.namefileEncrtput(preferences.get_file_url() + "image.png");
        // Encrypts with Global's own cipher so the viewer can decrypt the copy. Closing the stream
        // writes out whatever the cipher still holds.
        try (OutputStream out = new CipherOutputStream(new FileOutputStream(local), Global.fileCipher(Cipher.ENCRYPT_MODE, "AES/CTR/NoPadding"))) {
            out.write(image);
        }
        // Checks the round trip first, so a failure here points at the copy rather than at the
        // viewer.
        assertArrayEquals(image, Global.createByteArrayOfFile(local, "AES/CTR/NoPadding"));
        assertShowsImage(1);
    }
}
