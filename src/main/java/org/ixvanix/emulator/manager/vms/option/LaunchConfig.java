package org.ixvanix.emulator.manager.vms.option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the skin options, qemu options, kernel options and variables of one launch. Variable
 * references are resolved only when the arguments are made, so a later option may replace a
 * variable that an earlier one used.
 */
public class LaunchConfig {

    private final Map<String, String> variables = new HashMap<String, String>();
    private final List<String> skinOptions = new ArrayList<String>();
    /** Each an option with its value, or an option alone. */
    private final List<String[]> qemuOptions = new ArrayList<String[]>();
    private final List<String> kernelOptions = new ArrayList<String>();

    /**
     * Keeps a value set earlier: an option that replaces a variable removes it first.
     */
    public void addVariable(OPTION_KEY key, String value) {
        variables.putIfAbsent(key.toString(), value);
    }

    /**
     * For a value that may hold spaces, such as a path; each argument stays whole.
     */
    public void addVariableWithSpace(OPTION_KEY key, String value) {
        addVariable(key, value);
    }

    public boolean existVariable(OPTION_KEY key) {
        return variables.containsKey(key.toString());
    }

    public void removeVariable(String key) {
        variables.remove(key);
    }

    public void removeVariable(OPTION_KEY key) {
        removeVariable(key.toString());
    }

    public void addSkinOption(String key, String value) {
        skinOptions.add(key + "=" + value); //$NON-NLS-1$
    }

    /**
     * An option and its value in one string, such as "-rtc base=utc", or an option alone.
     */
    public void addQemuOption(String option) {
        qemuOptions.add(option.split(" ", 2)); //$NON-NLS-1$
    }

    public void addQemuOption(String option, String value) {
        qemuOptions.add(new String[] { option, value });
    }

    /**
     * Appends ",props" to an existing "option device...", else adds "option device,props".
     */
    public void appendQemuOptions(String option, String device, String props) {
        for (String[] qemuOption : qemuOptions) {
            if (qemuOption.length == 2 && qemuOption[0].equals(option)
                    && (qemuOption[1].equals(device) || qemuOption[1].startsWith(device + ","))) { //$NON-NLS-1$
                qemuOption[1] += "," + props; //$NON-NLS-1$
                return;
            }
        }
        addQemuOption(option, device + "," + props); //$NON-NLS-1$
    }

    public void addKernelOption(String option) {
        kernelOptions.add(option);
    }

    public void addKernelOption(String key, String value) {
        addKernelOption(key + "=" + value); //$NON-NLS-1$
    }

    /**
     * Stores the value in the variable and adds key=${variable}.
     */
    public void addKernelOption(String key, String value, OPTION_KEY variable) {
        addVariable(variable, value);
        addKernelOption(key, Option.varForm(variable));
    }

    /**
     * The skin options, the qemu options, then -append with the kernel options, each option and
     * value its own argument, every variable resolved.
     */
    public List<String> getArguments() {
        List<String> arguments = new ArrayList<String>(skinOptions);
        for (String[] qemuOption : qemuOptions) {
            arguments.addAll(List.of(qemuOption));
        }
        if (!kernelOptions.isEmpty()) {
            arguments.add("-append"); //$NON-NLS-1$
            arguments.add(String.join(" ", kernelOptions)); //$NON-NLS-1$
        }
        arguments.replaceAll(this::resolve);
        return arguments;
    }

    /**
     * Replaces references until none is left that names a variable, as a value may hold one.
     */
    private String resolve(String argument) {
        String previous;
        do {
            previous = argument;
            for (Map.Entry<String, String> variable : variables.entrySet()) {
                argument = argument.replace(Option.varForm(OPTION_KEY.valueOf(variable.getKey())),
                        String.valueOf(variable.getValue()));
            }
        } while (!argument.equals(previous));
        return argument;
    }
}
