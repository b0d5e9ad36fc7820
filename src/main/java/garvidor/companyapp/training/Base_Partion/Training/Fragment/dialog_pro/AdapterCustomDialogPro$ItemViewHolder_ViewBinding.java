/*
 * Connects a size list row holder to its view: the constructor finds tv_item in the row and stores
 * it on the holder as a CustomTextView, and unbind later clears that reference.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class AdapterCustomDialogPro$ItemViewHolder_ViewBinding implements Unbinder {
  public AdapterCustomDialogPro.ItemViewHolder target;

  @UiThread
  public AdapterCustomDialogPro$ItemViewHolder_ViewBinding(AdapterCustomDialogPro.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCustomDialogPro.ItemViewHolder target = this.target;
    // A second unbind fails here rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
