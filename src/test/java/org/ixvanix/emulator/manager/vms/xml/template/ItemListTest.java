/*
 * Round-trips a device template through JAXB. It unmarshals an XML string into an ItemList and
 * checks the profile, the image, the nested items and the option's extra attributes, then marshals
 * the list back and checks that the nesting and attributes are kept.
 */
package org.ixvanix.emulator.manager.vms.xml.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

class ItemListTest {

    /**
     * The tuner item nests a table item whose option carries attributes that have no declared
     * property, so they land in the option's other-attributes map.
     */
    private static final String TEMPLATE = "<ItemList profile=\"tv\" image=\"x86\">"
            + "<propertyList><item name=\"name\"/></propertyList>"
            + "<deviceList><item name=\"display\"/><item name=\"tuner\"><item name=\"table\">"
            + "<option defaultOnCreate=\"tuner_default.cfg\" filter=\"*.cfg\"/>"
            + "</item></item></deviceList></ItemList>";

    @Test
    void readsTemplateAndWritesItBack() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        ItemList list = (ItemList) context.createUnmarshaller().unmarshal(new StringReader(TEMPLATE));

        assertEquals("tv", list.getProfile());
        assertEquals("x86", list.getImage());
        assertEquals("name", list.getPropertyList().getItem().get(0).getName());
        assertEquals(2, list.getDeviceList().getItem().size());
        Item table = list.getDeviceList().getItem().get(1).getItem().get(0);
        assertEquals("table", table.getName());
        Option option = table.getOption().get(0);
        // Those undeclared attributes are keyed by a plain QName with no namespace.
        assertEquals("tuner_default.cfg", option.getOtherAttributes().get(new QName("defaultOnCreate")));
        assertEquals("*.cfg", option.getOtherAttributes().get(new QName("filter")));

        StringWriter written = new StringWriter();
        context.createMarshaller().marshal(list, written);
        // The message argument prints the whole output if the nesting check fails.
        assertTrue(written.toString().contains("<deviceList><item name=\"display\"/><item name=\"tuner\">"
                + "<item name=\"table\"><option"), written.toString());
        assertTrue(written.toString().contains("filter=\"*.cfg\""));
    }
}
