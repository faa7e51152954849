// A stand-in for the MagicIndicator library (net.lucode.hackware), which is not served.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark drawn under the selected title of a CommonNavigator. */
public interface IPagerIndicator {
    /** Gives the indicator the bounds of each title view, in the navigator's coordinates. */
    void onPositionDataProvide(List<View> titleViews);

    /**
     * The library passes onPositionDataProvide a list of PositionData, not views.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
