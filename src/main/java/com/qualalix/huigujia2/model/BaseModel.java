package com.qualalix.huigujia2.model;

import java.io.Serializable;

/**
 * Base of the Gson models that are passed in Intents and Bundles.
 */
public class BaseModel implements Serializable {

    /**
     * Clears input that must not be sent; subclasses override it.
     */
    public void cleanInput() {
    }
}
