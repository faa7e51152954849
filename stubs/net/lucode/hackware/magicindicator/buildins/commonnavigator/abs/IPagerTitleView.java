// A stand-in for the MagicIndicator library (net.lucode.hackware), which is not served.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title of a CommonNavigator; told when it becomes (un)selected. */
public interface IPagerTitleView {
    /**
     * The library's interface also has onEnter and onLeave.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
