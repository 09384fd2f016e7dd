// Stands in for slf4j's org.slf4j.LoggerFactory under the renamed name app.logging.AdIdValidator: hands on to the
// served slf4j-api.
package app.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdIdValidator {

    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
