package org.ixvanix.emulator.manager.vms.option;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the options; one instance per option class.
 */
public abstract class Option implements IOption {

    private static final Map<Class<?>, Option> instances = new ConcurrentHashMap<Class<?>, Option>();

    public static <T extends Option> T getInstance(Class<T> optionClass) {
        return optionClass.cast(instances.computeIfAbsent(optionClass, c -> {
            try {
                return (Option) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /**
     * A reference to the variable, such as ${VAR_KERNEL}, resolved when the arguments are made.
     */
    public static String varForm(OPTION_KEY key) {
        return "${" + key + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
