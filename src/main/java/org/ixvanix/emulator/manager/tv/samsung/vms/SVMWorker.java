/*
 * Links VM state changes to the remote run-time report. The listener is registered once, at class
 * initialization. It sends "stop" when a "tv"-profile VM moves from RUNNING to READY, and "start"
 * whenever a "tv"-profile VM is in the RUNNING state. sendRemoteLog forwards any message to the
 * same logger.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms;

import org.ixvanix.emulator.manager.logging.EMLogger;
import org.ixvanix.emulator.manager.vms.StateChangeListener;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.VMWorkerCommon;

public class SVMWorker extends VMWorkerCommon {

    static {
        VMProperty.addStateChangeListener(new StateChangeListener<VMProperty>() {

            @Override
            public void stateChanged(VMProperty property) {
                if (property.getState() == VMProperty.State.READY
                        && property.getPreState() == VMProperty.State.RUNNING
                        && property.getPropertyValue().getProfile().equals("tv")) {
                    EMLogger.getLogger().info("Launcher log : stop");
                    RemoteLogger.log("stop");
                }

                // There is no previous-state check here, so any change that leaves the VM RUNNING
                // resets the start time in RemoteLogger.
                if (property.getState() == VMProperty.State.RUNNING
                        && property.getPropertyValue().getProfile().equals("tv")) {
                    EMLogger.getLogger().info("Launcher log : start");
                    RemoteLogger.log("start");
                }
            }
        });
    }

    public void sendRemoteLog(String msg) {
        EMLogger.getLogger().info("Launcher log : " + msg);
        RemoteLogger.log(msg);
    }

}
