package org.ixvanix.emulator.manager.ui.control;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * An {@link Event} telling that the selection of a button changed.
 */
public class ButtonToggleEvent extends Event {

    private static final long serialVersionUID = -2806128413927306433L;

    /**
     * Its name must differ from every other subtype of Event.ANY: JavaFX refuses two with one name.
     */
    public static final EventType<ButtonToggleEvent> SELECTION_CHANGED = new EventType<>(Event.ANY,
            "BUTTON_TOGGLE"); //$NON-NLS-1$

    public ButtonToggleEvent() {
        super(SELECTION_CHANGED);
    }
}
