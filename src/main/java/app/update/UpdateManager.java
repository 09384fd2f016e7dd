/*
 * Holds the process-wide update handler, which is a DefaultUpdateHandler unless reassigned.
 */
package app.update;

import app.update.impl.DefaultUpdateHandler;

public class UpdateManager {

    public static UpdateHandler handler = new DefaultUpdateHandler();

    public static UpdateHandler getHandler() {
        return handler;
    }

}
