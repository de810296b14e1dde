package com.teltezo.claimit.framework.api.entity.stagetask;

/**
 * A field of a task. No member of it is read anywhere yet.
 */
public class TaskField {
}
