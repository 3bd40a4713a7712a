package app.permission.request;

import android.content.Context;

import app.permission.core.PermissionStarter;

import g.q.d.k;

/**
 * Default starter: it runs the action at once and never uses the requester argument.
 */
public final class ImmediateStarter implements PermissionStarter {


    public ImmediateStarter() {

    }

    @Override
    public void start(Context context, Object requester, PermissionAction executor) {
        k.f(context, "context");
        k.f(executor, "executor");
        executor.execute();
    }

}
