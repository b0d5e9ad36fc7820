/*
 * Finds SlideAdapter's zoomable TouchImageView and its loading indicator by id in a source view
 * and assigns them to its fields; unbind clears both. Each lookup throws when the layout lacks the
 * id or holds another view type.
 */
package garvidor.companyapp.training.Slider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.TouchImageView;
import garvidor.companyapp.training.R;

public class SlideAdapter_ViewBinding implements Unbinder {
  public SlideAdapter target;

  @UiThread
  public SlideAdapter_ViewBinding(SlideAdapter target, View source) {
    this.target = target;

    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.image_complete, "field 'imgHelp'", TouchImageView.class);
    target.pvLoading_view = Utils.findRequiredViewAsType(source, R.id.pvLoading_view, "field 'pvLoading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideAdapter target = this.target;
    // The target is set to null before the fields are cleared, so only the first unbind call
    // succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHelp = null;
    target.pvLoading_view = null;
  }
}
