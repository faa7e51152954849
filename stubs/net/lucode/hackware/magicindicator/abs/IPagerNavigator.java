// A stand-in for the MagicIndicator library (net.lucode.hackware), which is not served.
package net.lucode.hackware.magicindicator.abs;

/** The strip that a MagicIndicator shows; follows the pager's page events. */
public interface IPagerNavigator {
    /**
     * Unlike the library's interface, this one has no onAttachToMagicIndicator or
     * onDetachFromMagicIndicator.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
