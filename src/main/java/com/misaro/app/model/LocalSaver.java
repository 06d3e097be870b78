/*
 * Lets a model provide its own save, which ModelUtils.saveAll calls in place of Model.save.
 */
package com.misaro.app.model;

public interface LocalSaver {
    Long saveLocal();
}
