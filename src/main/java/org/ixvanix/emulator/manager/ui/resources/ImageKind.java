package org.ixvanix.emulator.manager.ui.resources;

import javafx.scene.image.Image;

/**
 * Icons of the program, each a PNG under /images/ named after the constant in lower case.
 */
public enum ImageKind {
    DROP_ARROW_DOWN_NOR,
    DROP_ARROW_DOWN_SEL,
    ICON_FILTER_NOR,
    ICON_FILTER_OVER,
    ICON_FILTER_PRESS;

    public Image getImage() {
        return new Image(ImageKind.class.getResource("/images/" + name().toLowerCase() + ".png") //$NON-NLS-1$ //$NON-NLS-2$
                .toExternalForm());
    }
}
