/*
 * An empty marker interface: implementing it adds no members or behavior.
 */
package com.ld.welfare.track

interface RewardPageVisibilityObserver
