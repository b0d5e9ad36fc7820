/*
 * Shows pages mirrored when the layout reads right to left, while callers keep counting from the
 * first page. When the layout is RTL, setAdapter wraps the caller's adapter in ReverseAdapter, and
 * getAdapter unwraps it, so callers only ever see their own adapter. setCurrentItem and
 * getCurrentItem pass positions through convert, which mirrors a position against the adapter's
 * count. ReverseAdapter mirrors every position-based callback and forwards change notices from the
 * inner adapter.
 */
package garvidor.companyapp.training.Component.RtlViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose first page stands on the right when the layout reads right to left: the
 * adapter is shown in reverse and the page numbers are turned round, so callers keep counting
 * from the first page.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Mirroring only applies when an adapter is set and the layout is RTL. With 3 pages, 0 becomes
     * 2, 1 stays 1 and 2 becomes 0. Applying it twice gives back the starting number, so the same
     * method serves both for setting and for reading the current item.
     */
    public int convert(int position) {
        PagerAdapter adapter = super.getAdapter();
        return adapter != null && isRtl() ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter != null && isRtl() ? new ReverseAdapter(adapter) : adapter);
        // Selecting logical page 0 makes an RTL pager open on its rightmost physical page.
        // Physical page 0, where it would otherwise start, is the last logical page.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof ReverseAdapter ? ((ReverseAdapter) adapter).adapter : adapter;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public int getCurrentItem() {
        return convert(super.getCurrentItem());
    }

    public static class ReverseAdapter extends PagerAdapter {
        public final PagerAdapter adapter;

        public ReverseAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // The pager watches the wrapper, not the inner adapter. Without this observer, a
            // notifyDataSetChanged on the inner adapter would never reach the pager.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * The inner adapter's count is read on every call, so the mirroring stays correct after
         * the number of pages changes.
         */
        public int reverse(int position) {
            return adapter.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(reverse(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }
    }
}
