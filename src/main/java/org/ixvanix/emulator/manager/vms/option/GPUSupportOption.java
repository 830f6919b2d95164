package org.ixvanix.emulator.manager.vms.option;

/**
 * Base of a profile's graphics devices.
 */
public abstract class GPUSupportOption extends Option {
}
