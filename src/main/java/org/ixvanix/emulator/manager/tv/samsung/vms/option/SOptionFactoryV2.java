/*
 * Assembles the list of launch option handlers. makeOptionList first lets the common factory fill
 * the list from the item names, then appends a fixed tail of common, touch, remote, default and
 * display-mode handlers. addOption maps the tuner, display, network and hwSupport items to their
 * handlers and passes every other name to the common factory. The class also holds the WSI value
 * and the still-image path shared by the device options.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms.option;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.option.CPUSupportOption;
import org.ixvanix.emulator.manager.vms.option.CommonOption;
import org.ixvanix.emulator.manager.vms.option.CommonOptionFactory;
import org.ixvanix.emulator.manager.vms.option.DisplayModeOption;
import org.ixvanix.emulator.manager.vms.option.IOption;
import org.ixvanix.emulator.manager.vms.option.Option;
import org.ixvanix.emulator.manager.vms.option.RemoteOption;

public class SOptionFactoryV2 extends CommonOptionFactory {

    public static final String WSI_VIGS     = "vigs_wsi"; //$NON-NLS-1$

    /**
     * Example: with platform path P the result is P + the resources suffix + separator + 'images'.
     * SDefaultOption stores it under VAR_STILL_IMAGE_PATH, and STunerOption refers to that
     * variable.
     */
    public static String getStillImgPath(VMProperty property) {
        return property.getPropertyValue().getPlatform().getPlatformPath()
                + FilePathResources.getPlatformResourcesSuffix() + File.separator + "images";
    }

    public List<IOption> makeOptionList(List<String> itemList) {
        List<IOption> optionList = new ArrayList<IOption>();
        makeCommonOptionList(optionList, itemList);

        // These handlers are appended on every call, whatever the item list holds.
        optionList.add(Option.getInstance(CommonOption.class));
        optionList.add(Option.getInstance(STouchPointOption.class));
        optionList.add(Option.getInstance(RemoteOption.class));
        optionList.add(Option.getInstance(SDefaultOption.class));

        optionList.add(Option.getInstance(DisplayModeOption.class));

        return optionList;
    }

    @Override
    public void addOption(List<IOption> optionList, String item) {
        if (item.equals("tuner")) {
            optionList.add(Option.getInstance(STunerOption.class));
        } else if (item.equals("display")) {
            optionList.add(Option.getInstance(SDisplayOption.class));
        } else if (item.equals("network")
                || item.equals("netConfig")
                || item.equals("netConnectType")) {
            // Three item names map to the same network handler, and the handler is added once for
            // each of those names that appears.
            optionList.add(Option.getInstance(SNetworkOption.class));
        } else if (item.equals("hwSupport")) {
            // hwSupport yields two handlers, CPU support and then GPU support.
            optionList.add(Option.getInstance(CPUSupportOption.class));
            optionList.add(Option.getInstance(SGPUSupportOption.class));
        } else {
            super.addOption(optionList, item);
        }
    }
}
