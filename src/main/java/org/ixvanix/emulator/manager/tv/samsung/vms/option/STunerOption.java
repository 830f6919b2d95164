/*
 * Adds the virtual tuner device after making sure its channel table file exists. The default name
 * with an empty path means the table lives in the VM's own directory and is copied from the
 * platform template when missing. Any other name and path must already point to an existing file,
 * or the launch fails with VMCreatorException. The device argument carries the system, an optional
 * country, and references to the table, still-image and WSI variables.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import java.io.File;
import java.io.IOException;

import org.ixvanix.emulator.manager.logging.EMLogger;
import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.exception.VMCreatorException;
import org.ixvanix.emulator.manager.vms.helper.HelperClass;
import org.ixvanix.emulator.manager.vms.option.LaunchConfig;
import org.ixvanix.emulator.manager.vms.option.OPTION_KEY;
import org.ixvanix.emulator.manager.vms.option.Option;

public class STunerOption extends Option {

    public static final String TUNER_TEMPLATE_PATH =
            "tuner-template" + File.separator + "tuner_default_template.cfg";
    /**
     * Paired with an empty path, this name selects the per-VM copy of the template.
     * STunerTableController also uses it as its fallback name.
     */
    public static final String TABLE_DEFAULT = "tuner_default.cfg";

    public void getLaunchArgument(LaunchConfig config, VMProperty property)
            throws VMCreatorException {
        String tunerFilePath = property.getPropertyValue().getAdvancedSubOptionValue(
                "tuner", "tunerFilePath");
        final String tunerFileName = property.getPropertyValue().getAdvancedSubOptionValue(
                "tuner", "tunerFileName");

        // Example: name tuner_default.cfg with path '' for VM 'v1' resolves to the SDK VMs data
        // directory + separator + 'v1' + separator + 'tuner_default.cfg'.
        if (tunerFileName.equals(TABLE_DEFAULT) && tunerFilePath.isEmpty()) {
            tunerFilePath = FilePathResources.getTizenSDKDataVmsPath() + File.separator +
                property.getPropertyValue().vmName;
            final File tunerFile = new File(tunerFilePath + File.separator + tunerFileName);

            // An existing copy is reused, so edits to it survive later launches.
            if (!tunerFile.exists()) {
                try {
                    final File tunerTemplateFile = new File(property.getPropertyValue()
                            .getPlatform().getPlatformPath() +
                            FilePathResources.getPlatformResourcesSuffix() +
                            File.separator + TUNER_TEMPLATE_PATH);
                    HelperClass.FileCopy(tunerTemplateFile, tunerFile);
                } catch (IOException e) {
                    // A failed copy only logs warnings, and the launch goes on with the table path
                    // pointing at the file that was not created.
                    EMLogger.getLogger().warning("Fail to copy default tuner file : " +
                            tunerFile.getAbsolutePath());
                    EMLogger.getLogger().warning(e.getMessage());
                }
            }
        } else {
            final File tunerFile = new File(tunerFilePath + File.separator + tunerFileName);

            if (!tunerFile.exists()) {
                throw new VMCreatorException("Tuner table path is invalid or not exist.");
            }
        }

        final String tunerCountry = property.getPropertyValue().getAdvancedSubOptionValue(
                "tuner", "country");

        // The table path is stored as a variable so the device argument can refer to it through
        // varForm.
        config.addVariableWithSpace(OPTION_KEY.VAR_TUNER_TABLE_PATH,
                tunerFilePath + File.separator + tunerFileName);

        // The country part is left out when the setting is null or empty. For example, system S
        // with no country gives 'maru-virtual-tuner,system=S,table=...' followed by the stillimg
        // and wsi references.
        String cmd = "maru-virtual-tuner,system=" + property.getPropertyValue().getAdvancedSubOptionValue(
                "tuner", "system")
                + ((tunerCountry != null && !tunerCountry.isEmpty()) ?
                        ",country=" + tunerCountry : "")
                + ",table=" + varForm(OPTION_KEY.VAR_TUNER_TABLE_PATH)
                + ",stillimg=" + varForm(OPTION_KEY.VAR_STILL_IMAGE_PATH)
                + ",wsi=" + varForm(OPTION_KEY.VAR_WSI);
        config.addQemuOption("-device", cmd);
    }
}
