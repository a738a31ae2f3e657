// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which Maven Central
// does not serve. Only the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; it follows the pager's scroll and selection. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
