/*
 * Stand-in for the Mob SDK's operation callback (com.mob), which is not served here.
 */
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
