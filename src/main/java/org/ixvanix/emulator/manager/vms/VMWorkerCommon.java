/*
 * Builds a command from the emulator binary of the VM's platform followed by the arguments each
 * option adds in turn. It starts that command with the VM's folder as the working directory.
 */
package org.ixvanix.emulator.manager.vms;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;
import org.ixvanix.emulator.manager.vms.option.IOption;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;

/**
 * Launches a VM: runs every option into one LaunchConfig and starts the platform's emulator with
 * the resolved arguments, in the VM's folder.
 */
public class VMWorkerCommon {

    public Process launchVM(VMProperty property, List<IOption> optionList)
            throws VMWorkerException, IOException {
        List<String> command = new ArrayList<String>();
        // For platform P this gives SDK/platforms/P/emulator/bin/emulator, made absolute.
        command.add(new File(property.getPropertyValue().getPlatform().getEmulatorDirPath(),
                "bin" + File.separator + "emulator").getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$
        command.addAll(makeArguments(property, optionList));
        // inheritIO sends the emulator's output and error to this process's own streams.
        return new ProcessBuilder(command).directory(property.getPropertyValue().getVMDirectory())
                .inheritIO().start();
    }

    public List<String> makeArguments(VMProperty property, List<IOption> optionList)
            throws VMWorkerException {
        // Options write into one shared config in list order, so a later option sees what earlier
        // ones added; a VMWorkerException from any option stops the build.
        LaunchConfig config = new LaunchConfig();
        for (IOption option : optionList) {
            option.getLaunchArgument(config, property);
        }
        return config.getArguments();
    }
}
