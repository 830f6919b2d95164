package org.ixvanix.emulator.manager.vms.xml.template;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for an option of an item: any attributes, such as
 * defaultOnCreate and filter.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Option {

    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets a map that contains attributes that aren't bound to any typed
     * property on this class.
     * 
     * @return always non-null live map
     * 
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
