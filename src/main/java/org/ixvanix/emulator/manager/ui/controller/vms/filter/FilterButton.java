package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import org.ixvanix.emulator.manager.ui.control.ImageButton;
import org.ixvanix.emulator.manager.ui.resources.ImageKind;

/**
 * Filter button is used to get set of selected filter value.
 * 
 */

public class FilterButton extends ImageButton {

    /**
     * Arrow icons mark the unfiltered state. The normal and hover states share one image.
     */
    private static ImageKind FILTER_NOR = ImageKind.DROP_ARROW_DOWN_NOR;
    private static ImageKind FILTER_OVER = ImageKind.DROP_ARROW_DOWN_NOR;
    private static ImageKind FILTER_PRESS = ImageKind.DROP_ARROW_DOWN_SEL;

    private static ImageKind FILTER_APPLY_NOR = ImageKind.ICON_FILTER_NOR;
    private static ImageKind FILTER_APPLY_OVER = ImageKind.ICON_FILTER_OVER;
    private static ImageKind FILTER_APPLY_PRESS = ImageKind.ICON_FILTER_PRESS;

    /**
     * Creates a filter button with the default icons.
     */
    public FilterButton() {
        // The pressed image fills both of the last two icon slots, as it also does in changeIcon.
        super(FILTER_NOR, FILTER_OVER, FILTER_PRESS, FILTER_PRESS);
    }

    /**
     * Changes icons of filter button to be different for apply state or cancel state.
     * 
     * @param isFilterApplied boolean for apply state
     */
    public void changeIcon(boolean isFilterApplied) {
        // True switches to the filter icons so the header shows that a filter is active. False
        // restores the arrow set from the constructor.
        if (isFilterApplied) {
            changeIcons(FILTER_APPLY_NOR, FILTER_APPLY_OVER, FILTER_APPLY_PRESS, FILTER_APPLY_PRESS);
        } else {
            changeIcons(FILTER_NOR, FILTER_OVER, FILTER_PRESS, FILTER_PRESS);
        }
    }

}
