/*
 * Binds a file-picker view item to the tuner table settings. It sets the picker's filter and title
 * from the item's template options, loads the stored path and file name into the picker, and
 * writes them back. When no file was chosen it saves a default file name instead. defaultName
 * carries that fallback from setup or loading through to saving.
 */
package org.ixvanix.emulator.manager.tv.samsung.ui.item;

import org.ixvanix.emulator.manager.tv.samsung.vms.option.STunerOption;
import org.ixvanix.emulator.manager.ui.tabview.PropertyValue;
import org.ixvanix.emulator.manager.ui.tabview.controller.FileViewController;
import org.ixvanix.emulator.manager.ui.tabview.item.ViewItem;
import org.ixvanix.emulator.manager.ui.template.TemplateUtil;
import org.ixvanix.emulator.manager.ui.template.item.Item;

public class STunerTableController extends FileViewController {
    /**
     * Fallback file name used on save when the picker holds no file. The template's
     * defaultOnCreate option overrides it, and so does a non-empty stored name.
     */
    private String defaultName = STunerOption.TABLE_DEFAULT;

    public STunerTableController(Item item) {
        super(item);
    }

    @Override
    public void setViewItem(ViewItem item) {
        super.setViewItem(item);

        // <option defaultOnCreate="tuner_default.cfg" filter="*.cfg"/>
        String name = TemplateUtil.getOption(this.item.getOptions(), "defaultOnCreate");
        if (name != null) {
            defaultName = name;
        }

        String filter = TemplateUtil.getOption(this.item.getOptions(), "filter");
        // Without a filter option the picker uses *.cfg, so its label reads 'Tuner config
        // file(*.cfg)'.
        if (filter == null) {
            filter = "*.cfg";
        }

        fileItem.addFilter("Tuner config file(" + filter + ")", new String[] {filter});
        fileItem.setDialogTitle("Select tuner file");
    }

    public void setIntializeValue(PropertyValue value) {
        String name = value.getSubItemStringValue("tuner", "tunerFileName"); //$NON-NLS-1$
        // An empty stored name is ignored, so the template default survives until saving.
        if (name != null && !name.isEmpty()) {
            defaultName = name;
        }

        String path = value.getSubItemStringValue("tuner", "tunerFilePath"); //$NON-NLS-1$
        fileItem.setFile(path);
    }

    public void setPropertyValue(PropertyValue value) {
        // If no file is picked, getFileName() is empty and the saved name becomes defaultName, for
        // example tuner_default.cfg. STunerOption reads that name with an empty path as the case
        // where it creates the per-VM default table.
        value.setSubItemStringValue("tuner", "tunerFilePath", fileItem.getFilePath()); //$NON-NLS-1$
        value.setSubItemStringValue("tuner", "tunerFileName", //$NON-NLS-1$
                fileItem.getFileName().isEmpty() ? defaultName : fileItem.getFileName());
    }

}
