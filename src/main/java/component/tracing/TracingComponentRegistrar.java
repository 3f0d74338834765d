/*
 * Rewrites a Firebase registrar's components so that creating each named component runs inside a
 * trace section labelled with its name. Unnamed components pass through unchanged, and the
 * returned list keeps the registrar's order.
 */
package component.tracing;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor
{
    private static Object createTraced(String name, Component component, ComponentContainer container) {
        try {
            ComponentTracer.pushTrace(name);
            return component.getFactory().create(container);
        } finally {
            ComponentTracer.popTrace();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> components = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // Named components get a factory wrapped in a trace section
                Component<?> original = component;
                // original is an effectively final copy for the lambda, because component is
                // reassigned on this line.
                component = ((Component<Object>) original).withFactory(container -> TracingComponentRegistrar.createTraced(name, original, container));
            }
            components.add(component);
        }
        return components;
    }
}
