/*
 * Starter that runs the given action at once, on the calling thread, with no prompt or delay.
 */
package app.permission.request;

import android.content.Context;

import app.permission.core.PermissionStarter;

import kotlin.jvm.internal.Intrinsics;

public final class ImmediateStarter implements PermissionStarter {


    public ImmediateStarter() {

    }

    @Override
    public void start(Context context, Object requester, PermissionAction executor) {
        // A null context or executor throws before anything runs.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        executor.execute();
    }

}
