package com.renvetra.heightmapmaker.util.transition;

import android.app.Activity;

public class Transitions {

    public Transition enter;
    public Transition exit;

    /**
     * Each pair is (in, out): first the animation of the activity that comes into view, then that
     * of the one that leaves it.
     */
    public Transitions(int enterAnimIn, int enterAnimOut, int exitAnimIn, int exitAnimOut) {
        this.enter = new Transition(enterAnimIn, enterAnimOut);
        this.exit = new Transition(exitAnimIn, exitAnimOut);
    }

    public class Transition {
        public final int enterAnim;
        public final int exitAnim;

        public Transition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }

        /**
         * Must run right after startActivity or finish to take effect.
         */
        public void apply(Activity activity) {
            activity.overridePendingTransition(this.enterAnim, this.exitAnim);
        }
    }
}
