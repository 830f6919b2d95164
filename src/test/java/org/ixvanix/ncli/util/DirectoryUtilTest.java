/*
 * Checks DirectoryUtil.deleteDirectory on a temp tree holding a nested folder and two files, once
 * emptying the tree in place and once removing it entirely.
 */
package org.ixvanix.ncli.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DirectoryUtilTest {

    private static File makeTree() throws IOException {
        File root = DirectoryUtil.createTempDirectory();
        assertTrue(root.isDirectory());
        File sub = new File(root, "a/b");
        assertTrue(sub.mkdirs());
        Files.writeString(new File(sub, "f.txt").toPath(), "x");
        Files.writeString(new File(root, "g.txt").toPath(), "y");
        return root;
    }

    @Test
    void deletesTreeWithAndWithoutItsRoot() throws IOException {
        File root = makeTree();
        // Passing false deletes only the contents and leaves the root folder empty.
        assertTrue(DirectoryUtil.deleteDirectory(root, false));
        assertTrue(root.isDirectory());
        assertArrayEquals(new String[0], root.list());

        root = makeTree();
        assertTrue(DirectoryUtil.deleteDirectory(root));
        assertFalse(root.exists());
        // Deleting a folder that no longer exists returns false.
        assertFalse(DirectoryUtil.deleteDirectory(root));
    }
}
