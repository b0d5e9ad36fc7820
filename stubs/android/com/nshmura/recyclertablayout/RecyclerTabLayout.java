// Stand-in for com.nshmura:recyclertablayout's RecyclerTabLayout, which no registry here
// serves: a horizontal list of tabs, one per ViewPager page, that follows the pager.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context) {
        super(context);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWithViewPager(final ViewPager viewPager) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tab = new TextView(parent.getContext());
                tab.setPadding(32, 24, 32, 24);
                tab.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(tab) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView tab = (TextView) holder.itemView;
                boolean selected = position == viewPager.getCurrentItem();
                tab.setText(viewPager.getAdapter().getPageTitle(position));
                tab.setTextColor(selected ? 0xFF1565C0 : 0xFF757575);
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            }

            @Override
            public int getItemCount() {
                PagerAdapter pages = viewPager.getAdapter();
                return pages == null ? 0 : pages.getCount();
            }
        };
        setAdapter(adapter);
        // Only rebinds the tabs so the selected one is recoloured. The library's RecyclerTabLayout
        // also scrolls the strip to follow the pager and draws an indicator under the selected
        // tab, and this stub does neither.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
