package org.fourthline.cling.support.lastchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for Cling's LastChangeParser: reads the LastChange XML of a service,
 * {@code <Event><InstanceID val="0"><Var val="..."/>...</InstanceID></Event>}, into evented values.
 * Each service's parser knows its own variables; unknown ones are skipped.
 */
public abstract class LastChangeParser {

    /** The value of the named variable, or null if this service has no such variable. */
    protected abstract EventedValue<?> createValue(String name, Element element);

    /**
     * Returns a map from instance ID to its values, while Cling's parse returns an Event object.
     */
    public Map<Integer, List<EventedValue<?>>> parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Element event = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        if (!"Event".equals(event.getLocalName())) {
            throw new IllegalArgumentException("not a LastChange event: " + event.getLocalName());
        }
        Map<Integer, List<EventedValue<?>>> instances = new LinkedHashMap<>();
        NodeList ids = event.getChildNodes();
        for (int i = 0; i < ids.getLength(); i++) {
            Node n = ids.item(i);
            if (!(n instanceof Element) || !"InstanceID".equals(n.getLocalName())) continue;
            List<EventedValue<?>> values = new ArrayList<>();
            NodeList vars = n.getChildNodes();
            for (int j = 0; j < vars.getLength(); j++) {
                if (!(vars.item(j) instanceof Element)) continue;
                Element var = (Element) vars.item(j);
                EventedValue<?> v = createValue(var.getLocalName(), var);
                if (v != null) values.add(v);
            }
            instances.put(Integer.valueOf(((Element) n).getAttribute("val")), values);
        }
        return instances;
    }
}
