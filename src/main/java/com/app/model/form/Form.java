/*
 * Serializable base for navigation parameters, so they can travel as Intent extras.
 */
package com.app.model.form;

import java.io.Serializable;

public class Form implements Serializable {
    public boolean isOpenNewTask;
}
