/*
 * Transition listener whose constructor ignores the fragment and whose five callbacks all do
 * nothing, so attaching it changes no behaviour.
 */
package app.ui.home;

import androidx.transition.Transition;

public class NoOpTransitionListener implements Transition.TransitionListener {

    public NoOpTransitionListener(HomeFragment browseFragment) {
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
