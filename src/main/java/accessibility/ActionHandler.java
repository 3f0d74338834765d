/*
 * Declares a handler that runs an accessibility action on a view, with one argument class per
 * action kind; each argument object can carry a Bundle, set through setBundle before it is handed
 * to handleAction.
 */
package accessibility;

import android.os.Bundle;
import android.view.View;

public interface ActionHandler {

    public static abstract class ActionArguments {

        /**
         * Package-private so code in this package reads it directly; it stays null until setBundle
         * is called.
         */
        Bundle bundle;

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class ClickAction extends ActionArguments {
    }

    public static final class CollapseAction extends ActionArguments {
    }

    public static final class DismissAction extends ActionArguments {
    }

    public static final class ExpandAction extends ActionArguments {
    }

    public static final class FocusAction extends ActionArguments {
    }

    public static final class ScrollAction extends ActionArguments {
    }

    public static final class SelectAction extends ActionArguments {
    }

    boolean handleAction(View view, ActionArguments actionArguments);
}
