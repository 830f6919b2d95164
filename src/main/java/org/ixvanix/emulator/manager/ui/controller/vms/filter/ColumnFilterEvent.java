package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.control.TableView;

/**
 * An {@link Event} representing a filtered state of a column.
 * 
 * @param <S> The type of the TableView generic type S
 */
public class ColumnFilterEvent<S> extends Event {

    private static final long serialVersionUID = 7533580843442915678L;

    /**
     * This event occurs when the filter selection of a column is saved.
     */
    public static final EventType<ColumnFilterEvent<?>> FILTER_CHANGED_EVENT = new EventType<>(Event.ANY, "");

    /**
     * Texts of the selected rows only, without the toggle-all row. The list is stored as given,
     * not copied.
     */
    private final List<String> filters;
    private final FilterButton filterButton;

    /**
     * Construct a new event with the given filters.
     * 
     * @param table the table from which the filter originated
     * @param filters the new filter list
     * @param filterButton the native button of filter
     */
    public ColumnFilterEvent(final TableView<S> table, List<String> filters,
            FilterButton filterButton) {
        // The table is the event source and the target is left null, and the save handler fires it
        // at the table, so filters or handlers registered on the TableView receive it.
        super(table, Event.NULL_SOURCE_TARGET, FILTER_CHANGED_EVENT);
        this.filters = filters;
        this.filterButton = filterButton;
    }

    /**
     * Returns the new filtered state of the column.
     * 
     * @return the new filtered state of the column
     */
    public List<String> getFilters() {
        return this.filters;
    }

    /**
     * Returns native filter button.
     * 
     * @return filter button
     */
    public FilterButton getFilterButton() {
        return this.filterButton;
    }
}
