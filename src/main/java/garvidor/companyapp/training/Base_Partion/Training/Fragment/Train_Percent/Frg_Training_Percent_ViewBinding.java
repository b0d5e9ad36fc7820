/*
 * Binds the training-percent fragment's layout to its fields and click handlers in ButterKnife
 * style. The constructor looks up each view by id in source, casts it, stores it on the target
 * and, for clickable views, installs a debouncing listener that calls a target method. The views
 * that get listeners are also kept here so unbind can detach them. unbind clears the target's view
 * fields and listeners and may run only once per binding.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

public class Frg_Training_Percent_ViewBinding implements Unbinder {
  public Frg_Training_Percent target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can remove it.
   */
  public View viewIvReminder;

  public View viewIvFav;

  public View viewTvPayment;

  public View viewTvAllTryConnection;

  public View viewTvRetry;

  public View viewTvAdd;

  public View viewTvPatternSize;

  /**
   * Must run on the UI thread; every lookup is required, so a missing id or a wrong widget type
   * makes ButterKnife throw here instead of leaving a null field.
   */
  @UiThread
  public Frg_Training_Percent_ViewBinding(final Frg_Training_Percent target, View source) {
    this.target = target;

    View view;
    target.rl_fav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
    // One lookup serves both the iv_reminder field and its click handler, which is why the message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_reminder, "field 'iv_reminder' and method 'iv_reminder'");
    target.iv_reminder = Utils.castView(view, R.id.iv_reminder, "field 'iv_reminder'", ImageView.class);
    viewIvReminder = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls iv_reminder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_reminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'iv_fav' and method 'iv_fav'");
    target.iv_fav = Utils.castView(view, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    viewIvFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_fav();
      }
    });
    target.pb_fav = Utils.findRequiredViewAsType(source, R.id.pb_fav, "field 'pb_fav'", AVLoadingIndicatorView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_payment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rl_payment'", RelativeLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.tv_user_access_count = Utils.findRequiredViewAsType(source, R.id.tv_user_access_count, "field 'tv_user_access_count'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_bg_tab1, "field 'tv_bg_tab1'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_bg_tab2, "field 'tv_bg_tab2'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_bg_tab3, "field 'tv_bg_tab3'", TextView.class);
    target.rt_desc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rt_desc'", RichText.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    // tv_payment only gets a click handler; the cast checks its type, and the view is kept in
    // viewTvPayment for unbind.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'tv_payment'");
    Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    viewTvPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_payment();
      }
    });
    // The field name differs from the layout id here, and also for tvbutton_toggle, button_toggle,
    // tabLayout, viewPager and rvList, so rename both sides together when changing the layout.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", NestedScrollView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvbutton_toggle'", TextView.class);
    target.button_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_frg_train_percent, "field 'tabLayout'", RecyclerTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_frg_train_percent, "field 'viewPager'", RtlViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound as a plain View without a cast, so any widget type with this id is accepted.
    target.view_middle = Utils.findRequiredView(source, R.id.view_middle, "field 'view_middle'");
    target.vs_pattern_size = Utils.findRequiredViewAsType(source, R.id.vs_pattern_size, "field 'vs_pattern_size'", ViewSwitcher.class);
    // Method-only binding: no field is set on the target, only a listener, kept in
    // viewTvAllTryConnection.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    viewTvAllTryConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // Both retry controls call the same clicktvAll_tryconnection, so either one restarts loading
    // the same way.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pattern_size, "method 'tv_pattern_size'");
    viewTvPatternSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pattern_size();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_Training_Percent target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every target field set in the constructor so the fragment holds no view references
    // once bound views are released.
    target.rl_fav = null;
    target.iv_reminder = null;
    target.iv_fav = null;
    target.pb_fav = null;
    target.tv_price = null;
    target.rl_payment = null;
    target.rl_add = null;
    target.tv_user_access_count = null;
    target.rt_desc = null;
    target.rlNoWifi = null;
    target.rlMain = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.tvbutton_toggle = null;
    target.button_toggle = null;
    target.ll_desc = null;
    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rvList = null;
    target.view_middle = null;
    target.vs_pattern_size = null;

    // Removes each listener before dropping its view, since the listeners keep a reference to the
    // fragment through target.
    viewIvReminder.setOnClickListener(null);
    viewIvReminder = null;
    viewIvFav.setOnClickListener(null);
    viewIvFav = null;
    viewTvPayment.setOnClickListener(null);
    viewTvPayment = null;
    viewTvAllTryConnection.setOnClickListener(null);
    viewTvAllTryConnection = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvPatternSize.setOnClickListener(null);
    viewTvPatternSize = null;
  }
}
