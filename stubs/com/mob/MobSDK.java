/*
 * Stand-in for the Mob SDK (com.mob), which is not served here: records the user's privacy grant.
 */
package com.mob;

public class MobSDK {
    /**
     * Null until a grant result is submitted.
     */
    public static Boolean policyGrantResult;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGrantResult = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
