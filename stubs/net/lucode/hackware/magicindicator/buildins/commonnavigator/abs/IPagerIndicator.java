// Stand-in for MagicIndicator's IPagerIndicator: the view drawn under the titles, told where the pager is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** titles are the laid-out title views; position plus positionOffset is the pager's place among them. */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
