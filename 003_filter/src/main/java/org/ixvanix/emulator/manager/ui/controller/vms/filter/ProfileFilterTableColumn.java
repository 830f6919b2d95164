package org.ixvanix.emulator.manager.ui.controller.vms.filter;

import java.util.HashMap;
import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Scene;
import javafx.scene.control.Control;
import javafx.scene.control.PopupControl;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

public class ProfileFilterTableColumn<S, T> extends TableColumn<S, T> {
	private final String STYLE_NORMAL = "-fx-background-color: transparent; -fx-padding: 5, 0, 0, 0;"
			+ "-fx-border-width: 0 0 0 0, 0, 0, 0;";
	private final FilterPopup popup;
	private final FilterButton filterButton;
	public Map<String, Boolean> filterValue = new HashMap<String, Boolean>();

	public void setFilterValue(Map<String, Boolean> values) {
		this.filterValue = values;
	}

	public ProfileFilterTableColumn() {
		super("");
		filterButton = new FilterButton();
		popup = new FilterPopup();

		// Whenever the popup closes, the filter button is shown as not selected again.
		popup.setOnHiding(new EventHandler<WindowEvent>() {
			@Override
			public void handle(WindowEvent event) {
				filterButton.setSelected(false);
			}
		});

		filterButton.setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				if (popup.isShowing()) {
					popup.hide();
				} else {
					// Rows are rebuilt from filterValue on each open, so unsaved changes from an
					// earlier open are dropped.
					popup.createMenuItem(filterValue);
					final Control c = filterButton.getIconLabel();
					// Scene bounds plus the window and scene offsets give screen coordinates. The
					// popup opens at the bottom-left corner of the icon label.
					Bounds b = c.localToScene(c.getLayoutBounds());
					PopupControl menu = popup;
					Scene scene = c.getScene();
					Window window = scene.getWindow();
					menu.show(c, window.getX() + scene.getX()
							+ b.getMinX(), window.getY() + scene.getY()
							+ b.getMaxY());
				}
			}
		});

		this.setGraphic(filterButton.getPane());
		popup.setSaveEvent(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				// The checked profile names are fired as an event at the column's table view, then
				// the popup closes.
				final ColumnFilterEvent<S> e = new ColumnFilterEvent<S>(
						ProfileFilterTableColumn.this.getTableView(), popup.getFilterList(), filterButton);
				Event.fireEvent(ProfileFilterTableColumn.this.getTableView(), e);

				popup.hide();
			}
		});
	}
}
