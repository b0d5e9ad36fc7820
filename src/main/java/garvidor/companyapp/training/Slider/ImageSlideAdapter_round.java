/*
 * Builds the pages of a ViewPager slider from a list of Obj_Slider items, inflating one
 * view_slider_round page per item. For each page, instantiateItem rebinds the shared ButterKnife
 * fields to the new page's views. It then shows the video overlay only for file type 1 and loads
 * an image through Glide from the stored file base URL. It also wires a tap that passes the item's
 * fields to Global.IntentMain. When the adapter type is "slider_offline", the bundled placeholder
 * drawable replaces the remote image. destroyItem and isViewFromObject use the page view itself as
 * the pager's key object.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class ImageSlideAdapter_round extends PagerAdapter {
    public Context context;
    /**
     * Rebound by ButterKnife.bind on every instantiateItem, so it points at the most recently
     * created page rather than a fixed one.
     */
    @BindView(R.id.image_display_sa)
    public ImageView mImageView;
    @BindView(R.id.rlVideoView)
    public RelativeLayout rlVideoView;
    @BindView(R.id.rlClick)
    public RelativeLayout rlClick;

    public List<Obj_Slider> sliders;
    public ClsSharedPreference sharedPreference;
    /**
     * Compared with "slider_offline" for every page; the constructor does not check it, so a null
     * value throws in instantiateItem.
     */
    public String type;

    public ImageSlideAdapter_round(Context context, List<Obj_Slider> sliders, String type) {
        this.context = context;
        this.sliders = sliders;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough to match a
        // page to its key.
        return (view == object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_slider_round, container, false);

        // Points the fields at this page's views; every use of them below must happen before the
        // next page is instantiated and rebinds them.
        ButterKnife.bind(this, view);



        // Type 1 shows the video overlay and type 0 hides it; any other type keeps the layout's
        // own visibility and gets no Glide load below.
        if (sliders.get(position).getFile().getType() == 1) {
            rlVideoView.setVisibility(View.VISIBLE);
        } else if (sliders.get(position).getFile().getType() == 0) {
            rlVideoView.setVisibility(View.GONE);
        }
        // The listener looks the item up by the captured position when tapped, so it uses whatever
        // item sits at that index at that time.
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Global) context.getApplicationContext()).IntentMain(context, sliders.get(position).getFile().getType(), sliders.get(position).getAction_type(), sliders.get(position).getTarget(), sliders.get(position).getAction_uuid(), sliders.get(position).getFile().getPath());
            }
        });
        // Video items (type 1) show their cover image and image items (type 0) show the file
        // itself; both are appended to the base URL from ClsSharedPreference.
        if (sliders.get(position).getFile().getType() == 1) {
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + sliders.get(position).getCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .into(mImageView);
        } else if (sliders.get(position).getFile().getType() == 0) {
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + sliders.get(position).getFile().getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .into(mImageView);
        }
        // Issued after the remote load into the same ImageView, so for offline sliders this
        // placeholder request replaces the earlier one.
        if (type.equals("slider_offline")) {
            Glide.with(context)
                    .load(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(mImageView);
        }

        // PagerAdapter requires the page to be added here; destroyItem later removes the same
        // view.
        container.addView(view);

        return view;
    }
}
