package org.ixvanix.emulator.manager.ui.tabview.item;

import java.io.File;

import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.stage.FileChooser;

/**
 * A file picker: shows the file, and a button opening a file dialog.
 */
public class FileItem extends HBox {

    private final TextField field = new TextField();
    private final FileChooser chooser = new FileChooser();
    private String filePath = ""; //$NON-NLS-1$
    private String fileName = ""; //$NON-NLS-1$

    public FileItem() {
        super(4);
        field.setEditable(false);
        Button browse = new Button("Browse..."); //$NON-NLS-1$
        browse.setOnAction(event -> {
            File file = chooser.showOpenDialog(getScene().getWindow());
            if (file != null) {
                select(file);
            }
        });
        getChildren().addAll(field, browse);
    }

    public void addFilter(String description, String[] patterns) {
        chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(description, patterns));
    }

    public void setDialogTitle(String title) {
        chooser.setTitle(title);
    }

    /**
     * Sets the folder; the name stays as it is.
     */
    public void setFile(String path) {
        filePath = path == null ? "" : path; //$NON-NLS-1$
        field.setText(filePath);
    }

    /**
     * Takes a picked file: its folder and its name.
     */
    public void select(File file) {
        setFile(file.getParent());
        fileName = file.getName();
        field.setText(file.getPath());
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
