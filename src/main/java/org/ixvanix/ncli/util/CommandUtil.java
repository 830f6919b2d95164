package org.ixvanix.ncli.util;

/**
 * Names the logger of the command line utilities.
 */
public class CommandUtil {
}
