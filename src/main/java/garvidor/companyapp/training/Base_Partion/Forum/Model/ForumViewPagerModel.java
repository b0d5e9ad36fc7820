/*
 * Pairs a tab title with its page fragment; Frg_Training_Percent's pager adapter returns one as
 * the tab label and the other as the page.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import androidx.fragment.app.Fragment;

/**
 * One tab: its title and the fragment it shows.
 */
public class ForumViewPagerModel {
    public String title;
    public Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
