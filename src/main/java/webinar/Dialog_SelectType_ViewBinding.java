/*
 * Binder for Dialog_SelectType that ButterKnife.bind uses to connect the activity to its layout.
 * The constructor looks up tvTitle and the three option views in a source view and attaches click
 * listeners that call the matching handler on the target. unbind detaches those listeners and
 * clears every reference it set.
 */
package webinar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_SelectType_ViewBinding implements Unbinder {
    public Dialog_SelectType target;

    public View viewTvTypeText;
    public View viewTvTypeVoice;
    public View viewTvTypeVideo;

    @UiThread
    public Dialog_SelectType_ViewBinding(Dialog_SelectType target) {
        // With no source view given, the lookup searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_SelectType_ViewBinding(final Dialog_SelectType target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup throw; the quoted text names the field or method in that
        // error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTypeText, "method 'tvTypeText'");
        viewTvTypeText = view;
        // DebouncingOnClickListener drops clicks that follow one another too closely, so a double
        // tap starts the upload screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTypeText();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTypeVoice, "method 'tvTypeVoice'");
        viewTvTypeVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTypeVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTypeVideo, "method 'tvTypeVideo'");
        viewTvTypeVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTypeVideo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_SelectType target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Removing each listener drops its reference to the activity, which is held through
        // target.
        viewTvTypeText.setOnClickListener(null);
        viewTvTypeText = null;
        viewTvTypeVoice.setOnClickListener(null);
        viewTvTypeVoice = null;
        viewTvTypeVideo.setOnClickListener(null);
        viewTvTypeVideo = null;
    }
}
