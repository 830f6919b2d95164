package org.ixvanix.emulator.manager.vms.exception;

/**
 * A VM could not be launched or set up.
 */
public class VMWorkerException extends Exception {

    private static final long serialVersionUID = 4385739201870262013L;

    public VMWorkerException(String message) {
        super(message);
    }
}
