// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served by any registry here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Drawn over the row of titles; CommonNavigator hands it the selected title view. */
public interface IPagerIndicator {
    void onTitleSelected(View title);
}
