// Stand-in for Fragmentation's global config (me.yokeyword.fragmentation): debug flag and handler for failed commits.
package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentTransaction;

public class Fragmentation {
    /** Stack view mode that shows no floating fragment-stack view (the only mode here). */
    public static final int NONE = 0;

    private static volatile Fragmentation instance;
    private final boolean debug;
    private final ExceptionHandler handler;

    private Fragmentation(Builder b) {
        debug = b.debug;
        handler = b.handler;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Commits t; outside debug, a commit refused after state save goes to the handler instead of throwing. */
    static void commit(FragmentTransaction t) {
        Fragmentation f = instance;
        try {
            t.commit();
        } catch (IllegalStateException e) {
            if (f == null || f.debug || f.handler == null) throw e;
            f.handler.onException(e);
        }
    }

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    public static class Builder {
        private boolean debug;
        private ExceptionHandler handler;

        public Builder stackViewMode(int mode) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            return instance = new Fragmentation(this);
        }
    }
}
