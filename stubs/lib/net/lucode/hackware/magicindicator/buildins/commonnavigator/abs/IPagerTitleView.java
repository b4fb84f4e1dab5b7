// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served by any registry here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; CommonNavigator tells each one whether it is the selected page. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
