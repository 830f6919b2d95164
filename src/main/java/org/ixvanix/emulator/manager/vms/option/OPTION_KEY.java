package org.ixvanix.emulator.manager.vms.option;

/**
 * Names of the variables of a launch; Option.varForm writes a reference to one.
 */
public enum OPTION_KEY {
    VAR_VM_NAME,
    VAR_VMS_PATH,
    VAR_IMAGE_ARCH,
    VAR_KERNEL,
    VAR_DISPLAY_RESOLUTION,
    VAR_DISPLAY_PIXEL_DENSITY,
    VAR_SKIN_PATH,
    VAR_STILL_IMAGE_PATH,
    VAR_WSI,
    VAR_MAC,
    VAR_HOST_IP,
    VAR_MAX_POINT,
    VAR_TUNER_TABLE_PATH
}
