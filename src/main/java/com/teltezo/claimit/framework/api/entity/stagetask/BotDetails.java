package com.teltezo.claimit.framework.api.entity.stagetask;

/**
 * The "botdetails" of a timed task. No member of it is read anywhere yet.
 */
public class BotDetails {
}
