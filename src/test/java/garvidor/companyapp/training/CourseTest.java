package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Training.Act_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;
import garvidor.companyapp.training.Component.Global;
import webinar.Dialog_SelectType;

/**
 * Drives the course screen under Robolectric against the server that ServerTest points preferences
 * at. Tests that need a session call logIn first. open starts Act_Training on a course uuid and
 * waits for loading to end, then the test clicks through the screen. click idles the main looper
 * so the effects of a click are visible before the next assertion, and awaitToast waits for the
 * toast that reports a server answer. The tests cover the course details and tabs, reload after a
 * failed connection, favourites and the reminder, size choice, payment, messages, and the end of a
 * session.
 */
public class CourseTest extends ServerTest {
    public Frg_Training_Percent course;

    public void logIn() {
        // Logs in through the real API and stores the returned token with uuid "u-1". The screens
        // opened afterwards then send a token the server knows.
        preferences.setLogin(Global.getApi(app).login("user", "1234", 4).blockingFirst().body().token, "u-1");
    }

    /** Opens the course screen on course uuid and waits for its answer. */
    public void open(String uuid) throws Exception {
        Intent intent = new Intent(app, Act_Training.class).putExtra("uuid", uuid);
        // The fragment is looked up in android.R.id.content, so this relies on Act_Training
        // placing Frg_Training_Percent there.
        course = (Frg_Training_Percent) Robolectric.buildActivity(Act_Training.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // In the cases tested here, rlLoading goes GONE once the course request has been answered,
        // whether with the content, the retry view or the no-connection view.
        await(() -> course.rlLoading.getVisibility() == View.GONE);
    }

    public void click(View view) throws Exception {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so the effects are in place
        // before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void courseShowsItsDetailsTabsAndTogglesTheDescription() throws Exception {
        logIn();
        open("c-1");
        assertEquals(View.VISIBLE, course.rlMain.getVisibility());
        assertEquals("آموزش خیاطی مقدماتی", course.tv_title.getText().toString());
        assertEquals("250000", course.tv_price.getText().toString());
        assertTrue(course.tv_user_access_count.getText().toString().contains("12"));
        assertTrue(course.rt_desc.getText().toString().startsWith("در این دوره"));
        click(course.button_toggle);
        // The toggle expands the description to unlimited lines, and a second tap returns it to 3.
        assertEquals(Integer.MAX_VALUE, course.rt_desc.getMaxLines());
        click(course.button_toggle);
        assertEquals(3, course.rt_desc.getMaxLines());

        await(() -> course.viewPager.getAdapter() != null);
        assertEquals(3, course.viewPager.getAdapter().getCount());
        assertEquals(app.getString(R.string.training), course.viewPager.getAdapter().getPageTitle(1));
        await(() -> course.tabLayout.getChildCount() == 3);
        // Tapping the view of the third tab must move the pager to page 2.
        click(course.tabLayout.getChildAt(2));
        assertEquals(2, course.viewPager.getCurrentItem());
    }

    @Test
    public void noConnectionAndServerFailureOfferAReload() throws Exception {
        // Nothing listens on port 1 of the local host, so the first load fails and the
        // no-connection view is shown.
        preferences.set_server("http://127.0.0.1:1/");
        open("c-1");
        assertEquals(View.VISIBLE, course.rlNoWifi.getVisibility());
        pointAtServer();
        // The presenter still holds the API built for the old address. Without a new one after
        // pointAtServer, the reload would hit port 1 again.
        course.presenter.retrofitApiInterface = Global.getApi(app);
        click(course.rlNoWifi.findViewById(R.id.tvAll_tryconnection));
        await(() -> course.rlMain.getVisibility() == View.VISIBLE);

        // The server does answer for an unknown uuid, so the screen shows the retry view rather
        // than the no-connection view.
        open("no-such-course");
        assertEquals(View.VISIBLE, course.rlRetry.getVisibility());
    }

    @Test
    public void favouriteTogglesAndReminderGoesToTheCalendar() throws Exception {
        logIn();
        open("c-1");
        // The first tap adds the favourite and the second removes it. Each step is checked by the
        // toast text and by the resource id of the icon.
        click(course.iv_fav);
        awaitToast("به علاقه‌مندی‌ها افزوده شد");
        assertEquals(R.drawable.ic_fav, shadowOf(course.iv_fav.getDrawable()).getCreatedFromResId());
        click(course.iv_fav);
        awaitToast("از علاقه‌مندی‌ها حذف شد");
        assertEquals(R.drawable.ic_unfav, shadowOf(course.iv_fav.getDrawable()).getCreatedFromResId());

        // The reminder opens the calendar's insert screen with the course title filled in.
        click(course.iv_reminder);
        Intent reminder = nextActivity();
        assertEquals(Intent.ACTION_INSERT, reminder.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, reminder.getData());
        assertEquals("آموزش خیاطی مقدماتی", reminder.getStringExtra(CalendarContract.Events.TITLE));
    }

    /** Opens the sizes dialog, taps row tap (or none) and submits. */
    public void chooseSize(int tap, String answer) throws Exception {
        click(course.rlMain.findViewById(R.id.tv_pattern_size));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView sizes = dialog.findViewById(R.id.rv_list);
        await(() -> sizes.getChildCount() == 3);
        // A negative tap submits without choosing a row, and the test then expects the first size,
        // 38.
        if (tap >= 0) {
            click(sizes.getChildAt(tap));
        }
        click(dialog.findViewById(R.id.tv_submit));
        awaitToast(answer);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void patternSizeSendsTheTappedSizeOrElseTheFirst() throws Exception {
        logIn();
        open("c-1");
        chooseSize(1, "سایز ۴۰ ثبت شد");
        // reset forgets earlier dialogs, so the second chooseSize waits for a newly opened dialog
        // and not for the one just closed.
        ShadowDialog.reset();
        chooseSize(-1, "سایز ۳۸ ثبت شد");
    }

    @Test
    public void paymentOpensOnlyOnceTheRulesAreTicked() throws Exception {
        logIn();
        open("c-1");
        click(course.rlMain.findViewById(R.id.tv_payment));
        Dialog rules = ShadowDialog.getLatestDialog();
        // Submitting before the rules are ticked animates the tick box and starts no activity.
        rules.findViewById(R.id.tv_submit).performClick();
        assertNotNull(rules.findViewById(R.id.tv_check_rules).getAnimation());
        assertNull(nextActivity());
        click(rules.findViewById(R.id.tv_check_rules));
        click(rules.findViewById(R.id.tv_submit));
        Intent payment = nextActivity();
        assertEquals(Intent.ACTION_VIEW, payment.getAction());
        // Once the rules are ticked, submit opens the server's payment page for course c-1.
        assertTrue(payment.getDataString().startsWith(preferences.get_server() + "payment?product=c-1"));
    }

    public Act_UploadMessage upload(String type) {
        // upload builds Act_UploadMessage directly with type, product_uuid and type_product 1.
        return Robolectric.buildActivity(Act_UploadMessage.class, new Intent(app, Act_UploadMessage.class)
                .putExtra("type", type).putExtra("product_uuid", "c-1").putExtra("type_product", 1)).setup().get();
    }

    @Test
    public void messageIsSentAsTextOrAsAPickedFile() throws Exception {
        logIn();
        open("c-1");
        click(course.rlMain.findViewById(R.id.tv_add));
        Intent select = nextActivity();
        assertEquals("c-1", select.getStringExtra("product_uuid"));
        Dialog_SelectType selectType = Robolectric.buildActivity(Dialog_SelectType.class, select).setup().get();
        assertEquals(app.getString(R.string.please_select_type_comment), selectType.tvTitle.getText().toString());
        click(selectType.findViewById(R.id.tvTypeText));
        assertEquals("text", nextActivity().getStringExtra("type"));

        Act_UploadMessage text = upload("text");
        ((EditText) text.findViewById(R.id.et_text)).setText("سلام");
        click(text.findViewById(R.id.tv_send));
        awaitToast("پیام شما ثبت شد");
        // Sending the text finishes both the upload screen and the type picker.
        assertTrue(text.isFinishing() && selectType.isFinishing());

        Act_UploadMessage voice = upload("voice");
        click(voice.findViewById(R.id.tv_pick));
        // Picking asks for audio content. The test answers with a 1500-byte temporary file and
        // expects the server to report that size back.
        Intent pick = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        File file = File.createTempFile("voice", ".mp3");
        Files.write(file.toPath(), new byte[1500]);
        shadowOf(voice).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        click(voice.findViewById(R.id.tv_send));
        awaitToast("فایل شما (1500 بایت) ثبت شد");
    }

    @Test
    public void unknownSessionLeadsToLoginAndLogoutEndsTheSession() throws Exception {
        // The server does not know this token, so it answers 401, which ends the session and opens
        // Act_Login.
        preferences.setLogin("ended-session", "u-1");
        open("c-1");
        assertEquals(Act_Login.class.getName(), nextActivity().getComponent().getClassName());
        assertFalse(preferences.isLoggedIn());

        logIn();
        open("c-1");
        // Logout is called directly on the presenter. Success shows its toast, opens Act_Login and
        // clears the logged-in flag.
        course.presenter.Logout(preferences.get_token(), "device", "", "", 0);
        awaitToast("از حساب کاربری خارج شدید");
        assertEquals(Act_Login.class.getName(), nextActivity().getComponent().getClassName());
        assertFalse(preferences.isLoggedIn());
    }
}
