/*
 * Adapts ViewTransition and ViewTransitionSet to the fragment framework's FragmentTransitionImpl
 * hooks. Incoming objects are cast to ViewTransition, or to ViewTransitionSet where set targets
 * are swapped, so callers must pass objects canHandle accepts. addTargets and removeTargets
 * descend into sets recursively and change only leaf transitions, leaving leaves that name target
 * ids untouched.
 */
package app.transition;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.m_2;

import java.util.ArrayList;

import signal.TransitionSignal;

@SuppressLint("RestrictedApi")
public class SceneTransitionImpl extends FragmentTransitionImpl {

    @Override
    public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        TransitionUtils.beginDelayedTransition(sceneRoot, (ViewTransition) transition);
    }

    /**
     * Returns a clone of the transition, or null for null.
     */
    @Override
    public Object f(Object transition) {
        Object copy = null;
        if (transition != null) {
            copy = ((ViewTransition) transition).clone();
        }
        return copy;
    }

    /**
     * Runs parent then lhs in sequence when both exist, or passes a lone one through. rhs, if
     * present, is then grouped with that result in a new set. Example: parent A, lhs B and rhs C
     * give set[sequence[A, B], C]. Only lhs B gives B. All null gives null.
     */
    @Override
    public Object i(Object parent, Object lhs, Object rhs) {
        ViewTransition merged = (ViewTransition) lhs;
        ViewTransition transitionLhs = (ViewTransition) parent;
        ViewTransition transitionRhs = (ViewTransition) rhs;
        if (transitionLhs != null && merged != null) {
            ViewTransitionSet sequence = new ViewTransitionSet();
            sequence.addTransition(transitionLhs);
            sequence.addTransition(merged);
            sequence.playTogether = false;
            merged = sequence;
        } else if (transitionLhs != null) {
            merged = transitionLhs;
        }
        if (transitionRhs != null) {
            ViewTransitionSet together = new ViewTransitionSet();
            if (merged != null) {
                together.addTransition(merged);
            }
            together.addTransition(transitionRhs);
            merged = together;
        }
        return merged;
    }

    /**
     * Always returns a new set. lhs is optional, while rhs is added unconditionally.
     */
    @Override
    public Object j(Object lhs, Object rhs) {
        ViewTransitionSet together = new ViewTransitionSet();
        if (lhs != null) {
            together.addTransition((ViewTransition) lhs);
        }
        together.addTransition((ViewTransition) rhs);
        return together;
    }

    @Override
    public void k(Object transition, View view, ArrayList<View> list) {
        ((ViewTransition) transition).addListener(new TargetVisibilityListener(view, list));
    }

    @Override
    public void l(Object transition, Object params1, ArrayList list2, Object params3, ArrayList list4) {
        ((ViewTransition) transition).addListener(new SharedElementListener(this, params1, list2, params3, list4));
    }

    /**
     * Wraps lhs in a fresh set, or returns null for null.
     */
    @Override
    public Object r(Object lhs) {
        ViewTransitionSet together = null;
        if (lhs != null) {
            together = new ViewTransitionSet();
            together.addTransition((ViewTransition) lhs);
        }
        return together;
    }

    /**
     * Only a non-null view installs the epicenter callback.
     */
    @Override
    public void m(View view, Object transition) {
        if (view != null) {
            ViewTransition transitionImpl = (ViewTransition) transition;
            Rect r = new Rect();
            FragmentTransitionImpl.g(view, r);
            transitionImpl.setEpicenterCallback(new EpicenterClearReceiver());
        }
    }

    @Override
    public void setEpicenter(Object transition, Rect rect) {
        ((ViewTransition) transition).setEpicenterCallback(new EpicenterCallbackImpl());
    }

    @Override
    public void a(View view, Object transition) {
        ((ViewTransition) transition).addTarget(view);
    }

    @Override
    public boolean canHandle(Object transition) {
        return transition instanceof ViewTransition;
    }

    /**
     * A null transition returns at once, which also absorbs null children. A leaf receives every
     * view only when hasTargets is false and its targetViews list is empty, so leaves already
     * aimed at ids or views keep them.
     */
    @Override
    public void addTargets(Object transition, ArrayList<View> views) {
        ViewTransition wrapper = (ViewTransition) transition;
        if (wrapper == null) {
            return;
        }
        boolean isTransition = wrapper instanceof ViewTransitionSet;
        int i = 0;
        if (isTransition) {
            ViewTransitionSet group = (ViewTransitionSet) wrapper;
            int numTransitions = group.transitions.size();
            while (i < numTransitions) {
                ViewTransition child = null;
                // The size is read once, so the index is checked against the live list again. An
                // index past the end yields null, which the recursive call ignores.
                if (i >= 0 && i < group.transitions.size()) {
                    child = group.transitions.get(i);
                }
                addTargets(child, views);
                i++;
            }
        } else {
            boolean hasTargets = !(FragmentTransitionImpl.isNullOrEmpty(wrapper.targetIds)
                    && FragmentTransitionImpl.isNullOrEmpty(null)
                    && FragmentTransitionImpl.isNullOrEmpty(null));
            if (!hasTargets && FragmentTransitionImpl.isNullOrEmpty(wrapper.targetViews)) {
                int numViews = views.size();
                while (i < numViews) {
                    wrapper.addTarget(views.get(i));
                    i++;
                }
            }
        }
    }

    /**
     * The signal gets a cancel listener holding the transition, and the runnable is wrapped in a
     * completion listener on the transition.
     */
    @Override
    public void o(Object transition, TransitionSignal transitionSignal, m_2 runnable) {
        ViewTransition viewTransition = (ViewTransition) transition;
        transitionSignal.setOnCancelListener(new CancelSignalListener(viewTransition));
        viewTransition.addListener(new TransitionCompleteListener(runnable));
    }

    /**
     * Rebuilds the set's own targets from target through d, then appends view to both lists.
     * addTargets then spreads the enlarged list to untargeted leaves.
     */
    @Override
    public void p(Object transition, View view, ArrayList<View> target) {
        ArrayList<View> viewList = ((ViewTransitionSet) transition).targetViews;
        viewList.clear();
        for (int i = 0; i < target.size(); i++) {
            FragmentTransitionImpl.d(target.get(i), viewList);
        }
        viewList.add(view);
        target.add(view);
        addTargets(transition, target);
    }

    /**
     * Resets the set's own targets to rhs, then swaps lhs for rhs in every leaf that holds exactly
     * lhs.
     */
    @Override
    public void q(Object transition, ArrayList<View> lhs, ArrayList<View> rhs) {
        ViewTransitionSet together = (ViewTransitionSet) transition;
        if (together != null) {
            ArrayList<View> list = together.targetViews;
            list.clear();
            list.addAll(rhs);
            removeTargets(together, lhs, rhs);
        }
    }

    /**
     * A leaf changes only when it has no target ids and its targetViews has the same size as lhs
     * and contains all of lhs. Example: targets [A, B] with lhs [B, A] and rhs [C] become [C].
     * Targets [A, B, D] stay unchanged. A null rhs adds nothing.
     */
    public void removeTargets(Object parent, ArrayList<View> lhs, ArrayList<View> rhs) {
        ViewTransition transition = (ViewTransition) parent;
        if (transition instanceof ViewTransitionSet) {
            ViewTransitionSet group = (ViewTransitionSet) transition;
            int numTransitions = group.transitions.size();
            int i = 0;
            while (i < numTransitions) {
                ViewTransition next = null;
                if (i >= 0 && i < group.transitions.size()) {
                    next = group.transitions.get(i);
                }
                removeTargets(next, lhs, rhs);
                i++;
            }
            return;
        }
        boolean hasTargets = !(FragmentTransitionImpl.isNullOrEmpty(transition.targetIds)
                && FragmentTransitionImpl.isNullOrEmpty(null)
                && FragmentTransitionImpl.isNullOrEmpty(null));
        if (!hasTargets) {
            ArrayList<View> list = transition.targetViews;
            if (list.size() == lhs.size() && list.containsAll(lhs)) {
                int newTargetsSize = rhs == null ? 0 : rhs.size();
                for (int i2 = 0; i2 < newTargetsSize; i2++) {
                    transition.addTarget(rhs.get(i2));
                }
                // Removal runs after the additions, so a view present in both lhs and rhs ends up
                // removed.
                for (int i3 = lhs.size() - 1; i3 >= 0; i3--) {
                    transition.removeTarget(lhs.get(i3));
                }
            }
        }
    }
}
