/*
 * Marker type for runnable units of work; it adds nothing to Runnable.
 */
package com.ld.base.arch.task;

public interface Task extends Runnable {}
