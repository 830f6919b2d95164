package org.ixvanix.emulator.manager.vms.exception;

/**
 * A VM's settings name something that does not exist.
 */
public class VMCreatorException extends VMWorkerException {

    private static final long serialVersionUID = -6217370823410557212L;

    public VMCreatorException(String message) {
        super(message);
    }
}
