/*
 * Stand-in for the Mob SDK's keep marker (com.mob.tools.proguard), which is not served here.
 */
package com.mob.tools.proguard;

public interface PublicMemberKeeper {
}
