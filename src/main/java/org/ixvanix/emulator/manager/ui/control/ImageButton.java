package org.ixvanix.emulator.manager.ui.control;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import org.ixvanix.emulator.manager.ui.resources.ImageKind;

/**
 * A label showing one of four icons: normal, hover, pressed and selected. A click selects it.
 */
public class ImageButton extends Label {

    private final StackPane pane = new StackPane(this);
    private final ImageView icon = new ImageView();
    private Image[] icons;
    private boolean selected;

    public ImageButton(ImageKind normal, ImageKind hover, ImageKind pressed, ImageKind selected) {
        setGraphic(icon);
        changeIcons(normal, hover, pressed, selected);
        hoverProperty().addListener(observable -> showIcon());
        pressedProperty().addListener(observable -> showIcon());
        // Added as a handler, so a handler set with setOnMouseClicked runs as well.
        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> setSelected(true));
        // Like a button it takes its presses, so a table header holding it neither sorts nor drags.
        addEventHandler(MouseEvent.MOUSE_PRESSED, MouseEvent::consume);
        addEventHandler(MouseEvent.MOUSE_RELEASED, MouseEvent::consume);
    }

    public void changeIcons(ImageKind normal, ImageKind hover, ImageKind pressed, ImageKind selected) {
        icons = new Image[] { normal.getImage(), hover.getImage(), pressed.getImage(),
                selected.getImage() };
        showIcon();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        showIcon();
    }

    public Label getIconLabel() {
        return this;
    }

    public StackPane getPane() {
        return pane;
    }

    private void showIcon() {
        icon.setImage(icons[selected ? 3 : isPressed() ? 2 : isHover() ? 1 : 0]);
    }
}
