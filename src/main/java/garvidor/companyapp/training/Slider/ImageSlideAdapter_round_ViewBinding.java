/*
 * Finds the round slide adapter's image, video area and click area by id in a source view and
 * assigns them to the target's fields. unbind sets those fields back to null so they no longer
 * reference the views. Each lookup throws if the id is missing or holds a view of another type,
 * and the exception message names the field.
 */
package garvidor.companyapp.training.Slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class ImageSlideAdapter_round_ViewBinding implements Unbinder {
  public ImageSlideAdapter_round target;

  @UiThread
  public ImageSlideAdapter_round_ViewBinding(ImageSlideAdapter_round target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_display_sa, "field 'mImageView'", ImageView.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rlVideoView, "field 'rlVideoView'", RelativeLayout.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSlideAdapter_round target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.rlVideoView = null;
    target.rlClick = null;
  }
}
