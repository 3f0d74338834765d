/*
 * Checks that TracingComponentRegistrar, set as the ComponentRuntime's processor, wraps the
 * factory of each named Firebase component. The component's instance is then created inside an
 * android.os.Trace section carrying its name, which Robolectric's ShadowTrace records. Unnamed
 * components pass through untouched, and a section is closed even when its factory throws.
 */
package component.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TracingComponentRegistrarTest {

    @Test
    public void namedComponentsCreateTheirInstancesInsideATraceSection() {
        Component<Integer> unnamed = Component.of(42, Integer.class);
        // The named String component requires the Integer one, so resolving it runs the greeting
        // factory, which reads 42 from the container.
        ComponentRegistrar registrar = () -> Arrays.asList(unnamed,
                Component.builder(String.class).name("greeting").add(Dependency.required(Integer.class))
                        .factory(container -> "answer " + container.get(Integer.class)).build());
        // Runnable::run as the executor runs any handed work on the calling thread, keeping the
        // test synchronous.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponentRegistrar(registrar).setProcessor(new TracingComponentRegistrar()).build();

        assertEquals("answer 42", runtime.get(String.class));
        // The greeting section was opened and then closed: it is listed among the previous
        // sections, and no section is left current.
        assertTrue(ShadowTrace.getPreviousSections().contains("greeting"));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        // An unnamed component comes back as the very same object, not a wrapped copy.
        assertSame(unnamed, new TracingComponentRegistrar().processRegistrar(registrar).get(0));
    }

    @Test
    public void aThrowingFactoryStillClosesItsSection() {
        ComponentRegistrar registrar = () -> Arrays.asList(Component.builder(String.class).name("broken")
                .factory(container -> { throw new IllegalStateException("no"); }).build());
        List<Component<?>> components = new TracingComponentRegistrar().processRegistrar(registrar);
        try {
            // The container argument is null because this factory never reads it. The call must
            // throw, and the catch then checks that no trace section was left open.
            components.get(0).getFactory().create(null);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        }
    }
}
