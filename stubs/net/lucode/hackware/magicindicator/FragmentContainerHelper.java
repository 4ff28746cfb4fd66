// Stand-in for MagicIndicator's FragmentContainerHelper: drives attached indicators from code instead of a ViewPager.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastIndex;
    private ValueAnimator animator;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** Selects selectedIndex; with smooth, the indicator slides there from the last index. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (animator != null) animator.cancel();
        final int from = lastIndex;
        lastIndex = selectedIndex;
        for (MagicIndicator m : indicators) m.onPageSelected(selectedIndex);
        // No scroll-state changes (settling, idle) reach the indicators here, unlike the library's
        // helper, which reports them.
        if (!smooth || from == selectedIndex) {
            scrolled(selectedIndex);
            return;
        }
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.addUpdateListener(a -> scrolled((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void scrolled(float position) {
        int p = (int) Math.floor(position);
        for (MagicIndicator m : indicators) m.onPageScrolled(p, position - p, 0);
    }
}
