/*
 * Pager adapter that serves a fixed list of fragments built by the caller, each with a matching
 * tab title, and records which page the pager last made primary so callers can read the shown
 * fragment and its position.
 */
package htmt.InstantNews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class Adapter extends FragmentStatePagerAdapter {
    /**
     * Kept parallel to mFragmentTitles: addFragment appends to both, so entry i of each belongs to
     * page i.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();
    private Fragment mCurrentFragment;
    private int mCurrentPosition = -1;
    /**
     * Set by MainActivity to the site this adapter was built for; its getAdapter finds cached
     * adapters by this value.
     */
    WEBTYPE index;

    public Adapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    public int getPosition() {
        return mCurrentPosition;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Tracks whichever fragment and position the pager currently shows. Until this first
        // runs, getPosition returns -1.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        mCurrentPosition = position;
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so the pager reuses the fragments given to addFragment
        // instead of making new ones.
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // When the data set changes, NewsListFragment pages keep their place and any other page
        // object is treated as removed.
        return (object instanceof NewsListFragment)?POSITION_UNCHANGED:POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

}
