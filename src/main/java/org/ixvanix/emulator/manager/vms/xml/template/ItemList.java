package org.ixvanix.emulator.manager.vms.xml.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "propertyList", "deviceList" })
@XmlRootElement(name = "ItemList")
public class ItemList {

    // Field access binds these fields directly, so JAXB skips the accessors; the names must match
    // propOrder, which writes propertyList before deviceList. Either element may be absent and
    // stay null.
    protected PropertyList propertyList;
    protected DeviceList deviceList;
    // Required marks the attribute in a generated schema, but without schema validation a missing
    // profile still unmarshals as null.
    @XmlAttribute(required = true)
    protected String profile;
    // Optional attribute, so image is null when omitted.
    @XmlAttribute
    protected String image;

    /**
     * Gets the value of the propertyList property.
     * 
     * @return possible object is {@link PropertyList }
     * 
     */
    public PropertyList getPropertyList() {
        return propertyList;
    }

    /**
     * Sets the value of the propertyList property.
     * 
     * @param value
     *            allowed object is {@link PropertyList }
     * 
     */
    public void setPropertyList(PropertyList value) {
        this.propertyList = value;
    }

    /**
     * Gets the value of the deviceList property.
     * 
     * @return possible object is {@link DeviceList }
     * 
     */
    public DeviceList getDeviceList() {
        return deviceList;
    }

    /**
     * Sets the value of the deviceList property.
     * 
     * @param value
     *            allowed object is {@link DeviceList }
     * 
     */
    public void setDeviceList(DeviceList value) {
        this.deviceList = value;
    }

    /**
     * Gets the value of the profile property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProfile(String value) {
        this.profile = value;
    }

    /**
     * Gets the value of the image property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets the value of the image property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setImage(String value) {
        this.image = value;
    }

}
