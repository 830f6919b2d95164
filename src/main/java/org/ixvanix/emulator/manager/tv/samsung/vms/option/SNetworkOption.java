/*
 * Builds network launch arguments from the VM's advanced options. Bridge mode adds a tap backend
 * and a virtio NIC whose MAC comes from a variable; any other mode adds a virtio NIC with user
 * networking. Both modes then add the guest IP kernel option and a host_ip option, taken from the
 * hostIp setting or from a computed default.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import org.ixvanix.emulator.manager.tool.OSUtil;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.ixvanix.emulator.manager.vms.option.NetworkOption;
import org.ixvanix.emulator.manager.vms.option.OPTION_KEY;

public class SNetworkOption extends NetworkOption {

    public void getLaunchArgument(LaunchConfig config, VMProperty property)
            throws VMWorkerException {
        // Any value other than exactly "Bridge" selects user networking.
        boolean isBridge = property.getPropertyValue()
                .getAdvancedOptionValue("netConnectType")
                .equals("Bridge");

        if (isBridge) {
            // On Windows the tap interface is named by the netTapDevice setting; on other hosts a
            // setup script brings it up.
            if (OSUtil.isWin()) {
                final String tapName = property.getPropertyValue().getAdvancedOptionValue(
                            "netTapDevice");
                config.addQemuOption("-net", "tap,ifname=" + tapName + ",script=no,downscript=no");
            } else {
                config.addQemuOption("-net", "tap,script=/etc/emulator-ifup.sh,downscript=no");
            }
            config.addVariable(OPTION_KEY.VAR_MAC, getMacAddr(isBridge, property));
            config.addQemuOption("-net", "nic,model=virtio,macaddr=" + varForm(OPTION_KEY.VAR_MAC));
        } else {
            config.addQemuOption("-net", "nic,model=virtio");
            config.addQemuOption("-net", "user");
        }

        config.addKernelOption(getIP(isBridge, property));

        String hostIP = property.getPropertyValue().getAdvancedOptionValue(
                "hostIp");

        // A null or empty hostIp falls back to the default for the chosen network mode.
        if (hostIP == null || hostIP.isEmpty()) {
            hostIP = getDefaultHostIP(isBridge, property);
        }

        config.addKernelOption("host_ip", hostIP, OPTION_KEY.VAR_HOST_IP);
    }
}
