/*
 * Course screen for one course uuid: on view creation it asks the presenter for the course and for
 * the tabs, then fills its views through the callbacks below. Most requests have a wait pair
 * around them plus success, server-failure and connection-failure callbacks; the course request
 * swaps whole panels, while the favourite and size requests use small local spinners. The loaded
 * course is kept in product, which the favourite and reminder actions read, and the size list in
 * sizes, which the size dialog's submit indexes. SetLogOut clears the session and opens login.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro.CustomDialogPro;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro.SerGetSizePatternList;
import garvidor.companyapp.training.Base_Partion.Training.Model.SerModelSizePattern;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;
import webinar.Dialog_SelectType;

/**
 * The course screen for the course of the "uuid" argument: its details, tabs, favourite,
 * reminder, pattern size, payment and messages.
 */
public class Frg_Training_Percent extends Fragment implements Frg_TrainingPercentView, UnauthorizedView, CustomDialogPro.IClickListener {
    /**
     * rlLoading, rlMain, rlNoWifi and rlRetry are the alternative panels of the course request.
     */
    public RelativeLayout rl_fav, rl_payment, rl_add, rlNoWifi, rlLoading, rlRetry;
    public ImageView iv_reminder, iv_fav;
    public AVLoadingIndicatorView pb_fav;
    public TextView tv_price, tv_user_access_count, tvbutton_toggle, tv_title;
    public RichText rt_desc;
    public NestedScrollView rlMain;
    public LinearLayout button_toggle, ll_desc;
    public RecyclerTabLayout tabLayout;
    public RtlViewPager viewPager;
    public RecyclerView rvList;
    public View view_middle;
    public ViewSwitcher vs_pattern_size;

    public Frg_TrainingPercentPresenter presenter;
    public ClsSharedPreference sharedPreference;
    public Unbinder unbinder;
    public String uuid;
    /**
     * Null until Response arrives; iv_reminder and iv_fav dereference it, so they must not run
     * before the course has loaded.
     */
    public Ser_Products_Single product;
    /**
     * Built in onResponseGetSizePatternList; the set-size wait and response callbacks call into
     * it, so that answer must come first.
     */
    public CustomDialogPro dialogPro;
    /**
     * Replaced by each size-list answer; the submit position indexes into it, so it must match the
     * list the dialog shows.
     */
    public List<SerGetSizePatternList> sizes;
    /**
     * Starts false; the first tap on the toggle sets it true and lifts the description's line
     * limit.
     */
    public boolean isExpanded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_training_percent, container, false);
        unbinder = ButterKnife.bind(this, view);
        sharedPreference = new ClsSharedPreference(getContext());
        // Act_Training forwards its intent extras as these arguments, so a launch without extras
        // leaves getArguments null and this line fails.
        uuid = getArguments().getString("uuid");
        presenter = new Frg_TrainingPercentPresenter(Global.getApi(getContext()), this, getContext(), this);
        button_toggle.setOnClickListener(v -> {
            isExpanded = !isExpanded;
            // Collapsed shows three lines and expanded has no limit; for example, two taps bring
            // it back to three lines.
            rt_desc.setMaxLines(isExpanded ? Integer.MAX_VALUE : 3);
            tvbutton_toggle.setText(isExpanded ? R.string.less : R.string.more);
        });
        // "fa" and the three zeros are passed as they are; the retry action repeats this same
        // call.
        presenter.get_list_course(sharedPreference.get_token(), uuid, "fa", 0, 0, 0);
        presenter.OnCreateOrders(0, "", "-2");
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before unbinding so no late callback reaches views that
        // unbinding clears.
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void iv_reminder() {
        // Opens the calendar's new-event screen with the course title filled in; the user saves or
        // discards it there.
        startActivity(new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, product.title));
    }

    public void iv_fav() {
        // Sends the opposite of the current state: favourite true sends 0, false sends 1; the icon
        // changes only when the answer arrives.
        presenter.set_favotite(sharedPreference.get_token(), sharedPreference.get_uuid(), "fa", product.id, product.favorite ? 0 : 1);
    }

    public void tv_payment() {
        // The rules dialog's submit comes back through onSubmitClickListener(Dialog), which opens
        // payment.
        new CustomDialogPro.Builder(getContext(), CustomDialogPro.DialogType.RULES)
                .descRules(getString(R.string.rules_desc)).cancelable(true).cancelableByTouch(true).clickListener(this).build();
    }

    public void clicktvAll_tryconnection() {
        presenter.get_list_course(sharedPreference.get_token(), uuid, "fa", 0, 0, 0);
    }

    public void tv_add() {
        // Uses the same product_uuid and type_product extra names that Act_UploadMessage reads,
        // with type_product 1.
        startActivity(new Intent(getContext(), Dialog_SelectType.class).putExtra("product_uuid", uuid).putExtra("type_product", 1));
    }

    public void tv_pattern_size() {
        presenter.getSizePatternList(sharedPreference.get_token(), uuid, "fa");
    }

    @Override
    public void showWait() {
        rlLoading.setVisibility(View.VISIBLE);
        // Hides every other panel so only the spinner shows; removeWait hides just the spinner,
        // leaving a success or failure callback to reveal its own panel.
        rlMain.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // Reveals the no-connection panel that showWait hid; rlMain stays hidden.
        rlNoWifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Products_Single ser_products_single) {
        product = ser_products_single;
        // Only this callback makes the main panel visible again after showWait hid it.
        rlMain.setVisibility(View.VISIBLE);
        tv_title.setText(product.title);
        rt_desc.setHtml(product.description);
        tv_price.setText(product.price);
        // access_count is a format string; the int fills its placeholder.
        tv_user_access_count.setText(getString(R.string.access_count, product.user_access_count));
        iv_fav.setImageResource(product.favorite ? R.drawable.ic_fav : R.drawable.ic_unfav);
    }

    @Override
    public void onServerFailure(Ser_Products_Single ser_products_single) {
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitFav() {
        // INVISIBLE keeps the icon's space in the layout while the spinner shows.
        iv_fav.setVisibility(View.INVISIBLE);
        pb_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.GONE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureFav(String appErrorMessage) {
        toast(getString(R.string.no_connection));
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store ser_favorite_store) {
        // The stored state follows the server's answer, not the value that was sent.
        product.favorite = ser_favorite_store.favorite;
        iv_fav.setImageResource(product.favorite ? R.drawable.ic_fav : R.drawable.ic_unfav);
        toast(ser_favorite_store.message);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store ser_favorite_store) {
        toast(getString(R.string.server_error));
    }

    @Override
    public void OnCreateFrags(final List<ForumViewPagerModel> list) {
        // The child fragment manager is used because the pages live inside this fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the others
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the stored instance; FragmentPagerAdapter asks only when no fragment is
                // attached for that position and reuses attached ones.
                return list.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getTitle();
            }
        });
        tabLayout.setUpWithViewPager(viewPager);
    }

    @Override
    public void showWaitGetSizePatternList() {
        // Child 1 is shown while the size list loads, and child 0 afterwards.
        vs_pattern_size.setDisplayedChild(1);
    }

    @Override
    public void removeWaitGetSizePatternList() {
        vs_pattern_size.setDisplayedChild(0);
    }

    @Override
    public void onFailureGetSizePatternList(String appErrorMessage) {
        toast(getString(R.string.no_connection));
    }

    @Override
    public void onResponseGetSizePatternList(SerModelSizePattern ser_models) {
        sizes = ser_models.getData();
        // The dialog's submit returns the chosen position to onSubmitClickListener(int, Dialog).
        dialogPro = new CustomDialogPro.Builder(getContext(), CustomDialogPro.DialogType.SIZE_PATTERN)
                .title(getString(R.string.pattern_size)).submit(getString(R.string.submit)).selectSizeList(sizes)
                .cancelable(true).cancelableByTouch(true).clickListener(this).build();
    }

    @Override
    public void onServerFailureGetSizePatternList(SerModelSizePattern ser_models) {
        toast(getString(R.string.server_error));
    }

    @Override
    public void showWaitSetSizePattern() {
        dialogPro.showLoading();
    }

    @Override
    public void removeWaitSetSizePattern() {
        dialogPro.hideLoading();
    }

    @Override
    public void onFailureSetSizePattern(String appErrorMessage) {
        toast(getString(R.string.no_connection));
    }

    @Override
    public void onResponseSetSizePattern(Ser_Message_Store ser_message_store) {
        // The size dialog is closed only on success; on either failure it stays open for another
        // try.
        dialogPro.dialog.dismiss();
        toast(ser_message_store.message);
    }

    @Override
    public void onServerFailureSetSizePattern(Ser_Message_Store ser_message_store) {
        toast(getString(R.string.server_error));
    }

    /** Submit of the sizes dialog: sends the chosen size. */
    @Override
    public void onSubmitClickListener(int pos, Dialog dialog) {
        // pos indexes sizes; for example pos 2 sends the uuid of the third size.
        presenter.setSizePattern(sharedPreference.get_token(), uuid, "fa", sizes.get(pos).getUuid());
    }

    /** Submit of the rules dialog, once they are ticked: the server's payment page. */
    @Override
    public void onSubmitClickListener(Dialog dialog) {
        dialog.dismiss();
        // uuid and token are joined without encoding, so both must be URL-safe; the page opens in
        // whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPreference.get_server() + "payment?product=" + uuid
                + "&token=" + sharedPreference.get_token())));
    }

    @Override
    public void SetLogOut() {
        // Opens login on top; this screen stays in the back stack.
        sharedPreference.setLogOut();
        startActivity(new Intent(getContext(), Act_Login.class));
    }

    @Override
    public void showWait_logout() {
        // Unlike showWait, this leaves the other panels as they are.
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        toast(getString(R.string.no_connection));
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        toast(ser_status_change.message);
        // After the server confirms, the local session is cleared the same way as on an
        // unauthorized answer.
        SetLogOut();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        toast(getString(R.string.server_error));
    }
}
