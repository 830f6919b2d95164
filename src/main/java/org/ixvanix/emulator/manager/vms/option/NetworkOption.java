package org.ixvanix.emulator.manager.vms.option;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;

/**
 * Addresses for bridge and user-mode networking; a profile adds the network devices.
 */
public abstract class NetworkOption extends Option {

    /** The guest's and the host's address in user-mode networking, as qemu gives them. */
    private static final String USER_MODE_GUEST_IP = "10.0.2.15"; //$NON-NLS-1$
    private static final String USER_MODE_HOST_IP = "10.0.2.2"; //$NON-NLS-1$
    private static final String USER_MODE_SUBNET_MASK = "255.255.255.0"; //$NON-NLS-1$

    /**
     * A MAC address made from the VM's name, so it stays the same from launch to launch.
     */
    protected String getMacAddr(boolean isBridge, VMProperty property) {
        int hash = property.getPropertyValue().vmName.hashCode();
        return String.format("52:54:00:%02x:%02x:%02x", (hash >> 16) & 0xff, (hash >> 8) & 0xff, //$NON-NLS-1$
                hash & 0xff);
    }

    /**
     * The guest's address as a kernel option: the VM's own in bridge mode.
     */
    protected String getIP(boolean isBridge, VMProperty property) {
        PropertyValue value = property.getPropertyValue();
        if (!isBridge) {
            return "ip=" + USER_MODE_GUEST_IP + "::" + USER_MODE_HOST_IP + ":" + USER_MODE_SUBNET_MASK //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + "::eth0:none"; //$NON-NLS-1$
        }
        return "ip=" + value.getAdvancedOptionValue("guestIp") + "::" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + value.getAdvancedOptionValue("gateway") + ":" //$NON-NLS-1$ //$NON-NLS-2$
                + value.getAdvancedOptionValue("subnetMask") + "::eth0:none"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The host as the guest sees it: its own address on the bridged network.
     */
    protected String getDefaultHostIP(boolean isBridge, VMProperty property) throws VMWorkerException {
        if (!isBridge) {
            return USER_MODE_HOST_IP;
        }
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            throw new VMWorkerException(e.getMessage());
        }
    }
}
