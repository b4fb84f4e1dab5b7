// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served by any registry here.
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator passes on from the page callbacks. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
