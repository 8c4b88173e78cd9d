/*
 * Coroutine body, written as a Function2 of scope and continuation, that runs the presenter's
 * session sync for its sessionId.
 */
package com.tormebex.sports.android.mvp.presenter;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PresenterSuspendCall implements Function2 {
    public final /* synthetic */ MainActivityPresenter presenter;

    public /* synthetic */ PresenterSuspendCall(MainActivityPresenter mainActivityPresenter) {
        this.presenter = mainActivityPresenter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        MainActivityPresenter mainActivityPresenter = this.presenter;
        // The continuation is passed to sync, and its return value, either a result or the
        // suspension marker, is returned unchanged, so the coroutine resumes when sync completes.
        return mainActivityPresenter.sessionSyncer.sync(mainActivityPresenter.sessionId, continuation);
    }
}
