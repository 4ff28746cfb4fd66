// Stand-in for Fragmentation's ISupportFragment: marks the fragments SupportActivity/SupportFragment load, show and hide.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    void onLazyInitView(Bundle savedInstanceState);
}
