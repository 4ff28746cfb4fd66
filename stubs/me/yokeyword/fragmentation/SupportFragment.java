// Stand-in for Fragmentation's SupportFragment: child fragments loaded together and shown/hidden, and a lazy first-visible hook.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean lazyDone;
    private Bundle savedState;

    /** Called once each time the view exists and first becomes visible (resumed, not hidden, current pager page, parent visible). */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) dispatchVisible();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) dispatchVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyDone = false;
    }

    @SuppressWarnings("deprecation")
    private boolean visible() {
        Fragment parent = getParentFragment();
        return isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).visible());
    }

    private void dispatchVisible() {
        if (!visible()) return;
        if (!lazyDone) {
            lazyDone = true;
            onLazyInitView(savedState);
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).dispatchVisible();
        }
    }

    /** Adds all to containerId in the child fragment manager; only the one at showPosition stays visible. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) t.hide(f);
        }
        // Through Fragmentation.commit, a commit made after state save either throws here or goes
        // to the handler without being committed. The library reports it to the handler but still
        // commits it with commitAllowingStateLoss.
        Fragmentation.commit(t);
    }

    /** Shows showFragment and hides every other child fragment. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows showFragment and hides hideFragment (all other children when null). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) return;
        FragmentTransaction t = getChildFragmentManager().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            t.hide((Fragment) hideFragment);
        } else {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f != showFragment) t.hide(f);
            }
        }
        Fragmentation.commit(t);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Matches the exact class among the manager's fragments, whatever their tags. The library
     * instead looks up the fragment whose tag is the class name.
     */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == fragmentClass) return (T) f;
        }
        return null;
    }
}
