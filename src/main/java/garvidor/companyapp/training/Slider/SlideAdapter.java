/*
 * Backs a ViewPager of zoomable images, one touch page per string in the images list.
 * instantiateItem resolves each entry to a URL. With type 0, Glide loads that URL over the
 * network. With any other type, Glide loads a local file instead: its name comes from
 * Global.namefileEncrtput applied to the URL, and its bytes come from Global.createByteArrayOfFile
 * with "AES/CTR/NoPadding". A request listener hides the page's loading indicator whether the load
 * succeeds or fails.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.TouchImageView;
import garvidor.companyapp.training.R;

public class SlideAdapter extends PagerAdapter {
    public ClsSharedPreference sharedPreference;

    public Context context;
    public List<String> images;
    /**
     * Overwritten on every instantiateItem, so after several pages it holds the URL of the last
     * page created, not necessarily the visible one.
     */
    public String Url;
    /**
     * 0 selects the network load in instantiateItem; any other value selects the local file route.
     */
    public int type;
    @BindView(R.id.image_complete)
    public TouchImageView imgHelp;

    @BindView(R.id.pvLoading_view)
    public AVLoadingIndicatorView pvLoading_view;

    public SlideAdapter(Context context, List<String> images, List<String> s, int type) {
        this.context = context;
        this.images = images;
        sharedPreference = new ClsSharedPreference(context);
        this.type = type;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.touch, container, false);
        ButterKnife.bind(this, view);
        // The fields are rebound for each page, so the callbacks keep this page's own indicator.
        final AVLoadingIndicatorView loading = pvLoading_view;
        // An entry containing "http" anywhere is used as a full URL; anything else, e.g.
        // "img/a.jpg", is appended to the base URL from ClsSharedPreference. The ternary on the
        // next line picks only the Glide source; placeholder, caching and listener apply to both.
        Url = images.get(position).contains("http") ? images.get(position) : sharedPreference.get_file_url() + images.get(position);
        (type == 0 ? Glide.with(context)
                .load(Url) :
                Glide.with(context)
                        .load(Global.createByteArrayOfFile(Global.GET_DIRECTORY_FILE_IMAGE + "/" + Global.namefileEncrtput(Url), "AES/CTR/NoPadding"))).placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on to handle the target itself, so the
                    // placeholder or error drawable still gets set.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        return false;
                    }

                    // Also fires for results served from the memory or disk cache, so the
                    // indicator is hidden on quick reloads too.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imgHelp);
        // PagerAdapter requires the page to be added here; destroyItem removes the same view.
        container.addView(view);

        return view;
    }
}
